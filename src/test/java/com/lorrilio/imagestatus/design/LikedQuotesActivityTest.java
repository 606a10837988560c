/*
 * Runs LikedQuotesActivity against ApiStubServer. Before a screen opens, likes are posted through
 * the app's own Retrofit ApiService under this device's ANDROID_ID. Waits.until then polls for
 * network-driven state: the grid, the pager fragment, paging, the empty view, offline retry and
 * back. Glide is torn down after each test and AppUtils.dialogShown is cleared before each, so
 * static state does not carry over.
 */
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
import com.like.LikeButton;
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
        // A static flag in helpers.AppUtils, cleared so each test starts without it set.
        AppUtils.dialogShown = false;
    }

    @After
    public void stop() {
        Glide.tearDown();
        stub.stop();
    }

    /**
     * The same id the app sends, so the stub's likes and getLikes lookups match what the activity
     * loads.
     */
    private String device() {
        return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * execute() is synchronous, so every like is stored on the stub, in order, before the caller
     * opens the activity.
     */
    private void like(int... ids) throws Exception {
        String device = device();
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
        // Liked as 2 then 5, listed as 5 then 2: the latest like comes first.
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
        // Child 1 is quote 2. The tap opens the "LikedQuotes" fragment and sets scrollPos to the
        // tapped position.
        grid.getChildAt(1).performClick();
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("LikedQuotes") != null);
        assertEquals(1, activity.scrollPos);
        assertTrue(activity.fragmentActive);
    }

    @Test
    public void unlikingInThePagerRemovesTheQuote() throws Exception {
        like(2, 5);
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_liked_quotes);
        Waits.until(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        // Both the field and its view are awaited because the fragment is attached after the click
        // returns.
        Waits.until(() -> activity.quotesFragment != null && activity.quotesFragment.getView() != null);
        // The pager reuses the id rv_liked_quotes, so it is looked up inside the fragment's view
        // rather than the activity's.
        RecyclerView pages = activity.quotesFragment.getView().findViewById(R.id.rv_liked_quotes);
        Waits.until(() -> pages.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is quote 5, whose heart starts liked.
        LikeButton heart = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_dp_like);
        assertTrue(heart.isLiked());
        heart.performClick();
        // Waiting on the stub shows the unlike reached the server; after that both the list and
        // the grid hold only quote 2.
        Waits.until(() -> !stub.getLikes(device()).contains(5));
        assertEquals(1, activity.quotes.size());
        assertEquals(2, activity.quotes.get(0).getId());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Ids 1 to 21 are liked in order. The latest like comes first, so the first page of 20
        // holds 21 down to 2 and the next page holds id 1 alone.
        int[] ids = new int[21];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i + 1;
        }
        like(ids);
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_liked_quotes);
        Waits.until(() -> activity.quotes.size() == 20);
        // Position 19 is the last item of the first page; showing it triggers the next load.
        grid.scrollToPosition(19);
        Waits.until(() -> activity.quotes.size() == 21);
        assertEquals(1, activity.quotes.get(20).getId());
    }

    @Test
    public void noneLikedShowsTheEmptyView() throws Exception {
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        View empty = activity.findViewById(R.id.ll_no_liked_quotes);
        // With nothing liked, the empty view appears once the empty answer arrives.
        Waits.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.quotes.size());
    }

    @Test
    public void offlineShowsNoInternetAndRetryLoads() throws Exception {
        like(3);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the error layout is asserted right after setup with no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_try_again).getVisibility());
        assertEquals("No internet connection!", ((TextView) activity.findViewById(R.id.tv_connection_prob)).getText().toString());

        // The network is restored before retry so the reload can reach the stub.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.cv_try_again).performClick();
        Waits.until(() -> activity.quotes.size() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_try_again).getVisibility());
    }

    @Test
    public void backClosesTheScreenWhenNoInterstitialFills() {
        LikedQuotesActivity activity = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        // Back finishes the screen right away here.
        activity.findViewById(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
