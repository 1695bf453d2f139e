/*
 * Drives the app's start-up inside Robolectric's simulated Android runtime rather than as part of
 * a test run. main hands the class to JUnitCore, which runs its single start method. That method
 * grants three permissions, resolves the launcher activity, and builds it. It then keeps building
 * whatever activity the screen in front asked to start, until none is queued. After pumping the
 * paused main looper for a while, it prints the visible text of the front screen and writes its
 * rendered window to target/start.png.
 */
package com.valnevan.xiaogong.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app as the system would (Robolectric plays the host), with the server of stubs/server
 * running. Opens the launcher activity, follows the screens it starts, prints the screen in front and its text,
 * and saves a picture of its window to target/start.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    public static void main(String[] args) {
        // Running through JUnit lets RobolectricTestRunner and the class annotations set up the
        // Android environment; calling start directly would run with none of it.
        Result result = JUnitCore.runClasses(StartExample.class);
        if (!result.wasSuccessful()) {
            System.out.println(result.getFailures());
        }
        // The exit status is 0 on success and 1 otherwise, so a calling shell can tell the
        // outcome; failures are printed before exiting.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // the user grants what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match of the MAIN/LAUNCHER query limited to this package; an empty
        // result makes get(0) throw IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity front = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("launcher: " + cls.getSimpleName());
        Intent next;
        // Each pass takes the next start request recorded on the current front activity; a request
        // without an explicit component, or no request at all, ends the chain.
        while ((next = shadowOf(front).getNextStartedActivity()) != null && next.getComponent() != null) {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("started: " + cls.getSimpleName());
        }
        // let the location fix, the connection and the first replies come in
        for (int i = 0; i < 100; i++) {
            // With the looper paused, posted work runs only when idled: 100 rounds of 50 ms move
            // the clock 5 s in total, and the real 30 ms sleep per round (3 s overall) gives
            // background threads time to post replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        System.out.println("in front: " + front.getClass().getSimpleName());
        StringBuilder text = new StringBuilder();
        collect(front.getWindow().getDecorView(), text);
        System.out.println("it shows:" + text);
        View decor = front.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1×1, because createBitmap rejects a zero width or
        // height when the decor has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("picture: target/start.png");
    }

    /**
     * Depth-first walk that appends each non-empty TextView text as " [text]"; a view that is
     * invisible or gone is skipped together with its whole subtree.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
