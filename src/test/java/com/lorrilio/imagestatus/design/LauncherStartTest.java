/*
 * Finds the app's launcher activity through the package manager and checks it is
 * SplashScreenActivity. It then runs the splash on a paused Choreographer and the looper clock,
 * and checks DashboardActivity starts after 4 but by 6 seconds. Finally it builds the dashboard
 * against a local ApiStubServer and pumps the looper until the quote and category lists fill.
 * @Before clears MyApplication.initialized, so the later check that it is true needs the startup
 * run in this test.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.MyApplication;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    private ApiStubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = ApiStubServer.start();
        MyApplication.initialized = false;
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void launcherShowsSplashThenDashboardWithQuotes() throws Exception {
        // With the Choreographer paused and 16 ms frames, frame callbacks such as animation and
        // layout run only as idleFor moves the looper clock, which makes the timings below
        // repeatable.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher intent.
        assertEquals(1, launchers.size());
        String launcher = launchers.get(0).activityInfo.name;
        assertEquals(SplashScreenActivity.class.getName(), launcher);

        // Built from the resolved class name, so the test runs what the manifest declares.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class),
                main.setClassName(app, launcher)).setup().get();
        // the animation plays and the start interstitial is tried; nothing opens before the deadline
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // peek leaves the queue untouched, so the get below still finds the dashboard intent after
        // 6 seconds in total.
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        assertTrue(MyApplication.initialized);
        RecyclerView quotes = dashboard.findViewById(R.id.rv_quote_list);
        RecyclerView categories = dashboard.findViewById(R.id.rv_category);
        // the stub's answers come on the main looper after the next frame (layout), so the clock runs on
        for (int i = 0; i < 200 && (quotes.getAdapter().getItemCount() == 0 || categories.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(quotes.getAdapter().getItemCount() > 0);
        // The 4 categories are what the stub serves.
        assertEquals(4, categories.getAdapter().getItemCount());
    }
}
