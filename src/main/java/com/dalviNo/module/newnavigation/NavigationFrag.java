/*
 * Drawer fragment for the navigation screen. When its view is built, it reads the stored name and
 * login flag from FeedSharedPref, then shows either the login and register buttons or the logout
 * button, and fills a vertical RecyclerView with a fixed menu. Logout sends the stored user token
 * through a LoginPresenter. Whatever the server answers, it then clears all preferences and
 * restarts NewNavigationActivity as a fresh task. The host must call setListner before
 * MenuItemClick is used, because that method forwards straight to the stored listener.
 */
package com.dalviNo.module.newnavigation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseFragment;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.module.login.LoginContract;
import com.dalviNo.module.login.LoginPresenter;
import com.dalviNo.module.login.model.logout.Logout;
import com.dalviNo.module.newnavigation.adapter.NewNavigationAdapter;
import com.dalviNo.module.newnavigation.model.NavigationItem;
import com.dalviNo.module.signup.SignUpActivity;
import com.dalviNo.module.tempserveractivity.TempServerActivity;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NavigationFrag extends BaseFragment implements LoginContract.View {
    private RecyclerView rvNavList;
    private View view;
    private TextView tvUserName;
    private List<NavigationItem> nlList;
    private NewNavigationAdapter adapter;
    /**
     * Set only by setListner; MenuItemClick passes item positions to it.
     */
    private NavigationListner navigationListner;
    /**
     * Used only by the logout button to reach the logout service.
     */
    private LoginPresenter mLoginPresenter;
    private String sUserName;
    private Button checkLogin_btn,checkRegistration_btn,btnLogout;
    private ConstraintLayout clLRLayout;
    private ImageView iv_icon;
    /**
     * Counts logo taps; a pending handler task resets it to zero two seconds after the latest tap.
     */
    private int logoPressed = 0;
    private Handler logoPressedHandler;

    public NavigationFrag() {
    }

    /**
     * Returns this fragment so the host can create and register it in one expression.
     */
    public NavigationFrag setListner(NavigationListner item) {
        navigationListner = item;
        return this;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigationfrag, container, false);

        // Built with this fragment as its LoginContract.View, so results come back through
        // showToast and setLoadingIndicator.
        mLoginPresenter = new LoginPresenter(Injection.provideDERepository(getActivity()), this);
        sUserName = new FeedSharedPref(getActivity()).getValue("name", "");
        tvUserName = view.findViewById(R.id.tvUserName);
        // The preference read defaults to an empty string, so a missing name and an empty name
        // both leave the header blank.
        if (sUserName != null && !sUserName.equals("")) {
            tvUserName.setText(sUserName);
        } else {
            tvUserName.setText("");
        }
        rvNavList = view.findViewById(R.id.rvNavList);
        checkLogin_btn=view.findViewById(R.id.btnLogin);
        checkRegistration_btn=view.findViewById(R.id.btnReg);
        rvNavList = view.findViewById(R.id.rvNavList);
        clLRLayout = view.findViewById(R.id.clLRLayout);
        btnLogout = view.findViewById(R.id.btnLogout);
        iv_icon = view.findViewById(R.id.iv_icon);
        // The icon starts disabled; Android passes its clicks to the click listener only once the
        // view is enabled.
        iv_icon.setEnabled(false);
        // Pressing the logo repeatedly within two seconds opens the server settings screen
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps one to six raise the count to 6, each time replacing the previous reset
                // task with a new two-second one. A seventh tap that comes within two seconds of
                // the sixth falls to the else branch.
                if (logoPressed < 6) {
                    logoPressed++;
                    if (logoPressedHandler != null) {
                        logoPressedHandler.removeCallbacksAndMessages(null);
                    }

                    logoPressedHandler = new Handler();
                    logoPressedHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            logoPressed = 0;
                        }
                    }, 2000);
                } else {
                    // Clears the pending reset and the count so that a later run of taps starts
                    // again from zero.
                    if (logoPressedHandler != null) {
                        logoPressedHandler.removeCallbacksAndMessages(null);
                        logoPressed = 0;
                    }
                    Intent intent = new Intent(getActivity(), TempServerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Only the exact string "true" counts as logged in; a missing flag, which defaults to "",
        // shows the login and register buttons.
        if(new FeedSharedPref(getActivity()).getValue("isLogin","").equals("true")){
            clLRLayout.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
        }else {
            btnLogout.setVisibility(View.GONE);
            clLRLayout.setVisibility(View.VISIBLE);
        }

        initRecycleView();

        // The host activity is finished after the launch, so Back from the login screen does not
        // return to this drawer.
        checkLogin_btn.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        });

        checkRegistration_btn.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SignUpActivity.class));
            getActivity().finish();
        });

        btnLogout.setOnClickListener(v -> {
            Map<String,String> map = new HashMap<>();
            // The token is trimmed before sending; only the map keys are logged, not the token
            // value.
            map.put("userToken",new FeedSharedPref(getActivity()).getValue("userToken","").trim());
            Logs.p("map : "+map.keySet());
            mLoginPresenter.doLogout(map, new APIResponse<Logout>() {
                @Override
                public void onSuccess(Call<Logout> call, Response<Logout> response) {
                    Logs.p("onSuccess : "+response.body());
                    Logs.p("onSuccess Message: "+(response.body() != null ? response.body().getTMessage() : null));
                    // A null body, for example from an error response, gives the generic toast
                    // instead of the server message.
                    if (response.body() != null) {
                        response.body().getBStatus().equals(true);
                        showToast(response.body().getTMessage());
                    }
                    else {
                        Logs.p("response.body() is null");
                        showToast(getString(R.string.toast_something_went));
                    }
                    // Local logout runs after every server reply, and after network failure too,
                    // so the user is never left logged in on the device.
                    callLogout();
                }
                @Override
                public void onFailure(Call<Logout> call, Throwable t) {
                    showToast(getString(R.string.toast_something_went));
                    callLogout();
                }
            });

        });

        return view;

    }

    private void initRecycleView() {
        nlList = getListData();
        rvNavList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new NewNavigationAdapter(getContext(), nlList);
        rvNavList.setAdapter(adapter);
    }

    /**
     * Clearing every preference removes the token, name and isLogin flag, so the restarted
     * activity draws the logged-out buttons. NEW_TASK together with CLEAR_TASK drops all earlier
     * activities, so Back cannot reach a logged-in screen. Any exception, such as from a null
     * activity once the fragment is detached, is caught and only printed.
     */
    private void callLogout(){
        try{
            new FeedSharedPref(getActivity()).clear();
            Intent intent = new Intent(getContext(), NewNavigationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Ids run "1" to "8" as strings, in the order the rows appear.
     */
    private ArrayList<NavigationItem> getListData() {
        ArrayList<NavigationItem> navlist = new ArrayList<>();

        navlist.add(new NavigationItem("1", R.drawable.ic_prebooking, "Prebooking"));
        navlist.add(new NavigationItem("2", R.drawable.ic_live_tracking, "Live Booking"));
        navlist.add(new NavigationItem("3", R.drawable.ic_mytrip, "My Trips"));
        navlist.add(new NavigationItem("4", R.drawable.ic_emergency_call, "Emergency Contact"));
        navlist.add(new NavigationItem("5", R.drawable.ic_aboutus, "About Us"));
        navlist.add(new NavigationItem("6", R.drawable.ic_settings, "Settings"));
        navlist.add(new NavigationItem("7", R.drawable.ic_nav_help, "Help"));
        navlist.add(new NavigationItem("8", R.drawable.ic_legal, "Legal"));

        return navlist;
    }

    /**
     * Precondition: setListner must have been called first, or this throws a NullPointerException.
     */
    public void MenuItemClick(int i) {
        navigationListner.onNavigationItemClick(i);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // A null presenter is rejected by checkNotNull. A presenter that is not a LoginPresenter
        // fails the cast with a ClassCastException.
        mLoginPresenter = (LoginPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(getActivity());
    }

    @Override
    public void showToast(String toastDescription) {
        displayToast(toastDescription);
    }

    public interface NavigationListner {
        void onNavigationItemClick(int position);
    }

    @Override
    public boolean validateInput() {
        return true;
    }
}
