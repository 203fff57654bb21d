/*
 * Builds the About screen. onCreateView inflates the layout, init looks up the views and fills in
 * the title and app version, and onClick attaches the tap handlers, so init must run first or the
 * listeners would be set on null views. The back icon returns to the navigation activity. The
 * contact link opens a URL from string resources in whatever app can view it. The about link shows
 * a dialog with HTML text and a button that leads to an external page. Each resume reports
 * SCREEN_NAME through the base class tracker.
 */
package com.dalviNo.module.aboutus.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseFragment;
import com.dalviNo.module.newnavigation.NewNavigationActivity;

public class AboutUsFragment extends BaseFragment {

    /**
     * Screen label passed to trackerOnResume on every resume.
     */
    public static String SCREEN_NAME = "Aboutus Screen";
    private View aboutusView;
    private Toolbar mToolbar;
    private ImageView img_back;
    private TextView tv_link_about_us, tv_contactus, tv_home, tv_version;
    private ImageView ivAboutus, ivContactus;
    int backTemp = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        aboutusView = inflater.inflate(R.layout.aboutus, container, false);
        init();
        onClick();
        return aboutusView;
    }

    private void onClick() {
        backTemp = 1;
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), NewNavigationActivity.class);
                // With CLEAR_TOP, if NewNavigationActivity is already in the task, the activities
                // above it are closed and it comes to the front instead of a second copy opening.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        tv_contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri
                        .parse(getString(R.string.contact_us_url));
                // ACTION_VIEW leaves the choice of app to the system, and startActivity throws if
                // no installed app can open the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        tv_link_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreinfoDialog("About Us");
            }
        });
    }

    private void init() {
        tv_version = aboutusView.findViewById(R.id.tv_version);
        try {
            // Reads the versionName of this app's own package; if the lookup fails, the exception
            // is only printed and tv_version keeps its layout text.
            String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            tv_version.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mToolbar = aboutusView.findViewById(R.id.toolbar);
        img_back = aboutusView.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_home = aboutusView.findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.aboutus));
        tv_home.setVisibility(View.VISIBLE);
        tv_link_about_us = aboutusView.findViewById(R.id.tv_link_about_us);
        tv_contactus = aboutusView.findViewById(R.id.tv_link);
        ivAboutus = aboutusView.findViewById(R.id.ivAboutus);
        ivContactus = aboutusView.findViewById(R.id.ivContactus);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (backTemp == 1) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackerOnResume(SCREEN_NAME);
    }

    private void showMoreinfoDialog(final String titlemsg) {
        // Inflated with a null parent because the dialog becomes the container through setView.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_aboutbasicinfo, null);
        final AlertDialog infoDialog = new AlertDialog.Builder(getActivity()).create();
        infoDialog.setView(dialogView);
        infoDialog.setCancelable(true);
        TextView tv_home = dialogView.findViewById(R.id.tv_home);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        TextView tv_more = dialogView.findViewById(R.id.tv_more);
        tv_home.setText(""+titlemsg);
        // The basicinfo string is parsed as HTML, so its tags show as formatting instead of raw
        // text.
        tvContent.setText(Html.fromHtml(getActivity().getString(R.string.basicinfo)));
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the browser opens, so it is not still showing
                // when the user comes back.
                infoDialog.cancel();
                // The match ignores case; from the about link the title is "About Us", so the else
                // branch opens the fixed about page.
                if (titlemsg.equalsIgnoreCase("Contact Us")) {
                    Uri uri = Uri
                            .parse(getString(R.string.contact_us_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Uri uri = Uri
                            .parse("https://www.sample-company.example/about");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        infoDialog.show();
    }
}
