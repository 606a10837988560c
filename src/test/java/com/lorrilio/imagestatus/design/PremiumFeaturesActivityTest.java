/*
 * Drives PremiumFeaturesActivity under Robolectric and checks which products end up unlocked after
 * a purchase attempt, a reported purchase or a restore. Each test builds the activity fresh in
 * start(), acts through view clicks or BillingClient test hooks, advances the main looper by 100
 * ms, then reads state back from four places: the status icons, the "MP" shared preferences, the
 * application's broadcasts and static fields on helpers.AppUtils. clearStatics() runs both before
 * and after every test, because the success dialog, the restore text and the billing client's
 * remembered purchases are static and would otherwise leak from one test into the next.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumFeaturesActivityTest {

    private Application app;
    private PremiumFeaturesActivity activity;
    /**
     * Same "MP" preferences file the unlock flags are read from, opened directly so tests can
     * check or remove a flag without going through the activity.
     */
    private SharedPreferences prefs;

    @Before
    public void start() {
        // Running the cleanup first as well means a test starts clean even if an earlier test
        // class left these statics set.
        clearStatics();
        // the combo card pulses without end: frames follow the clock, which idle() moves on a little
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MP", Context.MODE_PRIVATE);
        // setup() takes the activity through create, start and resume; the idle() that follows
        // lets work posted to the main looper during that run before any assertion.
        activity = Robolectric.buildActivity(PremiumFeaturesActivity.class).setup().get();
        idle();
    }

    @After
    public void clearStatics() {
        AppUtils.successDialog = null;
        AppUtils.quoteText = "";
        // Resets the billing client's test-hook state, so a purchase reported in one test is not
        // found by a restore in the next.
        BillingClient.testHookForgetPurchases();
    }

    /**
     * Moves the main looper's clock on by a fixed 100 ms and runs what falls due in that window; a
     * bounded step is used instead of idling until empty, since the pulse animation keeps posting
     * frames.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A null drawable counts as not done; otherwise the icon counts only when it was inflated from
     * ic_in_app_done.
     */
    private static boolean done(ImageView status) {
        return status.getDrawable() != null
                && shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.ic_in_app_done;
    }

    /**
     * Actions of every broadcast the application has sent, in send order, so a test can compare
     * the whole list through its toString, for example "[]" or a one-element list.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) actions.add(i.getAction());
        return actions;
    }

    /**
     * True only when all four status icons are not done and all four preference flags are false, a
     * missing key reading as false.
     */
    private boolean nothingUnlocked() {
        return !done(activity.binding.ivRemoveAdsStatus) && !done(activity.binding.ivRemoveWatermarkStatus)
                && !done(activity.binding.ivPremiumImagesStatus) && !done(activity.binding.ivComboStatus)
                && !prefs.getBoolean("Remove_Ads", false) && !prefs.getBoolean("Premium_Images", false)
                && !prefs.getBoolean("Remove_Watermark", false) && !prefs.getBoolean("Combo", false);
    }

    @Test
    public void buyEndsUnpaidAndUnlocksNothing() {
        assertTrue(nothingUnlocked());
        // With nothing owned the combo card is shown and the progress layout is hidden.
        assertEquals(View.VISIBLE, activity.binding.cardCombo.getVisibility());
        assertEquals(View.GONE, activity.binding.layoutProgress.getVisibility());

        activity.binding.cardRemoveAds.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button upgrade = dialog.findViewById(R.id.btn_in_app_premium_upgrade);
        // The upgrade button in the product dialog carries the price in its text.
        assertEquals("Premium Upgrade $1.99", upgrade.getText().toString());
        upgrade.performClick();
        // In this environment the billing flow finishes with no purchase, so after the looper runs
        // the dialog is gone and the cancel toast is the latest one.
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("Purchase canceled!", ShadowToast.getTextOfLatestToast());
        assertTrue(nothingUnlocked());
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void reportedPurchaseUnlocksExactlyItsProduct() {
        // Feeds a purchase of product "removeads" to the activity as if the store had reported it.
        BillingClient.testHookReportPurchase("removeads");
        idle();

        // Exactly one token is acknowledged, the one the hook builds from the product id.
        assertEquals("[token-removeads]", BillingClient.testHookAcknowledgedTokens().toString());
        assertTrue(prefs.getBoolean("Remove_Ads", false));
        // The myUtil AppUtils check must agree with the raw preference flag.
        assertTrue(com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity));
        assertFalse(prefs.getBoolean("Premium_Images", false));
        assertFalse(prefs.getBoolean("Remove_Watermark", false));
        assertFalse(prefs.getBoolean("Combo", false));
        assertTrue(done(activity.binding.ivRemoveAdsStatus));
        assertFalse(done(activity.binding.ivRemoveWatermarkStatus));
        assertFalse(done(activity.binding.ivPremiumImagesStatus));
        // Owning remove-ads hides the combo card.
        assertEquals(View.GONE, activity.binding.cardCombo.getVisibility());
        // Exactly one broadcast is sent, naming the unlocked product.
        assertEquals("[com.lorrilio.imagestatus.BROADCAST_REMOVE_ADS]", broadcasts().toString());
        // The success dialog is kept in the static AppUtils.successDialog, which is why
        // clearStatics() nulls it.
        TextView message = AppUtils.successDialog.findViewById(R.id.tv_dialog_success_in_app);
        assertEquals(activity.getString(R.string.dialog_no_ads), message.getText().toString());

        activity.binding.cardRemoveAds.performClick();
        // A second click on an owned product shows the already-purchased toast.
        assertEquals(activity.getString(R.string.in_app_already_purchased), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreWithNothingOwnedUnlocksNothing() {
        // The billing client is disconnected before restore, so the restore path starts from a
        // dropped connection.
        BillingClient.testHookDisconnect();
        idle();

        activity.binding.layoutRestore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_restore).performClick();
        // Progress shows straight after the click, before the looper runs, since the restore
        // result arrives later.
        assertEquals(View.VISIBLE, activity.binding.layoutProgress.getVisibility());
        idle();

        assertEquals(View.GONE, activity.binding.layoutProgress.getVisibility());
        // The restore writes its purchase list as text into AppUtils.quoteText; "[]" is the empty
        // list.
        assertEquals("[]", AppUtils.quoteText);
        assertTrue(nothingUnlocked());
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void restoreMarksAPurchasePlayReportedEarlier() {
        BillingClient.testHookReportPurchase("removewatermark");
        idle();
        prefs.edit().remove("Remove_Watermark").commit(); // the app lost its record; Play still knows the purchase
        // Restore again starts from a disconnected client, now with one purchase still known to
        // the billing side.
        BillingClient.testHookDisconnect();
        idle();

        activity.binding.layoutRestore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_restore).performClick();
        idle();

        // The restored list names the product, and only that product's flag and icon come back.
        assertTrue(AppUtils.quoteText.contains("removewatermark"));
        assertTrue(prefs.getBoolean("Remove_Watermark", false));
        assertTrue(done(activity.binding.ivRemoveWatermarkStatus));
        assertFalse(prefs.getBoolean("Remove_Ads", false));
    }

    @Test
    public void restoreOfflineShowsNoInternetWithRetry() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        activity.binding.layoutRestore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_restore).performClick();

        assertEquals(View.VISIBLE, activity.binding.layoutNoInternet.getVisibility());
        assertEquals("No internet connection!", activity.binding.txtNoInternet.getText().toString());
        activity.binding.btnRetry.performClick();
        // Retry while still offline leaves the no-internet layout shown.
        assertEquals(View.VISIBLE, activity.binding.layoutNoInternet.getVisibility());
    }

    @Test
    public void linksOpenContactReportProblemAndFaq() {
        // getNextStartedActivity consumes started intents in order, so each check reads the intent
        // from the click just before it.
        activity.binding.layoutContactUs.performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.binding.layoutPurchaseValidation.performClick();
        assertEquals(PurchaseValidationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.binding.layoutFaq.performClick();
        assertEquals(FAQActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
