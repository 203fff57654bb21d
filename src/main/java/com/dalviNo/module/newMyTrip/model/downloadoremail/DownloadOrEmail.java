/*
 * Gson fills this envelope from the JSON response, and Android's Parcel can copy it between
 * components. writeToParcel writes the four fields in order, and the protected constructor reads
 * them back in the same order through CREATOR. The fields are boxed, so a key missing from the
 * JSON leaves its field null, and writeValue and readValue carry that null across a parcel.
 */
package com.dalviNo.module.newMyTrip.model.downloadoremail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the generate-pdf call, for both the e-mail and the download request.
 */
public class DownloadOrEmail implements Parcelable
{

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("tData")
    @Expose
    private TData tData;
    /**
     * Parcel finds this public static field by its name, CREATOR, when it rebuilds a
     * DownloadOrEmail, for example when readValue meets one nested in another parcel.
     */
    public final static Parcelable.Creator<DownloadOrEmail> CREATOR = new Creator<DownloadOrEmail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DownloadOrEmail createFromParcel(Parcel in) {
            return new DownloadOrEmail(in);
        }

        public DownloadOrEmail[] newArray(int size) {
            return (new DownloadOrEmail[size]);
        }

    }
            ;

    /**
     * Reads must stay in the order that writeToParcel writes; swapping two would cast a value to
     * the wrong type and throw ClassCastException.
     */
    protected DownloadOrEmail(Parcel in) {
        this.bStatus = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.tMessage = ((String) in.readValue((String.class.getClassLoader())));
        this.iHttpCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.tData = ((TData) in.readValue((TData.class.getClassLoader())));
    }

    public DownloadOrEmail() {
    }

    public Boolean getBStatus() {
        return bStatus;
    }

    public void setBStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public String getTMessage() {
        return tMessage;
    }

    public void setTMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    public Integer getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bStatus);
        dest.writeValue(tMessage);
        dest.writeValue(iHttpCode);
        dest.writeValue(tData);
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
