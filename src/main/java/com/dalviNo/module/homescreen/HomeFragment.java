/*
 * Gathers a cab search from the home screen: origin and destination picked through the Places
 * autocomplete screen, departure and return dates, pickup time, one-way or round-trip tab, car
 * type and optional multi-city stops. Each chosen place ID is passed to findCityNameFromGoogle on
 * a background thread. That Place Details request fills the pickup city, state, coordinates and
 * the destination info text, and these fields are shared with the click handlers. On Search,
 * isValidation reads the views and runs checks in a fixed order, updateData writes the values into
 * the stored SearchCarInfo record, and TOListActivity is opened. Every resume reloads city names
 * and car types through the presenter. Tapping the rate link asks the server for unrated trips,
 * and any unrated trip disables Search behind a sheet that cannot be dismissed.
 */
package com.dalviNo.module.homescreen;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseDate;
import com.dalviNo.baseClass.BaseFragment;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.cityinfo.CityInfoActivity;
import com.dalviNo.module.homescreen.adapter.HomeMultiCityAdapter;
import com.dalviNo.module.newMyTrip.NewRateAndReviewActivity;
import com.dalviNo.module.newMyTrip.model.ratereview.GetUnratedEndTrips;
import com.dalviNo.module.newnavigation.model.getallcitylist.GetAllCity;
import com.dalviNo.module.newnavigation.model.getallcitylist.TDatum;
import com.dalviNo.module.prebooking.activity.TOListActivity;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.prebooking.model.carType.CarTypeModel;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements HomeScreenContract.View {

    /**
     * Parallel to the list returned by autocomplete: index i holds the place_id of the i-th
     * description. A new list replaces it each time a response is parsed.
     */
    static ArrayList<String> PlaceIdList;
    /**
     * These parts are joined as base + TYPE_AUTOCOMPLETE or TYPE_DETAIL + OUT_JSON + query string
     * to build the web service URLs used below.
     */
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String TYPE_DETAIL = "/details";
    private static final String CITY_API_BASE = "https://maps.googleapis.com/maps/api/place";
    private static final String OUT_JSON = "/json";
    /**
     * Overwritten by whichever Place Details lookup, origin or destination, last meets a
     * postal_code component.
     */
    private static String postalCode;
    private static final String TAG = "HomeFragment";
    /**
     * Holds "Oneway" or "Round Trip" and is set only by the tab listener. onResume, isValidation
     * and timeValidation compare it exactly, while updateData and the date checks ignore case, so
     * these exact spellings must be kept.
     */
    String tripType = "Oneway";
    private TextView tvtPickUpCity;
    private AutoCompleteTextView etTo;
    private AppCompatAutoCompleteTextView etFrom;
    private RadioButton rbRoundTrip;
    private TextView tvDepartureDateLbl;
    private TextView tvDepartureDate;
    private TextView tvReturnDateLbl;
    private TextView tvReturnDate;
    private EditText etPickUpTime;
    Spinner spTypeOfCar;
    private ImageView imgFlipCity,imginfo;
    private TextView tvPickUpCity;
    private View rootView;
    private ConstraintLayout constraintReturn;
    private TextInputLayout tinReturn;
    ConstraintLayout.LayoutParams lp;
    /**
     * Written by the time picker callback and passed to updateTime for the 12-hour display text.
     */
    private int fromHour;
    private  int fromMinute;
    private  int toHour;
    private  int toMinute;
    private TextInputLayout tinCityOfMultyCity;
    private AutoCompleteTextView etCityOfMultyCity;
    private CheckBox cdMulticity;
    private ConstraintLayout clMultiMainContent;
    private RecyclerView rvMultiCity;
    private HomeMultiCityAdapter homeMultiCityAdapter;
    private Button addMCity;
    private Button btnSearchCar;
    private View vdrdmid, vdrddrs;
    private LinearLayout progressBar;
    private HomeScreenPresenter mHomeScreenPresenter;
    /**
     * cityNames is the server list, and mCityList holds their names in the same order for the
     * multi-city suggestions.
     */
    private List<TDatum> cityNames = new ArrayList<>();
    private List<String> mCityList = new ArrayList<>();
    private RadioButton radioTripButton;
    private RadioGroup rgTab;
    private ConstraintLayout clDepartureReturnDate;
    private TextView tvRateYourTrip;
    private LinearLayout constrainNotRated;
    private String act;
    private BottomSheetDialog unratedTripDialog;

    private DB appDatabase;
    private CURDOperation curdOperation;
    private SearchCarInfo searchCarInfo;
    /**
     * Written and compared by dateValidation and dateValidation_sameDate on each round-trip check.
     */
    private Date mFromDate, mToDate;
    private String sFromAddress, sToAddress ;
    /**
     * isValidation copies these from the views on every Search tap. sPickupTime24 is the
     * exception: only the time picker sets it, so it stays null until a time has been picked.
     */
    private String  sDepartureDate, sReturnDate, sPickupTime,
            sPickupCity, sPickupTime24;

    /**
     * sToDateTime is the return date plus " 23:59:59", so a round trip is taken to last until the
     * end of the return day.
     */
    private String   sFromDateAndTime, sToDateTime,
            sFromDateTime;
    private String cityName;
    private String stateName;
    /**
     * Both hold "lat,lng" text. They are first taken from the Places SDK LatLng string with its
     * "lat/lng: (" wrapper removed, then replaced by the Place Details geometry when that lookup
     * succeeds.
     */
    private String sFromAddLatLng;
    private String sToAddLatLng;
    /**
     * Place IDs chosen on the autocomplete screen. The flip button swaps them, and
     * findCityNameFromGoogle uses them for its lookups.
     */
    private String fromPlaceID;
    private String toPlaceID;
    private Place place;
    private ArrayList<String> carTypes = new ArrayList<>();
    private ArrayList<String> multiCityAL = new ArrayList<>();
    /**
     * Mirrors the multi-city checkbox. updateData writes the joined stops only while it is true.
     */
    private boolean isMultiCity = false;
    private String strFromDateTime;
    /**
     * selectedId, radioTripButton and strTripWayType are captured once in init from the tab
     * checked at that moment.
     */
    private int selectedId;
    private String strSourceAdd, strDestinationAdd;
    private String  strTripWayType;
    /**
     * Rebuilt on each Search tap from multiCityAL joined with ", ". For example, stops ["Pune",
     * "Nashik"] give "Pune, Nashik".
     */
    private StringBuilder commaSepValueBuilder = new StringBuilder();
    /**
     * Holds "city, state, country" text from the destination lookup. It stays empty until such a
     * lookup succeeds, and the info button will not open CityInfoActivity while it is empty.
     */
    private String strInfo="";

    public HomeFragment() {}

    public HomeFragment(String act) {
        this.act = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The permit-all policy stops StrictMode from raising NetworkOnMainThreadException for
        // network reads on the main thread. findCityNameFromGoogle runs on a thread of its own.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // rootView must be inflated before init, because init finds every view inside it.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        appDatabase = DB.getDatabase(getActivity());
        // curdOperation reads and writes the stored SearchCarInfo record in getSearchCarData and
        // updateData.
        curdOperation = new CURDOperation(getActivity());
        init();

        // Places must be initialized before getPlaceAPI builds an Autocomplete intent. The guard
        // skips initializing again when the view is recreated.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getActivity().getString(R.string.google_maps_key));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the city suggestions and car type spinner are fetched again
        // each time the screen returns.
        getSearchCarData();
        getCityNamesFromServer();
        getCarTypesFromServer();
        // The date block height is reapplied to match tripType, using the same values as the tab
        // listener: 80dp for one way, or 140dp with the return row shown. At a display density of
        // 2.0, 80dp converts to 160 px.
        lp = (ConstraintLayout.LayoutParams) clDepartureReturnDate.getLayoutParams();
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        lp.height = dimension;
        clDepartureReturnDate.setLayoutParams(lp);
        if (tripType.equals("Round Trip")) {
            dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
            lp.height = dimension;
            vdrddrs.setVisibility(View.VISIBLE);
            constraintReturn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the views, creates the presenter and wires every listener. It must run after rootView
     * is inflated and before any listener can fire.
     */
    private void init() {
        // The presenter gets its repository from Injection and this fragment as its view, and it
        // serves the city, car type and unrated trip requests.
        mHomeScreenPresenter = new HomeScreenPresenter(Injection.provideDERepository(getContext()), this);

        progressBar = rootView.findViewById(R.id.progressBar);
        rbRoundTrip = rootView.findViewById(R.id.rbRoundTrip);
        spTypeOfCar = rootView.findViewById(R.id.sTypeOfCar);
        tvtPickUpCity = rootView.findViewById(R.id.tvtPickUpCity);
        tvDepartureDateLbl = rootView.findViewById(R.id.tvDepartureDateLbl);
        tvDepartureDate = rootView.findViewById(R.id.tvDepartureDate);
        tvReturnDateLbl = rootView.findViewById(R.id.tvReturnDateLbl);
        tvReturnDate = rootView.findViewById(R.id.tvReturnDate);
        etPickUpTime = rootView.findViewById(R.id.etPickUpTime);
        etPickUpTime.setTextColor(Color.parseColor("#ffffff"));
        imgFlipCity = rootView.findViewById(R.id.imgFlipCity);
        constrainNotRated = rootView.findViewById(R.id.constrainNotRated);
        tvRateYourTrip = rootView.findViewById(R.id.tvRateYourTrip);

        etFrom = rootView.findViewById(R.id.etFrom);
        etFrom.setThreshold(1);
        // With focus turned off, the field cannot be typed in. A tap opens the Places autocomplete
        // screen, and the text is set only from the chosen place.
        etFrom.setFocusable(false);
        etFrom.setClickable(true);


        etFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "formAdd" maps to request code 100 in getPlaceAPI, which onActivityResult treats
                // as the origin.
                getPlaceAPI("formAdd");
            }
        });

        // The watcher is attached before any place is chosen, so every later setText on etFrom can
        // clear the pickup city.
        callRemovePickupCity();

        etTo = rootView.findViewById(R.id.etTo);
        etTo.setThreshold(1);
        etTo.setFocusable(false);
        etTo.setClickable(true);

        etTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "toAdd" maps to request code 101, the destination branch of onActivityResult.
                getPlaceAPI("toAdd");
            }
        });

        imgFlipCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The texts are swapped before the lookups. Setting the old destination text on
                // etFrom clears tvPickUpCity through the watcher, and the "from" lookup then
                // refills it from the swapped place ID. Both lookups run again so that
                // pickup city, state, both coordinates and strInfo follow the swapped sides.
                String fromText = etFrom.getText().toString();
                etFrom.setText(etTo.getText().toString());
                etTo.setText(fromText);
                String oldFromPlaceID = fromPlaceID;
                fromPlaceID = toPlaceID;
                toPlaceID = oldFromPlaceID;
                // Both lookups run one after the other on a single new thread because they make
                // blocking network reads. The fields they set change only when each request
                // finishes, after this handler has returned.
                new Thread(() -> {
                    findCityNameFromGoogle(fromPlaceID,"from");
                    findCityNameFromGoogle(toPlaceID,"to");
                }).start();

            }
        });

        imginfo=rootView.findViewById(R.id.imginfo);
        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strInfo is filled only by a successful destination lookup, so the check also
                // covers a lookup that has not finished.
                if (!strInfo.equals(""))
                {
                    Intent intent=new Intent(getActivity(), CityInfoActivity.class);
                    intent.putExtra("strInfo",strInfo);
                    // Request code 15 is neither of the place codes 100 and 101 that
                    // onActivityResult handles.
                    startActivityForResult(intent, 15);
                } else
                {
                    showToast(getString(R.string.enter_destination));
                }
            }
        });

        tvPickUpCity = rootView.findViewById(R.id.tvPickUpCity);

        cdMulticity = rootView.findViewById(R.id.cdMulticity);
        constraintReturn = rootView.findViewById(R.id.constraintReturn);
        tinCityOfMultyCity = rootView.findViewById(R.id.tinCityOfMultyCity);
        rvMultiCity = rootView.findViewById(R.id.rvMultiCity);

        vdrdmid = rootView.findViewById(R.id.vdrdmid);
        vdrddrs = rootView.findViewById(R.id.vdrddrs);
        clMultiMainContent = rootView.findViewById(R.id.clMultiMainContent);
        addMCity = rootView.findViewById(R.id.addMCity);
        etCityOfMultyCity = rootView.findViewById(R.id.etCityOfMultyCity);
        btnSearchCar = rootView.findViewById(R.id.btnSearchCar);
        clDepartureReturnDate = rootView.findViewById(R.id.clDepartureReturnDate);

        // The return-date row and the multi-city panel start hidden, matching the default one-way
        // layout.
        vdrddrs.setVisibility(View.GONE);
        constraintReturn.setVisibility(View.GONE);
        clMultiMainContent.setVisibility(View.GONE);


        hideSoftKeyboard(etFrom);
        hideSoftKeyboard(etTo);

        rgTab = rootView.findViewById(R.id.rgTab);
        // Both return views are hidden first and shown again only for a round trip, so switching
        // back to one way hides them. This listener is the only place tripType changes.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                vdrddrs.setVisibility(View.GONE);
                constraintReturn.setVisibility(View.GONE);
                lp = (ConstraintLayout.LayoutParams) clDepartureReturnDate.getLayoutParams();
                int dimension;
                if (checkedId == R.id.rbOneway) {
                    dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
                    lp.height = dimension;
                    tripType = "Oneway";
                } else if (checkedId == R.id.rbRoundTrip) {
                    dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
                    lp.height = dimension;
                    vdrddrs.setVisibility(View.VISIBLE);
                    constraintReturn.setVisibility(View.VISIBLE);
                    tripType = "Round Trip";
                }
                clDepartureReturnDate.setLayoutParams(lp);
            }
        });


        // A tab must be checked in the layout. With none checked, the id is -1, findViewById
        // returns null and getText would throw.
        selectedId = rgTab.getCheckedRadioButtonId();
        radioTripButton = rootView.findViewById(selectedId);
        strTripWayType = radioTripButton.getText().toString();

        // Toggles isMultiCity together with the visibility of the stops panel.
        cdMulticity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isMultiCity = true;
                    clMultiMainContent.setVisibility(View.VISIBLE);
                } else {
                    isMultiCity = false;
                    clMultiMainContent.setVisibility(View.GONE);

                }
            }
        });
        // Forces the unchecked state. If the box was checked, the listener runs, which hides the
        // panel and clears isMultiCity.
        cdMulticity.setChecked(false);

        tvDepartureDateLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(etFrom);
                hideSoftKeyboard(etTo);
                // The callback writes the picked text into the TextView it receives, and
                // isValidation later reads it as sDepartureDate.
                chooseDate(tvDepartureDate, new BaseDate() {
                    @Override
                    public void onDateSelect(String sDay, TextView mTextView) {
                        mTextView.setText(sDay);
                    }
                });
            }
        });

        tvDepartureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the date text behaves the same as tapping its label.
                tvDepartureDateLbl.performClick();
            }
        });

        tvReturnDateLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow for the return date, read later as sReturnDate. It is only checked
                // when tripType is a round trip.
                chooseDate(tvReturnDate, new BaseDate() {
                    @Override
                    public void onDateSelect(String sDay, TextView mTextView) {
                        mTextView.setText(sDay);
                    }
                });
            }
        });

        tvReturnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvReturnDateLbl.performClick();
            }
        });

        etPickUpTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg) {
                // The picker opens at the current time in 12-hour mode, because the last argument
                // turns off 24-hour view.
                final Calendar c = Calendar.getInstance();
                TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                        fromHour = hours;
                        fromMinute = minutes;
                        // Builds an H:mm string without padding the hour. 9 and 0 give "9" + ":" +
                        // 0 + '0' = "9:00", 9 and 5 give "9:05", and 14 and 30 give "14:30".
                        if (minutes == 0) {
                            sPickupTime24 = hours + ":" + minutes + '0';
                        } else if (minutes > 0 && minutes < 10) {
                            sPickupTime24 = hours + ":" + '0' + minutes;
                        } else {
                            sPickupTime24 = hours + ":" + minutes ;
                        }
                        // updateTime changes only the shown text. The 24-hour string is what
                        // strFromDateTime is built from.
                        updateTime(fromHour, fromMinute);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
                mTimePicker.show();


            }
        });
        // The adapter shares multiCityAL itself, so each change to the list is followed by
        // notifyDataSetChanged. On removal the list is hidden once it is empty, and the joined
        // builder is cleared until the next Search rebuilds it.
        homeMultiCityAdapter = new HomeMultiCityAdapter(getActivity(), multiCityAL, new HomeMultiCityAdapter.OnClickEvent() {
            @Override
            public void callClose(int position) {
                multiCityAL.remove(position);
                homeMultiCityAdapter.notifyDataSetChanged();
                rvMultiCity.setVisibility(View.VISIBLE);
                homeMultiCityAdapter.notifyDataSetChanged();
                commaSepValueBuilder.setLength(0);
                if (multiCityAL.size() != 0) {
                    for (int j = 0; j < multiCityAL.size(); j++) {
                        Log.e("commaSepValue", commaSepValueBuilder.toString());
                    }
                } else {
                    homeMultiCityAdapter.notifyDataSetChanged();
                    rvMultiCity.setVisibility(View.GONE);
                }
            }
        });
        rvMultiCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMultiCity.setAdapter(homeMultiCityAdapter);
        addMCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is refused. Text is added untrimmed and is not checked against
                // mCityList, so any typed city is accepted as a stop.
                if (!etCityOfMultyCity.getText().toString().trim().equals("")) {
                    multiCityAL.add(etCityOfMultyCity.getText().toString());
                    etCityOfMultyCity.setText("");
                    etCityOfMultyCity.requestFocus();

                    homeMultiCityAdapter.notifyDataSetChanged();
                    if (multiCityAL.size() != 0) {
                        rvMultiCity.setVisibility(View.VISIBLE);
                        homeMultiCityAdapter.notifyDataSetChanged();
                    } else {
                        homeMultiCityAdapter.notifyDataSetChanged();
                        rvMultiCity.setVisibility(View.GONE);
                    }
                } else {
                    showToast("Please enter proper city");
                }
            }
        });

        btnSearchCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved or opened unless every check passes, and isValidation shows its
                // own toast on failure.
                if (isValidation()) {
                    if (multiCityAL.size() != 0) {
                        // The builder is cleared first so stops from an earlier search are not
                        // repeated. The ", " goes only between items.
                        commaSepValueBuilder.setLength(0);
                        for (int j = 0; j < multiCityAL.size(); j++) {
                            commaSepValueBuilder.append(multiCityAL.get(j));
                            if (j != multiCityAL.size() - 1) {
                                commaSepValueBuilder.append(", ");
                            }
                        }
                        Log.e("commaSepValue", commaSepValueBuilder.toString());
                    }

                    // updateData must run before the new activity starts. The intent carries only
                    // the round-trip flag, and the other search values go through curdOperation.
                    updateData();
                    Intent intent = new Intent(getActivity(), TOListActivity.class);
                    // radioTripButton only holds the initially checked tab, tripType follows the current one
                    if (tripType.equals("Round Trip"))
                        intent.putExtra("roundTrip", "RoundTrip");

                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });
        tvRateYourTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request for unrated trips.
                getUnratedTrip();
            }
        });
    }

    /**
     * Turns a 24-hour picker value into the 12-hour text shown in the field. 0:05 gives "12:05
     * AM", 12:00 gives "12:00 PM" and 13:07 gives "1:07 PM". Only the display text changes;
     * sPickupTime24 keeps the 24-hour form.
     */
    private void updateTime(int hours, int minutes) {
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }

        String min = "";
        // Pads single-digit minutes, so 7 becomes "07" and 13:07 shows as "1:07 PM".
        if (minutes < 10)
            min = "0" + minutes;
        else
            min = String.valueOf(minutes);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(min).append(" ").append(timeSet).toString();

        etPickUpTime.setText(aTime);
    }

    private void updateData() {
        // The stored record is read again here, because getSearchCarData loaded it only at resume.
        searchCarInfo = curdOperation.getSearchCarInfo();

        // With no stored record, nothing is saved, but the Search handler still opens
        // TOListActivity.
        if (searchCarInfo != null) {

            searchCarInfo.setFromDateTime(strFromDateTime);
            // A one-way search stores an empty return time, so a return time from an earlier round
            // trip is not kept.
            if (tripType.equalsIgnoreCase("Round Trip")) {
                searchCarInfo.setToDateTime(sToDateTime);
            } else if (tripType.equalsIgnoreCase("Oneway")) {
                searchCarInfo.setToDateTime("");
            }
            searchCarInfo.setTripWayType(tripType);
            searchCarInfo.setCityName(sPickupCity);
            searchCarInfo.setFromAddress(sFromAddress);
            searchCarInfo.setToAddress(sToAddress);

            searchCarInfo.setMultiCity(isMultiCity);
            searchCarInfo.setStateName(stateName);

            // Coordinates are written only when known. Otherwise the values already stored in the
            // record stay.
            if (sFromAddLatLng != null) {
                searchCarInfo.setFromAddressLatLng(sFromAddLatLng);
            }


            if (sToAddLatLng != null) {
                searchCarInfo.setToAddressLatLng(sToAddLatLng);
            }

            // The stops string is stored only while the box is checked. When it is unchecked, the
            // record keeps its previous stops value.
            if (isMultiCity) {
                searchCarInfo.setSelectedMultiCity(commaSepValueBuilder.toString());
            }

            // The spinner has entries only after getCarTypesFromServer has succeeded. Until then
            // the record gets "All".
            if (spTypeOfCar.getAdapter() != null && spTypeOfCar.getAdapter().getCount() != 0) {
                searchCarInfo.setCarType(spTypeOfCar.getSelectedItem().toString());
                if (spTypeOfCar.getSelectedItem().toString().equalsIgnoreCase("All")) {
                    // "All" is saved as an empty AppConstant.selectedCarType, meaning no type
                    // filter. Any other type is saved by name, so the next car type load can
                    // select it again.
                    AppConstant.selectedCarType = "";
                } else {
                    AppConstant.selectedCarType = spTypeOfCar.getSelectedItem().toString();
                }

            } else {
                searchCarInfo.setCarType("All");
            }
            curdOperation.updateSearchCarInfo(searchCarInfo);
        }
    }

    private void getSearchCarData() {
        // Loads the stored record on each resume. updateData reads it again before writing.
        searchCarInfo = curdOperation.getSearchCarInfo();
    }

    private void callRemovePickupCity() {
        // The watcher is attached to etFrom only, so changing the destination never clears the
        // pickup city.
        TextWatcher fieldValidatorTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // This fires on a deletion, on setText("") and on a replaced text. Clearing the
                // pickup city makes isValidation refuse the search until a new from place resolves
                // a locality.
                if (count == 0 || before > 0) {

                     tvPickUpCity.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        etFrom.addTextChangedListener(fieldValidatorTextWatcher);
    }

    public void getPlaceAPI(String callFrom) {
        // Only the ID, address and coordinates are read in onActivityResult. The name is also
        // requested, and results are limited to India by the country code "IN".
        List<Place.Field> fields = Arrays.asList(Place.Field.ID,Place.Field.NAME,Place.Field.ADDRESS, Place.Field.LAT_LNG);
        AutocompleteActivityMode mode = AutocompleteActivityMode.FULLSCREEN;
        Intent intent = new Autocomplete.IntentBuilder(mode, fields).setCountry("IN").build(getActivity());
        // A null or unrecognised callFrom builds the intent but launches nothing.
        if (callFrom != null) {
            Log.e("callFrom", callFrom);
            if (callFrom.equals("formAdd")) {
                startActivityForResult(intent, 100);
            } else if (callFrom.equals("toAdd")) {
                startActivityForResult(intent, 101);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The origin branch runs for code 100 and the destination branch for 101. A cancelled
        // screen matches neither branch and leaves the fields as they were.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            hideSoftKeyboard(etFrom);
            place = Autocomplete.getPlaceFromIntent(data);
            strSourceAdd = place.getAddress().toString();
            // The LatLng string form "lat/lng: (12.9,77.6)" becomes "12.9,77.6" after the three
            // replacements.
            sFromAddLatLng=String.valueOf(place.getLatLng()).replace("lat/lng: ", "").replace("(", "").replace(")","");
            Log.d("FormLatLng",sFromAddLatLng);
            fromPlaceID = place.getId();
            // setText comes before the lookup starts, so the watcher clears tvPickUpCity first and
            // the lookup's posted city text lands after the clear.
            etFrom.setText(strSourceAdd);
            new Thread(() -> findCityNameFromGoogle(fromPlaceID,"from")).start();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            hideSoftKeyboard(etTo);
            place = Autocomplete.getPlaceFromIntent(data);
            // The destination text and toPlaceID are set before the lookup thread reads toPlaceID.
            strDestinationAdd = place.getAddress().toString();
            toPlaceID = place.getId();
            etTo.setText(strDestinationAdd);
            new Thread(() -> findCityNameFromGoogle(toPlaceID,"to")).start();
            // The Places SDK coordinates are stored at once. If the details lookup succeeds, its
            // geometry location replaces sToAddLatLng.
            sToAddLatLng=String.valueOf(place.getLatLng()).replace("lat/lng: ", "").replace("(", "").replace(")","");

        } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
            // Shows the error status from the autocomplete screen as a long toast.
            Status status = Autocomplete.getStatusFromIntent(data);
            Toast.makeText(getActivity(), "" + status, Toast.LENGTH_LONG).show();
        }

        // Keyboards are hidden on every result, whichever branch ran.
        hideSoftKeyboard(etFrom);
        hideSoftKeyboard(etTo);

    }

    /**
     * Checks run in order and the first failure shows a single toast. The pickup time check must
     * come before timeValidation, because sPickupTime24 is only set when a time is picked. The return
     * date is required only for round trips.
     */
    private boolean isValidation() {
        sFromAddress = etFrom.getText().toString();
        sToAddress = etTo.getText().toString();
        sDepartureDate = tvDepartureDate.getText().toString();
        sReturnDate = tvReturnDate.getText().toString();
        sPickupTime = etPickUpTime.getText().toString();
        sPickupCity = tvPickUpCity.getText().toString();
        // Built from sPickupTime24, the 24-hour value set in onTimeSet, not from the 12-hour text
        // shown in etPickUpTime. A picked 14:30 gives the departure text followed by " 14:30:00".
        strFromDateTime = sDepartureDate + " " + sPickupTime24 + ":00";
        Log.d("fromDateTime",strFromDateTime);

        // Built for one-way searches too, but only the round-trip checks use it.
        sToDateTime = sReturnDate + " " + "23:59:59";

        // Each empty check stops at the first failure. Only one toast shows, for the earliest
        // problem.
        if (sFromAddress != null && sFromAddress.equals("")) {
            Toast.makeText(getContext(), getString(R.string.select_location), Toast.LENGTH_SHORT).show();
            return false;
        } else if (sToAddress != null && sToAddress.equals("")) {
            Toast.makeText(getContext(), getString(R.string.select_location), Toast.LENGTH_SHORT).show();
            return false;
        } else if (sFromAddress.equalsIgnoreCase(sToAddress)) {
            Toast.makeText(getContext(), getString(R.string.location_must_different), Toast.LENGTH_SHORT).show();
            return false;
        } else if (sDepartureDate != null && sDepartureDate.equals("")) {
            Toast.makeText(getContext(), getString(R.string.select_depature_date), Toast.LENGTH_SHORT).show();
            return false;
        } else if (sPickupTime != null && sPickupTime.equals("")) {

            Toast.makeText(getContext(), getString(R.string.select_pickup_time), Toast.LENGTH_SHORT).show();
            return false;
        } else if (timeValidation()) {
            return false;
        } else if (sPickupCity != null && sPickupCity.equals("")) {
            Toast.makeText(getContext(), "Please enter correct From address", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tripType.equals("Round Trip")) {
            if (sReturnDate != null && sReturnDate.equals("")) {
                Toast.makeText(getContext(), getString(R.string.select_return_date), Toast.LENGTH_SHORT).show();
                return false;
            } else if (!dateValidation()) {
                Toast.makeText(getContext(), getString(R.string.date_greater_to_date), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when departure is on or before the return day, and false for any trip that is
     * not a round trip.
     */
    private boolean dateValidation() {

        if (tripType.equalsIgnoreCase("Round Trip")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

            try {
                // Slashes become dashes, so text in dd/MM/yyyy form parses with the dd-MM-yyyy
                // pattern.
                mFromDate = dateFormat.parse(tvDepartureDate.getText().toString().replace("/", "-"));
                mToDate = dateFormat.parse(tvReturnDate.getText().toString().replace("/", "-"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Equal days pass, so a round trip may start and end on the same day.
            return mFromDate.getTime() < mToDate.getTime() || mFromDate.getTime() == mToDate.getTime();

        } else {
            return false;
        }

    }

    /**
     * True only for a round trip whose departure and return fall on the same day. A parse failure
     * gives false.
     */
    private boolean dateValidation_sameDate() {
        if (tripType.equalsIgnoreCase("Round Trip")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

            try {
                mFromDate = dateFormat.parse(tvDepartureDate.getText().toString().replace("/", "-"));
                mToDate = dateFormat.parse(tvReturnDate.getText().toString().replace("/", "-"));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return mFromDate.getTime() == mToDate.getTime();

        } else {
            return false;
        }

    }

    /**
     * Returns true when the pickup time is rejected, after showing a toast, and false when it
     * passes.
     */
    private boolean timeValidation() {
        // parse(String) reads only as much text as the pattern needs. The trailing ":00" of
        // strFromDateTime is ignored, and sToDateTime is read as 23:59 on the return day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date fromDate = null, toDate = null;
        String fromTime = strFromDateTime;
        Date currentTime = new Date();
        try {
            fromDate = dateFormat.parse(fromTime);
            toDate = dateFormat.parse(sToDateTime);

            System.out.println("from date" + fromDate);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }

        // When the departure text does not match the pattern, fromDate stays null and this check
        // lets the search through.
        if (fromDate == null) {
            return false;
        } else if (fromDate.getTime() == currentTime.getTime()) {
            Toast.makeText(getContext(), "Please select pickup time is not equal to current time.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (fromDate.getTime() > currentTime.getTime()) {

            // A same-day round trip with a future pickup is accepted without comparing it to the
            // 23:59 end.
            if (tripType.equals("Round Trip") && toDate != null && dateValidation_sameDate()) {

                return false;
            } else {
                // A pickup after the end of the return day is refused.
                if (tripType.equals("Round Trip") && toDate != null && fromDate.getTime() > toDate.getTime()) {
                    Toast.makeText(getContext(), "Please select pickup date less then return date.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }

        } else {
            // A pickup at or before now is refused.
            Toast.makeText(getContext(), "Please select pickup time greater than current time.", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    @Override
    public void setPresenter(HomeScreenContract.HomePresenter presenter) {
        // Replaces the presenter made in init. The cast requires a HomeScreenPresenter instance.
        mHomeScreenPresenter = (HomeScreenPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Shows or hides the progress dialog that the base fragment provides.
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Delegates to the base fragment's check, using this fragment's context.
        return isNetworkAvailable(getContext());
    }

    @Override
    public void showToast(String msg) {
        displayToast(msg);
    }


    /**
     * Get City Names From Server
     */
    private void getCityNamesFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        // The clickable overlay takes touches, so the views under it cannot be used while loading.
        progressBar.setClickable(true);
        mHomeScreenPresenter.getAllCityList(new APIResponse<GetAllCity>() {
            @Override
            public void onSuccess(Call<GetAllCity> call, Response<GetAllCity> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (AppConstant.getInstance().checkResponse(getActivity(), response.body(), true)) {
                        progressBar.setVisibility(View.GONE);
                        // With an empty city list, get(0) throws and the catch below leaves the
                        // old suggestions in place.
                        Log.e("CityName ", response.body().getTData().get(0).getCityName());
                        cityNames = response.body().getTData();
                        // Cleared before refilling, so repeated resumes do not duplicate the
                        // suggestions.
                        mCityList.clear();
                        for (int i = 0; i < cityNames.size(); i++) {
                            mCityList.add(cityNames.get(i).getCityName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                (getContext(), android.R.layout.select_dialog_item, mCityList);
                        // A threshold of 0 or less acts as 1, so suggestions appear after the
                        // first typed character.
                        etCityOfMultyCity.setThreshold(0);
                        etCityOfMultyCity.setAdapter(adapter);
                    }
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(Call<GetAllCity> call, Throwable t) {
                // The try covers getString throwing when the response arrives after the fragment
                // has detached.
                try {
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_server_error));
                } catch (Exception ex) {

                    Log.d("exception ", ex.getMessage().toString());
                }
            }
        });
    }

    /**
     * Get Car Types From Server
     */
    private void getCarTypesFromServer() {

        mHomeScreenPresenter.getCarTypes(new APIResponse<CarTypeModel>() {
            @Override
            public void onSuccess(Call<CarTypeModel> call, Response<CarTypeModel> response) {
                try {

                    if (AppConstant.getInstance().checkResponse(getActivity(), response.body())) {
                        carTypes.clear();
                        // "All" always sits at index 0, which is also the spinner's default
                        // selection.
                        carTypes.add("All");
                        for (int i = 0; i < response.body().getTData().getCarTypelist().size(); i++) {
                            carTypes.add(response.body().getTData().getCarTypelist().get(i));
                        }
                        // Creating adapter for spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_dark, carTypes);

                        // Drop down layout style
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        spTypeOfCar.setAdapter(dataAdapter);
                        String carType = AppConstant.selectedCarType;
                        // Reselects the saved type by exact name. For example, a saved "SUV" at
                        // index 2 gives setSelection(2). With no match, the spinner stays on
                        // "All".
                        if (carType != null && !carType.equals("") && carTypes != null && carTypes.size() > 0)
                            for (int i = 0; i < carTypes.size(); i++) {
                                if (carTypes.get(i).equals(carType)) {
                                    spTypeOfCar.setSelection(i);
                                }
                            }
                    }


                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }

            @Override
            public void onFailure(Call<CarTypeModel> call, Throwable t) {
                try {
                    showToast(getString(R.string.toast_server_error));
                } catch (Exception ex) {
                    Log.d("exception ", ex.getMessage().toString());
                }
            }
        });
    }


    /**
     * Makes a blocking request for place predictions and returns their descriptions, filling
     * PlaceIdList in the same order. A network failure returns an empty list, and a JSON error
     * returns whatever was added before it.
     */
    public ArrayList autocomplete(String input) {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        ArrayList resultList = new ArrayList();
        try {
            String query = "?key=" + getActivity().getString(R.string.google_maps_key) +
                    "&components=country:in" +
                    "&input=" + URLEncoder.encode(input, "utf8");
            URL url = new URL(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON + query);

            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            // The body is read in chunks of up to 1024 characters until read returns -1.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            return resultList;
        } catch (IOException e) {
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            if (!jsonResults.toString().equals("")) {
                // Create a JSON object hierarchy from the results
                JSONObject jsonObj = new JSONObject(jsonResults.toString());
                if (jsonObj != null && !jsonObj.toString().equals("")) {
                    JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
                    if (predsJsonArray != null && !predsJsonArray.toString().equals("")) {
                        // Extract the Place descriptions from the results
                        resultList = new ArrayList(predsJsonArray.length());
                        PlaceIdList = new ArrayList(predsJsonArray.length());
                        for (int i = 0; i < predsJsonArray.length(); i++) {
                            System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                            System.out.println("============================================================");
                            resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
                            PlaceIdList.add(predsJsonArray.getJSONObject(i).getString("place_id"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultList;
    }

    /**
     * Fetches Place Details for one place ID on the calling thread, which must not be the main
     * thread, and fills fields by address component type. "from" sets tvPickUpCity (posted to the
     * main thread) from the locality, stateName from
     * administrative_area_level_1, and sFromAddLatLng. "to" builds strInfo and sets sToAddLatLng.
     * A network or JSON failure leaves these fields as they were.
     */
    private ArrayList findCityNameFromGoogle(String placeId,String side) {

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        ArrayList resultList = new ArrayList();
        if (side.equals("from")){
            try {
                String query =
                        "?key=" + getActivity().getString(R.string.google_maps_server_key);
                // The place ID is appended without encoding.
                query += "&placeid=" + placeId;
                URL url = new URL(PLACES_API_BASE + TYPE_DETAIL + OUT_JSON + query);

                conn = (HttpURLConnection) url.openConnection();
                InputStreamReader in = new InputStreamReader(conn.getInputStream());

                // Load the results into a StringBuilder
                int read;
                char[] buff = new char[1024];
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
                in.close();

                System.out.println("==> result 1" + jsonResults.toString());
                if (jsonResults != null && !jsonResults.toString().equals("")) {
                    JSONObject jsonObj = new JSONObject(jsonResults.toString());

                    System.out.println("==> json result" + jsonObj);

                    if (jsonObj != null && !jsonObj.toString().equals("")) {
                        JSONObject resultJsonObject = jsonObj.getJSONObject("result");

                        if (resultJsonObject != null && !resultJsonObject.toString().equals("")) {
                            JSONArray addsJsonArray = resultJsonObject.getJSONArray("address_components");
                            System.out.println("==> add json array " + addsJsonArray);
                            if (addsJsonArray != null && !addsJsonArray.toString().equals("")) {

                                for (int j = 0; j < addsJsonArray.length(); j++) {
                                    JSONArray typesJsonArray = addsJsonArray.getJSONObject(j).getJSONArray("types");
                                    if (typesJsonArray != null && !typesJsonArray.toString().equals("")) {
                                        // A component can list several types, and each one is
                                        // tested, so a single component may set more than one
                                        // field.
                                        for (int k = 0; k < typesJsonArray.length(); k++) {

                                            if (typesJsonArray.get(k).toString().equalsIgnoreCase("postal_code")) {
                                                postalCode = addsJsonArray.getJSONObject(j).getString("long_name");
                                            }

                                            if (typesJsonArray.get(k).toString().equalsIgnoreCase("locality")) {
                                                cityName = addsJsonArray.getJSONObject(j).getString("long_name");
                                                // The value is copied to a local so the posted
                                                // lambda shows the city found here, and the UI
                                                // update runs on the main thread.
                                                String city = cityName;
                                                tvPickUpCity.post(() -> tvPickUpCity.setText(city));

                                            }

                                            if (typesJsonArray.get(k).toString().equalsIgnoreCase("administrative_area_level_1")) {
                                                stateName = addsJsonArray.getJSONObject(j).getString("long_name");

                                            }
                                        }
                                    }
                                }

                            }

                            // A missing "geometry" throws JSONException, caught below, after the
                            // address fields above have already been set.
                            JSONObject jsonObjGeometry = resultJsonObject.getJSONObject("geometry");
                            if (jsonObjGeometry != null && !jsonObjGeometry.equals("")) {
                                JSONObject jsonObjLatLng = jsonObjGeometry.getJSONObject("location");
                                // Joins the numbers as "lat,lng", the same form onActivityResult
                                // stores.
                                sFromAddLatLng = jsonObjLatLng.get("lat")+","+jsonObjLatLng.get("lng");
                                Log.e("FromLat",sFromAddLatLng);
                            }
                        }
                    }
                }
            } catch (MalformedURLException e) {
                return resultList;
            } catch (IOException e) {
                return resultList;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        else if (side.equals("to")){
            try {
                String query =   "?key=" + getActivity().getString(R.string.google_maps_server_key);
                query += "&placeid=" + placeId;
                URL url = new URL(CITY_API_BASE + TYPE_DETAIL + OUT_JSON + query);

                conn = (HttpURLConnection) url.openConnection();
                InputStreamReader in = new InputStreamReader(conn.getInputStream());

                // Load the results into a StringBuilder
                int read;
                char[] buff = new char[1024];
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
                in.close();

                System.out.println("result 1" + jsonResults.toString());
                if (jsonResults != null && !jsonResults.toString().equals("")) {
                    JSONObject jsonObj = new JSONObject(jsonResults.toString());

                    System.out.println("json result" + jsonObj);

                    if (jsonObj != null && !jsonObj.toString().equals("")) {
                        JSONObject resultJsonObject = jsonObj.getJSONObject("result");

                        if (resultJsonObject != null && !resultJsonObject.toString().equals("")) {
                            JSONArray addsJsonArray = resultJsonObject.getJSONArray("address_components");
                            System.out.println("add json array " + addsJsonArray);
                            if (addsJsonArray != null && !addsJsonArray.toString().equals("")) {
                                String stateTemp = "", countryTemp = "";
                                // cityName is shared with the origin branch and is reset before
                                // scanning, so a destination lookup overwrites the value the
                                // origin lookup left.
                                cityName = "";
                                for (int j = 0; j < addsJsonArray.length(); j++) {
                                    JSONArray typesJsonArray = addsJsonArray.getJSONObject(j).getJSONArray("types");
                                    if (typesJsonArray != null && !typesJsonArray.toString().equals("")) {
                                        for (int k = 0; k < typesJsonArray.length(); k++) {

                                            if (typesJsonArray.get(k).toString().equalsIgnoreCase("postal_code")) {
                                                postalCode = addsJsonArray.getJSONObject(j).getString("long_name");
                                            }

                                            if (typesJsonArray.get(k).toString().equalsIgnoreCase("locality")) {
                                                // The trailing ", " lets the plain join in strInfo
                                                // read "City, State, Country".
                                                cityName = addsJsonArray.getJSONObject(j).getString("long_name") + ", ";
                                            }

                                            if (typesJsonArray.get(k).toString().equalsIgnoreCase("administrative_area_level_1")) {
                                                stateTemp = addsJsonArray.getJSONObject(j).getString("long_name") + ", ";

                                            }
                                            if (typesJsonArray.get(k).toString().equalsIgnoreCase("country")) {
                                                countryTemp = addsJsonArray.getJSONObject(j).getString("long_name");

                                            }


                                        }
                                        // Recomputed after each component, so the value after the
                                        // last one holds every part found. Missing parts stay
                                        // empty: no locality gives "State, Country".
                                        strInfo=cityName+stateTemp+countryTemp;
                                    }
                                }

                            }

                            JSONObject jsonObjGeometry = resultJsonObject.getJSONObject("geometry");
                            if (jsonObjGeometry != null && !jsonObjGeometry.equals("")) {
                                JSONObject jsonObjLatLng = jsonObjGeometry.getJSONObject("location");
                                // Replaces the Places SDK coordinates stored in onActivityResult
                                // with the details geometry.
                                sToAddLatLng = jsonObjLatLng.get("lat")+","+jsonObjLatLng.get("lng");
                                Log.e("toLocation",sToAddLatLng);
                            }

                        }
                    }
                }
            } catch (MalformedURLException e) {
                return resultList;
            } catch (IOException e) {
                return resultList;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return resultList;
    }

    /**
     * An inner class, so its filter can call the fragment's autocomplete method. resultList is
     * replaced on each filtering pass and backs getCount and getItem.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
        private ArrayList<String> resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // performFiltering runs on the Filter's worker thread, so the blocking request
                    // in autocomplete stays off the main thread. A null constraint returns empty
                    // results.
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        resultList = autocomplete(constraint.toString());
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                        notifyDataSetChanged();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Results with entries refresh the list. An empty result invalidates it, which
                    // closes the dropdown.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }

    void getUnratedTrip() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> requestBody = new HashMap<>();
        // Sends the saved user token, trimmed, or an empty string when none is saved.
        requestBody.put("userToken", new FeedSharedPref(getContext()).getValue("userToken", "").trim());
        mHomeScreenPresenter.getUnratedTrips(requestBody, new APIResponse<GetUnratedEndTrips>() {
            @Override
            public void onSuccess(Call<GetUnratedEndTrips> call, Response<GetUnratedEndTrips> response) {
                progressBar.setVisibility(View.GONE);
                if (AppConstant.getInstance().checkResponse(getActivity(), response.body(), false)) {
                    // Any unrated trip blocks searching. When checkResponse fails, the button and
                    // panel keep their current state.
                    List pastTrip = response.body().getTData().getTripDetails();
                    Log.d("size", String.valueOf(pastTrip.size()));
                    if (pastTrip.size() > 0) {
                        btnSearchCar.setEnabled(false);
                        constrainNotRated.setVisibility(View.VISIBLE);
                        View viewUnratedTrip = getLayoutInflater().inflate(R.layout.bottom_sheet_confirm_unratedtrip, null);
                        unratedTripDialog = new BottomSheetDialog(getActivity());
                        unratedTripDialog.setCancelable(false);
                        unratedTripDialog.setContentView(viewUnratedTrip);
                        ((TextView) viewUnratedTrip.findViewById(R.id.tvTitle)).setText(getString(R.string.rate_compulsory));
                        // The Later button is hidden and the sheet cannot be cancelled, so rating
                        // is the only way out.
                        viewUnratedTrip.findViewById(R.id.btnLater).setVisibility(View.GONE);
                        Button btnNow = viewUnratedTrip.findViewById(R.id.btnNow);
                        btnNow.setText(getString(R.string.rate_your_trip));
                        btnNow.setEnabled(true);
                        btnNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unratedTripDialog.dismiss();
                                Intent intent = new Intent(getActivity(), NewRateAndReviewActivity.class);
                                // Only the first unrated trip is sent to the rating screen. Its
                                // element must be Parcelable for this cast to succeed.
                                intent.putExtra("tripDetail", (Parcelable) pastTrip.get(0));
                                startActivity(intent);
                            }
                        });
                        unratedTripDialog.show();
                    } else {
                        // With no unrated trips, Search is enabled again and the notice is hidden.
                        btnSearchCar.setEnabled(true);
                        constrainNotRated.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUnratedEndTrips> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }
}
