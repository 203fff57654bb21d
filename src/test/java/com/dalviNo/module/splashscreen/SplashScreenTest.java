/*
 * Launches the splash screen against the test server's minimum app version. With the default
 * minimum it starts NewNavigationActivity and finishes. After setMinAppVersion(2) it shows a
 * forced-update dialog, and its negative button finishes the screen without starting anything.
 */
package com.dalviNo.module.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newnavigation.NewNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashScreenTest extends AppTest {

    @Test
    public void supportedVersionGoesOnToTheMainScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash moves on after a delay, so each round idles 3000 ms until a start is queued.
        waitFor(() -> {
            idleFor(3000);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oldVersionShowsTheForcedUpdateDialog() {
        // Raising the minimum to 2 makes the server treat this build as too old.
        server.setMinAppVersion(2);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).toString(),
                visibleTexts(dialog.getWindow().getDecorView()).contains("A new version of the app is available. Please update to continue."));
        assertEquals("Update", ((android.widget.Button) dialog.findViewById(R.id.btnCustomDialogPositive)).getText().toString());
        dialog.findViewById(R.id.btnCustomDialogNegative).performClick();
        // Idles long enough that a delayed start would already have been queued, so the null check
        // can catch it.
        idleFor(3000);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
