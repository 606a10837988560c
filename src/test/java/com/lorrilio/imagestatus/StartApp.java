package com.lorrilio.imagestatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (see README): starts the app as Android would, from the manifest's launcher
 * activity or the activity named by -Dactivity, follows the activities it starts, prints which
 * one shows and saves a picture of its screen under target/. The app's API server is the stub
 * in stubs/apistub, started on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStubServer stub = ApiStubServer.start();
        // frames come at 60 per second of the clock, so endless animations let idleFor end
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            // Uses the manifest's first launcher activity; with no launcher entry, get(0) throws.
            intent = main.setClassName(app, launchers.get(0).activityInfo.name);
        } else {
            // A bare class name is taken from the design package; a name with a dot is used as it
            // is.
            intent = new Intent().setClassName(app, name.contains(".") ? name : "com.lorrilio.imagestatus.design." + name);
        }
        // -Dextras=key=value,key2=value2 : string extras; {stub} in a value stands for the stub's address
        for (String extra : System.getProperty("extras", "").split(",(?=\\w+=)")) {
            // Splitting only at commas followed by key= lets values hold commas: "a=1,2,b=3" gives
            // a=1,2 and b=3. The value is everything after the first '=', and parts without '='
            // are dropped.
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')),
                        extra.substring(extra.indexOf('=') + 1).replace("{stub}", stub.baseUrl()));
            }
        }
        Activity activity = null;
        // Follows at most five starts. An intent without a component, such as an implicit one,
        // ends the chain.
        for (int i = 0; intent != null && i < 5; i++) {
            System.out.println("Starting " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Ten seconds of clock time lets delayed posts, such as splash timers, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            for (int t = 0; t < 40; t++) { // 2 s of real time for work on other threads (API answers, image loads)
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // frames need the clock to run
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            intent = next != null && next.getComponent() != null ? next : null;
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window not yet laid out still gives a 1×1
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        File png = new File("target", "screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + activity.getClass().getName() + " (screen saved to " + png.getPath() + ")");
    }
}
