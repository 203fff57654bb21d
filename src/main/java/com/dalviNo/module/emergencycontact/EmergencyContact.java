/*
 * Shows the user's saved emergency contacts, stored per user token through DatabaseHandler, and
 * posts trip details to chosen contacts through the presenter. Contacts are added with the system
 * contact picker after READ_CONTACTS is granted, and only the first phone number of the picked
 * contact is stored. After each change, setList reloads the list from the database and rebuilds
 * the RecyclerView. Sending collects either the checked numbers or one shared contact's number
 * into contactNumbers. SendSMS then cleans that string and posts it with the driver, car and a
 * maps route link taken from the MyTrip extra. pickerOpen links onPause to the picker, so the
 * screen closes whenever it is paused unless a picker or permission dialog was just opened.
 */
package com.dalviNo.module.emergencycontact;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.data.remote.FeedRemoteDataSource;
import com.dalviNo.module.emergencycontact.adapter.ContactAdapter;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.module.emergencycontact.model.Contact;
import com.dalviNo.module.emergencycontact.model.Emergency;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as both the Activity and the contract View, and the presenter created in init receives this
 * instance.
 */
public class EmergencyContact extends BaseActivity implements View.OnClickListener, EmergencyContactContract.View {
    /**
     * Screen name passed to trackerOnResume in onResume.
     */
    public static String SCREEN_NAME = "Emergency Screen";

    LayoutInflater inflater;
    RecyclerView mRecyclerView;
    FrameLayout mContactFrame;
    /**
     * Request code for the contact picker; onActivityResult does not compare against it.
     */
    private static final int PICK_CONTACT = 1;
    public static Button btn_send_sms, addcontact;
    private ContactAdapter mContactAdapter;
    private ImageView img_back;
    /**
     * Working copy of the stored contacts; the adapter, shareContact and the send loop index into
     * it, and setList replaces it after each database change.
     */
    List<Contact> contacts = new ArrayList<Contact>();
    /**
     * List returned by DatabaseHandler.getAllContacts for userToken; contacts is built as a new
     * ArrayList from it in both onCreate and setList.
     */
    List<Contact> contactSet = new ArrayList<Contact>();
    /**
     * Set to 1 in getContact and onRequestPermissionsResult, and reset to 0 in onActivityResult.
     */
    int pickerOpen = 0;
    DatabaseHandler mDatabaseHandler;
    private TextView tv_toolbar_text;
    private Bundle bundle;
    private String userToken;
    private String str_carNo, str_driverContact;
    private Contact mContact;
    private String str_driverName;
    private String str_pickupPlace;
    private String str_destinationPlace;
    /**
     * Maps route link built from the pickup and drop locations with all spaces removed; it is sent
     * as startendUrl.
     */
    private String uri;
    /**
     * Numbers to send to, shared by onClick, shareContact and SendSMS: each caller sets it, then
     * SendSMS rewrites it in place before posting.
     */
    private String contactNumbers;
    private FeedSharedPref mFeedSharedPref;
    ContactAdapter.OnClickEvent onclickEvent;
    private View view, noContactsView;
    private Paint paint = new Paint();
    private EmergencyContactContract.Presenter mEmergencyContactPresenter;
    private String fromscreen = "";
    MyTrip myTrip;
    int driverNameMissing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emergency_contact);
        // Token from shared preferences, "" when absent; the database reads and the contact adds
        // here are keyed by it.
        userToken = new FeedSharedPref(this).getValue("userToken", "");

        Intent intent = getIntent();
        if(intent!=null) {
            // Trip whose driver, car and route fill the outgoing request; when it is absent those
            // fields stay null.
            myTrip =intent.getParcelableExtra("myTrip");
        }else {
            onBackPressed();
        }

        // fromscreen becomes "map" only when that exact extra is passed, otherwise it stays ""; it
        // is handed on to ContactAdapter.
        if (intent.getStringExtra("fromscreen") != null) {
            if (intent.getStringExtra("fromscreen").equals("map")) {
                fromscreen = intent.getStringExtra("fromscreen").toString();
            }
        }

        mContact = new Contact();
        if (myTrip != null) {
            str_driverName = myTrip.getDriverFullName();
            str_driverContact=myTrip.getDriverContactNo();
            str_carNo = myTrip.getCarNumber();
            str_pickupPlace = myTrip.getPickUpLocation();
            str_destinationPlace = myTrip.getDropLocation();

            // Example: pickup "A St" and drop "B Rd" give GoogleURL + "maps?saddr=ASt&daddr=BRd"
            // once spaces are removed.
            uri = FeedRemoteDataSource.GoogleURL + "maps?saddr=" + str_pickupPlace + "&daddr=" + str_destinationPlace;
            uri = uri.replaceAll(" ", "");
            // driverNameMissing goes to ContactAdapter: 0 when a driver name is known, 1 when it is
            // not. It stays 0 when no trip was passed.
            if (str_driverName != null) {
                driverNameMissing = 0;
            } else {
                driverNameMissing = 1;
            }
        }

        // init must run before the list is built, because it finds mContactFrame and creates
        // onclickEvent, which the adapter needs.
        init();
        mDatabaseHandler = new DatabaseHandler(this);
        contactSet = mDatabaseHandler.getAllContacts(userToken);
        contacts = new ArrayList<Contact>(contactSet);

        // Placeholder shown in mContactFrame when there are no contacts; setList reuses this same
        // instance.
        noContactsView = LayoutInflater.from(EmergencyContact.this).inflate(R.layout.inner_contact, null);
        // With stored contacts, the list view is built and then refreshed by setList, which also
        // sets the add button's visibility.
        if (contacts.size() == 0) {
            mContactFrame.addView(noContactsView);
        } else {
            setRecyclerView();
            setList();
        }

    }

    private void init() {
        // The presenter receives the repository from Injection and this activity as its view.
        mEmergencyContactPresenter = new EmergencyContactPresenter(Injection.provideDERepository(getApplicationContext()), this);
        mContactFrame = findViewById(R.id.linear_layout_contact);

        addcontact = findViewById(R.id.addcontact);
        addcontact.setOnClickListener(this);
        tv_toolbar_text = findViewById(R.id.tv_home);
        tv_toolbar_text.setVisibility(View.VISIBLE);

        tv_toolbar_text.setText(getString(R.string.emergency_contact_title));

        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);

        btn_send_sms = findViewById(R.id.btn_send_sms);
        btn_send_sms.setOnClickListener(this);

        // Callbacks that ContactAdapter invokes with a row position.
        onclickEvent = new ContactAdapter.OnClickEvent() {

            @Override
            public void removeContact(int i)
            {
                // The add button reappears once fewer than five rows remain, matching the
                // five-contact limit in setList.
                if (mContactAdapter.getItemCount() < 5) {
                    addcontact.setVisibility(View.VISIBLE);
                } else {
                    addcontact.setVisibility(View.GONE);
                }
            }

            @Override
            public void shareContact(int i) {
                // Sends to this one contact only; the number has no trailing comma, and SendSMS
                // handles it either way.
                contactNumbers = contacts.get(i).getPhoneNumber();
                SendSMS();
            }
        };

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addcontact) {
            getContact();
        } else if (v.getId() == R.id.btn_send_sms) {

            // A driver name is set only when a trip carrying one was passed in, so sending
            // requires it; otherwise only a toast is shown.
            if (str_driverName != null) {
                // The route link is rebuilt here from the same fields as in onCreate.
                uri = FeedRemoteDataSource.GoogleURL + "maps?saddr=" + str_pickupPlace + "&daddr=" + str_destinationPlace;
                uri = uri.replaceAll(" ", "");
                contactNumbers = "";
                // Joins the checked numbers, each followed by a comma, e.g. "111,222,". If nothing
                // is checked, contactNumbers stays "".
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).isCheck()) {
                        if (!contactNumbers.equals("") && !contactNumbers.equals(null)) {
                            contactNumbers = contactNumbers + contacts.get(i).getPhoneNumber() + ",";
                        } else {
                            contactNumbers = contacts.get(i).getPhoneNumber() + ",";
                        }
                    }
                }
                // SendSMS runs even when nothing is checked, and then it posts an empty
                // emergencyContacts value.
                SendSMS();
            } else {
                displayToast(getString(R.string.send_sms_go_through_trip));
            }

        } else if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    private void initSwipe() {
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    //Remove swiped item from list and notify the RecyclerView
                    mDatabaseHandler.deleteContact(contacts.get(position));
                    contacts.remove(position);
                    mContactAdapter.notifyDataSetChanged();
                    if (contacts.size() == 0) {
                        mContactFrame.removeAllViews();
                        noContactsView = LayoutInflater.from(EmergencyContact.this).inflate(R.layout.inner_contact, null);
                        noContactsView.setBackgroundResource(R.drawable.tlrcornerslayout);
                        mContactFrame.addView(noContactsView);
                    }
                    setList();
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;

                    if (dX < 0) {
                        paint.setColor(Color.parseColor("#D32F2F"));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, paint);
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white);
                        RectF icon_dest = new RectF((float) itemView.getRight() - 2 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, paint);
                    }
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Resyncs the screen with the database: it rebuilds a fresh RecyclerView in mContactFrame,
     * reloads the contacts for userToken, then picks one of three states by count.
     */
    void setList() {

        if (mContactFrame.getRootView() != null) {
            mContactFrame.removeAllViews();
            mContactFrame.setBackgroundResource(R.drawable.tlrcornerslayout);
            setRecyclerView();
        }

        // Reloading after each add or delete keeps contacts equal to what is stored, so adapter
        // positions line up with the stored contacts.
        contactSet = mDatabaseHandler.getAllContacts(userToken);
        contacts = new ArrayList<Contact>(contactSet);

        // Five contacts is the cap, so the add button is hidden; with one to four contacts it is
        // shown.
        if (contacts.size() == 5) {
            addcontact.setVisibility(View.GONE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setHasFixedSize(true);
            //SetAdapter.
            mContactAdapter = new ContactAdapter(this, contacts,driverNameMissing, fromscreen, onclickEvent,this);
            mRecyclerView.setAdapter(mContactAdapter);
            mContactAdapter.notifyDataSetChanged();


        } else if (contacts.size() == 0) {
            // With no contacts, the RecyclerView just added is removed and the placeholder is
            // shown instead.
            mContactFrame.removeAllViews();
            mContactFrame.addView(noContactsView);
            mContactFrame.setBackgroundResource(R.drawable.tlrcornerslayout);

        } else {
            addcontact.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setHasFixedSize(true);
            //SetAdapter
            mContactAdapter = new ContactAdapter(this, contacts,driverNameMissing, fromscreen, onclickEvent,this);
            mRecyclerView.setAdapter(mContactAdapter);
            mContactAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Creates a new RecyclerView on each call, adds it to mContactFrame, and binds an adapter over
     * the current contacts with the driver flag, source screen and callbacks.
     */
    void setRecyclerView() {
        mRecyclerView = new RecyclerView(this);
        mContactFrame.addView(mRecyclerView);
        mRecyclerView.setBackgroundResource(R.color.white);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        //SetAdapter
        mContactAdapter = new ContactAdapter(this, contacts,driverNameMissing, fromscreen, onclickEvent,this);
        mRecyclerView.setAdapter(mContactAdapter);
        mContactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Reset first so that the next onPause closes the screen again, whatever the result.
        pickerOpen = 0;

        // Any OK result is treated as a picked contact, because reqCode is not checked.
        if (resultCode == Activity.RESULT_OK) {
            try {
                Cursor cursor = null;
                // The picked contact's URI yields its _ID; managedQuery leaves closing this cursor
                // to the activity.
                cursor = managedQuery(data.getData(), null, null, null, null);
                ContentResolver cr = getContentResolver();

                if (cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                    String[] selectionArgs = {contactId};
                    String[] projection = null;
                    String sortOrder = null;
                    // Reads the phone rows of that contact; only the first row's name and number
                    // are used.
                    Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            projection,
                            selection,
                            selectionArgs,
                            sortOrder);

                    if (phoneCursor.moveToFirst()) {
                        String name = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String contact_number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        mDatabaseHandler = new DatabaseHandler(this);
                        // A true result leads to the insert, and a false one to the "Already
                        // Added" toast.
                        if (mDatabaseHandler.getContactsExist(contact_number, userToken)) {
                            mDatabaseHandler.addContact(new Contact(name, contact_number, userToken));
                        } else {
                            displayToast("Your Contact No. : '" + contact_number + "' Already Added.");
                        }
                        // Refreshes the list and the add button in both cases.
                        setList();
                    }
                    phoneCursor.close();
                }
            } catch (IllegalArgumentException e) {
                // Errors, such as a missing column from getColumnIndexOrThrow, are only logged.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the request from the trip fields, uri and contactNumbers, so callers must set
     * contactNumbers first; without a network only a toast is shown.
     */
    void SendSMS() {
        if (isNetworkAvailable(getApplicationContext())) {
            setLoadingIndicator(true);
            Map<String, String> emergencyMap = new HashMap();
            emergencyMap.put("driverName", str_driverName);
            emergencyMap.put("driverContact", str_driverContact);
            emergencyMap.put("carNo", str_carNo);
            emergencyMap.put("startendUrl", uri);
            // Normalises each comma-separated number to its last ten digits. Example: "+91 (098)
            // 765-43210" becomes "9109876543210" after stripping, then "9876543210" after
            // truncation. "0 98765-43210" loses its leading zero and gives "9876543210".
            contactNumbers = contactNumbers.replaceAll("[\\s\\-()+]", "");
            // Removes every character except digits, '+' and the commas between numbers.
            contactNumbers = contactNumbers.replaceAll("[^+0-9,]", "");
            // Strips up to four leading zeros of each number, e.g. a trunk prefix.
            contactNumbers =contactNumbers.replaceAll("(^|,)[0]{1,4}","$1");
            // The comma the join leaves after the last number is dropped.
            contactNumbers=contactNumbers.trim().replaceAll(",$", "");
            // If the whole joined string is ten characters or fewer, it is sent as is, for example
            // a single ten-digit number.
            if (contactNumbers.length() <= 10) {
                contactNumbers = contactNumbers;
            } else {
                // Keeps the last ten digits of each number, so "919876543210,9123456789" becomes
                // "9876543210,9123456789". Numbers shorter than ten digits do not match and pass
                // through unchanged.
                contactNumbers = contactNumbers.replaceAll("[0-9]*([0-9]{10})(?=,|$)", "$1");
            }
            emergencyMap.put("emergencyContacts",contactNumbers.trim());
            // The token is read again from preferences and trimmed, rather than taken from
            // userToken.
            emergencyMap.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
            // The callback runs after the repository call completes, and the loading indicator is
            // cleared on both paths.
            mEmergencyContactPresenter.doEmergencyContact(emergencyMap, new APIResponse<Emergency>() {
                @Override
                public void onSuccess(Call<Emergency> call, Response<Emergency> response) {
                    setLoadingIndicator(false);
                    // Only when checkResponse accepts the body is its message shown and every
                    // checkbox cleared.
                    if(AppConstant.getInstance().checkResponse(EmergencyContact.this, response.body(), true)){
                        showToast(response.body().getTMessage());
                        setUncheckAll();
                    }
                }

                @Override
                public void onFailure(Call<Emergency> call, Throwable t) {
                    setLoadingIndicator(false);
                    showToast(getString(R.string.toast_server_error));
                }
            });
        } else {
            showToast(getString(R.string.toast_check_internet_connection));
        }
    }

    /**
     * Clears the check flag of each Contact in contacts and redraws the rows, so a later send
     * starts with nothing selected.
     */
    public void setUncheckAll() {
        for (Contact model : contacts) {
            if (model.isCheck()) {
                model.setCheck(false);
            }
        }
        mContactAdapter.notifyDataSetChanged();
    }


    @Override
    public void setPresenter(EmergencyContactContract.Presenter mEmergencyContactPresenter) {
        this.mEmergencyContactPresenter = mEmergencyContactPresenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Meets the contract by calling the base class overload with the application context.
        return isNetworkAvailable(getApplicationContext());
    }

    @Override
    public void showToast(String str) {
        displayToast(str);
    }

    @Override
    public boolean validateInput() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes it, unless pickerOpen was set to 1 just before the permission
        // dialog or the contact picker was opened.
        if (pickerOpen == 0) {
            onBackPressed();
        }
    }

    /**
     * Opens the contact picker, first asking for READ_CONTACTS when it is not yet granted; the
     * picked contact comes back to onActivityResult.
     */
    void getContact() {
        if (ContextCompat.checkSelfPermission(EmergencyContact.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            pickerOpen = 1;
            // The answer arrives in onRequestPermissionsResult under
            // MY_PERMISSIONS_REQUEST_READ_CONTACTS.
            ActivityCompat.requestPermissions(EmergencyContact.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            // Android version is lesser than 6.0 or the permission is already granted.
            pickerOpen = 1;
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // On a grant the picker opens straight away; on a denial nothing happens and
                // pickerOpen keeps the 1 set in getContact.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickerOpen = 1;
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackerOnResume(SCREEN_NAME);
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10;
}
