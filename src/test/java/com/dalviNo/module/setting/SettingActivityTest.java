/*
 * Opens the settings screen, checks its title, then taps two rows: const_profile_setting must
 * start ChangePasswordActivity and const_change_pw must start EditProfileActivity.
 */
package com.dalviNo.module.setting;

import static org.junit.Assert.assertEquals;



import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.changepasswordnew.ChangePasswordActivity;
import com.dalviNo.module.editprofilenew.EditProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;



public class SettingActivityTest extends AppTest {

    @Test
    public void rowsOpenChangePasswordAndEditProfile() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", ((android.widget.TextView) settings.findViewById(R.id.tv_home)).getText().toString());
        settings.findViewById(R.id.const_profile_setting).performClick();
        assertEquals(ChangePasswordActivity.class, next(settings).getClass());
        // Idles so the first start settles before the second row is tapped.
        idleFor(100);
        settings.findViewById(R.id.const_change_pw).performClick();
        assertEquals(EditProfileActivity.class, next(settings).getClass());
    }
}
