/*
 * Covers QuoteOfDayActivity for quote 3 served from a local ApiStubServer: showing and retrying
 * its image, liking and unliking, saving, sharing and going back. Setup starts the stub, clears
 * FileProvider roots, grants storage permissions and resets AppUtils.dialogShown, but does not
 * build the activity; each test calls open() itself, so it can first make stub images fail or deny
 * permissions. imageShown() and savedFile() give the shared load check and the expected download
 * location.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.like.LikeButton;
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
public class QuoteOfDayActivityTest {

    private ApiStubServer stub;
    private QuoteOfDayActivity activity;

    @Before
    public void start() throws Exception {
        stub = ApiStubServer.start();
        FileProviderRoots.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.storagePermissions);
        AppUtils.dialogShown = false;
    }

    @After
    public void stop() {
        Glide.tearDown();
        stub.stop();
    }

    /**
     * Builds the activity for quote 3, whose image URL points at this test's stub.
     */
    private void open() {
        String json = "{\"id\":3,\"image_name\":\"quote_3.jpg\",\"url\":\"" + stub.baseUrl() + "/images/quote_3.jpg\",\"flag\":0}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteOfDayActivity.class).putExtra("quote_object", json);
        activity = Robolectric.buildActivity(QuoteOfDayActivity.class, intent).setup().get();
    }

    /**
     * The image counts as shown only when the bottom bar is visible and the image view holds a
     * drawable.
     */
    private boolean imageShown() {
        return activity.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE
                && ((ImageView) activity.findViewById(R.id.ivImage)).getDrawable() != null;
    }

    /**
     * Where a save lands: external storage, the app name, "Downloaded - " plus the app name, then
     * quote_3.jpg; the file may not exist.
     */
    private File savedFile() {
        String app = activity.getString(R.string.app_name);
        return new File(Environment.getExternalStorageDirectory(), app + "/Downloaded - " + app + "/quote_3.jpg");
    }

    @Test
    public void likeThenUnlikeReachTheStub() throws Exception {
        open();
        Waits.until(this::imageShown);
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        LikeButton like = activity.findViewById(R.id.btn_dp_like);
        like.performClick();
        Waits.until(() -> stub.getLikes(device).contains(3));
        assertTrue(like.isLiked());
        like.performClick();
        // A second click removes the like at the stub as well as on the button.
        Waits.until(() -> !stub.getLikes(device).contains(3));
        assertFalse(like.isLiked());
    }

    @Test
    public void saveDownloadsOnceThenSaysAlreadyDownloaded() throws Exception {
        open();
        Waits.until(this::imageShown);
        activity.findViewById(R.id.iv_save).performClick();
        Waits.until(() -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(savedFile().length() > 0);
        ImageView save = activity.findViewById(R.id.iv_save);
        // After a save the icon switches to ic_downloaded_file, and a further click answers at
        // once with a toast and no download.
        assertEquals(R.drawable.ic_downloaded_file, shadowOf(save.getDrawable()).getCreatedFromResId());
        save.performClick();
        assertEquals("Already downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutStorageAccessAsksForIt() {
        // Permissions are denied before open(), and the save is clicked without waiting for the
        // image.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppUtils.storagePermissions);
        open();
        activity.findViewById(R.id.iv_save).performClick();
        // Without storage access the save asks with request code 123 and writes nothing.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(savedFile().exists());
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        open();
        Waits.until(this::imageShown);
        // Images fail only after the first load, so just the download hits the failure.
        stub.setImagesFailing(true);
        activity.findViewById(R.id.iv_save).performClick();
        Waits.until(() -> "Failed to download!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(savedFile().exists());
    }

    @Test
    public void aCancelledDownloadCanBeSavedAgain() throws Exception {
        open();
        Waits.until(this::imageShown);
        stub.setImagesFailing(true);
        activity.findViewById(R.id.iv_save).performClick();
        // Cancelling from the progress dialog gives its toast at once.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel_download).performClick();
        assertEquals("Download canceled!", ShadowToast.getTextOfLatestToast());
        stub.setImagesFailing(false);
        // After a cancel a later save must still run, now with images served again.
        activity.findViewById(R.id.iv_save).performClick();
        Waits.until(() -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(savedFile().length() > 0);
    }

    @Test
    public void shareDownloadsAndSendsTheFileProviderUri() throws Exception {
        open();
        Waits.until(this::imageShown);
        activity.findViewById(R.id.iv_share).performClick();
        // Share downloads first, so the chooser appears only after an asynchronous wait.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // The shared URI points at the same file a save writes, and that file has content.
        assertEquals(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", savedFile()), uri);
        assertTrue(savedFile().length() > 0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Click here to install:"));
    }

    @Test
    public void failedImageShowsRetryAndRetryLoadsIt() throws Exception {
        // Failing before open() makes the first image load fail, which shows retry and keeps the
        // bottom bar hidden.
        stub.setImagesFailing(true);
        open();
        View retry = activity.findViewById(R.id.iv_retry);
        Waits.until(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
        stub.setImagesFailing(false);
        retry.performClick();
        Waits.until(this::imageShown);
        // A successful retry hides the retry view again.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void backClosesTheScreenWhenNoInterstitialFills() throws Exception {
        open();
        activity.findViewById(R.id.iv_back).performClick();
        // Unlike the details screen, back here finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
