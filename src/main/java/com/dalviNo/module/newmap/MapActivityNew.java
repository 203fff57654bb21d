/*
 * Shows one trip on a Google map, with the driver's name, car number and average rating. The trip
 * comes either as a parcelable MyTrip extra or as tripId and tripType extras; a presenter call
 * loads it in both cases, and the places it carries feed the map. Once location permission is
 * granted, a location service starts and the map is requested asynchronously. For trip type "2",
 * onMapReady draws start and end markers and asks DirectionFinder for a dotted route from the
 * stored device position to the geocoded drop place. For other types, the car marker follows the
 * driver node under livetripdata in Firebase, with each new fix animated over 5 s. The map
 * callback and the trip response can arrive in either order, so the map step runs again when the
 * trip supplies the drop place after the map is ready.
 */
package com.dalviNo.module.newmap;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.emergencycontact.EmergencyContact;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.module.emergencycontact.model.Contact;
import com.dalviNo.module.googlemapmoduels.DirectionFinder;
import com.dalviNo.module.googlemapmoduels.DirectionFinderListener;
import com.dalviNo.module.googlemapmoduels.Route;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.MyTripsContact;
import com.dalviNo.module.newMyTrip.MyTripsPresenter;
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.mytrip.TData;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.maps.android.PolyUtil;

import data.Injection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MapActivityNew extends BaseActivity implements MyTripsContact.View, OnMapReadyCallback,
        DirectionFinderListener {
    /**
     * Contacts read from the local database for the stored userToken; contacts is a fresh list
     * copied from these on every load.
     */
    private List<Contact> contactSet = new ArrayList<>();
    /**
     * Every activity lifecycle callback below is forwarded to this view, as MapView needs.
     */
    MapView mapView;
    private Bundle savedInstanceState;
    /**
     * Kept so that onDestroy can remove this exact listener from the trip's driver node.
     */
    private ValueEventListener mListener;
    /**
     * Null until the first driver fix arrives, which makes that fix create the marker. Afterwards
     * it holds the end point of the latest animation.
     */
    private LatLng currentPosition;
    private LatLng destinationPosition;
    /**
     * Car marker, created on the first Firebase fix and then moved only by animateMarkerNew.
     */
    private Marker marker;
    /**
     * markerStart and markerEnd are the route-mode markers. Each is added once, when still null,
     * so repeated calls do not stack markers.
     */
    private Marker markerStart;
    private Marker markerEnd;
    /**
     * Device position read from shared preferences. Together with dropLatLng it is the only input
     * to the direction button.
     */
    private LatLng deviceLatLng;
    private LatLng dropLatLng;
    private String pickupLocation;
    private String dropLocation;
    private DatabaseReference mDatabase;
    private ProgressDialog dDialog;
    private GoogleMap mGoogleMap;
    private Marker markerName = null;
    /**
     * Last polyline added by onDirectionFinderSuccess. removePolyLine empties this one.
     */
    private Polyline polyline;
    private ArrayList<Polyline> graypolyline;
    /**
     * The repeating route pattern is a dot followed by a 10 px gap.
     */
    private final int PATTERN_GAP_LENGTH_PX = 10;
    private final Gap GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    private final Dot DOT = new Dot();
    private final List<PatternItem> PATTERN_DOTTED = Arrays.asList(DOT, GAP);
    private MyTripsPresenter mMyTripsPresenter;
    /**
     * The ids sent to the trip service. requestId stays empty unless a MyTrip extra was passed,
     * and tripType "2" picks the route mode in onMapReady.
     */
    private String tripId = "";
    private String tripType = "";
    private String requestId = "";
    private DatabaseHandler mDatabaseHandler;
    private List<Contact> contacts;
    /**
     * When this equals "confirm", ignoring case, the direction button stays hidden.
     */
    private String dataFromList = "";
    /**
     * Set true when a route redraw is requested and false once routes have been drawn.
     */
    private boolean isRunning = false;
    /**
     * Points of every drawn route, appended in order, across all routes of one direction result.
     */
    private ArrayList<LatLng> pointsAllList = new ArrayList<>();
    private ArrayList<LatLng> points = new ArrayList<>();
    private String sPhoneNo;
    /**
     * The value "firebase" makes back navigation open MyTripActivity.
     */
    private String sCallFrom;
    private MyTrip myTrip;
    /**
     * Zoom used while following the car. It starts at 17.5, is updated whenever the camera stops
     * moving, and is raised to 17 during an animation if it has dropped below 7.
     */
    private float zoom = 17.5f;
    private ArrayList<Polyline> polylineArrayList;
    private boolean isUpdate = false;
    /**
     * Only one animator runs at a time. Each new fix cancels the one before.
     */
    private ValueAnimator valueAnimator;

    /**
     * Hidden in onCreate and shown only for some trip type and status pairs.
     */
    @BindView(R.id.ivEmergencyContact)
    ImageView ivEmergencyContact;

    @BindView(R.id.activity_starttrip_ivDirection)
    ImageView img_Direction;
    @BindView(R.id.activity_starttrip_ivBack)
    ImageView img_back;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.rvDriverRating)
    RatingBar rvDriverRating;
    @BindView(R.id.btnEmergencyContact)
    Button btnEmergencyContact;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;

    /**
     * Results with this code are accepted but ignored; the location request uses 888.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_new);
        mapView = findViewById(R.id.mapView);
        // The saved bundle is passed on as MapView needs, before any map call.
        mapView.onCreate(savedInstanceState);
        // Binding follows setContentView so that the bound ids already exist in the layout.
        ButterKnife.bind(this);
        this.savedInstanceState = savedInstanceState;

        mDatabase = FirebaseDatabase.getInstance().getReference();
        mDatabaseHandler = new DatabaseHandler(MapActivityNew.this);

        // The presenter is built over the injected repository with this activity as its view. Both
        // network calls below go through it.
        mMyTripsPresenter = new MyTripsPresenter(Injection.provideDERepository(getApplicationContext()),
                this);

        Intent intent = getIntent();
        // dropLocation and pickupLocation are set here only from a passed MyTrip. Without one,
        // requestId stays "", the tripId and tripType extras are used, and the places are taken
        // once the trip has loaded.
        if (intent != null && intent.getParcelableExtra("myTrip") != null) {
            myTrip = intent.getParcelableExtra("myTrip");
            dataFromList = intent.getStringExtra("dataFromList");
            tripId = myTrip.getTripId();
            requestId = myTrip.getRequestId();
            tripType = String.valueOf(myTrip.getTripType());
            pickupLocation = myTrip.getPickUpLocation();
            dropLocation = myTrip.getDropLocation();
        } else {
            tripId = intent.getStringExtra("tripId");
            tripType = intent.getStringExtra("tripType");
        }
        if (intent != null && intent.getStringExtra("callFrom") != null) {
            sCallFrom = intent.getStringExtra("callFrom");
        }

        // Requests the map only when permission is already held. Otherwise the permission result
        // repeats this step.
        startLocationService();
        // Runs asynchronously and in parallel with map setup. Its response may fill the trip
        // places later.
        getTripListServiceCall(tripId, tripType, requestId);

        // This listener replaces any click handler attached to the button earlier. A tap opens the
        // emergency contact screen with the current trip and "map" as the source screen.
        btnEmergencyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapActivityNew.this, EmergencyContact.class);
                intent.putExtra("myTrip", myTrip);
                intent.putExtra("fromscreen", "map");
                startActivity(intent);
            }
        });
        ivEmergencyContact.setVisibility(View.GONE);
        // Without a trip passed in, the trip is only known once it has been loaded
        if (myTrip != null) {
            // The icon shows for type 0 with status 2, type 1 with status 6, type 2 with status 1
            // or 2, and for any type 3 trip. For example, type 1 with status 2 leaves it hidden.
            if ((myTrip.getTripType() == 0 && myTrip.getTripStatus() == 2) ||
                    (myTrip.getTripType() == 1 && myTrip.getTripStatus() == 6)
            ) {
                ivEmergencyContact.setVisibility(View.VISIBLE);
            }
            if (myTrip.getTripType() == 2 && (myTrip.getTripStatus() == 1 || myTrip.getTripStatus() == 2)) {
                ivEmergencyContact.setVisibility(View.VISIBLE);
            }
            if (myTrip.getTripType() == 3) {
                ivEmergencyContact.setVisibility(View.VISIBLE);
            }
        }

        // Contacts are loaded once here and loaded again on every emergency button tap.
        getLocalContact();
        // Also called after the trip loads, which sets the same header and listeners again.
        init();
    }

    /**
     * getMapAsync returns at once; the map arrives later through onMapReady.
     */
    public void onMapReadyCall() {
        try {
            mapView.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Applies the style stored in the raw resource before anything is drawn.
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.maps_style);
        mGoogleMap.setMapStyle(style);
        // Type "2" trips show a computed route and have no live driver, so the direction button is
        // hidden. Other types centre on the device, geocode the drop place for the direction
        // button, and subscribe to driver fixes.
        if (tripType.equalsIgnoreCase("2")) {
            img_Direction.setVisibility(View.GONE);
            checkEmptyCabBookingWithCurrentLocation();
        } else {
            checkCurrentLocation();
            getLocationFromFirebase();
            // Recording the zoom when the camera stops keeps the user's pinch zoom during later
            // car animations.
            mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    zoom = mGoogleMap.getCameraPosition().zoom;
                }
            });
        }
    }


    /**
     * Subscribes to livetripdata/driver/<tripId>. Each snapshot maps to a LiveTripLatLngModel
     * whose latitude and longitude strings are parsed into doubles. A non-numeric string throws
     * NumberFormatException from parseDouble.
     */
    private void getLocationFromFirebase() {
        mListener = mDatabase.child("livetripdata").child("driver")
                .child(tripId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        LiveTripLatLngModel latLngModel = dataSnapshot.getValue(LiveTripLatLngModel.class);
                        // A missing node gives a null model, and that snapshot is ignored.
                        if (latLngModel != null) {
                            LatLng driverPosition = new LatLng(Double.parseDouble(latLngModel.getLatitude()),
                                    Double.parseDouble(latLngModel.getLongitude()));
                            Bitmap carIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), (R.drawable.ic_carc));
                            // The first fix places the marker and jumps the camera to zoom 16.
                            // Later fixes animate from where the marker currently is.
                            if (currentPosition != null) {
                                destinationPosition = driverPosition;
                                animateMarkerNew(driverPosition, marker);
                            } else {
                                currentPosition = driverPosition;
                                marker = mGoogleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(carIcon)).position(currentPosition).flat(true).zIndex(5));
                                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 16));
                                marker.setPosition(currentPosition);
                                destinationPosition = driverPosition;
                            }
                            // Rechecked on every fix, so the direction button appears only once
                            // the driver is tracked.
                            checkDirectionVisible();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.w("BaseFragment", "Failed to read value.",
                                databaseError.toException());
                    }
                });
    }

    /**
     * dataFromList is null when the extra was absent or no MyTrip was passed. The null check then
     * lets the button show.
     */
    private void checkDirectionVisible() {
        if (dataFromList != null && dataFromList.equalsIgnoreCase("confirm")) {
            img_Direction.setVisibility(View.GONE);
        } else {
            img_Direction.setVisibility(View.VISIBLE);
        }
    }

    private void checkRoute(Marker marker, LatLng position) {
        if (pointsAllList == null || pointsAllList.size() == 0) {
            Log.d("checkRout", "checkRout==first time root create");
            isRunning = true;
            checkCurrentLocation();
        } else if (PolyUtil.isLocationOnPath(marker.getPosition(), pointsAllList, false, 50d)) {
            Log.d("checkRout", "checkRout==driver is root");
        } else {
            //redraw polyline
            Log.d("checkRout", "checkRout==driver is wrong root");
            isRunning = true;
            checkCurrentLocation();
        }
    }

    /**
     * Does nothing while dropLocation is null. The trip response calls this again once it sets the
     * drop place.
     */
    private void checkCurrentLocation() {
        if (dropLocation != null) {
            FeedSharedPref mFeedSharedPref = new FeedSharedPref(this);
            String latitudeString = mFeedSharedPref.getValue("latitude", "");
            String longitudeString = mFeedSharedPref.getValue("longitude", "");
            // Until a latitude is stored, this method posts itself again every 200 ms, with no
            // limit on retries.
            if (latitudeString == null || latitudeString.isEmpty()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkCurrentLocation();
                    }
                }, 200);
            } else {
                // The longitude is read as a number too, so it must be stored alongside the
                // latitude.
                deviceLatLng = new LatLng(Double.parseDouble(latitudeString), Double.parseDouble(longitudeString));
                // Zoom 10 gives a wide view of the device area before any driver fix.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deviceLatLng, 10));
                // Geocodes the drop place into "lat,lng" text. For example, "18.52,73.85" splits
                // into 18.52 and 73.85. Text without a comma is skipped, which leaves dropLatLng
                // null.
                String dropLatLngText = getLocationFromAddress(dropLocation);
                if (dropLatLngText != null && dropLatLngText.contains(",")) {
                    dropLatLng = new LatLng(Double.parseDouble(dropLatLngText.split(",")[0]),
                            Double.parseDouble(dropLatLngText.split(",")[1]));
                }
            }

        }
    }

    /**
     * Follows the same wait and retry rule as checkCurrentLocation, but draws the route from the
     * device to the drop place instead of tracking a driver.
     */
    private void checkEmptyCabBookingWithCurrentLocation() {
        if (dropLocation != null) {
            FeedSharedPref mFeedSharedPref = new FeedSharedPref(this);
            String latitudeString = mFeedSharedPref.getValue("latitude", "");
            String longitudeString = mFeedSharedPref.getValue("longitude", "");
            if (latitudeString == null || latitudeString.isEmpty()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkEmptyCabBookingWithCurrentLocation();
                    }
                }, 200);
            } else {
                // Markers and the route are added only after geocoding succeeds. A drop place with
                // no match draws nothing.
                String dropLatLngText = getLocationFromAddress(dropLocation);
                if (dropLatLngText != null && dropLatLngText.contains(",")) {
                    LatLng sourceLatlng = new LatLng(Double.parseDouble(latitudeString), Double.parseDouble(longitudeString));
                    LatLng destinationLatlng = new LatLng(Double.parseDouble(dropLatLngText.split(",")[0]),
                            Double.parseDouble(dropLatLngText.split(",")[1]));
                    if (markerStart == null) {
                        markerStart = mGoogleMap.addMarker(new MarkerOptions().position(sourceLatlng));
                    }
                    if (markerEnd == null) {
                        markerEnd = mGoogleMap.addMarker(new MarkerOptions().position(destinationLatlng));
                    }

                    try {
                        // The origin string is built from the stored text as it is, while the
                        // destination is built from the geocoded doubles. Results arrive in
                        // onDirectionFinderSuccess.
                        new DirectionFinder(MapActivityNew.this,
                                latitudeString + "," + longitudeString,
                                destinationLatlng.latitude + "," + destinationLatlng.longitude).execute();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (tripType.equalsIgnoreCase("2")) {
                        // Centres on the device at the current zoom field, which is 17.5 unless
                        // the camera has been moved.
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sourceLatlng, zoom));
                    }

                }


            }
        }
    }

    @Override
    public void onDirectionFinderStart() {
    }

    /**
     * Old route lines are cleared before the 200 ms delay. The new lines are drawn only after it.
     * Each route becomes its own dotted polyline, and all its points are appended to
     * pointsAllList, which the on-path test in checkRoute reads. An empty route list draws nothing
     * and leaves isRunning unchanged.
     */
    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {
        // Runs at once, so any earlier route is cleared while the new one waits for the delay.
        removePolyLine();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!routes.isEmpty()) {
                    try {
                        polylineArrayList = new ArrayList<>();
                        for (Route route : routes) {
                            PolylineOptions polylineOptions = getDefaultPolyLines(route.points);
                            // Overwritten for each route, so it ends up holding the last route's
                            // line.
                            polyline = mGoogleMap.addPolyline(polylineOptions);
                            polylineArrayList.add(polyline);
                            for (LatLng point : route.points) {
                                pointsAllList.add(point);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isRunning = false;
                }
            }
        }, 200);
    }

    /**
     * Acts only after a route has been drawn. It replaces both lists with new empty ones and sets
     * the last polyline to the empty point list, which clears that line from view.
     */
    private void removePolyLine() {
        if (polylineArrayList != null && polylineArrayList.size() > 0) {
            pointsAllList = new ArrayList<>();
            polylineArrayList = new ArrayList<>();

            polyline.setPoints(pointsAllList);
        }
    }

    /**
     * Moves the car marker over 5 s, linearly, from where it is currently drawn to the new fix,
     * and turns it to face the direction of travel, or keeps its heading when the fix has not
     * moved. A null marker, before the first fix, is ignored. Each new fix cancels the animator of
     * the one before and starts its own.
     */
    private void animateMarkerNew(LatLng destination, final Marker marker) {
        if (marker != null) {
            // Mid-animation this is the interpolated point, so a cancelled animation resumes from
            // where the marker stopped rather than jumping.
            final LatLng startPosition = marker.getPosition();
            final LatLng endPosition = destination;
            final float startRotation = marker.getRotation();

            final LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();

            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(5000); // duration 5 seconds
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float fraction = animation.getAnimatedFraction();
                        // Linear fractions from 0 to 1 over 5000 ms. At 2.5 s the marker is
                        // halfway between the two fixes.
                        LatLng newPosition = latLngInterpolator.interpolate(fraction, startPosition, endPosition);
                        marker.setPosition(newPosition);
                        marker.setAnchor(0.5f, 0.5f);
                        // For equal positions getBearing would divide 0 by 0, so the heading held
                        // when the animation began is kept.
                        marker.setRotation(startPosition.equals(endPosition) ? startRotation : getBearing(startPosition, endPosition));
                        currentPosition = endPosition;
                        if (zoom < 7) {
                            zoom = 17;
                        }
                        // The camera is recentred on every frame, so it tracks the car at the kept
                        // zoom level.
                        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition
                                (new CameraPosition.Builder().target(newPosition)
                                        .zoom(zoom).build()));
                    } catch (Exception ex) {
                    }
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            valueAnimator.start();
        }

    }

    private void removePolyLineWhenMoveCar(ValueAnimator animation) {
        DecimalFormat newFormat = new DecimalFormat("#.###");
        if (currentPosition != null && !isUpdate) {
            int matchIndex = 0;
            for (int m = 0; m < pointsAllList.size(); m++) {
                Double currentlat = currentPosition.latitude;
                Double currentlng = currentPosition.longitude;
                Double alllistlat = pointsAllList.get(m).latitude;
                Double alllistlng = pointsAllList.get(m).longitude;

                String currentlatcd = newFormat.format(currentlat);
                String currentlngcd = newFormat.format(currentlng);
                String alllistlatcd = newFormat.format(alllistlat);
                String alllistlngcd = newFormat.format(alllistlng);

                if (currentlatcd.equalsIgnoreCase(alllistlatcd) && currentlngcd.equalsIgnoreCase(alllistlngcd)) {
                    matchIndex = m;
                    isUpdate = true;
                    break;
                }
            }
            if (isUpdate) {
                isUpdate = false;
                // Keep only the part of the route still ahead of the car
                ArrayList<LatLng> remainingPoints = new ArrayList<>();
                for (int i = matchIndex; i < pointsAllList.size(); i++) {
                    LatLng point = pointsAllList.get(i);
                    remainingPoints.add(point);
                }
                pointsAllList = remainingPoints;

                polyline.setPoints(pointsAllList);
            }
        }
    }

    /**
     * Bearing in degrees clockwise from north, picked by quadrant and treating the latitude and
     * longitude deltas as flat distances. For example, (0,0) to (1,1) gives atan(1/1) = 45, and
     * (1,0) to (0,1) gives 90 - 45 + 90 = 135. Due north comes out as 360 rather than 0. The four
     * branches cover every < and >= combination. Two equal positions give NaN (0/0), so the
     * caller keeps the marker's heading for them.
     */
    private float getBearing(LatLng startPosition, LatLng newPosition) {

        // Only magnitudes are kept here. The branch below supplies the quadrant offset.
        double lat = Math.abs(startPosition.latitude - newPosition.latitude);
        double lng = Math.abs(startPosition.longitude - newPosition.longitude);

        if (startPosition.latitude < newPosition.latitude && startPosition.longitude < newPosition.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (startPosition.latitude >= newPosition.latitude && startPosition.longitude < newPosition.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (startPosition.latitude >= newPosition.latitude && startPosition.longitude >= newPosition.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (startPosition.latitude < newPosition.latitude && startPosition.longitude >= newPosition.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }

    /**
     * Blocks the calling thread while Geocoder looks the text up. Up to five matches are requested
     * and the first is used.
     */
    public String getLocationFromAddress(String strAddress) {
        String latLngText = "";
        //Create coder with Activity context - this
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        try {
            //Get latLng from String
            address = coder.getFromLocationName(strAddress, 5);
            //check for no result
            if (address == null || address.isEmpty()) {
                // No match returns null, and callers check for null before splitting.
                return null;
            }
            //Lets take first possibility from the all possibilities.
            Address location = address.get(0);
            // The result is built as Java's double text, joined by a comma, for example
            // "18.52,73.85". On IOException the text set at the start is returned.
            latLngText = String.valueOf(location.getLatitude());
            latLngText = latLngText + "," + location.getLongitude();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return latLngText;
    }


    /**
     * Builds a white dotted line through the points in their given order. An empty list gives a
     * line with no points.
     */
    private PolylineOptions getDefaultPolyLines(List<LatLng> directionPoints) {
        PolylineOptions polyOptions = new PolylineOptions().color(Color.WHITE).pattern(PATTERN_DOTTED);
        for (LatLng latLng : directionPoints) {
            polyOptions.add(latLng);
        }
        return polyOptions;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity itself, which is the reverse of the order
        // used in onResume.
        mapView.onPause();
        super.onPause();
    }

    /**
     * The Firebase listener is removed, from the trip's node it was added to, after the map is
     * destroyed, so later snapshots are not delivered to this screen.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();

        // Remove Firebase listener
        if (mListener != null && mDatabase != null) {
            mDatabase.child("livetripdata").child("driver").child(tripId).removeEventListener(mListener);
        }
    }

    @Override
    public void onLowMemory()

    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The location service and the map request both depend on permission. Without it, the request
     * below is made and onRequestPermissionsResult resumes from here.
     */
    private void startLocationService() {
        if (checkLocationPermissionNew()) {
            startService(new Intent(getApplicationContext(), CurrentLocation.class));
            onMapReadyCall();
        }

    }

    /**
     * Below Android M the permission is granted at install, so true is returned. Otherwise a
     * missing permission triggers a request with code 888 and returns false for now.
     */
    public boolean checkLocationPermissionNew() {
        boolean isGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                isGranted = true;
            } else {
                isGranted = false;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 888);
            }
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * Contacts are stored per userToken, so another user's contacts are not read. An empty token
     * is passed as it stands.
     */
    private void getLocalContact() {
        contactSet = mDatabaseHandler.getAllContacts(new FeedSharedPref(this).getValue("userToken", ""));
        contacts = new ArrayList<>(contactSet);
    }

    /**
     * Dials the first stored contact. ACTION_DIAL opens the dialer with the number filled in and
     * places no call. Contacts are reloaded first, so changes made on the contact screen are seen.
     */
    @OnClick(R.id.btnEmergencyContact)
    public void onEmergencyContactClick() {
        getLocalContact();
        if (contacts != null && contacts.size() > 0) {
            sPhoneNo = contacts.get(0).getPhoneNumber();
            Log.e("phoneNo", sPhoneNo);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + sPhoneNo));
            startActivity(intent);
        } else {
            // With no contacts, the user is asked to add some and nothing is dialled.
            Toast.makeText(this, "Please add emergency contacts.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A grant for 888 starts the service and the map. A denial only shows a toast, so the map is
     * not requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CALLBACK_CONSTANT:
                break;
            case 888:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    startLocationService();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void setPresenter(MyTripsContact.Presenter presenter) {
        // checkNotNull throws on null. The cast needs the concrete MyTripsPresenter, and any other
        // implementation fails with ClassCastException.
        mMyTripsPresenter = (MyTripsPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String msg) {
        displayToast(msg);
    }

    @Override
    public boolean validateInput() {
        return false;
    }

    public void setUpWebView(MyTrip myTrip) {

    }

    /**
     * The progress bar is shown until either callback hides it. requestId is sent even when empty,
     * and the token is trimmed before sending.
     */
    private void getTripListServiceCall(String tripId, String tripType, String requestId) {

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> map = new HashMap<>();
        map.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        map.put("tripId", tripId);
        map.put("requestId", requestId);
        map.put("tripType", tripType);

        mMyTripsPresenter.getMyTrips(map, new APIResponse<MyTrips>() {
            @Override
            public void onSuccess(Call<MyTrips> call, Response<MyTrips> response) {
                progressBar.setVisibility(View.GONE);
                // The body is read only after AppConstant's response check accepts it.
                if (AppConstant.getInstance().checkResponse(MapActivityNew.this, response.body(), true)) {
                    TData tData = response.body().getTData();
                    if (tData.getMyTrips() != null && tData.getMyTrips().size() > 0) {
                        // Only the first trip in the list is used.
                        myTrip = tData.getMyTrips().get(0);
                        // Opened with the trip ids alone: the places and the emergency icon come
                        // from the loaded trip, and a map that is already ready runs its step again.
                        if (dropLocation == null) {
                            pickupLocation = myTrip.getPickUpLocation();
                            dropLocation = myTrip.getDropLocation();
                            if ((myTrip.getTripType() == 0 && myTrip.getTripStatus() == 2) ||
                                    (myTrip.getTripType() == 1 && myTrip.getTripStatus() == 6) ||
                                    (myTrip.getTripType() == 2 && (myTrip.getTripStatus() == 1 || myTrip.getTripStatus() == 2)) ||
                                    myTrip.getTripType() == 3) {
                                ivEmergencyContact.setVisibility(View.VISIBLE);
                            }
                            if (mGoogleMap != null) {
                                if (tripType.equalsIgnoreCase("2")) {
                                    checkEmptyCabBookingWithCurrentLocation();
                                } else {
                                    checkCurrentLocation();
                                }
                            }
                        }
                        // Refreshes the header and direction listeners now that the trip is known.
                        init();
                        tvDriverName.setText(String.valueOf(myTrip.getDriverFullName()));
                        tvCarName.setText(String.valueOf(myTrip.getCarNumber()));
                        // Cleared to 0 until the average rating call answers, so a previous value
                        // is not shown.
                        rvDriverRating.setRating(0);
                        getDriverAvgRatingServiceCall(String.valueOf(myTrip.getTenantId()), myTrip.getTripId(),
                                String.valueOf(myTrip.getTripType()));
                    } else {
                        // An empty trip list shows the server message and leaves for
                        // MyTripActivity.
                        showToast(response.body().getTMessage());
                        callIntent(MyTripActivity.class, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrips> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A network failure keeps the screen open and shows a generic message.
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    /**
     * Runs only after a trip has loaded, using that trip's tenant, id and type.
     */
    private void getDriverAvgRatingServiceCall(String tenantId, String tripId, String tripType) {

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> map = new HashMap<>();
        map.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        map.put("tenantId", tenantId);
        map.put("tripId", tripId);
        map.put("tripType", tripType);

        mMyTripsPresenter.getDriverAvgRating(map, new APIResponse<DriverAvgRating>() {
            @Override
            public void onSuccess(Call<DriverAvgRating> call, Response<DriverAvgRating> response) {
                progressBar.setVisibility(View.GONE);
                if (AppConstant.getInstance().checkResponse(MapActivityNew.this, response.body(), true)) {
                    com.dalviNo.module.newMyTrip.model.driveravgrating.TData
                            tData = response.body().getTData();
                    if (tData != null) {
                        rvDriverRating.setRating(0);
                        // A null or zero rating leaves the bar at 0. For example, a rating of 4.5
                        // goes through the text "4.5" and then parseFloat to 4.5f.
                        if (tData.getDrivingRating() != null && tData.getDrivingRating() > 0) {
                            rvDriverRating.setRating(Float.parseFloat(String.valueOf(tData.getDrivingRating())));
                        }
                    } else {
                        // A missing data block shows the server message and leaves for
                        // MyTripActivity.
                        showToast(response.body().getTMessage());
                        callIntent(MyTripActivity.class, "");
                    }

                }
            }

            @Override
            public void onFailure(Call<DriverAvgRating> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A screen opened with callFrom "firebase" goes to MyTripActivity instead of the previous
        // screen. The slide transition applies on both paths.
        if (sCallFrom != null && sCallFrom.equals("firebase")) {
            callIntent(MyTripActivity.class, "");
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Gives a point between a and b for a fraction from 0 to 1. Latitude is interpolated straight;
     * longitude takes the shorter way around.
     */
    private interface LatLngInterpolatorNew {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // For example, from 179 to -179 the raw delta is -358 and becomes 2. At
                    // fraction 0.5 the longitude is 180, which LatLng keeps in range as -180.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }

    }


    /**
     * Safe to call again, because each call only sets the same texts and replaces the same two
     * listeners.
     */
    private void init() {
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back icon goes through onBackPressed, so the "firebase" rule and the
                // transition apply to it too.
                onBackPressed();
            }
        });
        tv_home.setText(getString(R.string.my_trip));
        tv_home.setVisibility(View.VISIBLE);
        img_Direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are set only by checkCurrentLocation. Until then, and in route mode,
                // a tap does nothing.
                if (deviceLatLng != null && dropLatLng != null) {
                    String sourceLatlng = deviceLatLng.latitude + "," + deviceLatLng.longitude;
                    String destLatlng = dropLatLng.latitude + "," + dropLatLng.longitude;
                    openNavigationDialog(sourceLatlng, destLatlng);
                }
            }
        });
    }

    /**
     * Asks before leaving the app. Yes opens the maps URL with saddr and daddr set to the two
     * "lat,lng" strings, and ACTION_VIEW lets the system pick the app that opens it.
     */
    private void openNavigationDialog(String sourceLatlng, String destLatlng) {
        // show message
        AlertDialog.Builder builder = new AlertDialog.Builder(MapActivityNew.this, R.style.AlertDialogTheme);
        builder.setMessage("Live direction with google application");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                // For example, source "18.5,73.8" and destination "18.6,73.9" give saddr=18.5,73.8
                // and daddr=18.6,73.9.
                String url = "http://maps.google.com/maps?saddr=" + sourceLatlng + "&daddr=" + destLatlng;
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
