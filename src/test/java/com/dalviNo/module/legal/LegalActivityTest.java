/*
 * Robolectric test that taps the terms row on the legal screen, checks the heading of the dialog
 * that opens, follows its "more" action, and then checks the web screen's title and the page its
 * WebView loaded.
 */
package com.dalviNo.module.legal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.permission.ViewWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LegalActivityTest extends AppTest {

    @Test
    public void termsOpenInTheWebScreen() {
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        legal.findViewById(R.id.clTAC).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Terms And Conditions", ((TextView) dialog.findViewById(R.id.tv_home)).getText().toString());
        // The web screen is expected only after tv_more is tapped, so next(legal) has to come
        // after this click.
        dialog.findViewById(R.id.tv_more).performClick();

        ViewWeb web = (ViewWeb) next(legal);
        assertEquals("Terms And Conditions", ((TextView) web.findViewById(R.id.tvViewWebPageName)).getText().toString());
        assertEquals("https://www.app.example/terms-conditions",
                shadowOf((WebView) web.findViewById(R.id.webViewPage)).getLastLoadedUrl());
    }
}
