/*
 * Shows the device's liked quotes in a two-column staggered grid, fetched page by page for the
 * device's ANDROID_ID, and runs the ads around that screen. fetchQuotes is the single entry for
 * data: it picks Retrofit or Volley by API level, and both paths merge pages into the shared
 * quotes list, notify the grid adapter and, while the details dialog is active, its adapter too.
 * Remote config, fetched once in onCreate, picks the ad network, then starts a 500 ms timer that
 * preloads an interstitial. Back presses, ad dismissals and permission results all funnel through
 * showAdThenContinue and handleBackAfterAd, driven by the backPressed and pendingAction flags.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrilio.imagestatus.adapter.QuoteAdapter2;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.CardBaseBinding;
import com.lorrilio.imagestatus.databinding.LikedQuotesBaseBinding;
import com.lorrilio.imagestatus.editor.LikedQuotesDetailsDialog;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.model.QuotesResponse;
import com.lorrilio.imagestatus.myUtil.EndlessScrollListener;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedQuotesActivity extends AppCompatActivity {
    /**
     * Backing list for the grid adapter; insert and remove notifications for the details dialog's
     * adapter use the same indices, so both views must be changed together with this list.
     */
    public ArrayList<Quote> quotes = new ArrayList<>();
    LikedQuotesBaseBinding binding;
    Activity activity;
    private QuoteAdapter2 adapter;
    private String deviceId;
    public EndlessScrollListener scrollListener;
    public LikedQuotesDetailsDialog quotesFragment;
    /**
     * Number of items already announced to the adapters; each successful page notifies the range
     * from here to the new size, then this is moved to the size.
     */
    public int previousCount = 0;
    /**
     * One-based page number. Only onLoadMore advances it, and every retry handler reuses it, so a
     * retry requests the same page that failed.
     */
    public int page = 1;
    /**
     * True while an extra page is being fetched; it decides whether a result appends or replaces,
     * which error layout shows, and whether the scroll listener is attached.
     */
    public boolean loadingMore = false;
    /**
     * Keeps repeated failures from rebuilding the error UI; each retry handler clears it before
     * fetching again.
     */
    private boolean connectionErrorShown = false;
    /**
     * Only read in this code; when true and quotesFragment is non-null, list changes are mirrored
     * into the dialog's adapter.
     */
    public boolean fragmentActive = false;
    public int scrollPos = 0;
    /**
     * Deferred action: "QuoteList" is consumed in handleBackAfterAd, "SaveQuote" in
     * onRequestPermissionsResult.
     */
    public String pendingAction = "";
    private Timer adTimer;
    /**
     * Set once a load starts so the timer does not start another one; cleared only when
     * showAdThenContinue shows an ad.
     */
    private boolean adPending = false;
    /**
     * Tells handleBackAfterAd whether it is finishing a back press or running a pending action.
     */
    private boolean backPressed = false;
    /**
     * Stops the timer task from loading ads while the activity is in the background.
     */
    private boolean paused = false;
    private FirebaseRemoteConfig remoteConfig;
    AdView bannerAdView;
    private com.google.android.gms.ads.InterstitialAd googleShareInterstitial;
    private com.google.android.gms.ads.InterstitialAd googleInterstitial;
    private InterstitialAd fbShareInterstitial;
    private InterstitialAd fbInterstitial;

    // Loads an interstitial shortly before the minimum interval between ads has passed
    private TimerTask adTask = new TimerTask() {
        @Override
        public void run() {
            // Runs every 500 ms on the Timer's own thread. With lastShownTime 60000, a load starts
            // once more than 50500 has passed since the saved last-ad time, so an ad can be ready
            // when the interval allows one to show.
            if (AppUtils.animationsEnabled &&
                    System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity) > AppUtils.lastShownTime - 9500 &&
                    !adPending && !paused) {
                // Set before loading so that the next ticks do not queue more loads while this one
                // is in flight.
                adPending = true;
                // The chosen loader posts the real load to the UI thread, because this runs on the
                // Timer thread.
                loadInterstitialAd();
            }
        }
    };
    private void loadGoogleInterstitial() {
        googleInterstitial.loadAd(new AdRequest.Builder().build());
        // On close, the navigation that the ad was shown in front of continues.
        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                handleBackAfterAd();
            }
        });
    }

    private void showLikedQuotesFragment(){
        // Shows the existing quotesFragment again; used only as the delayed second attempt when
        // the first show throws.
        quotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
    }

    private void onRemoteConfigFetched(Task<Void> task) {
        // A failed fetch leaves the flags unchanged, and no banner or timer is started.
        if (task.isSuccessful()) {
            // Activates the fetched values before they are read, so the reads below use them and
            // not only the defaults.
            remoteConfig.activate();
            // Each flag is true only for an exact, case-insensitive match of the configured
            // string.
            AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.permissionAsked = remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.animationsEnabled = remoteConfig.getString("show_pqac").equalsIgnoreCase("true");
            // Long.parseLong throws NumberFormatException if this value is not an integer.
            AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                loadBannerAd();
                // Banner and interstitial preloading start only after the config is known, since
                // both depend on the network flag and the interval.
                adTimer = new Timer("DashboardActivity");
                adTimer.schedule(adTask, 500, 500);
            }
        }
    }

    /**
     * Retry for a failed first load: hides the full-screen error and shows the main loader before
     * fetching the same page.
     */
    private void onConnectionErrorRetry(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        connectionErrorShown = false;
        binding.layoutTryAgain.setVisibility(View.GONE);
        setProgressVisible(true);
        fetchQuotes(page, deviceId);
    }

    private void onNoInternetRetry(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.layoutTryMore.setVisibility(View.GONE);
        // API above 19 uses the card loader and older versions the plain progress bar, matching
        // setProgressVisible.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            binding.cardLoadMore.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoadMore.setVisibility(View.VISIBLE);
        }
        connectionErrorShown = false;
        fetchQuotes(page, deviceId);
    }

    /**
     * Retry from the popup that appears when paging fails while the details dialog is active; it
     * stops the pulsing animation and closes the popup before fetching again.
     */
    private void onDialogRetry(CardBaseBinding dialogBinding, Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialogBinding.cardView.clearAnimation();
        dialog.dismiss();
        binding.layoutTryMore.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT > 19) {
            binding.cardLoadMore.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoadMore.setVisibility(View.VISIBLE);
        }
        connectionErrorShown = false;
        fetchQuotes(page, deviceId);
        // Also refreshes the dialog's adapter so it reflects the list while the new page loads.
        quotesFragment.refreshAdapter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity goes
        // through its interceptors.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    private void loadBannerAd() {
        // The Facebook banner is used only when config selects it and one of the checked packages
        // is installed; otherwise the AdMob banner from the layout is used.
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            bannerAdView = new AdView(activity, getResources().getString(
                    R.string.fb_liked_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
            bannerContainer.addView(bannerAdView);
            final AdView.AdViewLoadConfigBuilder builder = bannerAdView.buildLoadAdConfig();
            builder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The container stays as laid out until an ad loads, then it is shown.
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            bannerAdView.loadAd(builder.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed load hides the view so the empty ad does not take space.
                    binding.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void loadInterstitialAd() {
        // Builds a fresh interstitial on each call, so a call replaces any earlier unshown ad.
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            fbInterstitial = new InterstitialAd(activity, getResources().
                    getString(R.string.fb_liked_inter));
            runOnUiThread(this::loadFbInterstitial);
        } else {
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            googleInterstitial.setAdUnitId(getString(R.string.gl_liked_inter));
            runOnUiThread(this::loadGoogleInterstitial);
        }
    }

    /**
     * Shows a new details dialog opened at scrollPos. If show throws, for example after state is
     * saved, it tries again after 500 ms with the same instance.
     */
    private void showLikedQuotesFragmentOnError(){
        quotesFragment = new LikedQuotesDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("ScrollPos", scrollPos);
        quotesFragment.setArguments(bundle);
        try {
            quotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e){
            new Handler().postDelayed(() -> showLikedQuotesFragment(), 500);
        }
    }

    /**
     * Showing only turns on the main loader; hiding clears both the main and the load-more
     * loaders, so one call ends either kind of fetch.
     */
    private void setProgressVisible(boolean value){
        int version = android.os.Build.VERSION.SDK_INT;
        if (value){
            if (version > 19)
                binding.cardAux.setVisibility(View.VISIBLE);
            else
                binding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            if (version > 19) {
                binding.cardAux.setVisibility(View.GONE);
                binding.cardLoadMore.setVisibility(View.GONE);
            } else {
                binding.pbLoading.setVisibility(View.GONE);
                binding.pbLoadMore.setVisibility(View.GONE);
            }
        }
    }

    private void fetchRemoteConfig() {
        // Uses a cache expiration of 3600 seconds; the listener is tied to this activity, so it
        // runs on the main thread and stops with the activity.
        remoteConfig.fetch(3600)
                .addOnCompleteListener(LikedQuotesActivity.this, task -> onRemoteConfigFetched(task));
    }

    /**
     * Returns true if either of two packages is installed; any failure on the second lookup counts
     * as not installed.
     */
    private boolean isFacebookInstalled(){
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ignored){}
            return false;
        }
    }

    /**
     * Runs after an ad closes, or directly when none could be shown. A back press closes the
     * visible details dialog first and finishes the activity only when no dialog is showing.
     */
    private void handleBackAfterAd(){
        if (!backPressed){
            if (pendingAction.equals("QuoteList")) {
                pendingAction = "";
                showLikedQuotesFragmentOnError();
            }
        } else {
            backPressed = false;
            if (quotesFragment != null && quotesFragment.getDialog() != null &&
                    quotesFragment.getDialog().isShowing()){
                quotesFragment.dismiss();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Volley success path, with the same merge rules as the Retrofit callback; a body that is not
     * JSON or has no result key is treated as a connection error.
     */
    private void onQuotesResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("result").equalsIgnoreCase("success")) {
                QuotesResponse quotesResponse = new Gson().fromJson(response, QuotesResponse.class);
                if (!loadingMore) quotes.clear();
                quotes.addAll(quotesResponse.getData());
                // Example: previousCount 20 and 20 new items give size 40, so inserts are
                // announced at positions 20 to 39.
                adapter.notifyItemRangeInserted(previousCount, quotes.size() - previousCount);
                if (fragmentActive && quotesFragment != null){
                    quotesFragment.adapter.notifyItemRangeInserted(previousCount, quotes.size() - previousCount);
                }
                binding.llNoLikedQuotes.setVisibility(View.GONE);
                previousCount = quotes.size();
                // The endless-scroll listener is attached only after a non-paging load succeeds,
                // so paging cannot start before data exists.
                if (!loadingMore) binding.rvLikedQuotes.addOnScrollListener(scrollListener);
                else loadingMore = false;
            } else if (!loadingMore) {
                // A non-success result on a first load means no liked quotes, so the list is
                // emptied and the empty state is shown; while paging it only ends the paging
                // state.
                binding.llNoLikedQuotes.setVisibility(View.VISIBLE);
                quotes.clear();
                adapter.notifyDataSetChanged();
            } else loadingMore = false;
            setProgressVisible(false);
        } catch (JSONException e) {
            onQuotesError(null);
        }
    }

    /**
     * Volley failures always show the connection-problem text, because the network was available
     * when the request was sent.
     */
    private void onQuotesError(VolleyError volleyError) {
        if (!connectionErrorShown) showConnectionError(true);
        setProgressVisible(false);
    }

    private void onBackButtonClick(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Routed through onBackPressed so the interstitial check runs for toolbar back too.
        onBackPressed();
    }

    private void onScrollTopClick(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.rvLikedQuotes.smoothScrollToPosition(0);
    }

    /**
     * Handler for the back-to-home card in the empty state; it leaves the screen the same way as a
     * back press.
     */
    private void onNavBackClick(View view){
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * The listener is attached before loading, so dismissal always reaches handleBackAfterAd.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = fbInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener(){
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                handleBackAfterAd();
            }
        });
        fbInterstitial.loadAd(builder.build());
    }

    /**
     * Prepares the share interstitial for the selected network; onActivityResult shows it when
     * request code 100 returns, and only the AdMob one is loaded here.
     */
    public void onShareStarted(){
        if (AppUtils.dialogShown && isFacebookInstalled()){
            try {
                fbShareInterstitial = new InterstitialAd(activity,
                        getResources().getString(R.string.fb_liked_share_inter));
            } catch (Exception ignored){}
        } else {
            googleShareInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            googleShareInterstitial.setAdUnitId(getString(R.string.gl_liked_share_inter));
            AdRequest adRequest = new AdRequest.Builder().build();
            googleShareInterstitial.loadAd(adRequest);
        }
    }

    /**
     * Scrolls only for positions above 1, and positions 0 and 1 are left as they are.
     */
    public void scrollToPosition(int position){
        if (position > 1){
            binding.rvLikedQuotes.smoothScrollToPosition(position);
        }
    }

    /**
     * Example: with lastShownTime 60000, an ad shows only if more than 50500 has passed since the
     * saved time and the selected network's ad is loaded. Showing saves the time and returns, so
     * continuation waits for the dismissal callback; otherwise it continues at once.
     */
    public void showAdThenContinue(){
        long adLiesIn = System.currentTimeMillis() -
                com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity);
        if (AppUtils.dialogShown && isFacebookInstalled()){
            if (adLiesIn > AppUtils.lastShownTime - 9500 && fbInterstitial != null &&
                    fbInterstitial.isAdLoaded()){
                fbInterstitial.show();
                adPending = false;
                com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity,
                        System.currentTimeMillis());
                return;
            }
        } else if (adLiesIn > AppUtils.lastShownTime - 9500 && googleInterstitial != null &&
                googleInterstitial.isLoaded()){
            googleInterstitial.show();
            adPending = false;
            com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity,
                    System.currentTimeMillis());
            return;
        }
        handleBackAfterAd();
    }

    @SuppressLint("SetTextI18n")
    public void showConnectionError(boolean connected){
        connectionErrorShown = true;
        if (connected){
            if (!loadingMore) {
                binding.layoutTryAgain.setVisibility(View.VISIBLE);
                binding.tvConnectionProb.setText("Connection Problem!");
            } else {
                binding.layoutTryMore.setVisibility(View.VISIBLE);
                binding.tvTryMore.setText("Connection Problem!");
            }
        } else {
            if (!loadingMore) {
                binding.layoutTryAgain.setVisibility(View.VISIBLE);
                binding.tvConnectionProb.setText("No internet connection!");
            } else {
                binding.layoutTryMore.setVisibility(View.VISIBLE);
                binding.tvTryMore.setText("No internet connection!");
            }
        }
        // When paging fails while the details dialog is open, the inline layout is hidden behind
        // it, so a non-cancelable popup is also shown whose card pulses and acts as the retry
        // button.
        if (loadingMore && quotesFragment != null && fragmentActive){
            CardBaseBinding dialogBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(activity),
                            R.layout.dialog_layout_no_internet, null, false);
            Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
            dialog.setCancelable(false);
            dialog.setContentView(dialogBinding.getRoot());
            if (!dialog.isShowing() && !activity.isFinishing())
                dialog.show();
            Animation zoomInAnimation = AnimationUtils.loadAnimation(
                    activity, R.anim.zoomin);
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(
                    activity, R.anim.zoomout);
            dialogBinding.cardView.setAnimation(zoomInAnimation);
            dialogBinding.cardView.setAnimation(zoomOutAnimation);
            // Each animation starts the other when it ends, so the card zooms in and out until
            // onDialogRetry clears the animation.
            dialogBinding.cardView.startAnimation(zoomInAnimation);
            // Alternate zoom in and zoom out on the retry card
            zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialogBinding.cardView.startAnimation(zoomOutAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialogBinding.cardView.startAnimation(zoomInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The lambda captures this popup's binding and dialog, so tapping the card closes this
            // exact popup.
            dialogBinding.cardView.setOnClickListener(view -> onDialogRetry(dialogBinding, dialog, view));
        }
        // Listeners are rebound on each error, so the retry targets stay current.
        binding.cardTryAgain.setOnClickListener(view -> onConnectionErrorRetry(view));
        binding.tvRetryMore.setOnClickListener(view -> onNoInternetRetry(view));
    }

    /**
     * Decrementing previousCount keeps the next page's insert range correct. Example: 40 items,
     * removing index 5 leaves 39, and the next page inserts from 39.
     */
    public void onQuoteUnliked(int index){
        quotes.remove(index);
        previousCount--;
        adapter.notifyItemRemoved(index);
        if (fragmentActive && quotesFragment != null){
            quotesFragment.removeItem(index);
        }
        // Uses the adapter's count, so the empty state appears after the last liked quote is
        // removed.
        if (adapter.getItemCount() == 0){
            binding.llNoLikedQuotes.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint({"SetTextI18n", "HardwareIds"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_liked_quotes);
        activity = this;
        binding.toolbar.titleText.setText("Liked Quotes");
        // The ANDROID_ID is sent as device_id on each page request and identifies whose likes are
        // listed.
        deviceId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        binding.rvLikedQuotes.setLayoutManager(layoutManager);
        adapter = new QuoteAdapter2(quotes, activity);
        binding.rvLikedQuotes.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Reads the first span's first visible position; past item 10 the scroll-to-top
                // button appears, otherwise it hides.
                if (layoutManager.findFirstVisibleItemPositions(null)[0] > 10)
                    binding.fabAdd.show();
                else
                    binding.fabAdd.hide();
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Only page further once a full page has been loaded
                if (quotes.size() > 19) {
                    // Pages are requested only once at least 20 quotes are loaded; for example 20
                    // loaded quotes request page 2, and a shorter first page never triggers
                    // paging.
                    ++LikedQuotesActivity.this.page;
                    int version = Build.VERSION.SDK_INT;
                    if (version > 19)
                        binding.cardLoadMore.setVisibility(View.VISIBLE);
                    else
                        binding.pbLoadMore.setVisibility(View.VISIBLE);
                    // Set before the request so its result is appended and not treated as a first
                    // load.
                    loadingMore = true;
                    fetchQuotes(LikedQuotesActivity.this.page, LikedQuotesActivity.this.deviceId);
                }
            }
        };
        binding.toolbar.backButton.setOnClickListener(view -> onBackButtonClick(view));
        binding.fabAdd.setOnClickListener(view -> onScrollTopClick(view));
        binding.cardBackToHome.setOnClickListener(view -> onNavBackClick(view));
        // Quotes start loading before the config is ready, so content never waits on the ad setup.
        fetchQuotes(page, deviceId);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        // When ads are removed, config is never fetched, so no banner or interstitial timer runs.
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity))
            fetchRemoteConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows whichever share interstitial finished loading, checking AdMob first.
        if (requestCode == 100) {
            if (googleShareInterstitial != null && googleShareInterstitial.isLoaded()) {
                googleShareInterstitial.show();
            } else if (fbShareInterstitial != null && fbShareInterstitial.isAdLoaded()) {
                fbShareInterstitial.show();
            }
        }
    }

    public void fetchQuotes(int page, String device_id) {
        // Without a network no request is sent; the no-internet message shows once and the loaders
        // are hidden.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // Retrofit on API 21+, Volley on older devices
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                ApiService service = ApiClient.buildRetrofit().create(ApiService.class);
                service.getLikedQuotes(page, device_id).enqueue(new Callback<QuotesResponse>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(Call<QuotesResponse> call, Response<QuotesResponse> response) {
                        // A null body or a non-success result is handled like the Volley path:
                        // empty state on a first load, and only ending the paging state while
                        // paging.
                        if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                            if (!loadingMore)
                                quotes.clear();
                            quotes.addAll(response.body().getData());
                            adapter.notifyItemRangeInserted(previousCount, quotes.size() - previousCount);
                            if (fragmentActive && quotesFragment != null){
                                quotesFragment.adapter.notifyItemRangeInserted(
                                        previousCount, quotes.size() - previousCount);
                            }
                            binding.llNoLikedQuotes.setVisibility(View.GONE);
                            previousCount = quotes.size();
                            // Attaching the listener on first load and clearing loadingMore after
                            // a page lets the next onLoadMore request the page after this one.
                            if (!loadingMore) {
                                binding.rvLikedQuotes.addOnScrollListener(scrollListener);
                            } else loadingMore = false;
                        } else if (!loadingMore) {
                            binding.llNoLikedQuotes.setVisibility(View.VISIBLE);
                            quotes.clear();
                            adapter.notifyDataSetChanged();
                        } else loadingMore = false;
                        setProgressVisible(false);
                    }

                    @Override
                    public void onFailure(Call<QuotesResponse> call, Throwable t) {
                        // Failures reported here happen while the device reports a network, so the
                        // connection-problem text is used.
                        if (!connectionErrorShown) showConnectionError(true);
                        setProgressVisible(false);
                    }
                });
            } else {
                // POST with form fields page and device_id, built by getParams when the request is
                // sent.
                StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/v2/liked-quotes",
                        this::onQuotesResponse, this::onQuotesError) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("page", "" + page);
                        params.put("device_id", device_id);
                        return params;
                    }
                };
                // A new request queue is created for each request.
                Volley.newRequestQueue(activity).add(request);
            }
        } else {
            if (!connectionErrorShown) showConnectionError(false);
            setProgressVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is deferred: the flag is read by handleBackAfterAd, which runs after the ad closes
        // or at once if none shows.
        backPressed = true;
        showAdThenContinue();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer from loading ads while paused; the timer itself keeps running until
        // onDestroy.
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so nothing runs.
        if (grantResults.length > 0) {
            if (AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
                // A pending save resumes the download in the details dialog's adapter; any other
                // grant goes through the ad check and the pending-action path.
                if (pendingAction.equals("SaveQuote")) {
                    pendingAction = "";
                    if (fragmentActive && quotesFragment != null) {
                        quotesFragment.adapter.startDownload();
                    }
                } else {
                    showAdThenContinue();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        // adTimer exists only if remote config succeeded and ads are not removed, hence the null
        // check; cancelling stops the 500 ms ticks after the activity ends.
        if (adTimer != null) adTimer.cancel();
        super.onDestroy();
    }
}
