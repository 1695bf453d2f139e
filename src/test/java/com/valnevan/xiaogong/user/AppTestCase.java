package com.valnevan.xiaogong.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.activity.MainMapActivity;
import com.valnevan.xiaogong.user.activity.MyMoneyActivity;
import com.valnevan.xiaogong.user.activity.StartActivity;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Server;

/** Runs the app's screens under Robolectric against the replacement server of stubs/server, started once per JVM. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static Server server;
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void startServer() throws Exception {
        synchronized (AppTestCase.class) {
            if (server == null) {
                server = Server.start(Integer.getInteger("xiaogong.wsport", 8787), Integer.getInteger("xiaogong.httpport", 8788));
            }
        }
        server.reset();
        // the user grants what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Each test class stops its server, so that a class with other Robolectric settings (its own sandbox) can start one. */
    @AfterClass
    public static void stopServer() throws Exception {
        synchronized (AppTestCase.class) {
            if (server != null) {
                server.stop();
                server = null;
            }
        }
    }

    @After
    public void closeScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
                // already finished by the app
            }
        }
        APIConnection.credential("", "");
        BaseApplication.personId = "";
        idle();
    }

    /** Starts a screen as the system would. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** Opens the screen that {@code from} started last, which must be of class {@code cls}. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Runs the main looper until the condition holds, while replies come in from the server. */
    protected void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void waitForToast(final String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's timers run for that long. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static void tryLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.username_edt, phone);
        type(login, R.id.password_edt, password);
        click(login, R.id.login_button);
    }

    /** Logs in through the login screen, as a user would. */
    protected void login(String phone, String password) {
        tryLogin(open(LoginActivity.class), phone, password);
        waitUntil("login", () -> !BaseApplication.personId.isEmpty());
    }

    protected void login() {
        login(PHONE, PASSWORD);
    }

    /** Waits until the wallet screen shows that balance. */
    protected void balance(final MyMoneyActivity wallet, final String money) {
        waitUntil("balance " + money, () -> text(wallet, R.id.money_tv).equals(money));
    }

    /** The app's start as the system makes it, up to the map screen with the service tabs from the server. */
    protected MainMapActivity startMap() {
        final MainMapActivity map = follow(open(StartActivity.class), MainMapActivity.class);
        waitUntil("the service tabs", () -> ((ViewGroup) map.findViewById(R.id.gally_ly)).getChildCount() == 5);
        return map;
    }
}
