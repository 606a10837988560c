/*
 * Robolectric tests for the dashboard, run against a local API stub server started fresh for each
 * test. They cover privacy consent, feed paging, category filtering, error and retry, the version
 * check, the remote-config kill switch, drawer navigation, the combo offer, the rate banner and
 * back handling. Setup resets the app's static flags and the retry count, saves the purchases JSON
 * so teardown can put it back, and fixes ANDROID_ID so requests carry a known device id. Because
 * the stub answers on the main looper, waitFor advances that looper in 20 ms steps until a
 * condition holds. ExitTrap lets the test observe the exit button's System.exit without ending the
 * run.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorrilio.imagestatus.MyApplication;
import com.lorrilio.imagestatus.model.Quote;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * A new stub is started for each test, and the test reads its recorded requests back by
     * endpoint name, such as quotes or update-version.
     */
    private ApiStubServer stub;
    private String purchasesJson;

    @Before
    public void startStub() throws Exception {
        stub = ApiStubServer.start();
        // These statics keep their values between tests in the same process, so each one is put
        // back to a first-launch state.
        MyApplication.initialized = false;
        DashboardActivity.retryCount = 0;
        purchasesJson = com.lorrilio.imagestatus.helpers.AppUtils.quoteText;
        firstRun();
        com.lorrilio.imagestatus.helpers.AppUtils.isDownloading = false;
        // A fixed device id lets the version-check test assert the device_id field.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-11");
    }

    @After
    public void stopStub() {
        stub.stop();
        // the silent purchase restore stores the (empty) purchases JSON statically: other screens' tests read it
        com.lorrilio.imagestatus.helpers.AppUtils.quoteText = purchasesJson;
        // Clearing the remote values stops the kill switch from carrying into later tests.
        FirebaseRemoteConfig.getInstance().setServerValue("app_status_pqac", null);
        FirebaseRemoteConfig.getInstance().setServerValue("new_app_link_pqac", null);
    }

    /** Runs the main looper, frames included, until a condition holds (the stub answers on it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(null, condition);
    }

    /** The same, drawing the activity's window each frame as a screen would (the drawer slides while drawn). */
    private static void waitFor(Activity shown, BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of a 20 ms sleep plus 20 ms of looper time, so at least
        // ten seconds of wall clock pass before the assert below fails as a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idleFor also moves the looper's clock forward, so delayed posts and animation frames
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (shown != null) {
                View window = shown.getWindow().getDecorView();
                // A new bitmap the size of the full window is drawn into on every round.
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        // The condition is checked once more after the loop, so a condition that became true on
        // the last round still passes.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** The app's static first-run state (a new process): the combo banner may show. */
    private static void firstRun() {
        // Tests call this again in the middle of a run, before starting a second dashboard that
        // must show the banner.
        com.lorrilio.imagestatus.helpers.AppUtils.isFirstRun = true;
        com.lorrilio.imagestatus.helpers.AppUtils.hasBanner = true;
    }

    private static void grantStorage() {
        // Grants the app's storage permissions in the shadow application, so permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                com.lorrilio.imagestatus.helpers.AppUtils.storagePermissions);
    }

    private static DashboardActivity start() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static RecyclerView feed(DashboardActivity dashboard) {
        return dashboard.findViewById(R.id.rv_quote_list);
    }

    /**
     * Collecting the ids into a set makes duplicate quotes show up as a set smaller than the list.
     */
    private static Set<Integer> ids(List<Quote> quotes) {
        Set<Integer> ids = new HashSet<>();
        for (Quote quote : quotes) {
            ids.add(quote.getId());
        }
        return ids;
    }

    @Test
    public void privacyConsentIsAskedUntilAcceptedOnce() {
        DashboardActivity first = start();
        // The first launch shows the consent dialog immediately.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_policy_decline).performClick();
        assertFalse(consent.isShowing());
        // The test expects isPrivacyAccepted to be true even after the decline tap, so consent is
        // not asked for again.
        assertTrue(com.lorrilio.imagestatus.myUtil.AppUtils.isPrivacyAccepted(first));

        // The reset means that a null latest dialog proves the second start showed no dialog.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void acceptAndAllowAlsoAsksForStorage() {
        DashboardActivity dashboard = start();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_give_per_dialog).performClick();
        assertFalse(consent.isShowing());
        assertTrue(com.lorrilio.imagestatus.myUtil.AppUtils.isPrivacyAccepted(dashboard));
        // The storage request is expected with request code 123.
        assertEquals(123, shadowOf(dashboard).getLastRequestedPermission().requestCode);
    }

    @Test
    public void feedPagesOnWithTheShownIdsAndNoRepeats() throws Exception {
        DashboardActivity dashboard = start();
        // The first page holds 20 quotes.
        waitFor(() -> dashboard.quotes.size() == 20);
        RecyclerView feed = feed(dashboard);
        // Scrolling to the last item of the first page triggers the request for the next page.
        feed.scrollToPosition(19);
        waitFor(() -> dashboard.quotes.size() > 20);

        List<Map<String, String>> asked = stub.getRequests("quotes");
        assertEquals(2, asked.size());
        // The first request sends an empty quote_ids. The second sends the 20 shown ids separated
        // by commas, and the test checks them as a set because their order is not asserted.
        assertEquals("", asked.get(0).get("quote_ids"));
        Set<String> sent = new HashSet<>(java.util.Arrays.asList(asked.get(1).get("quote_ids").split(",")));
        for (Quote quote : dashboard.quotes.subList(0, 20)) {
            assertTrue(sent.contains(String.valueOf(quote.getId())));
        }
        // No id repeats across pages, and with two pages the adapter holds 40 items.
        assertEquals(dashboard.quotes.size(), ids(dashboard.quotes).size());
        assertEquals(40, feed.getAdapter().getItemCount());
    }

    @Test
    public void aDrawerCategoryFiltersTheFeed() throws Exception {
        DashboardActivity dashboard = start();
        RecyclerView categories = dashboard.findViewById(R.id.rv_category);
        // Both the first feed page and the four categories must load before the drawer is opened.
        waitFor(() -> dashboard.quotes.size() == 20 && categories.getAdapter().getItemCount() == 4);
        dashboard.binding.appBar.btnMenu.performClick();
        // Drawing the window on each round lets the drawer finish opening and lay out the category
        // at position 2.
        waitFor(dashboard, () -> dashboard.binding.drawerLayout.isDrawerOpen(GravityCompat.START)
                && categories.findViewHolderForAdapterPosition(2) != null);
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cv_category).performClick();
        waitFor(() -> stub.getRequests("quotes").size() == 2 && !dashboard.quotes.isEmpty());
        // Tapping category position 2 sends cat_id 2, and the stub's filtered answer is 15 quotes
        // under the title Love.
        assertEquals("2", stub.getRequests("quotes").get(1).get("cat_id"));
        assertEquals(15, dashboard.quotes.size());
        assertEquals("Love", dashboard.binding.appBar.tvTitle.getText().toString());
        // The drawer closes after the choice, which again needs frames drawn to finish.
        waitFor(dashboard, () -> !dashboard.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void withTheServerDownTheErrorViewShowsAndRetryLoads() throws Exception {
        // With the stub failing, the first load ends on the error view with no quotes.
        stub.setApiFailing(true);
        DashboardActivity dashboard = start();
        View error = dashboard.binding.appBar.content.errorLayout;
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Connection Problem!", dashboard.binding.appBar.content.tvError.getText().toString());
        assertTrue(dashboard.quotes.isEmpty());

        stub.setApiFailing(false);
        dashboard.binding.appBar.content.btnRetry.performClick();
        // Retry hides the error view at once, before the new load completes.
        assertEquals(View.GONE, error.getVisibility());
        waitFor(() -> dashboard.quotes.size() == 20);
        assertEquals(20, feed(dashboard).getAdapter().getItemCount());
    }

    @Test
    public void theVersionCheckIsSentOnceAndItsTopicSubscribed() throws Exception {
        DashboardActivity first = start();
        // The stored app version reaching 4.5 marks the version check as done.
        waitFor(() -> "4.5".equals(com.lorrilio.imagestatus.myUtil.AppUtils.getAppVersion(first)));
        List<Map<String, String>> sent = stub.getRequests("update-version");
        assertEquals(1, sent.size());
        assertEquals("picture_quotes", sent.get(0).get("app_name"));
        assertEquals("4.5", sent.get(0).get("app_version"));
        assertEquals(java.util.TimeZone.getDefault().getID().toLowerCase(), sent.get(0).get("timezone"));
        assertEquals("device-11", sent.get(0).get("device_id"));
        // For version 4.5, the expected messaging topic is pqc_4_5.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("pqc_4_5"));

        DashboardActivity second = start();
        waitFor(() -> second.quotes.size() == 20);
        // A second dashboard start in the same test sends no second version check.
        assertEquals(1, stub.getRequests("update-version").size());
    }

    @Test
    public void theKillSwitchOpensAppStatusWithTheNewAppLink() {
        DashboardActivity running = start();
        // With the default remote config, no other screen opens on start.
        assertNull(shadowOf(running).getNextStartedActivity());
        // Play (the in-app update stand-in) has no update: no update bar either
        assertEquals(View.GONE, running.binding.appBar.content.updateLayout.getVisibility());

        String link = "https://play.google.com/store/apps/details?id=com.example.newapp";
        // Setting app_status_pqac to false makes the next start open AppStatusActivity, carrying
        // new_app_link_pqac as its AppLink extra.
        FirebaseRemoteConfig.getInstance().setServerValue("app_status_pqac", "false");
        FirebaseRemoteConfig.getInstance().setServerValue("new_app_link_pqac", link);
        DashboardActivity stopped = start();
        Intent opened = shadowOf(stopped).getNextStartedActivity();
        assertEquals(AppStatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("AppLink"));
    }

    @Test
    public void eachDrawerMenuItemOpensItsScreen() {
        grantStorage();
        DashboardActivity dashboard = start();
        View[] items = {dashboard.binding.menuCreateQuote, dashboard.binding.menuCreatedQuotes,
                dashboard.binding.menuDownloaded, dashboard.binding.menuLikedQuotes,
                dashboard.binding.menuPremium, dashboard.binding.menuSettings};
        Class<?>[] screens = {CreateQuoteActivity.class, CreatedQuotesActivity.class, DownloadedActivity.class,
                LikedQuotesActivity.class, PremiumFeaturesActivity.class, SettingsActivity.class};
        // Items and screens are paired by index, and each click's started intent is consumed
        // before the next click.
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void theComboBannerOffersTheComboWhichUnpaidUnlocksNothing() throws Exception {
        grantStorage();
        DashboardActivity dashboard = start();
        View banner = dashboard.binding.appBar.comboBanner;
        // The firstRun call in setup lets the banner show on this start.
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The test waits for the price to load so that the offer button can show it.
        waitFor(() -> !dashboard.comboPrice.isEmpty());
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView buy = offer.findViewById(R.id.btn_in_app_premium_upgrade);
        assertEquals("Premium Upgrade $5.99", buy.getText().toString());
        // The purchase does not complete here: the test expects a cancel toast, the offer closed,
        // and neither the combo nor ad removal recorded as bought.
        buy.performClick();
        waitFor(() -> "Purchase canceled!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offer.isShowing());
        assertFalse(com.lorrilio.imagestatus.myUtil.AppUtils.isComboPurchased(dashboard));
        assertFalse(com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(dashboard));

        // The flags are set again so that a second dashboard shows the banner, whose close button
        // then hides it.
        firstRun();
        DashboardActivity next = start();
        next.binding.appBar.comboBannerClose.performClick();
        assertEquals(View.GONE, next.binding.appBar.comboBanner.getVisibility());
    }

    @Test
    public void afterADownloadTheRateBannerShowsAndRateNowOpensTheMarket() {
        grantStorage();
        // Setting isDownloading before start is what makes the rate banner visible.
        com.lorrilio.imagestatus.helpers.AppUtils.isDownloading = true;
        DashboardActivity dashboard = start();
        View rate = dashboard.binding.appBar.content.rateLayout;
        assertEquals(View.VISIBLE, rate.getVisibility());
        dashboard.binding.appBar.content.btnRateNow.performClick();
        assertEquals(View.GONE, rate.getVisibility());
        // Rate now opens this package's store page through a market URI and records the rating as
        // done.
        assertEquals("market://details?id=" + dashboard.getPackageName(),
                shadowOf(dashboard).getNextStartedActivity().getDataString());
        assertTrue(com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(dashboard));
    }

    @Test
    public void backClosesTheDrawerThenTheExitDialogNoStaysYesLeaves() throws Exception {
        DashboardActivity dashboard = start();
        // The first-run consent dialog is dismissed so that later checks on the latest dialog are
        // not confused by it.
        ShadowDialog.getLatestDialog().dismiss();
        DrawerLayout drawer = dashboard.binding.drawerLayout;
        dashboard.binding.appBar.btnMenu.performClick();
        waitFor(dashboard, () -> drawer.isDrawerOpen(GravityCompat.START));
        dashboard.onBackPressed();
        waitFor(dashboard, () -> !drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer; the latest dialog is still the
        // dismissed consent dialog, so no exit dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // No closes the exit dialog and keeps the activity running.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        // The trap turns the exit button's System.exit into an exception, and the previous manager
        // is put back in finally.
        System.setSecurityManager(new ExitTrap());
        try {
            again.findViewById(R.id.btn_yes).performClick();
            // This line is reached only if the click returned normally, meaning no exit was
            // attempted.
            throw new AssertionError("Yes did not leave");
        } catch (ExitTrap.Exit exit0) {
            assertEquals(0, exit0.status);
        } finally {
            System.setSecurityManager(before);
        }
        // The activity was finished and a home-category intent was started before exit was called.
        assertTrue(dashboard.isFinishing());
        assertTrue(shadowOf(dashboard).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** Stops System.exit, as the exit button calls it, so the test run goes on. */
    static class ExitTrap extends SecurityManager {
        /**
         * Carries the exit status out of the trap so the test can check that it was 0.
         */
        static class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        /**
         * Allowing every permission lets the trap stay installed without blocking anything else,
         * including putting back the previous manager.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here stops System.exit before the JVM halts.
            throw new Exit(status);
        }
    }
}
