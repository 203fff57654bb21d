/*
 * Holds one trip record as it arrives in JSON and carries it between Android components. Gson
 * fills the fields by matching each @SerializedName key. Every field is a boxed type or object
 * reference, so a key missing from the payload leaves its field null rather than zero.
 * writeToParcel and the Parcel constructor form a pair: the first writes all 72 fields with
 * writeValue in a fixed order, and the second, reached through CREATOR, reads them back with
 * readValue in that same order. The getters and setters only read or replace a field, with no
 * checks or conversion.
 */
package com.dalviNo.module.newMyTrip.model.mytrip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Null is a legal value for every field. A caller that unboxes a getter result, as in long t =
 * getTripType(), throws NullPointerException when the JSON lacked that key, so such callers need a
 * null check first.
 */
public class MyTrip implements Parcelable {

    @SerializedName("tripId")
    @Expose
    private String tripId;
    @SerializedName("requestId")
    @Expose
    private String requestId;
    /**
     * Gson reads a JSON number into this Long only when it is whole. A value such as 2.5 makes
     * parsing fail with a syntax error instead of being truncated to 2, and the same holds for
     * every Long field below.
     */
    @SerializedName("tripType")
    @Expose
    private Long tripType;
    @SerializedName("tripStatus")
    @Expose
    private Long tripStatus;
    @SerializedName("pickUpLocation")
    @Expose
    private String pickUpLocation;
    @SerializedName("dropLocation")
    @Expose
    private String dropLocation;
    /**
     * The pick-up and drop moments are held as numbers here, while dStartTime and dEndTime further
     * down are text. Code that compares them must convert one form to the other, because the class
     * does no conversion and the code states no unit for these numbers.
     */
    @SerializedName("pickUpDateTime")
    @Expose
    private Long pickUpDateTime;
    @SerializedName("dropDateTime")
    @Expose
    private Long dropDateTime;
    @SerializedName("rateOfContract")
    @Expose
    private Long rateOfContract;
    /**
     * The price, rate and charge fields are binary floating point. Sums can carry tiny errors, for
     * example 0.1 + 0.2 gives 0.30000000000000004, so any amount shown to a user goes through
     * rounding or formatting.
     */
    @SerializedName("sndPrice")
    @Expose
    private Double sndPrice;
    @SerializedName("minKMs")
    @Expose
    private Double minKMs;
    @SerializedName("minRate")
    @Expose
    private Double minRate;
    @SerializedName("minGraceHours")
    @Expose
    private Double minGraceHours;
    /**
     * The key spelling here must stay exactly as the payload sends it. Gson matches keys by exact
     * text, so correcting the spelling in the annotation would leave this field null on every
     * parse.
     */
    @SerializedName("driverAllownce")
    @Expose
    private Double driverAllownce;
    /**
     * The five hnk fields sit next to each other at the same positions in both parcel methods,
     * from the 15th to the 19th value. Moving one means moving it in the field list, the
     * constructor and writeToParcel together.
     */
    @SerializedName("hnkHours")
    @Expose
    private Double hnkHours;
    @SerializedName("hnkKms")
    @Expose
    private Double hnkKms;
    @SerializedName("hnkAmount")
    @Expose
    private Double hnkAmount;
    @SerializedName("hnkAdditionalHoursCharges")
    @Expose
    private Double hnkAdditionalHoursCharges;
    @SerializedName("hnkAdditionalKmsCharges")
    @Expose
    private Double hnkAdditionalKmsCharges;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    /**
     * stateStatus, tripStatus, paymentReceivedStatus, multiCityStatus and emptyCabGuestStatus are
     * plain numbers. The class defines no constants or checks for them, so any long value the
     * server sends is accepted as is.
     */
    @SerializedName("stateStatus")
    @Expose
    private Long stateStatus;
    @SerializedName("advancedPayment")
    @Expose
    private Double advancedPayment;
    @SerializedName("totalKM")
    @Expose
    private Long totalKM;
    @SerializedName("baseFare")
    @Expose
    private Double baseFare;
    @SerializedName("totalTax")
    @Expose
    private Double totalTax;
    @SerializedName("invoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("paymentRemaining")
    @Expose
    private Double paymentRemaining;
    @SerializedName("paymentReceivedDate")
    @Expose
    private Long paymentReceivedDate;
    /**
     * subTotal, totalTax, baseFare and parkingCharges are separate Doubles. Nothing here derives
     * one from the others, so each value is whatever the payload or a setter supplied.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;
    @SerializedName("parkingCharges")
    @Expose
    private Double parkingCharges;
    @SerializedName("carNumber")
    @Expose
    private String carNumber;
    @SerializedName("carType")
    @Expose
    private String carType;
    @SerializedName("carName")
    @Expose
    private String carName;
    @SerializedName("seatingCapacity")
    @Expose
    private Long seatingCapacity;
    @SerializedName("driverFullName")
    @Expose
    private String driverFullName;
    @SerializedName("driverContactNo")
    @Expose
    private String driverContactNo;
    /**
     * The ratings come in two parallel groups: this group and the current-prefixed group starting
     * at currentDriverAverageRating. Both groups keep the same relative order in the constructor
     * and in writeToParcel, and the class never copies values from one group to the other.
     */
    @SerializedName("driverAverageRating")
    @Expose
    private Double driverAverageRating;
    @SerializedName("carCondition")
    @Expose
    private Double carCondition;
    @SerializedName("driverBehavior")
    @Expose
    private Double driverBehavior;
    @SerializedName("driverTiming")
    @Expose
    private Double driverTiming;
    @SerializedName("overallService")
    @Expose
    private Double overallService;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("currentDriverAverageRating")
    @Expose
    private Double currentDriverAverageRating;
    @SerializedName("currentCarCondition")
    @Expose
    private Double currentCarCondition;
    @SerializedName("currentDriverBehavior")
    @Expose
    private Double currentDriverBehavior;
    @SerializedName("currentDriverTiming")
    @Expose
    private Double currentDriverTiming;
    @SerializedName("currentOverallService")
    @Expose
    private Double currentOverallService;
    @SerializedName("currentRemark")
    @Expose
    private String currentRemark;
    /**
     * This contact value is stored as a number, not text. Display code has to turn it into a
     * string itself, for example with String.valueOf.
     */
    @SerializedName("tenantContactno")
    @Expose
    private Long tenantContactno;
    @SerializedName("bookingType")
    @Expose
    private String bookingType;
    @SerializedName("tripWayType")
    @Expose
    private Long tripWayType;
    @SerializedName("invoiceDownload")
    @Expose
    private String invoiceDownload;
    /**
     * Unlike subTotal and baseFare, total is text. Arithmetic on it needs parsing, for example
     * Double.parseDouble(getTotal()), which throws NumberFormatException on non-numeric text and
     * NullPointerException when the field is null.
     */
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * tollTax is a whole number even though the other charges are Doubles. A payload value such as
     * 12.5 therefore fails Gson parsing for this key.
     */
    @SerializedName("tollTax")
    @Expose
    private Long tollTax;
    @SerializedName("tenantId")
    @Expose
    private Long tenantId;
    @SerializedName("invoiceType")
    @Expose
    private String invoiceType;
    @SerializedName("paymentReceivedStatus")
    @Expose
    private Long paymentReceivedStatus;
    @SerializedName("multiCityStatus")
    @Expose
    private Long multiCityStatus;
    /**
     * multiCities is a single string. Any list structure inside it is left to the caller to split;
     * the class stores and parcels it unchanged.
     */
    @SerializedName("multiCities")
    @Expose
    private String multiCities;
    @SerializedName("requestCode")
    @Expose
    private String requestCode;
    @SerializedName("requestedSeat")
    @Expose
    private Long requestedSeat;
    @SerializedName("pricePerSeat")
    @Expose
    private Double pricePerSeat;
    @SerializedName("emptyCabGuestStatus")
    @Expose
    private Long emptyCabGuestStatus;
    /**
     * cgst, sgst and igst are nested objects, which Gson builds from JSON objects under these
     * keys. They go through the same writeValue and readValue pairing as the plain fields, so
     * their classes must be of a kind Parcel.writeValue can marshal.
     */
    @SerializedName("cgst")
    @Expose
    private Cgst cgst;
    @SerializedName("sgst")
    @Expose
    private Sgst sgst;
    @SerializedName("igst")
    @Expose
    private Igst igst;
    @SerializedName("toname")
    @Expose
    private String toname;
    /**
     * The accessors keep the lowercase d of the field name, getdStartTime and setdStartTime, and
     * the JSON key matches the field name exactly.
     */
    @SerializedName("dStartTime")
    @Expose
    private String dStartTime;
    @SerializedName("dEndTime")
    @Expose
    private String dEndTime;
    @SerializedName("sourcePlace")
    @Expose
    private String sourcePlace;
    @SerializedName("destinationPlace")
    @Expose
    private String destinationPlace;
    /**
     * The JSON key is "paid" while the field is isPaid, so only the annotation ties them together.
     * The field is a String, so a JSON boolean true is stored as the text "true".
     */
    @SerializedName("paid")
    @Expose
    private String isPaid;

    /**
     * This returns the raw text. A check such as "true".equals(getIsPaid()) also yields false
     * instead of throwing when the field is null.
     */
    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }


    public String getSourcePlace() {
        return sourcePlace;
    }

    public void setSourcePlace(String sourcePlace) {
        this.sourcePlace = sourcePlace;
    }


    public String getDestinationPlace() {
        return destinationPlace;
    }

    public void setDestinationPlace(String destinationPlace) {
        this.destinationPlace = destinationPlace;
    }
    /**
     * This returns the same static CREATOR instance used by the Android unparceling machinery; it
     * creates nothing new.
     */
    public static Parcelable.Creator<MyTrip> getCREATOR() {
        return CREATOR;
    }

    public String getdStartTime() {
        return dStartTime;
    }

    public void setdStartTime(String dStartTime) {
        this.dStartTime = dStartTime;
    }

    public String getdEndTime() {
        return dEndTime;
    }

    public void setdEndTime(String dEndTime) {
        this.dEndTime = dEndTime;
    }

    /**
     * CREATOR calls this constructor to rebuild an instance from a Parcel that writeToParcel
     * filled. Each readValue reads the type tag writeValue stored and returns the matching object,
     * or null when a null was written, and the cast then fixes the field type. The reads must
     * follow the write order exactly. If a new field were written after tripId but read at the
     * end, requestId would receive that new value and every later field would shift by one, ending
     * in a ClassCastException or silently wrong data.
     */
    protected MyTrip(Parcel in) {
        // For String, Long and Double tags readValue does not need the loader argument. It only
        // matters when the tag names a Parcelable or Serializable class that has to be found by
        // name.
        tripId = (String) in.readValue(String.class.getClassLoader());
        requestId = (String) in.readValue(String.class.getClassLoader());
        tripType = (Long) in.readValue(Long.class.getClassLoader());
        tripStatus = (Long) in.readValue(Long.class.getClassLoader());
        pickUpLocation = (String) in.readValue(String.class.getClassLoader());
        dropLocation = (String) in.readValue(String.class.getClassLoader());
        pickUpDateTime = (Long) in.readValue(Long.class.getClassLoader());
        dropDateTime = (Long) in.readValue(Long.class.getClassLoader());
        rateOfContract = (Long) in.readValue(Long.class.getClassLoader());
        sndPrice = (Double) in.readValue(Double.class.getClassLoader());
        minKMs = (Double) in.readValue(Double.class.getClassLoader());
        minRate = (Double) in.readValue(Double.class.getClassLoader());
        minGraceHours = (Double) in.readValue(Double.class.getClassLoader());
        driverAllownce = (Double) in.readValue(Double.class.getClassLoader());
        hnkHours = (Double) in.readValue(Double.class.getClassLoader());
        hnkKms = (Double) in.readValue(Double.class.getClassLoader());
        hnkAmount = (Double) in.readValue(Double.class.getClassLoader());
        hnkAdditionalHoursCharges = (Double) in.readValue(Double.class.getClassLoader());
        hnkAdditionalKmsCharges = (Double) in.readValue(Double.class.getClassLoader());
        paymentMode = (String) in.readValue(String.class.getClassLoader());
        stateStatus = (Long) in.readValue(Long.class.getClassLoader());
        advancedPayment = (Double) in.readValue(Double.class.getClassLoader());
        // totalKM is read back as a Long, matching its field type. Writing it as a Double on the
        // other side would make this cast throw ClassCastException.
        totalKM = (Long) in.readValue(Long.class.getClassLoader());
        baseFare = (Double) in.readValue(Double.class.getClassLoader());
        totalTax = (Double) in.readValue(Double.class.getClassLoader());
        invoiceId = (String) in.readValue(String.class.getClassLoader());
        paymentRemaining = (Double) in.readValue(Double.class.getClassLoader());
        paymentReceivedDate = (Long) in.readValue(Long.class.getClassLoader());
        subTotal = (Double) in.readValue(Double.class.getClassLoader());
        parkingCharges = (Double) in.readValue(Double.class.getClassLoader());
        carNumber = (String) in.readValue(String.class.getClassLoader());
        carType = (String) in.readValue(String.class.getClassLoader());
        carName = (String) in.readValue(String.class.getClassLoader());
        seatingCapacity = (Long) in.readValue(Long.class.getClassLoader());
        driverFullName = (String) in.readValue(String.class.getClassLoader());
        driverContactNo = (String) in.readValue(String.class.getClassLoader());
        driverAverageRating = (Double) in.readValue(Double.class.getClassLoader());
        carCondition = (Double) in.readValue(Double.class.getClassLoader());
        driverBehavior = (Double) in.readValue(Double.class.getClassLoader());
        driverTiming = (Double) in.readValue(Double.class.getClassLoader());
        overallService = (Double) in.readValue(Double.class.getClassLoader());
        remark = (String) in.readValue(String.class.getClassLoader());
        currentDriverAverageRating = (Double) in.readValue(Double.class.getClassLoader());
        currentCarCondition = (Double) in.readValue(Double.class.getClassLoader());
        currentDriverBehavior = (Double) in.readValue(Double.class.getClassLoader());
        currentDriverTiming = (Double) in.readValue(Double.class.getClassLoader());
        currentOverallService = (Double) in.readValue(Double.class.getClassLoader());
        currentRemark = (String) in.readValue(String.class.getClassLoader());
        tenantContactno = (Long) in.readValue(Long.class.getClassLoader());
        bookingType = (String) in.readValue(String.class.getClassLoader());
        tripWayType = (Long) in.readValue(Long.class.getClassLoader());
        invoiceDownload = (String) in.readValue(String.class.getClassLoader());
        // total is read as a String here even though neighbouring amounts are numbers. The cast
        // must follow the field type, not the meaning of the value.
        total = (String) in.readValue(String.class.getClassLoader());
        tollTax = (Long) in.readValue(Long.class.getClassLoader());
        tenantId = (Long) in.readValue(Long.class.getClassLoader());
        invoiceType = (String) in.readValue(String.class.getClassLoader());
        paymentReceivedStatus = (Long) in.readValue(Long.class.getClassLoader());
        multiCityStatus = (Long) in.readValue(Long.class.getClassLoader());
        multiCities = (String) in.readValue(String.class.getClassLoader());
        requestCode = (String) in.readValue(String.class.getClassLoader());
        requestedSeat = (Long) in.readValue(Long.class.getClassLoader());
        pricePerSeat = (Double) in.readValue(Double.class.getClassLoader());
        emptyCabGuestStatus = (Long) in.readValue(Long.class.getClassLoader());
        // Here the loader of each nested tax class is passed, so readValue can locate that class
        // when it rebuilds the object. The cast fails if something of a different class was
        // written at this position.
        cgst = (Cgst) in.readValue(Cgst.class.getClassLoader());
        sgst = (Sgst) in.readValue(Sgst.class.getClassLoader());
        igst = (Igst) in.readValue(Igst.class.getClassLoader());
        toname = (String) in.readValue(String.class.getClassLoader());
        // The last five values follow toname in the same order as the last five writes in
        // writeToParcel. A field added later belongs after isPaid in both methods.
        dStartTime=(String)in.readValue(String.class.getClassLoader());
        dEndTime=(String)in.readValue(String.class.getClassLoader());
        sourcePlace=(String)in.readValue(String.class.getClassLoader());
        destinationPlace=(String) in.readValue(String.class.getClassLoader());
        isPaid=(String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson uses a no-argument constructor when one exists. Each parsed instance therefore starts
     * with every field null, and only keys present in the JSON overwrite them.
     */
    public MyTrip() {
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Long getTripType() {
        return tripType;
    }

    public void setTripType(Long tripType) {
        this.tripType = tripType;
    }

    /**
     * Returns the boxed value unchanged, so a trip parsed without this key reports null, not 0.
     */
    public Long getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(Long tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public Long getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(Long pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    public Long getDropDateTime() {
        return dropDateTime;
    }

    public void setDropDateTime(Long dropDateTime) {
        this.dropDateTime = dropDateTime;
    }

    public Long getRateOfContract() {
        return rateOfContract;
    }

    public void setRateOfContract(Long rateOfContract) {
        this.rateOfContract = rateOfContract;
    }

    public Double getSndPrice() {
        return sndPrice;
    }

    public void setSndPrice(Double sndPrice) {
        this.sndPrice = sndPrice;
    }

    public Double getMinKMs() {
        return minKMs;
    }

    public void setMinKMs(Double minKMs) {
        this.minKMs = minKMs;
    }

    public Double getMinRate() {
        return minRate;
    }

    public void setMinRate(Double minRate) {
        this.minRate = minRate;
    }

    public Double getMinGraceHours() {
        return minGraceHours;
    }

    public void setMinGraceHours(Double minGraceHours) {
        this.minGraceHours = minGraceHours;
    }

    public Double getDriverAllownce() {
        return driverAllownce;
    }

    public void setDriverAllownce(Double driverAllownce) {
        this.driverAllownce = driverAllownce;
    }

    public Double getHnkHours() {
        return hnkHours;
    }

    public void setHnkHours(Double hnkHours) {
        this.hnkHours = hnkHours;
    }

    public Double getHnkKms() {
        return hnkKms;
    }

    public void setHnkKms(Double hnkKms) {
        this.hnkKms = hnkKms;
    }

    public Double getHnkAmount() {
        return hnkAmount;
    }

    public void setHnkAmount(Double hnkAmount) {
        this.hnkAmount = hnkAmount;
    }

    public Double getHnkAdditionalHoursCharges() {
        return hnkAdditionalHoursCharges;
    }

    public void setHnkAdditionalHoursCharges(Double hnkAdditionalHoursCharges) {
        this.hnkAdditionalHoursCharges = hnkAdditionalHoursCharges;
    }

    public Double getHnkAdditionalKmsCharges() {
        return hnkAdditionalKmsCharges;
    }

    public void setHnkAdditionalKmsCharges(Double hnkAdditionalKmsCharges) {
        this.hnkAdditionalKmsCharges = hnkAdditionalKmsCharges;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Long getStateStatus() {
        return stateStatus;
    }

    public void setStateStatus(Long stateStatus) {
        this.stateStatus = stateStatus;
    }

    public Double getAdvancedPayment() {
        return advancedPayment;
    }

    public void setAdvancedPayment(Double advancedPayment) {
        this.advancedPayment = advancedPayment;
    }

    public Long getTotalKM() {
        return totalKM;
    }

    public void setTotalKM(Long totalKM) {
        this.totalKM = totalKM;
    }

    public Double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(Double baseFare) {
        this.baseFare = baseFare;
    }

    public Double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(Double totalTax) {
        this.totalTax = totalTax;
    }

    /**
     * The invoice identifier is text, so a numeric JSON value arrives here as a string form of the
     * number.
     */
    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Double getPaymentRemaining() {
        return paymentRemaining;
    }

    public void setPaymentRemaining(Double paymentRemaining) {
        this.paymentRemaining = paymentRemaining;
    }

    public Long getPaymentReceivedDate() {
        return paymentReceivedDate;
    }

    public void setPaymentReceivedDate(Long paymentReceivedDate) {
        this.paymentReceivedDate = paymentReceivedDate;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getParkingCharges() {
        return parkingCharges;
    }

    public void setParkingCharges(Double parkingCharges) {
        this.parkingCharges = parkingCharges;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Long getSeatingCapacity() {
        return seatingCapacity;
    }

    public void setSeatingCapacity(Long seatingCapacity) {
        this.seatingCapacity = seatingCapacity;
    }

    public String getDriverFullName() {
        return driverFullName;
    }

    public void setDriverFullName(String driverFullName) {
        this.driverFullName = driverFullName;
    }

    public String getDriverContactNo() {
        return driverContactNo;
    }

    public void setDriverContactNo(String driverContactNo) {
        this.driverContactNo = driverContactNo;
    }

    public Double getDriverAverageRating() {
        return driverAverageRating;
    }

    public void setDriverAverageRating(Double driverAverageRating) {
        this.driverAverageRating = driverAverageRating;
    }

    public Double getCarCondition() {
        return carCondition;
    }

    public void setCarCondition(Double carCondition) {
        this.carCondition = carCondition;
    }

    public Double getDriverBehavior() {
        return driverBehavior;
    }

    public void setDriverBehavior(Double driverBehavior) {
        this.driverBehavior = driverBehavior;
    }

    public Double getDriverTiming() {
        return driverTiming;
    }

    public void setDriverTiming(Double driverTiming) {
        this.driverTiming = driverTiming;
    }

    public Double getOverallService() {
        return overallService;
    }

    public void setOverallService(Double overallService) {
        this.overallService = overallService;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getCurrentDriverAverageRating() {
        return currentDriverAverageRating;
    }

    public void setCurrentDriverAverageRating(Double currentDriverAverageRating) {
        this.currentDriverAverageRating = currentDriverAverageRating;
    }

    public Double getCurrentCarCondition() {
        return currentCarCondition;
    }

    public void setCurrentCarCondition(Double currentCarCondition) {
        this.currentCarCondition = currentCarCondition;
    }

    public Double getCurrentDriverBehavior() {
        return currentDriverBehavior;
    }

    public void setCurrentDriverBehavior(Double currentDriverBehavior) {
        this.currentDriverBehavior = currentDriverBehavior;
    }

    public Double getCurrentDriverTiming() {
        return currentDriverTiming;
    }

    public void setCurrentDriverTiming(Double currentDriverTiming) {
        this.currentDriverTiming = currentDriverTiming;
    }

    public Double getCurrentOverallService() {
        return currentOverallService;
    }

    public void setCurrentOverallService(Double currentOverallService) {
        this.currentOverallService = currentOverallService;
    }

    public String getCurrentRemark() {
        return currentRemark;
    }

    public void setCurrentRemark(String currentRemark) {
        this.currentRemark = currentRemark;
    }

    /**
     * Returns the stored Long as is; no formatting such as grouping or a prefix is applied.
     */
    public Long getTenantContactno() {
        return tenantContactno;
    }

    public void setTenantContactno(Long tenantContactno) {
        this.tenantContactno = tenantContactno;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public Long getTripWayType() {
        return tripWayType;
    }

    public void setTripWayType(Long tripWayType) {
        this.tripWayType = tripWayType;
    }

    public String getInvoiceDownload() {
        return invoiceDownload;
    }

    public void setInvoiceDownload(String invoiceDownload) {
        this.invoiceDownload = invoiceDownload;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Long getTollTax() {
        return tollTax;
    }

    public void setTollTax(Long tollTax) {
        this.tollTax = tollTax;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Long getPaymentReceivedStatus() {
        return paymentReceivedStatus;
    }

    public void setPaymentReceivedStatus(Long paymentReceivedStatus) {
        this.paymentReceivedStatus = paymentReceivedStatus;
    }

    public Long getMultiCityStatus() {
        return multiCityStatus;
    }

    public void setMultiCityStatus(Long multiCityStatus) {
        this.multiCityStatus = multiCityStatus;
    }

    public String getMultiCities() {
        return multiCities;
    }

    public void setMultiCities(String multiCities) {
        this.multiCities = multiCities;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public Long getRequestedSeat() {
        return requestedSeat;
    }

    public void setRequestedSeat(Long requestedSeat) {
        this.requestedSeat = requestedSeat;
    }

    public Double getPricePerSeat() {
        return pricePerSeat;
    }

    public void setPricePerSeat(Double pricePerSeat) {
        this.pricePerSeat = pricePerSeat;
    }

    public Long getEmptyCabGuestStatus() {
        return emptyCabGuestStatus;
    }

    public void setEmptyCabGuestStatus(Long emptyCabGuestStatus) {
        this.emptyCabGuestStatus = emptyCabGuestStatus;
    }

    /**
     * Returns the stored instance itself, so changes a caller makes to that object also show up
     * through this MyTrip.
     */
    public Cgst getCgst() {
        return cgst;
    }

    public void setCgst(Cgst cgst) {
        this.cgst = cgst;
    }

    public Sgst getSgst() {
        return sgst;
    }

    public void setSgst(Sgst sgst) {
        this.sgst = sgst;
    }

    public Igst getIgst() {
        return igst;
    }

    public void setIgst(Igst igst) {
        this.igst = igst;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    /**
     * Zero declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and every field is written the same way whatever it holds. writeValue puts
     * a type tag before each value, so a null field is recorded as null and comes back as null in
     * the constructor, with no default substituted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire layout the Parcel constructor depends on.
        // Inserting, removing or reordering a line requires the same change at the same position
        // in the constructor.
        dest.writeValue(tripId);
        dest.writeValue(requestId);
        dest.writeValue(tripType);
        dest.writeValue(tripStatus);
        dest.writeValue(pickUpLocation);
        dest.writeValue(dropLocation);
        dest.writeValue(pickUpDateTime);
        dest.writeValue(dropDateTime);
        dest.writeValue(rateOfContract);
        dest.writeValue(sndPrice);
        dest.writeValue(minKMs);
        dest.writeValue(minRate);
        dest.writeValue(minGraceHours);
        dest.writeValue(driverAllownce);
        dest.writeValue(hnkHours);
        dest.writeValue(hnkKms);
        dest.writeValue(hnkAmount);
        dest.writeValue(hnkAdditionalHoursCharges);
        dest.writeValue(hnkAdditionalKmsCharges);
        dest.writeValue(paymentMode);
        dest.writeValue(stateStatus);
        dest.writeValue(advancedPayment);
        dest.writeValue(totalKM);
        dest.writeValue(baseFare);
        dest.writeValue(totalTax);
        dest.writeValue(invoiceId);
        dest.writeValue(paymentRemaining);
        dest.writeValue(paymentReceivedDate);
        dest.writeValue(subTotal);
        dest.writeValue(parkingCharges);
        dest.writeValue(carNumber);
        dest.writeValue(carType);
        dest.writeValue(carName);
        dest.writeValue(seatingCapacity);
        dest.writeValue(driverFullName);
        dest.writeValue(driverContactNo);
        dest.writeValue(driverAverageRating);
        dest.writeValue(carCondition);
        dest.writeValue(driverBehavior);
        dest.writeValue(driverTiming);
        dest.writeValue(overallService);
        dest.writeValue(remark);
        dest.writeValue(currentDriverAverageRating);
        dest.writeValue(currentCarCondition);
        dest.writeValue(currentDriverBehavior);
        dest.writeValue(currentDriverTiming);
        dest.writeValue(currentOverallService);
        dest.writeValue(currentRemark);
        dest.writeValue(tenantContactno);
        dest.writeValue(bookingType);
        dest.writeValue(tripWayType);
        dest.writeValue(invoiceDownload);
        dest.writeValue(total);
        dest.writeValue(tollTax);
        dest.writeValue(tenantId);
        dest.writeValue(invoiceType);
        dest.writeValue(paymentReceivedStatus);
        dest.writeValue(multiCityStatus);
        dest.writeValue(multiCities);
        dest.writeValue(requestCode);
        dest.writeValue(requestedSeat);
        dest.writeValue(pricePerSeat);
        dest.writeValue(emptyCabGuestStatus);
        // For these nested objects writeValue chooses the encoding from their runtime class. If
        // that class is of a kind Parcel cannot marshal, this call throws a RuntimeException and
        // the whole write fails.
        dest.writeValue(cgst);
        dest.writeValue(sgst);
        dest.writeValue(igst);
        dest.writeValue(toname);
        dest.writeValue(dStartTime);
        dest.writeValue(dEndTime);
        dest.writeValue(sourcePlace);
        dest.writeValue(destinationPlace);
        // isPaid is the final value written and the final value read, which keeps both methods at
        // the same count of 72 values.
        dest.writeValue(isPaid);
    }

    /**
     * Android locates this public static final field by the name CREATOR when it unparcels a
     * MyTrip, so renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<MyTrip> CREATOR = new Parcelable.Creator<MyTrip>() {
        @Override
        public MyTrip createFromParcel(Parcel in) {
            // Creates the instance by handing the Parcel to the protected constructor, which
            // consumes exactly the 72 values writeToParcel produced.
            return new MyTrip(in);
        }

        @Override
        public MyTrip[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the caller fills the
            // slots.
            return new MyTrip[size];
        }
    };

}
