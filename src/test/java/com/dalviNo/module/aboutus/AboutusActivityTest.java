/*
 * Opens the about screen and checks that the version line is among its visible texts.
 */
package com.dalviNo.module.aboutus;

import static org.junit.Assert.assertTrue;

import com.dalviNo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutusActivityTest extends AppTest {

    @Test
    public void showsTheAppVersion() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        idleFor(100);
        // The visible texts are the failure message, so a mismatch shows what was on screen.
        assertTrue(visibleTexts(about).toString(), visibleTexts(about).contains("Version 1.0"));
    }
}
