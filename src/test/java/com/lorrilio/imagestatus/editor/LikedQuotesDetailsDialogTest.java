/*
 * Exercises the quote pager that DashboardActivity opens when a feed card is tapped, with
 * ApiStubServer answering the app's requests. Each test first calls openPagerAt, which builds the
 * dashboard and waits on the main looper through Waits.until. It then acts on one page: like and
 * unlike, save, share, paging for more quotes, an offline like, the storage permission prompt, or
 * a failing download. Results are read from the stub's records, toasts, files under external
 * storage and the intents the activity started.
 */
package com.lorrilio.imagestatus.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.design.DashboardActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;

import com.lorrilio.imagestatus.testing.FileProviderRoots;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class LikedQuotesDetailsDialogTest {

    private ApiStubServer stub;
    private DashboardActivity dashboard;
    private LikedQuotesDetailsDialog pager;

    @Before
    public void start() throws Exception {
        // Each test gets its own stub, started before any activity so that the dashboard's first
        // requests reach it.
        stub = ApiStubServer.start();
        // FileProvider caches its path roots in a static map, but each test gets fresh data
        // folders. Clearing the map keeps getUriForFile in the share tests pointing at this test's
        // folders.
        FileProviderRoots.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.storagePermissions);
        // These flags are static and outlive a test, so values left by an earlier test are reset
        // here.
        AppUtils.dialogShown = false;
        AppUtils.isDownloading = false;
    }

    @After
    public void stop() {
        // Glide is a singleton, so it is torn down to stop one test's loads and caches from
        // reaching the next.
        Glide.tearDown();
        stub.stop();
    }

    /**
     * Opens the pager at the given position and returns its list. Each wait throws AssertionError
     * after ten seconds. The last wait also requires the page's bottom bar to be VISIBLE, so tests
     * tap controls only once the page is fully shown.
     */
    private RecyclerView openPagerAt(int position) throws Exception {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView feed = dashboard.findViewById(R.id.rv_quote_list);
        Waits.until(() -> feed.findViewHolderForAdapterPosition(position) != null);
        feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_quotes_list).performClick();
        Waits.until(() -> dashboard.likedQuotesFragment != null && dashboard.likedQuotesFragment.getView() != null);
        pager = dashboard.likedQuotesFragment;
        RecyclerView pages = pager.getView().findViewById(R.id.rv_liked_quotes);
        Waits.until(() -> pages.findViewHolderForAdapterPosition(position) != null
                && page(pages, position).findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        return pages;
    }

    @Test
    public void opensAtTheTappedFeedQuoteAndBackClosesIt() throws Exception {
        RecyclerView pages = openPagerAt(2);
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        // Position 2 being fully visible shows that the pager scrolled to the tapped quote instead
        // of starting at 0.
        assertEquals(2, layout.findFirstCompletelyVisibleItemPosition());
        assertTrue(dashboard.likedFragmentOpen);
        pager.getView().findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dashboard.likedFragmentOpen);
    }

    private View page(RecyclerView pages, int position) {
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private File savedFile(Quote quote) {
        String app = dashboard.getString(R.string.app_name);
        // For example, with app name A and image quote_4.jpg this gives <external
        // storage>/A/Downloaded - A/quote_4.jpg. The save and share tests expect downloads there.
        return new File(Environment.getExternalStorageDirectory(), app + "/Downloaded - " + app + "/" + quote.getImageName());
    }

    @Test
    public void likeThenUnlikeReachTheStub() throws Exception {
        RecyclerView pages = openPagerAt(1);
        Quote quote = dashboard.quotes.get(1);
        // The stub records likes per ANDROID_ID, so this value is the key for reading them back.
        String device = Settings.Secure.getString(dashboard.getContentResolver(), Settings.Secure.ANDROID_ID);
        LikeButton like = page(pages, 1).findViewById(R.id.btn_dp_like);
        assertFalse(like.isLiked());
        like.performClick();
        // The like is sent asynchronously, and waiting on the stub rather than on the button
        // proves the request arrived.
        Waits.until(() -> stub.getLikes(device).contains(quote.getId()));
        assertEquals(1, quote.getFlag());
        // The button is looked up again so the check reads whatever view the page shows after its
        // flag changed.
        like = page(pages, 1).findViewById(R.id.btn_dp_like);
        assertTrue(like.isLiked());
        like.performClick();
        Waits.until(() -> !stub.getLikes(device).contains(quote.getId()));
        assertEquals(0, quote.getFlag());
        assertFalse(((LikeButton) page(pages, 1).findViewById(R.id.btn_dp_like)).isLiked());
    }

    @Test
    public void saveDownloadsOnceThenSaysAlreadyDownloaded() throws Exception {
        RecyclerView pages = openPagerAt(0);
        Quote quote = dashboard.quotes.get(0);
        page(pages, 0).findViewById(R.id.iv_save).performClick();
        // The download reports its result by toast, and the file must then exist with content.
        Waits.until(() -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(savedFile(quote).length() > 0);
        Waits.until(() -> page(pages, 0) != null);
        ImageView save = page(pages, 0).findViewById(R.id.iv_save);
        // getCreatedFromResId tells which drawable the save icon was set from; the downloaded icon
        // marks the quote as saved.
        assertEquals(R.drawable.ic_downloaded_file, shadowOf(save.getDrawable()).getCreatedFromResId());
        save.performClick();
        // There is no wait here, so the answer must come on the tap itself.
        assertEquals("Already downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDownloadsAndSendsTheFileProviderUri() throws Exception {
        RecyclerView pages = openPagerAt(0);
        Quote quote = dashboard.quotes.get(0);
        page(pages, 0).findViewById(R.id.iv_share).performClick();
        // The chooser is started for a result. Peeking leaves it queued for the next line to take.
        Waits.until(() -> shadowOf(dashboard).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(dashboard).getNextStartedActivityForResult();
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be the FileProvider URI of the saved file under the package's
        // ".provider" authority, so the share has to download the file before it sends.
        assertEquals(FileProvider.getUriForFile(dashboard, dashboard.getPackageName() + ".provider", savedFile(quote)), uri);
        assertTrue(savedFile(quote).length() > 0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Click here to install:"));
    }

    @Test
    public void sharingAnAlreadyDownloadedQuoteSendsThatQuote() throws Exception {
        RecyclerView pages = openPagerAt(1);
        File file = savedFile(dashboard.quotes.get(1));
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), new byte[]{1});
        page(pages, 1).findViewById(R.id.iv_share).performClick();
        Waits.until(() -> shadowOf(dashboard).peekNextStartedActivityForResult() != null);
        Intent share = shadowOf(dashboard).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(dashboard, dashboard.getPackageName() + ".provider", file), uri);
    }

    @Test
    public void pagingPastTheEndLoadsMoreQuotes() throws Exception {
        RecyclerView pages = openPagerAt(0);
        int loaded = dashboard.quotes.size();
        // Scrolling to the last loaded quote is expected to make the pager ask for more. The test
        // expects both the adapter and dashboard.quotes to grow.
        pages.scrollToPosition(loaded - 1);
        Waits.until(() -> pages.getAdapter().getItemCount() > loaded);
        assertTrue(dashboard.quotes.size() > loaded);
    }

    @Test
    public void offlineALikeIsNotSent() throws Exception {
        RecyclerView pages = openPagerAt(0);
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String device = Settings.Secure.getString(dashboard.getContentResolver(), Settings.Secure.ANDROID_ID);
        page(pages, 0).findViewById(R.id.btn_dp_like).performClick();
        // Nothing arrives to wait for, so the test gives any stray request half a second and one
        // looper run before checking that the stub is empty.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stub.getLikes(device).isEmpty());
    }

    @Test
    public void saveAsksForStorageThenDownloadsOnceGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppUtils.storagePermissions);
        RecyclerView pages = openPagerAt(0);
        Quote quote = dashboard.quotes.get(0);
        page(pages, 0).findViewById(R.id.iv_save).performClick();
        // Robolectric records the permission request without answering it, and 123 is the code the
        // app asks with.
        assertEquals(123, shadowOf(dashboard).getLastRequestedPermission().requestCode);
        assertFalse(savedFile(quote).exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.storagePermissions);
        // The system's answer is delivered by hand, with both results granted. The permissions are
        // granted in the shadow first so that later checks pass too.
        dashboard.onRequestPermissionsResult(123, AppUtils.storagePermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Waits.until(() -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(savedFile(quote).length() > 0);
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        RecyclerView pages = openPagerAt(0);
        Quote quote = dashboard.quotes.get(0);
        // Images fail only from this point, after the feed and the page have loaded theirs.
        stub.setImagesFailing(true);
        page(pages, 0).findViewById(R.id.iv_save).performClick();
        Waits.until(() -> "Failed to download!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(savedFile(quote).exists());
    }
}
