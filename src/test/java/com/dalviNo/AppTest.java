package com.dalviNo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh stand-in backend per test, the server setting pointed at it,
 * the app's process-wide singletons dropped, and helpers to let the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // The host is Android: Retrofit then hands its callbacks to the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StubServer server;
    protected int port;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        for (String singleton : new String[]{"com.dalviNo.data.remote.FeedRemoteDataSource",
                "com.dalviNo.data.FeedRepository", "com.dalviNo.data.local.FeedLocalDataSource",
                "com.dalviNo.module.prebooking.database.db.DB"}) {
            for (Field field : Class.forName(singleton).getDeclaredFields()) {
                if (field.getType().getName().equals(singleton) && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // ButterKnife re-arms its click debounce by a post that Robolectric drops when a test ends.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = new StubServer();
        port = server.start(0);
        FeedSharedPref pref = new FeedSharedPref(context);
        pref.saveValue("BASE_HTTP", "http://");
        pref.saveValue("BASE_URL", "127.0.0.1:" + port);
        // The host signs the installed app; Robolectric's package has no signature of its own.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(R.raw.emxcel)) {
            info.signatures = new Signature[]{new Signature(CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded())};
        }
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** A verified user in the stand-in, signed in on the device with the prefs LoginActivity saves after a login. */
    protected Store.User signIn(String contactNo, String password) {
        Store.User user = server.getStore().addUser("Asha Patel", contactNo, "asha@corp.example", password);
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

    /** Google's web APIs: maps.googleapis.com:443, which the hosts file points at this machine. */
    protected void answerGoogleApis() throws Exception {
        server.startHttps(443);
    }

    /** Runs the main looper, with the backend's replies arriving on other threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The newest showing dialog that holds the view, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Starts the screen that an intent names, as the host would. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one opened last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        return launch(intent);
    }

    /** Lets delayed posts (splash hand-over, animations) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts a person sees on the activity's window, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
