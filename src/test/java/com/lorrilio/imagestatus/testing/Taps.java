package com.lorrilio.imagestatus.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

/** Taps a control as a user can: only once it is shown on screen with a width and a height. */
public final class Taps {

    private Taps() {
    }

    public static void tap(View view) {
        // one frame passes first, as on a device: a screen just shown is laid out also where a test pauses the Choreographer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // The entry name reads better in failures, and views without an id fall back to toString.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        // performClick works even on a zero-size view, which a user could never tap.
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }
}
