package com.dalviNo.module.setting;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.changepasswordnew.ChangePasswordActivity;
import com.dalviNo.module.editprofilenew.EditProfileActivity;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;


import stubserver.Store;

public class SettingActivityTest extends AppTest {

    /** A verified user in the stand-in, with the prefs LoginActivity saves after a login. */
    public static Store.User signIn(Store store, Context context, String contactNo, String password) {
        Store.User user = store.addUser("Asha Patel", contactNo, "asha@corp.example", password);
        user.otpVerified = true;
        FeedSharedPref pref = new FeedSharedPref(context);
        pref.saveValue("email_contact", contactNo);
        pref.saveValue("password", password);
        AppConstant.createAndsaveUserToken(context, contactNo, password);
        pref.saveValue("isLogin", "true");
        pref.saveValue("MobileNo", contactNo);
        pref.saveValue("emailId", user.emailId);
        pref.saveValue("name", user.fullName);
        return user;
    }

    @Test
    public void rowsOpenChangePasswordAndEditProfile() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", ((android.widget.TextView) settings.findViewById(R.id.tv_home)).getText().toString());
        settings.findViewById(R.id.const_profile_setting).performClick();
        assertEquals(ChangePasswordActivity.class, next(settings).getClass());
        idleFor(100);
        settings.findViewById(R.id.const_change_pw).performClick();
        assertEquals(EditProfileActivity.class, next(settings).getClass());
    }
}
