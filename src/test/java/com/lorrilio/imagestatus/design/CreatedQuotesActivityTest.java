/*
 * Robolectric tests for the screen that lists quotes saved under the app's "Created - <app name>"
 * folder on external storage. Each test writes real image files into that folder and sets their
 * modified times to fix the expected order. It then builds the activity and waits for its list to
 * load. The image and openPager helpers from DownloadedActivityTest create the files and open the
 * full-screen pager dialog by tapping a grid item. The tests cover newest-first ordering, the
 * empty view's editor shortcut, reloading after an edit broadcast, the edit badge driven by the
 * quotes database, and leaving by back.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.TextStyle;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreatedQuotesActivityTest {

    private File folder;

    @Before
    public void folder() {
        // Reset before each test because a static field keeps its value across tests run in the
        // same process.
        AppUtils.dialogShown = false;
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // mkdirs creates both the app folder and this child folder, so tests can drop files
        // straight into it.
        folder = new File(Environment.getExternalStorageDirectory(), app + "/Created - " + app);
        folder.mkdirs();
    }

    @Test
    public void listsCreatedQuotesNewestFirst() throws Exception {
        // Modified times of 1,000,000 and 2,000,000 ms make the second file the newer one, so it
        // is expected at index 0.
        File first = DownloadedActivityTest.image(folder, "PictureQuotes1.jpg", 1_000_000L);
        File second = DownloadedActivityTest.image(folder, "PictureQuotes2.jpg", 2_000_000L);
        CreatedQuotesActivity activity = Robolectric.buildActivity(CreatedQuotesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_created_quotes);
        Waits.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(second.getAbsolutePath(), activity.quotes.get(0).getUrl());
        assertEquals(first.getAbsolutePath(), activity.quotes.get(1).getUrl());
        assertEquals("Created Quotes", ((TextView) activity.findViewById(R.id.tv_app_title)).getText().toString());
        // When items are present, the empty-state layout stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_created).getVisibility());
    }

    @Test
    public void emptyListOffersTheEditor() throws Exception {
        CreatedQuotesActivity activity = Robolectric.buildActivity(CreatedQuotesActivity.class).setup().get();
        View empty = activity.findViewById(R.id.ll_no_created);
        // Loading is asynchronous, so the test polls until the empty view appears before tapping
        // its button.
        Waits.until(() -> empty.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.cv_back_to_home).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateQuoteActivity.class.getName(), next.getComponent().getClassName());
        // The editor is expected to learn through the isFromHome extra that this shortcut opened
        // it.
        assertTrue(next.getBooleanExtra("isFromHome", false));
    }

    @Test
    public void editedImageBroadcastReloadsTheListWhenThePagerCloses() throws Exception {
        DownloadedActivityTest.image(folder, "PictureQuotes1.jpg", 1_000_000L);
        CreatedQuotesActivity activity = Robolectric.buildActivity(CreatedQuotesActivity.class).setup().get();
        // The pager is opened first so that the broadcast below reaches it while it is showing.
        DownloadedActivityTest.openPager(activity.findViewById(R.id.rv_created_quotes), 0);
        // the editor saves a quote and tells the open pager, which passes it on to the list when it closes
        DownloadedActivityTest.image(folder, "PictureQuotes2.jpg", 2_000_000L);
        activity.sendBroadcast(new Intent("com.lorrilio.imagestatus.BROADCAST_EDITED_IMAGE"));
        // Idling the main looper delivers the broadcast before the pager is closed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.listFragment.getDialog().findViewById(R.id.iv_back).performClick();
        // The list reloads only after the back tap closes the dialog, so the wait looks for the
        // second file.
        Waits.until(() -> activity.quotes.size() == 2);
        assertEquals("PictureQuotes2.jpg", new File(activity.quotes.get(0).getUrl()).getName());
    }

    @Test
    public void editBadgeOnlyForAnEditedQuoteWhoseEditButtonOpensTheEditor() throws Exception {
        DownloadedActivityTest.image(folder, "PictureQuotes1.jpg", 2_000_000L);
        // The edited file gets the older time, so it sits at position 1 and the unedited, newer
        // file at 0.
        File edited = DownloadedActivityTest.image(folder, "PictureQuotes2.jpg", 1_000_000L);
        // An edit record stored under the file name is what marks this quote as edited.
        new QuotesDbHelper(RuntimeEnvironment.getApplication()).insertEditQuote(new TextStyle(), edited.getName());
        CreatedQuotesActivity activity = Robolectric.buildActivity(CreatedQuotesActivity.class).setup().get();
        RecyclerView pager = DownloadedActivityTest.openPager(activity.findViewById(R.id.rv_created_quotes), 0);
        assertEquals(View.GONE, pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_edit_quote).getVisibility());

        pager.scrollToPosition(1);
        // Scrolling is laid out asynchronously, so the test waits for the holder before reading
        // its views.
        Waits.until(() -> pager.findViewHolderForAdapterPosition(1) != null);
        View row = pager.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_edit_quote).getVisibility());
        row.findViewById(R.id.iv_img_edit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateQuoteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isEdited", false));
        // The editor receives only the file name, not the full path.
        assertEquals("PictureQuotes2.jpg", next.getStringExtra("FileName"));
    }

    @Test
    public void backClosesTheScreenWhenNoInterstitialFills() {
        CreatedQuotesActivity activity = Robolectric.buildActivity(CreatedQuotesActivity.class).setup().get();
        activity.findViewById(R.id.ib_back).performClick();
        // No interstitial loads in the test, so back is expected to finish the activity at once.
        assertTrue(activity.isFinishing());
    }
}
