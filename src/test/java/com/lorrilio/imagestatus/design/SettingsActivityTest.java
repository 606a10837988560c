/*
 * Drives the settings screen under Robolectric. One test turns the sound switch off and opens a
 * fresh activity to check that the choice persists and that tap sounds then create no MediaPlayer.
 * The other clicks each row and reads the intent it starts.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void soundSwitchIsKeptAndSilencesTheTapSounds() {
        AtomicInteger players = new AtomicInteger();
        // Every MediaPlayer created anywhere in the app bumps this count, so the count shows
        // whether playSound actually set up a sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.incrementAndGet());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton soundSwitch = activity.findViewById(R.id.switch_sounds);
        // A fresh activity starts with sounds on, so the first playSound below creates exactly one
        // player.
        assertTrue(soundSwitch.isChecked());
        AppUtils.playSound(activity, R.raw.button_tap);
        assertEquals(1, players.get());

        soundSwitch.performClick();
        activity.finish();
        // A second activity instance reads the switch back, so the test passes only if the choice
        // outlives the first activity.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CompoundButton) reopened.findViewById(R.id.switch_sounds)).isChecked());
        AppUtils.playSound(reopened, R.raw.button_tap);
        // The count is still 1, because with sounds off playSound creates no player.
        assertEquals(1, players.get());
    }

    @Test
    public void rowsOpenTheirTargets() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("App version 4.5", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());

        activity.findViewById(R.id.ll_share_app).performClick();
        // getNextStartedActivity removes the intent it returns, so the clicks below are read one
        // at a time and in order. The share row starts a chooser whose EXTRA_INTENT holds the
        // ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_playstore_path)));

        activity.findViewById(R.id.ll_privacy_policy).performClick();
        assertEquals(activity.getString(R.string.privacy_policy_url),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ll_rate_app).performClick();
        // The rate link is expected to be built from the running package name.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ll_faq).performClick();
        assertEquals(FAQActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_contact_us).performClick();
        assertEquals(ContactUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
