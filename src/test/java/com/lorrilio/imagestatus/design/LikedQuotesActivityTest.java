package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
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

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class LikedQuotesActivityTest {

    private ApiStubServer stub;

    @Before
    public void start() throws Exception {
        stub = ApiStubServer.start();
        AppUtils.dialogShown = false;
    }

    @After
    public void stop() {
        Glide.tearDown();
        stub.stop();
    }

    private void like(int... ids) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiService api = ApiClient.buildRetrofit().create(ApiService.class);
        for (int id : ids) {
            api.likeUnlikeQuote(id, 1, device).execute();
        }
    }

    @Test
    public void showsTheQuotesThisDeviceLiked() throws Exception {
        like(2, 5);
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_liked_quotes);
        Waits.until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(5, activity.quotes.get(0).getId());
        assertEquals(2, activity.quotes.get(1).getId());
        assertEquals("Liked Quotes", ((TextView) activity.findViewById(R.id.tv_app_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_liked_quotes).getVisibility());
    }

    @Test
    public void tappingAQuoteOpensThePagerAtIt() throws Exception {
        like(2, 5);
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_liked_quotes);
        Waits.until(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("LikedQuotes") != null);
        assertEquals(1, activity.scrollPos);
        assertTrue(activity.fragmentActive);
    }

    @Test
    public void offlineShowsNoInternetAndRetryLoads() throws Exception {
        like(3);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_try_again).getVisibility());
        assertEquals("No internet connection!", ((TextView) activity.findViewById(R.id.tv_connection_prob)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.cv_try_again).performClick();
        Waits.until(() -> activity.quotes.size() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_try_again).getVisibility());
    }

    @Test
    public void backClosesTheScreenWhenNoInterstitialFills() {
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        activity.findViewById(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
