package com.dalviNo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalviNo.module.tempserveractivity.TempServerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the stand-in backend, the server setting pointed at it through its screen,
 * then the manifest's launcher activity, following the screens it opens, and the screen reached
 * printed with its visible texts. Run alone: mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in backend: http://127.0.0.1:" + port + "/");
        TempServerActivity setting = Robolectric.buildActivity(TempServerActivity.class).setup().get();
        ((EditText) setting.findViewById(R.id.etTempServerBaseHttp)).setText("http://");
        ((EditText) setting.findViewById(R.id.etTempServerBaseUrl)).setText("127.0.0.1:" + port);
        setting.findViewById(R.id.btnTempServerSave).performClick();

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        for (int i = 0; intent != null && i < 5; i++) {
            screen = launch(intent);
            System.out.println("Opened " + screen.getClass().getSimpleName());
            long end = System.currentTimeMillis() + 6000;
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                idleFor(100);
                Thread.sleep(20);
            }
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
