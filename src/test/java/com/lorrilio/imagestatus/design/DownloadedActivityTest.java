/*
 * Robolectric tests for the screen that lists images in the app's "Downloaded - <app name>"
 * folder, plus two static helpers that the created-quotes tests reuse. The image helper writes a
 * small real PNG and sets its modified time so tests control the order. The openPager helper taps
 * a grid item and returns the pager inside the dialog it opens. The tests check newest-first
 * listing with zero-length files removed, the empty view, opening the pager at the tapped item,
 * and confirmed deletion of a file along with its same-named copy in the app's files directory.
 * They also cover sharing through a file provider and leaving by back.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;

import com.lorrilio.imagestatus.testing.FileProviderRoots;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {

    private File folder;

    @Before
    public void folder() {
        AppUtils.dialogShown = false;
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        folder = new File(Environment.getExternalStorageDirectory(), app + "/Downloaded - " + app);
        folder.mkdirs();
    }

    static File image(File folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 50 PNG is written whatever extension the name carries.
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after the stream closes, so the write itself does not overwrite it.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsDownloadsNewestFirstAndDropsEmptyFiles() throws Exception {
        File old = image(folder, "old.png", 1_000_000L);
        File recent = image(folder, "recent.png", 2_000_000L);
        File empty = new File(folder, "empty.jpg");
        // This zero-byte file is expected to be deleted by the screen rather than listed.
        assertTrue(empty.createNewFile());

        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_downloaded_quotes);
        // Loading is asynchronous, so the test polls until both real images are in the adapter.
        Waits.until(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(recent.getAbsolutePath(), activity.images.get(0).getUrl());
        assertEquals(old.getAbsolutePath(), activity.images.get(1).getUrl());
        assertFalse(empty.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_downloaded).getVisibility());
    }

    @Test
    public void noDownloadsShowsTheEmptyView() throws Exception {
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        Waits.until(() -> activity.findViewById(R.id.ll_no_downloaded).getVisibility() == View.VISIBLE);
        assertEquals(0, activity.images.size());
    }

    @Test
    public void tappingAnImageOpensThePagerAtIt() throws Exception {
        image(folder, "a.png", 1_000_000L);
        image(folder, "b.png", 2_000_000L);
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        RecyclerView pager = openPager(activity.findViewById(R.id.rv_downloaded_quotes), 1);
        // Tapping position 1 is recorded in scrollPos, and the pager opens scrolled to that item.
        assertEquals(1, activity.scrollPos);
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** Taps the grid item at position and returns the details pager it opens. */
    static RecyclerView openPager(RecyclerView list, int position) throws Exception {
        // The wait lasts until every item has a child view, so getChildAt(position) matches that
        // adapter position.
        Waits.until(() -> list.getChildCount() == list.getAdapter().getItemCount() && list.getChildCount() > position);
        list.getChildAt(position).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The pager is looked up inside the dialog, which uses the rv_created_quotes id for the
        // pager on both screens.
        RecyclerView pager = ShadowDialog.getLatestDialog().findViewById(R.id.rv_created_quotes);
        // The helper returns only once the target item is bound, so callers can read its views.
        Waits.until(() -> pager.findViewHolderForAdapterPosition(position) != null);
        return pager;
    }

    @Test
    public void deleteAsksFirstNoKeepsTheImageYesDeletesItAndItsCopy() throws Exception {
        File kept = image(folder, "kept.png", 1_000_000L);
        File doomed = image(folder, "doomed.png", 2_000_000L);
        // This copy has the same name as the doomed download but sits in the app's private files
        // directory.
        File copy = image(RuntimeEnvironment.getApplication().getFilesDir(), "doomed.png", 2_000_000L);
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_downloaded_quotes);
        // doomed is the newer file, so it is at position 0.
        View row = openPager(list, 0).findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.iv_img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No closes the dialog and leaves the file and both list items in place.
        confirm.findViewById(R.id.btn_no).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(doomed.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // The same row is tapped again; Yes deletes the download and its files-dir copy, and the
        // list drops to the one kept image.
        row.findViewById(R.id.iv_img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(doomed.exists());
        assertFalse(copy.exists());
        assertTrue(kept.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept.getAbsolutePath(), activity.images.get(0).getUrl());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        FileProviderRoots.clear();
        image(folder, "shared.png", 1_000_000L);
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        View row = openPager(activity.findViewById(R.id.rv_downloaded_quotes), 0).findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.iv_img_share).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The share chooser is started for a result with request code 100 and wraps the send
        // intent in EXTRA_INTENT.
        assertEquals(100, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the package's .provider authority and ends with the file name.
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("shared.png", uri.getLastPathSegment());
    }

    @Test
    public void backClosesTheScreenWhenNoInterstitialFills() {
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        activity.findViewById(R.id.ib_back).performClick();
        // No interstitial loads in the test, so back finishes the screen directly.
        assertTrue(activity.isFinishing());
    }
}
