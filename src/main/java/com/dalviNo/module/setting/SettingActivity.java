/*
 * Settings screen with a toolbar titled Settings, whose back image closes the screen, and two rows
 * that each open another screen with a slide-in-left animation. onCreate sets the layout, binds
 * the views, then sets up the toolbar and reads the stored user token.
 */
package com.dalviNo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.module.changepasswordnew.ChangePasswordActivity;
import com.dalviNo.module.editprofilenew.EditProfileActivity;
import com.dalviNo.util.FeedSharedPref;

/**
 * Setting Activity.
 * <p>
 * profile and password setting.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TextView toolbarTitle;
    private ImageView toolbarBackImage;
    private String userTokenCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the toolbar and the two
        // clickable rows in it and throws if any of them is missing.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        hideKeyboard(this);

        // Runs after bind because it reads the toolbar field that bind fills.
        initToolbar();
        userTokenCheck = new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim();
    }

    /**
     * Init toolbar.
     */
    private void initToolbar() {
        toolbarTitle = toolbar.findViewById(R.id.tv_home);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText("Settings");
        toolbarBackImage = toolbar.findViewById(R.id.img_back);
        toolbarBackImage.setVisibility(View.VISIBLE);
        toolbarBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Redirect to Change password screen.
     */
    @OnClick(R.id.const_profile_setting)
    public void onChangePasswordClick() {
        // Bound to the const_profile_setting view, so tapping that view opens
        // ChangePasswordActivity.
        Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
        startActivity(intent);
        // Called right after startActivity so that the transition applies to this launch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Redirect to edit profile screen.
     */
    @OnClick(R.id.const_change_pw)
    public void onEditProfileClick() {
        // Bound to the const_change_pw view and opens EditProfileActivity with the same
        // transition.
        Intent intent = new Intent(SettingActivity.this, EditProfileActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

}
