/*
 * Opens QuoteDetailsActivity on quote 4, whose image URL points at a local ApiStubServer, and
 * waits until the image and bottom bar show before each test. Tests then like the quote, save its
 * image, and press back. Glide is torn down together with the stub after each test so no
 * image-loader state carries into the next one.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class QuoteDetailsActivityTest {

    private ApiStubServer stub;
    private QuoteDetailsActivity activity;

    @Before
    public void start() throws Exception {
        stub = ApiStubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.storagePermissions);
        // Reset so a dialog shown in an earlier test does not change this activity's flow.
        AppUtils.dialogShown = false;
        // The activity reads its quote from this JSON extra; the file name saved later comes from
        // image_name.
        String json = "{\"id\":4,\"image_name\":\"quote_4.jpg\",\"url\":\"" + stub.baseUrl() + "/images/quote_4.jpg\",\"flag\":0}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteDetailsActivity.class).putExtra("quote_object", json);
        activity = Robolectric.buildActivity(QuoteDetailsActivity.class, intent).setup().get();
        // Image loading is asynchronous, so every test starts only once the bottom bar is visible
        // and the image view has a drawable.
        Waits.until(() -> activity.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE
                && ((ImageView) activity.findViewById(R.id.ivImage)).getDrawable() != null);
    }

    @After
    public void stop() {
        Glide.tearDown();
        stub.stop();
    }

    @Test
    public void likeReachesTheStub() throws Exception {
        // Likes are stored at the stub per ANDROID_ID.
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        LikeButton like = activity.findViewById(R.id.btn_dp_like);
        like.performClick();
        Waits.until(() -> stub.getLikes(device).contains(4));
        assertTrue(like.isLiked());
    }

    @Test
    public void saveDownloadsTheQuoteImage() throws Exception {
        activity.findViewById(R.id.iv_save).performClick();
        Waits.until(() -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
        String app = activity.getString(R.string.app_name);
        // Saved path is external storage, then the app name, then "Downloaded - " plus the app
        // name, then image_name, here quote_4.jpg.
        assertTrue(new File(Environment.getExternalStorageDirectory(), app + "/Downloaded - " + app + "/quote_4.jpg").length() > 0);
    }

    @Test
    public void backOpensTheDashboardWhenNoInterstitialFills() {
        activity.findViewById(R.id.iv_back).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
