/*
 * Hosts the About screen: sets the activity layout, then places a new AboutUsFragment into the
 * frame_about container, where replace removes any fragment that container already holds.
 */
package com.dalviNo.module.aboutus;

import android.os.Bundle;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.module.aboutus.fragment.AboutUsFragment;

public class AboutusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aboutus);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_about, new AboutUsFragment())
                .commit();

    }

}
