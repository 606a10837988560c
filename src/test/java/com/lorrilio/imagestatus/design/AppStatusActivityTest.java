/*
 * Checks, under Robolectric, that the app-status screen built with an AppLink extra opens that
 * exact link as a VIEW intent when its link card is tapped. It also checks that a first back press
 * only shows the exit warning toast and leaves the activity running.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStatusActivityTest {

    @Test
    public void theLinkButtonOpensTheAppLink() {
        String link = "https://play.google.com/store/apps/details?id=com.example.newapp";
        // setup() drives the activity through create, start and resume, so its views exist and the
        // card's click listener is attached before performClick runs.
        AppStatusActivity activity = Robolectric.buildActivity(AppStatusActivity.class,
                new Intent().putExtra("AppLink", link)).setup().get();
        activity.findViewById(R.id.cv_app_link).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        // the first back only warns (a second one would exit the process)
        activity.onBackPressed();
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.isFinishing());
    }
}
