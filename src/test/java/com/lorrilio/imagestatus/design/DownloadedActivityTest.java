package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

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
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsDownloadsNewestFirstAndDropsEmptyFiles() throws Exception {
        File old = image(folder, "old.png", 1_000_000L);
        File recent = image(folder, "recent.png", 2_000_000L);
        File empty = new File(folder, "empty.jpg");
        assertTrue(empty.createNewFile());

        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_downloaded_quotes);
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
        RecyclerView list = activity.findViewById(R.id.rv_downloaded_quotes);
        Waits.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("CreatedQuotes") != null);
        assertEquals(1, activity.scrollPos);
        assertNotNull(activity.createdQuotesFragment.getDialog());
    }

    @Test
    public void backClosesTheScreenWhenNoInterstitialFills() {
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        activity.findViewById(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
