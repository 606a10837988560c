/*
 * Exercises PremiumCategoryActivity's three tabs against ApiStubServer with a fixed ANDROID_ID. It
 * covers category and image paging, starring and unstarring between the category list and the
 * Starred tab, and the Used tab. It also covers offline errors with retry and the crop flow with
 * and without the premium_images purchase. Tests read the activity's fields (images, listBinding,
 * pagerAdapter, listDialog) and poll network-driven state with Waits.until. @After stops the stub
 * and resets Glide, helpers.AppUtils statics and BillingClient's purchase hook, so a purchase or
 * dialog from one test does not reach the next.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.lorrilio.imagestatus.editor.StarredPremiumFragment;
import com.lorrilio.imagestatus.editor.UsedPremiumFragment;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class PremiumCategoryActivityTest {

    /**
     * Written as the ANDROID_ID so the app sends it; stub.getStars and getUsed are queried with
     * the same key.
     */
    private static final String DEVICE = "premium-test-device";

    private Application app;
    private ApiStubServer stub;
    private PremiumCategoryActivity activity;

    @Before
    public void start() throws Exception {
        stub = ApiStubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Set before any activity opens, so the id the app reads is this one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stop() {
        Glide.tearDown();
        stub.stop();
        AppUtils.quoteText = ""; // the purchases JSON the activity stores
        AppUtils.successDialog = null;
        // Drops purchases reported through the test hook, so a later test starts unpurchased.
        BillingClient.testHookForgetPurchases();
    }

    private void open() {
        // setup() runs through resume, so the first tab starts loading categories here.
        activity = Robolectric.buildActivity(PremiumCategoryActivity.class).setup().get();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Forces a measure and layout 1080 px wide and up to 100000 px tall, so view holders are bound
     * even at far positions. Without a layout pass findViewHolderForAdapterPosition returns null.
     * Binding is also what lets paging see positions 29 and 39 below.
     */
    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The stub serves two categories with Nature first. Clicking it loads a first page of 30
     * images into activity.images.
     */
    private void openNature() throws Exception {
        RecyclerView categories = list(R.id.rv_premium_category);
        Waits.until(() -> categories.getAdapter().getItemCount() == 2);
        View nature = row(categories, 0);
        assertEquals("Nature", ((TextView) nature.findViewById(R.id.tv_category)).getText().toString());
        nature.performClick();
        Waits.until(() -> activity.images.size() == 30);
    }

    /**
     * Sends a form body straight to the stub, bypassing the app, to seed server state; setDoOutput
     * makes it a POST. Anything but 200 fails the test.
     */
    private void post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.baseUrl() + "/api/v2/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void categoryImagesPageInThirtyAtATime() throws Exception {
        open();
        openNature();
        assertEquals("Nature", activity.listBinding.tvAppTitle.getText().toString());
        RecyclerView images = activity.listBinding.rvPremiumList;
        row(images, 0);
        // Binding position 29, the last of the first 30, loads the next page, which brings the
        // total to 40. Binding 39 then leaves hasMorePages false.
        images.scrollToPosition(29);
        row(images, 29);
        Waits.until(() -> activity.images.size() == 40);
        images.scrollToPosition(39);
        row(images, 39);
        assertFalse(activity.hasMorePages);

        // getBoolean defaults to true, so the assert fails unless the toggle wrote
        // isListView=false to the "MP" preferences.
        activity.listBinding.ivChangeView.performClick();
        assertFalse(app.getSharedPreferences("MP", Context.MODE_PRIVATE).getBoolean("isListView", true));
    }

    @Test
    public void starLandsInStarredTabAndUnstarLeavesIt() throws Exception {
        open();
        // the Starred tab loads when first shown and again on each star broadcast
        activity.binding.tabLayout.getTabAt(1).select();
        // Fetched after the tab is selected, so the fragment exists.
        StarredPremiumFragment starred = (StarredPremiumFragment) activity.pagerAdapter.getFragment(1);
        long shown = System.currentTimeMillis();
        // A fixed half second of real time lets the tab's empty first page arrive before anything
        // is starred.
        Waits.until(() -> System.currentTimeMillis() > shown + 500); // its (empty) first page
        activity.binding.tabLayout.getTabAt(0).select();
        openNature();
        // Position 0 is image 1. The toast shows at once, and the stub records the star later.
        row(activity.listBinding.rvPremiumList, 0).findViewById(R.id.iv_star).performClick();
        assertEquals("Starred!", ShadowToast.getTextOfLatestToast());
        Waits.until(() -> stub.getStars(DEVICE).contains(1));
        // listDialog holds the opened category; dismissing it returns to the tabs.
        activity.listDialog.dismiss();

        activity.binding.tabLayout.getTabAt(1).select();
        Waits.until(() -> starred.adapter.getItemCount() == 1);
        row(list(R.id.rv_stared_premium), 0).findViewById(R.id.iv_star).performClick();
        // Unstarring drops the row from the adapter at once, before the server has removed the
        // star.
        assertEquals(0, starred.adapter.getItemCount());
        Waits.until(() -> stub.getStars(DEVICE).isEmpty());
        // The empty text shows once the last starred image is gone.
        assertEquals(View.VISIBLE, starred.getView().findViewById(R.id.tv_no_images).getVisibility());
    }

    @Test
    public void starringBeforeTheStarredTabWasShownListsEachImageOnce() throws Exception {
        open();
        openNature();
        row(activity.listBinding.rvPremiumList, 0).findViewById(R.id.iv_star).performClick();
        Waits.until(() -> stub.getStars(DEVICE).contains(1));
        row(activity.listBinding.rvPremiumList, 3).findViewById(R.id.iv_star).performClick();
        Waits.until(() -> stub.getStars(DEVICE).contains(4));
        activity.listDialog.dismiss(); // the Starred tab hears the star broadcast before it was ever shown
        // The fragment was never shown but has already loaded both stars from the broadcasts.
        StarredPremiumFragment starred = (StarredPremiumFragment) activity.pagerAdapter.getFragment(1);
        Waits.until(() -> starred.adapter.getItemCount() == 2);

        activity.binding.tabLayout.getTabAt(1).select();
        long shown = System.currentTimeMillis();
        Waits.until(() -> System.currentTimeMillis() > shown + 500);
        // Showing the tab for the first time must not append the same two images again, so the
        // count stays 2 rather than 4.
        assertEquals(2, starred.adapter.getItemCount());
    }

    @Test
    public void usedTabListsTheDevicesUsedImages() throws Exception {
        // Both used images are seeded before open so the Used tab's first load sees them.
        post("used-premium-image", "device_id=" + DEVICE + "&pi_id=3");
        post("used-premium-image", "device_id=" + DEVICE + "&pi_id=42");
        open();
        activity.binding.tabLayout.getTabAt(2).select();
        UsedPremiumFragment used = (UsedPremiumFragment) activity.pagerAdapter.getFragment(2);
        Waits.until(() -> used.adapter.getItemCount() == 2);
        assertEquals(View.GONE, used.getView().findViewById(R.id.tv_no_images).getVisibility());
    }

    @Test
    public void offlineCategoriesShowErrorAndRetryLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is off before open, so the first tab's category load fails at once.
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        // The error views are looked up inside tab 0's view, since each tab has its own copies.
        View tab = activity.pagerAdapter.getFragment(0).getView();
        TextView error = tab.findViewById(R.id.tv_connection_prob);
        View errorLayout = tab.findViewById(R.id.layout_try_again);
        assertEquals("No internet connection!", error.getText().toString());
        assertEquals(View.VISIBLE, errorLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        tab.findViewById(R.id.cv_try_again).performClick();
        Waits.until(() -> list(R.id.rv_premium_category).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, errorLayout.getVisibility());
    }

    @Test
    public void aCategoryOpenedOfflineSaysSoAndRetryLoadsItsImages() throws Exception {
        open();
        RecyclerView categories = list(R.id.rv_premium_category);
        Waits.until(() -> categories.getAdapter().getItemCount() == 2);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // Only the category click runs offline; the categories already loaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(categories, 0).performClick();
        assertEquals("No internet connection!", activity.listBinding.tvConnectionProb.getText().toString());
        assertEquals(View.VISIBLE, activity.listBinding.layoutTryAgain.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Inside the category list the retry control is cardAux rather than cv_try_again.
        activity.listBinding.cardAux.performClick();
        Waits.until(() -> activity.images.size() == 30);
    }

    @Test
    public void withoutPurchaseUseAsBackgroundShowsUpgradeAndCropsNothing() throws Exception {
        open();
        openNature();
        // Tapping an image opens a dialog of crop choices; ll_insta_crop is one of them.
        row(activity.listBinding.rvPremiumList, 0).performClick();
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.ll_insta_crop).performClick();

        // Without the purchase a second dialog, the upgrade offer, opens instead of cropping.
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade != crop && upgrade.isShowing());
        upgrade.findViewById(R.id.btn_in_app_premium_upgrade).performClick();
        // Upgrading here ends in a canceled purchase. The asserts below check that nothing follows
        // from it: no purchase, no started activity, no broadcast and no used image.
        Waits.until(() -> "Purchase canceled!".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertTrue(stub.getUsed(DEVICE).isEmpty());
    }

    @Test
    public void withReportedPurchaseTheChosenRatioIsCroppedAndBroadcast() throws Exception {
        open();
        // The purchase is reported only once product details have loaded.
        Waits.until(() -> activity.premiumSkuDetails != null);
        // Simulates the billing callback reporting a premium_images purchase.
        BillingClient.testHookReportPurchase("premium_images");
        Waits.until(() -> com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity));
        // The purchase shows a success dialog held in helpers.AppUtils; it is dismissed so the
        // next getLatestDialog returns the crop dialog.
        AppUtils.successDialog.dismiss();
        openNature();
        // Position 1 is image 2, the only id expected in the used set later.
        row(activity.listBinding.rvPremiumList, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_insta_crop).performClick();

        // Robolectric does not run the started cropper, so it is built from the request intent and
        // its result is handed back through receiveResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        // The cropper finishes on its own once it has written the result.
        Waits.until(cropper::isFinishing);
        shadowOf(activity).receiveResult(request, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());

        Intent sent = null;
        // Keeps the last BROADCAST_CROP intent among all sent broadcasts.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.lorrilio.imagestatus.BROADCAST_CROP".equals(i.getAction())) sent = i;
        }
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(sent.getStringExtra("Image_Uri")).getPath());
        // 4 × height = 5 × width means width to height is 4:5; for example, 800 × 1000 gives 4000
        // = 4000.
        assertEquals(4 * cropped.getHeight(), 5 * cropped.getWidth());
        Waits.until(() -> stub.getUsed(DEVICE).equals(new java.util.HashSet<>(Arrays.asList(2))));
        // After the crop is broadcast and image 2 is recorded as used, the screen closes.
        assertTrue(activity.isFinishing());
    }
}
