/*
 * Hosts the home screen: a two-column staggered feed of quotes fetched page by page from a
 * backend, a drawer of categories that filter the feed, and menu entries that open other screens,
 * often behind an interstitial ad. Quotes and categories come through Retrofit on Lollipop and
 * newer or Volley POST requests below it, and both paths share the quotes list, loadedCount,
 * quoteIds and the isLoading, isLoadingMore and errorShown flags. The first successful quote page
 * calls startAds, which loads a banner, a native ad for the exit dialog and a 500 ms timer that
 * preloads interstitials, with remote config choosing between the Facebook and Google Mobile Ads
 * SDKs and setting the ad interval. Navigation stores a pendingAction string that
 * openPendingActivity consumes either at once or when an interstitial closes. Play Billing
 * restores and acknowledges purchases and turns ads off, and a broadcast receiver removes the
 * banners when another screen signals a purchase.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrilio.imagestatus.MyApplication;
import com.lorrilio.imagestatus.adapter.CategoryAdapter2;
import com.lorrilio.imagestatus.adapter.QuoteAdapter2;
import com.lorrilio.imagestatus.databinding.AbstractInAppPurchaseDialogBinding;
import com.lorrilio.imagestatus.databinding.AbstractPermissionDialogBinding;
import com.lorrilio.imagestatus.databinding.CardBaseBinding;
import com.lorrilio.imagestatus.databinding.DrawerHomeBinding;
import com.lorrilio.imagestatus.databinding.ExitDialogBinding;
import com.lorrilio.imagestatus.databinding.ExitLoadingBaseBinding;
import com.lorrilio.imagestatus.editor.LikedQuotesDetailsDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Category;
import com.lorrilio.imagestatus.model.CategoryResponse;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.model.QuotesResponse;
import com.lorrilio.imagestatus.model.TopicResponse;
import com.lorrilio.imagestatus.myUtil.EndlessScrollListener;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;
import com.manchesterapps.picturequotesandstatus.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Counts consecutive failed category loads; being static, it is shared by every instance of
     * this activity and only a successful category load sets it back to 0.
     */
    public static int retryCount;
    /**
     * Created once by startAds to run adTimerTask every 500 ms; onDestroy cancels it and sets it
     * back to null.
     */
    private Timer refreshTimer;
    public String selectedTag;
    /**
     * Backing list for quotesAdapter; pages are appended to it, and refresh or category changes
     * clear it. The liked-quotes dialog's adapter gets the same insert ranges when
     * likedFragmentOpen is set.
     */
    public ArrayList<Quote> quotes = new ArrayList<>();
    public LikedQuotesDetailsDialog likedQuotesFragment;
    EndlessScrollListener scrollListener;
    /**
     * adsRemoved is set only by adRemovalReceiver. isLoading is raised by onRefresh and lowered
     * when a request ends; while it is true, onLoadMore starts no request and onScrolled leaves
     * the scroll-to-top button alone.
     */
    boolean adsRemoved, isLoading;
    BroadcastReceiver adRemovalReceiver;
    Dialog exitDialog, interstitialDialog;
    ExitLoadingBaseBinding interstitialBinding;
    /**
     * SKU ids sent to querySkuDetailsAsync; queryPurchases appends "combo" each time billing setup
     * succeeds.
     */
    ArrayList<String> inAppSkus = new ArrayList<>();
    /**
     * Set by filterByCategory so that the next successful page scrolls the feed back to the top
     * and then clears it.
     */
    boolean scrollToTopPending;
    AdView bannerAdView;
    /**
     * How many quotes were in the list before the newest page arrived; it is the start index for
     * notifyItemRangeInserted and is then set to quotes.size(). Refresh and category changes reset
     * it to 0.
     */
    int loadedCount;
    /**
     * comboSku and comboPrice are filled by handleSkuDetails. While comboPrice is still "",
     * onComboBannerClick reconnects billing instead of opening the purchase dialog.
     */
    SkuDetails comboSku;
    String comboPrice = "";
    /**
     * Broadcast action handled by adRemovalReceiver, the same receiver that handles
     * removeAdsAction.
     */
    String comboAction = "com.lorrilio.imagestatus.BROADCAST_COMBO";
    DrawerHomeBinding binding;
    Activity activity;
    private FirebaseRemoteConfig remoteConfig;
    private CategoryAdapter2 categoriesAdapter;
    private ArrayList<Category> categories = new ArrayList<>();
    private QuoteAdapter2 quotesAdapter;
    /**
     * Key for the screen or step to run next. openPendingActivity handles QuoteList, CreateQuote,
     * CreatedQuotes, LikedQuotes, DownloadedQuotes and Settings; the interstitial callbacks branch
     * on ExitApp; onRequestPermissionsResult checks SaveQuote and PolicyAccept. Each handler
     * clears it before acting.
     */
    public String pendingAction = "";
    ActionBarDrawerToggle drawerToggle;
    /**
     * Passed to the liked-quotes dialog as the "ScrollPos" argument when showLikedQuotes creates
     * it.
     */
    public int scrollPosition = 0;
    /**
     * Interstitials for navigation and exit; loadInterstitial creates them and
     * showInterstitialThenOpen or showInterstitialOrExit shows them.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Share interstitials created by loadShareInterstitial and shown from onActivityResult for
     * request code 100.
     */
    private com.google.android.gms.ads.InterstitialAd adMobShareInterstitial;
    private InterstitialAd fbInterstitial;
    private InterstitialAd fbShareInterstitial;
    /**
     * The AdMob native ad and its view are filled by onNativeAdLoaded; showExitDialog moves
     * nativeAdView into the exit dialog.
     */
    private UnifiedNativeAd nativeAd;
    private NativeAd fbNativeAd;
    private UnifiedNativeAdView nativeAdView;
    /**
     * True once the timer has started loading an interstitial, so it does not start another; it
     * goes back to false when an interstitial is shown, which lets the timer preload the next one.
     */
    private boolean interstitialShown = false;
    /**
     * Mirrors onPause/onResume so the timer starts no ad load while the activity is in the
     * background.
     */
    private boolean isPaused;
    /**
     * Comma-prefixed list of ids sent as quote_ids with the next page request; refresh and
     * category changes reset it to "".
     */
    public String quoteIds = "";
    /**
     * Category sent with every quote request; it starts at "0" and filterByCategory replaces it.
     */
    public String categoryId = "0";
    /**
     * True while a next-page request started by onLoadMore is in flight; it decides between the
     * footer and the full-screen error layouts and spinners, and onRefresh does nothing while it
     * is set.
     */
    public boolean isLoadingMore;
    /**
     * Checked before the liked-quotes dialog's adapter is notified or the no-internet dialog is
     * shown over it.
     */
    public boolean likedFragmentOpen;
    Typeface typeface;
    /**
     * Cached SDK_INT; the spinner helpers use the plain progress bars above KitKat and the legacy
     * ones, which onCreate gives a floating-circles drawable, otherwise.
     */
    private int sdkVersion;
    // Starts loading an interstitial once the configured ad interval has almost passed.
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (AppUtils.animationsEnabled) {
                // Runs on the timer thread every 500 ms. With show_pqac on, it starts a load once
                // the time since the last ad passes lastShownTime minus 9500 ms: if lastShownTime
                // is 60000, loading begins 50500 ms after the last ad, ahead of the moment a
                // navigation may show it.
                if ((System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity)) > (AppUtils.lastShownTime - 9500) && !interstitialShown && !isPaused && !com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                    interstitialShown = true;
                    loadInterstitial();
                }
            }
        }
    };
    /**
     * Built at the end of onCreate with this activity as both setup and purchase listener.
     */
    private BillingClient billingClient;
    String removeAdsAction = "com.lorrilio.imagestatus.BROADCAST_REMOVE_ADS";
    RecyclerView.LayoutManager staggeredLayoutManager;

    /**
     * Created only by setupInAppUpdate, which onCreate calls only when the SDK is above Lollipop;
     * onUpdateClick uses it.
     */
    AppUpdateManager appUpdateManager;

    InstallStateUpdatedListener installStateListener;
    String deviceId = "";

    /**
     * Keeps showConnectionError from stacking more error UI; the retry handlers clear it before
     * loading again.
     */
    boolean errorShown = false;
    /**
     * Guards startAds so it runs once, after the first successful quote page.
     */
    boolean adsInitialized = false;

    /**
     * Installs the update that was already downloaded and records it as installed, so
     * handleUpdateState does not show the update bar again.
     */
    private void onUpdateClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        appUpdateManager.completeUpdate();
        com.lorrilio.imagestatus.myUtil.AppUtils.setUpdateInstalled(activity, true);
    }

    /**
     * Clearing AppUtils.hasBanner makes showPromoIfNeeded skip the combo banner on later resumes.
     */
    private void onBannerDismiss(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        AppUtils.hasBanner = false;
        binding.appBar.comboBanner.setVisibility(View.GONE);
    }

    /**
     * Checks only whether the "isPolicyAccepted" key exists in the "MP" preferences; its stored
     * value is not read.
     */
    public boolean isPolicyAccepted(Context context) {
        return getPrefs(context).contains("isPolicyAccepted");
    }

    @SuppressLint("SetTextI18n")
    public void showConnectionError(boolean custom) {
        // Marked before any view changes so that the load callbacks, which call this only when
        // errorShown is false, show at most one error until a retry clears it.
        errorShown = true;
        String e = "No internet connection!";
        // custom only selects the message: "Connection Problem!" for failed or rejected requests,
        // "No internet connection!" when the device is offline. isLoadingMore then picks the
        // full-screen error layout or the footer one.
        if (custom) {
            e = "Connection Problem!";
            if (!isLoadingMore) {
                binding.appBar.content.errorLayout.setVisibility(View.VISIBLE);
                binding.appBar.content.tvError.setText(e);
            } else {
                binding.appBar.content.errorLayoutMore.setVisibility(View.VISIBLE);
                binding.appBar.content.tvErrorMore.setText(e);
            }
        } else {
            if (!isLoadingMore) {
                binding.appBar.content.errorLayout.setVisibility(View.VISIBLE);
                binding.appBar.content.tvError.setText(e);
            } else {
                binding.appBar.content.errorLayoutMore.setVisibility(View.VISIBLE);
                binding.appBar.content.tvErrorMore.setText(e);
            }
        }
        // When a next page fails while the liked-quotes dialog is open, a non-cancelable card is
        // also shown above it, because that dialog covers the footer error layout.
        if (isLoadingMore && likedQuotesFragment != null) {
            if (likedFragmentOpen) {
                final CardBaseBinding cardBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.dialog_layout_no_internet,
                        null, false);
                final Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
                dialog.setCancelable(false);
                dialog.setContentView(cardBaseBinding.getRoot());
                if (!dialog.isShowing() && !isFinishing()) {
                    dialog.show();
                }
                final Animation zoomin = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
                final Animation zoomout = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

                // Only the last setAnimation sticks; the zoom-in is then started directly, and the
                // two listeners below start each other so the card pulses until onNoInternetRetry
                // clears its animation.
                cardBaseBinding.cardView.setAnimation(zoomin);
                cardBaseBinding.cardView.setAnimation(zoomout);

                cardBaseBinding.cardView.startAnimation(zoomin);

                zoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cardBaseBinding.cardView.startAnimation(zoomout);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                zoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cardBaseBinding.cardView.startAnimation(zoomin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cardBaseBinding.cardView.setOnClickListener(v -> onNoInternetRetry(cardBaseBinding, dialog, v));
            }
        }
        // The retry buttons are rebound each time an error is shown: the full-screen one reloads
        // from scratch and the footer one requests the next page.
        binding.appBar.content.btnRetry.setOnClickListener(v -> onRetryClick(v));
        binding.appBar.content.btnRetryMore.setOnClickListener(v -> onRetryClickAlt(v));
    }

    /**
     * Requests one page of quotes for catId, excluding the ids in quoteIds. Results are appended
     * to quotes and the shared paging state is advanced; offline, failure and non-success answers
     * end in showConnectionError. The Volley branch does the same work through onQuotesResponse
     * and onQuotesError.
     */
    public void loadQuotes(final String catId, final String quoteIds, final String deviceId) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Call<QuotesResponse> call = ApiClient.buildRetrofit().create(ApiService.class)
                        .getQuotes(catId, quoteIds, deviceId, com.lorrilio.imagestatus.myUtil.AppUtils.isReportProblem(activity));
                call.enqueue(new Callback<QuotesResponse>() {
                    @Override
                    @SuppressLint("InflateParams")
                    public void onResponse(Call<QuotesResponse> call, Response<QuotesResponse> response) {

                        // The swipe spinner is hidden here as well as in onRefresh, in case it is
                        // still showing when the response arrives.
                        if (binding.appBar.content.swipeRefresh.isRefreshing()) {
                            binding.appBar.content.swipeRefresh.setRefreshing(false);
                        }

                        // A null body or a result other than "success" falls through to the error
                        // branch.
                        if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                            quotes.addAll(response.body().getData());

                            // Uses the size before this page as the start index: with loadedCount
                            // 20 and 10 new quotes, items 20 to 29 are announced as inserted.
                            quotesAdapter.notifyItemRangeInserted(loadedCount, quotes.size() - loadedCount);
                            if (likedFragmentOpen) {
                                if (likedQuotesFragment != null) {
                                    likedQuotesFragment.adapter.notifyItemRangeInserted(loadedCount, quotes.size() - loadedCount);
                                }
                            }
                            if (com.lorrilio.imagestatus.myUtil.AppUtils.isReportProblem(activity)) {
                                if (response.body().getPremiumData() != null) {
                                    response.body().getPremiumData().getValue();
                                    throw null;
                                }
                            }
                            // The first successful page triggers startAds once; later pages skip
                            // it.
                            if (!adsInitialized) {
                                adsInitialized = true;
                                startAds();
                            }

                            // Appends "," and the id of each quote in the list; with quotes 4, 7
                            // and 9, quoteIds becomes ",4,7,9".
                            for (int i = 0; i < quotes.size(); i++) {
                                DashboardActivity.this.quoteIds += "," + quotes.get(i).getId();
                            }
                            // Moved up to the new size only after the insert notifications, which
                            // need the old value as their start index.
                            loadedCount = quotes.size();
                            if (scrollToTopPending) {
                                binding.appBar.content.rvQuotes.smoothScrollToPosition(0);
                                scrollToTopPending = false;
                            }
                            // Hides whichever spinner belongs to this request: the footer one for
                            // a next page, the full-screen one for a first load, refresh or
                            // category change.
                            if (isLoadingMore) {
                                isLoadingMore = false;
                                setLoadingIndicator(false);
                            } else {
                                setRefreshVisible(false);
                            }
                            isLoading = false;
                            // The scroll listener is attached again here because onRefresh removes
                            // it before clearing the list.
                            binding.appBar.content.rvQuotes.addOnScrollListener(scrollListener);
                        } else {
                            // A reply without "success" is shown as a connection problem, and both
                            // spinners are hidden.
                            if (!errorShown) {
                                showConnectionError(true);
                            }
                            setRefreshVisible(false);
                            setLoadingIndicator(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<QuotesResponse> call, Throwable t) {
                        // Network or parse failures clear isLoading, hide both spinners and show
                        // the connection problem message.
                        isLoading = false;
                        Log.e("MainService>>>", Log.getStackTraceString(t));
                        setRefreshVisible(false);
                        setLoadingIndicator(false);
                        if (!errorShown) {
                            showConnectionError(true);
                        }
                    }
                });
            } else {
                // Below Lollipop the same four fields are posted as form parameters through
                // Volley; is_report_problem is sent as the string "true" or "false".
                StringRequest request = new StringRequest(Request.Method.POST, "http://api.backend.example/api/v2/quotes", this::onQuotesResponse, this::onQuotesError) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("cat_id", catId);
                        params.put("quote_ids", quoteIds);
                        params.put("device_id", deviceId);
                        params.put("is_report_problem", "" + com.lorrilio.imagestatus.myUtil.AppUtils.isReportProblem(activity));
                        return params;
                    }
                };
                // A new Volley request queue is created for each request.
                Volley.newRequestQueue(activity).add(request);
            }
        } else {
            // Offline: no request is made, both spinners are hidden and the "No internet
            // connection!" variant is shown.
            isLoading = false;
            setRefreshVisible(false);
            setLoadingIndicator(false);
            if (!errorShown) {
                showConnectionError(false);
            }
        }
    }

    /**
     * Fetches all categories into the drawer list. Offline it does nothing and does not retry;
     * failures retry through retryCount.
     */
    public void loadCategories() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Call<CategoryResponse> call = ApiClient.buildRetrofit()
                        .create(ApiService.class)
                        .getCategories();
                call.enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getResult().equalsIgnoreCase("success")) {
                                // Appends to the existing list, so onRetryClick calls this only
                                // when the list is still empty.
                                categories.addAll(response.body().getData());
                                categoriesAdapter.notifyDataSetChanged();
                                retryCount = 0;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable t) {
                        // Retries until three failures in a row: the first and second failures
                        // reload, the third raises retryCount to 3 and stops, so at most three
                        // requests run until a success resets the count.
                        retryCount++;
                        if (retryCount < 3) {
                            loadCategories();
                        }
                    }
                });
            } else {
                StringRequest request = new StringRequest(Request.Method.POST, "http://api.backend.example/api/v2/categories", this::parseCategories, this::onCategoriesError);
                Volley.newRequestQueue(activity).add(request);
            }
        }
    }

    /**
     * Chooses the Facebook share interstitial when AppUtils.dialogShown is set and the Facebook
     * app is installed, otherwise AdMob. The AdMob branch creates the ad and starts loading it;
     * onActivityResult shows whichever has loaded for request code 100.
     */
    public void loadShareInterstitial() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            try {
                fbShareInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_home_share_inter));
            } catch (Exception e) {
            }
        } else {
            adMobShareInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobShareInterstitial
                    .setAdUnitId(getString(R.string.gl_home_share_inter));
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobShareInterstitial.loadAd(adRequest);
        }

    }

    /**
     * Asks the update manager for update info twice: one listener may start the update flow, the
     * other shows the complete-update bar when the reported state matches the value
     * handleUpdateState checks. The install listener shows the same bar if that state is reached
     * while the screen is open.
     */
    private void setupInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateInfo);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateState);
        installStateListener = this::onInstallStateChanged;
        appUpdateManager.registerListener(installStateListener);
        binding.appBar.content.btnCompleteUpdate.setOnClickListener(this::onUpdateClick);
    }

    /**
     * Restarts paging for another category: it clears the list, the scroll listener's page state,
     * loadedCount and quoteIds, shows the full-screen spinner and asks for a scroll to the top
     * once the first page arrives.
     */
    @SuppressLint("SetTextI18n")
    public void filterByCategory(String catId, String catName) {
        binding.drawerLayout.closeDrawers();
        quotes.clear();
        quotesAdapter.notifyDataSetChanged();
        scrollListener.resetState();
        loadedCount = 0;
        categoryId = catId;
        quoteIds = "";
        setRefreshVisible(true);
        scrollToTopPending = true;
        // The "all" category, matched in any case, restores the default app title instead of the
        // category name.
        if (!catName.equalsIgnoreCase("all")) {
            binding.appBar.tvTitle.setText(catName);
        } else {
            binding.appBar.tvTitle.setText("Picture Quotes & Creator");
        }
        loadQuotes(categoryId, quoteIds, deviceId);
    }

    /**
     * Positions 0 and 1 are ignored; only a position above 1 scrolls the feed.
     */
    public void scrollToPosition(int position) {
        if (position > 1) {
            binding.appBar.content.rvQuotes.smoothScrollToPosition(position);
        }
    }

    /**
     * Hides the combo banner for the rest of the process. If the price is known the purchase
     * dialog opens; otherwise billing is reconnected so handleSkuDetails can fill comboPrice for
     * the next tap.
     */
    private void onComboBannerClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        AppUtils.hasBanner = false;
        binding.appBar.comboBanner.setVisibility(View.GONE);
        if (!comboPrice.equals("")) {
            showComboDialog();
        } else {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                billingClient.startConnection(this);
            } else {
                AppUtils.showToast(activity, "No internet connection!");
            }
        }
    }

    /**
     * Bound to policyDeclineText: dismisses the policy dialog and stores privacy as accepted
     * without asking for storage permissions.
     */
    private void onPolicyAccepted(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        com.lorrilio.imagestatus.myUtil.AppUtils.setPrivacyAccepted(activity, true);
    }

    /**
     * Stores privacy as accepted and, when storage permissions are missing, requests them with
     * code 123; pendingAction PolicyAccept makes onRequestPermissionsResult only clear the action.
     */
    private void onPolicyAcceptedWithPermission(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        com.lorrilio.imagestatus.myUtil.AppUtils.setPrivacyAccepted(activity, true);
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "PolicyAccept";
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        }
    }

    /**
     * Non-cancelable dialog; tapping around the card dismisses it without storing anything, so
     * onCreate shows it again on the next launch while both conditions still hold.
     */
    private void showPrivacyPolicyDialog() {
        AbstractPermissionDialogBinding policyBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_privacy_pliocy, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
        dialog.setContentView(policyBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        policyBinding.layoutMain.setOnClickListener(v -> dialog.dismiss());
        // A null click listener still makes cardView clickable, so taps on the card are consumed
        // and do not reach layoutMain's dismiss handler.
        policyBinding.cardView.setOnClickListener(null);
        policyBinding.permissionRequiredText.setTypeface(typeface);
        policyBinding.policyDeclineText.setOnClickListener(v -> onPolicyAccepted(dialog, v));
        policyBinding.giveDialogText.setOnClickListener(v -> onPolicyAcceptedWithPermission(dialog, v));
    }

    /**
     * Drawer entry for creating a quote; it only differs from onCreateQuoteClick by closing the
     * drawer first.
     */
    private void onCreateQuoteMenuClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "CreateQuote";
        showInterstitialThenOpen();
    }

    private void onCreateQuoteClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        pendingAction = "CreateQuote";
        showInterstitialThenOpen();
    }

    /**
     * Needs storage permissions; when they are missing it requests them with code 123, and
     * onRequestPermissionsResult continues through showInterstitialThenOpen once they are granted.
     */
    private void onCreatedQuotesClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "CreatedQuotes";
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            showInterstitialThenOpen();
        }
    }

    private void onScrollToTopClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.appBar.content.rvQuotes.smoothScrollToPosition(0);
    }

    /**
     * Same permission-gated flow as onCreatedQuotesClick, opening the downloaded quotes screen.
     */
    private void onDownloadedClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "DownloadedQuotes";
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            showInterstitialThenOpen();
        }
    }

    /**
     * Opens the liked quotes screen behind an interstitial when one is due; no storage permission
     * is needed.
     */
    private void onLikedClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "LikedQuotes";
        showInterstitialThenOpen();
    }

    /**
     * Closes the combo dialog before launching the billing flow, whose result arrives in
     * onPurchasesUpdated.
     */
    private void dismissAndPurchase(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchBillingFlow();
    }

    /**
     * Rate-now action: hides the rating card, records rating as done, restores the translucent
     * toolbar colour that replaced the white one set by showPromoIfNeeded, and opens the store
     * page.
     */
    private void onDismissPromoBanner(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.appBar.content.rateLayout.setVisibility(View.GONE);
        com.lorrilio.imagestatus.myUtil.AppUtils.setRatingDone(activity, true);
        binding.appBar.toolbar.setBackgroundColor(Color.parseColor("#DDFFFFFF"));
        rateApp();
    }

    /**
     * Retry from the no-internet card: stops the pulsing animation, clears the footer error and
     * requests the same next page. It is only reachable when likedQuotesFragment was non-null when
     * the card was shown.
     */
    private void onNoInternetRetry(final CardBaseBinding cardBaseBinding,
                                   Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        cardBaseBinding.cardView.clearAnimation();
        dialog.dismiss();
        binding.appBar.content.errorLayoutMore.setVisibility(View.GONE);
        errorShown = false;
        setLoadingIndicator(true);
        loadQuotes(categoryId, quoteIds, deviceId);
        likedQuotesFragment.refreshAdapter();
    }

    /**
     * Full retry: reloads categories only if none were ever loaded, then requests the first page
     * with an empty id list.
     */
    private void onRetryClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        errorShown = false;
        binding.appBar.content.errorLayout.setVisibility(View.GONE);
        setRefreshVisible(true);
        if (categories.size() == 0) {
            loadCategories();
        }
        loadQuotes(categoryId, "", deviceId);
    }

    /**
     * Footer retry: requests the next page with the accumulated quoteIds, so quotes already shown
     * stay in place.
     */
    private void onRetryClickAlt(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.appBar.content.errorLayoutMore.setVisibility(View.GONE);
        errorShown = false;
        setLoadingIndicator(true);
        loadQuotes(categoryId, quoteIds, deviceId);
    }

    private void onComboCancel(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Rate-later action: records rating as done like the rate-now action, but does not open the
     * store.
     */
    private void onHidePromoBanner(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.appBar.content.rateLayout.setVisibility(View.GONE);
        com.lorrilio.imagestatus.myUtil.AppUtils.setRatingDone(activity, true);
        binding.appBar.toolbar.setBackgroundColor(Color.parseColor("#DDFFFFFF"));
    }

    private void dismissDialogOnTap(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Opens the liked-quotes dialog at scrollPosition. If show throws, one retry runs 500 ms later
     * through reopenLikedFragment, which has no fallback of its own.
     */
    private void showLikedQuotes() {
        likedQuotesFragment = new LikedQuotesDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("ScrollPos", scrollPosition);
        likedQuotesFragment.setArguments(bundle);
        try {
            likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e) {
            new Handler().postDelayed(() -> reopenLikedFragment(), 500);
        }
    }

    private void reopenLikedFragment() {
        likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
    }

    /**
     * Opens the premium screen directly, without the interstitial path used by the other drawer
     * entries.
     */
    private void onPremiumClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        Intent premium = new Intent(activity, PremiumFeaturesActivity.class);
        premium.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(premium);
    }

    private void onSettingsClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "Settings";
        showInterstitialThenOpen();
    }

    private void openDrawer(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Pull-to-refresh: the built-in swipe spinner is hidden at once and the full-screen spinner is
     * used instead. It is ignored while a next page loads; otherwise the scroll listener is
     * detached so no load-more fires on the emptied list, and the first page is requested again.
     */
    private void onRefresh() {
        binding.appBar.content.swipeRefresh.setRefreshing(false);
        if (!isLoadingMore) {
            isLoading = true;
            quoteIds = "";
            loadedCount = 0;
            setRefreshVisible(true);
            binding.appBar.content.rvQuotes.removeOnScrollListener(scrollListener);
            quotes.clear();
            quotesAdapter.notifyDataSetChanged();
            loadQuotes(categoryId, "", deviceId);
        }
    }

    /**
     * Final step of the exit-interstitial flow: clears MyApplication.initialized, which onCreate
     * sets, sends the user to the home screen, finishes every activity in the task and ends the
     * process.
     */
    private void exitFromApp() {
        MyApplication.initialized = false;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishAffinity();
        System.exit(0);
    }

    /**
     * Bound to the exit dialog's No button. It replaces the native ad that was just shown with a
     * fresh load, so the next exit dialog gets a new ad; nothing is reloaded when no ad object
     * exists.
     */
    private void onExitAdClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        exitDialog.dismiss();
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            if (AppUtils.permissionAsked && isFacebookInstalled()) {
                if (fbNativeAd != null) {
                    fbNativeAd.destroy();
                    fbNativeAd = null;
                    loadFacebookNativeAd();
                }
            } else {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                    loadNativeAd();
                }
            }
        }
    }

    /**
     * Bound to the exit dialog's Yes button. Unlike exitFromApp it finishes only this activity and
     * leaves MyApplication.initialized set before ending the process.
     */
    private void exitApp(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        exitDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Tap outside the exit dialog's card: same ad refresh as onExitAdClick, without the tap sound.
     */
    private void onNativeAdExit(View v) {
        exitDialog.dismiss();
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            if (AppUtils.permissionAsked && isFacebookInstalled()) {
                if (fbNativeAd != null) {
                    fbNativeAd.destroy();
                    fbNativeAd = null;
                    loadFacebookNativeAd();
                }
            } else {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                    loadNativeAd();
                }
            }
        }
    }

    /**
     * Opens this package's store listing. On Lollipop and newer it opens in its own task with no
     * history; older versions use the app_playstore_path string resource instead.
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(goToMarket);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity
                            .getResources()
                            .getString(R.string.app_playstore_path))));
        }
    }

    /**
     * AdLoader callback: keeps the ad, then fills the view that startAds inflated before it
     * started the load.
     */
    private void onNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        nativeAd = unifiedNativeAd;
        populateNativeAd(nativeAdView);
    }

    /**
     * The asset views are registered first because the getters below return them. Each optional
     * asset that is null is hidden, and setNativeAd comes last so the SDK binds to the fully
     * filled view.
     */
    private void populateNativeAd(UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getHeadlineView()).setTypeface(AppUtils.loadRundschriftFont(activity));

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((Button) adView.getCallToActionView()).setTypeface(AppUtils.loadRundschriftFont(activity));
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads the AdMob interstitial and sets its listener; it is shown later by
     * showInterstitialThenOpen or showInterstitialOrExit once isLoaded is true.
     */
    private void showAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            // Replaces the loading animation on the full-screen exit dialog with its thank-you
            // layout while the ad is on screen.
            private void showExitingState() {
                interstitialBinding.loadingAnimation.hide();
                interstitialBinding.loadingLayout.setVisibility(View.GONE);
                interstitialBinding.thanksLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // For navigation, closing the ad opens the screen stored in pendingAction.
                if (!pendingAction.equalsIgnoreCase("ExitApp")) {
                    openPendingActivity();
                } else {
                    pendingAction = "";
                    if (interstitialDialog != null && interstitialBinding != null) {
                        final Animation animFadeIn = AnimationUtils.loadAnimation(activity, R.anim.transparent_to_visible);
                        interstitialBinding.fadeOverlay.startAnimation(animFadeIn);
                        interstitialBinding.fadeOverlay.setVisibility(View.VISIBLE);
                        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                final Handler handler = new Handler();
                                handler.postDelayed(() -> exitFromApp(), 250);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // During an exit, the thank-you layout replaces the loading one 500 ms after the
                // ad opens, so it is already in place when the ad closes.
                if (pendingAction.equalsIgnoreCase("ExitApp")) {
                    new Handler().postDelayed(() -> showExitingState(), 500);
                }
            }

        });

    }

    /**
     * Facebook counterpart of showAdMobInterstitial: the dismissed and displayed callbacks follow
     * the same navigation and exit steps, and the listener is attached through the load config
     * before loading.
     */
    private void showFacebookInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = fbInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (!pendingAction.equalsIgnoreCase("ExitApp")) {
                    openPendingActivity();
                } else {
                    pendingAction = "";
                    if (interstitialDialog != null && interstitialBinding != null) {
                        final Animation animFadeIn = AnimationUtils.loadAnimation(activity, R.anim.transparent_to_visible);
                        interstitialBinding.fadeOverlay.startAnimation(animFadeIn);
                        interstitialBinding.fadeOverlay.setVisibility(View.VISIBLE);
                        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                final Handler handler = new Handler();
                                handler.postDelayed(() -> exitFromApp(), 250);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                if (pendingAction.equalsIgnoreCase("ExitApp")) {
                    new Handler().postDelayed(() -> showExitingState(), 500);
                }
            }

            private void showExitingState() {
                interstitialBinding.loadingAnimation.hide();
                interstitialBinding.loadingLayout.setVisibility(View.GONE);
                interstitialBinding.thanksLayout.setVisibility(View.VISIBLE);
            }
        });
        InterstitialAd.InterstitialLoadAdConfig ads = builder.build();
        fbInterstitial.loadAd(ads);
    }

    /**
     * Called from the timer thread. The ad object is created here and the load-and-listen step is
     * posted to the UI thread. Facebook is used only when AppUtils.dialogShown is set and the
     * Facebook app is installed; every other case uses AdMob.
     */
    private void loadInterstitial() {
        Runnable r;
        if (AppUtils.dialogShown) {
            if (isFacebookInstalled()) {
                fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_home_inter));
                r = this::showFacebookInterstitial;
            } else {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                adMobInterstitial
                        .setAdUnitId(getString(R.string.gl_home_inter));
                r = this::showAdMobInterstitial;
            }
        } else {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial
                    .setAdUnitId(getString(R.string.gl_home_inter));
            r = this::showAdMobInterstitial;
        }
        runOnUiThread(r);
    }

    /**
     * Does nothing when ads were removed. Otherwise it loads the banner, starts the preload timer
     * once, 500 ms after this call and every 500 ms after that, and loads the native ad for the
     * exit dialog.
     */
    @SuppressLint("InflateParams")
    private void startAds() {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            loadBanner();
            if (refreshTimer == null) {
                refreshTimer = new Timer("DashboardActivity");
                refreshTimer.schedule(adTimerTask, 500, 500);
            }
            // AppUtils.permissionAsked, set from native_ad_network_pqac, together with an
            // installed Facebook app picks the Facebook native ad; otherwise the AdMob native view
            // is inflated before loadNativeAd, because onNativeAdLoaded fills that view.
            if (AppUtils.permissionAsked && isFacebookInstalled()) {
                loadFacebookNativeAd();
            } else {
                LayoutInflater inflater = activity.getLayoutInflater();
                nativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.layout_native_google, null);
                loadNativeAd();
            }
        }
    }

    /**
     * Creates and loads a Facebook native ad; the listener callbacks do nothing, and
     * showExitDialog binds the ad when the dialog opens.
     */
    private void loadFacebookNativeAd() {
        if (isFacebookInstalled()) {
            fbNativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_home_native));
            NativeAdBase.NativeAdLoadConfigBuilder builder = fbNativeAd.buildLoadAdConfig();
            builder.withAdListener(new NativeAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            fbNativeAd.loadAd(builder.build());
        }
    }

    /**
     * The Facebook banner is created in code, added to banner_container and shown once it loads.
     * The AdMob path uses the adView from the layout, shows it on load and hides it on failure,
     * logging the error code.
     */
    private void loadBanner() {
        if (AppUtils.dialogShown) {
            if (isFacebookInstalled()) {
                bannerAdView = new AdView(activity, getResources().getString(R.string.fb_home_banner), AdSize.BANNER_HEIGHT_50);
                LinearLayout bannerContainer = findViewById(R.id.banner_container);
                bannerContainer.addView(bannerAdView);
                AdView.AdViewLoadConfigBuilder builder = bannerAdView.buildLoadAdConfig();
                builder.withAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
                AdView.AdViewLoadConfig config = builder.build();
                bannerAdView.loadAd(config);
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.appBar.content.adView.loadAd(adRequest);
                binding.appBar.content.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        binding.appBar.content.adView.setVisibility(View.GONE);
                        Log.e("ADMobAd>>>", "" + errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.appBar.content.adView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.appBar.content.adView.loadAd(adRequest);
            binding.appBar.content.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    binding.appBar.content.adView.setVisibility(View.GONE);
                    Log.e("ADMobAd>>>", "" + errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.appBar.content.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Runs after billing setup succeeds. It asks for the combo SKU details asynchronously and
     * reads the locally known in-app purchases synchronously, storing them as JSON in
     * AppUtils.quoteText. Each known SKU sets its feature flags, and any other SKU is ignored.
     */
    @SuppressLint("InflateParams")
    private void queryPurchases() {
        inAppSkus.add("combo");
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        params.setSkusList(inAppSkus);
        params.setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), this::handleSkuDetails);
        List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                .getPurchasesList();
        try {
            AppUtils.quoteText = new Gson().toJson(purchases);
        } catch (Exception e) {
        }
        for (Purchase purchase : purchases) {
            switch (purchase.getSku()) {
                // The combo SKU grants all three features plus the combo flag, then destroys
                // whichever banner exists and hides the ad area.
                case "combo":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(activity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(activity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(activity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setComboPurchased(activity, true);
                    // The banner from the layout and the one created in code are each destroyed
                    // only if present.
                    if (binding.appBar.content.adView != null) {
                        binding.appBar.content.adView.destroy();
                        binding.appBar.content.adLayout.setVisibility(View.GONE);
                    }
                    if (bannerAdView != null) {
                        bannerAdView.destroy();
                        binding.appBar.content.adLayout.setVisibility(View.GONE);
                    }
                    break;
                case "removewatermark":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(activity, true);
                    break;
                case "premium_images":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(activity, true);
                    break;
                // removeads only turns ads off and removes the banners; watermark and premium
                // image flags are left unchanged.
                case "removeads":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(activity, true);
                    if (binding.appBar.content.adView != null) {
                        binding.appBar.content.adView.destroy();
                        binding.appBar.content.adLayout.setVisibility(View.GONE);
                    }
                    if (bannerAdView != null) {
                        bannerAdView.destroy();
                        binding.appBar.content.adLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Receives a raw list and casts each entry to SkuDetails; only the combo SKU is kept, with its
     * formatted price for the purchase button.
     */
    private void handleSkuDetails(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                for (Object details : skuDetailsList) {
                    SkuDetails skuDetails = (SkuDetails) details;
                    String sku = skuDetails.getSku();
                    String price = skuDetails.getPrice();
                    if ("combo".equals(sku)) {
                        comboSku = skuDetails;
                        comboPrice = price;
                    }
                }
            }
        }
    }

    /**
     * Initializes Mobile Ads with the app id on every call, then requests one unified native ad
     * with unmuted video. Success goes to onNativeAdLoaded; a failure is only logged, so the exit
     * dialog shows no AdMob ad.
     */
    private void loadNativeAd() {
        MobileAds.initialize(activity, activity.getString(R.string.ad_app_id));
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.gl_home_native));
        builder.forUnifiedNativeAd(this::onNativeAdLoaded);
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build();
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad : ", "" + errorCode);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a new cancelable exit dialog on each back press. With ads on it places the Facebook
     * or AdMob native ad inside; with ads removed the ad area is hidden.
     */
    private void showExitDialog() {
        ExitDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_exit_app, null, false);
        exitDialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
        exitDialog.setContentView(dialogBinding.getRoot());
        exitDialog.setCancelable(true);
        if (!isFinishing()) {
            exitDialog.show();
        }
        // The null listener makes the card consume taps, so only taps outside it reach
        // onNativeAdExit.
        dialogBinding.dialogCard.setOnClickListener(null);
        dialogBinding.outsideArea.setOnClickListener(this::onNativeAdExit);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            if (AppUtils.permissionAsked && isFacebookInstalled()) {
                if (fbNativeAd != null) {
                    inflateFacebookNativeAd(fbNativeAd, dialogBinding);
                }
            } else {
                if (nativeAdView != null) {
                    // The same nativeAdView is reused by every exit dialog, and a view can only
                    // have one parent, so it is removed from the previous dialog's container
                    // first.
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    }
                    dialogBinding.googleNativeContainer.addView(nativeAdView);
                }
            }
        } else {
            dialogBinding.adLayout.setVisibility(View.GONE);
        }
        dialogBinding.btnNo.setOnClickListener(this::onExitAdClick);
        dialogBinding.btnYes.setOnClickListener(this::exitApp);
    }

    /**
     * Back-press path while ads are on. It reads ad_network_pqac from remote config directly and,
     * if the interval has passed and the interstitial is loaded, covers the screen and shows the
     * ad 500 ms later. With lastShownTime 30000 the ad may show once 20500 ms have passed;
     * otherwise the plain exit dialog appears.
     */
    private void showInterstitialOrExit() {
        long t = (System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity));
        if (remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook") && isFacebookInstalled()) {
            if (t > (AppUtils.lastShownTime - 9500)) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    // The show is recorded before the ad appears, and interstitialShown is cleared
                    // so the timer may preload again.
                    interstitialShown = false;
                    com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                    showExitInterstitialDialog();
                    Handler handler = new Handler();
                    handler.postDelayed(DashboardActivity.this::showFbInterstitialNow, 500);
                    return;
                }
            }
        } else {
            if (t > (AppUtils.lastShownTime - 9500)) {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    interstitialShown = false;
                    com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                    showExitInterstitialDialog();
                    Handler handler = new Handler();
                    handler.postDelayed(DashboardActivity.this::showAdMobInterstitialNow, 500);
                    return;
                }
            }
        }
        showExitDialog();
    }

    private void showAdMobInterstitialNow() {
        adMobInterstitial.show();
    }

    private void showFbInterstitialNow() {
        fbInterstitial.show();
    }

    /**
     * Full-screen, non-cancelable dialog that stays under the exit interstitial; the ad callbacks
     * switch it to the thank-you layout and fade its overlay before the app exits.
     */
    private void showExitInterstitialDialog() {
        interstitialBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_layout_exit_iterstitial, null, false);
        interstitialDialog = new Dialog(activity, R.style.FullScreenDialog);
        interstitialDialog.setCancelable(false);
        interstitialDialog.setContentView(interstitialBinding.getRoot());
        if (!isFinishing()) {
            interstitialDialog.show();
        }
        interstitialBinding.tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Bebas Neue Bold.ttf"));
    }

    /**
     * Volley counterpart of the Retrofit onResponse in loadQuotes. The body is parsed once with
     * JSONObject to check "result" and again with Gson for the data, and malformed JSON is passed
     * to onQuotesError.
     */
    private void onQuotesResponse(String response) {
        try {
            if (binding.appBar.content.swipeRefresh.isRefreshing()) {
                binding.appBar.content.swipeRefresh.setRefreshing(false);
            }

            JSONObject jResponse = new JSONObject(response);
            if (jResponse.getString("result").equalsIgnoreCase("success")) {
                QuotesResponse resp = new Gson().fromJson(response, QuotesResponse.class);
                quotes.addAll(resp.getData());

                // Same insert range as the Retrofit path: the start index is the old loadedCount
                // and the count is the number of new quotes.
                quotesAdapter.notifyItemRangeInserted(loadedCount, quotes.size() - loadedCount);
                if (likedFragmentOpen) {
                    if (likedQuotesFragment != null) {
                        likedQuotesFragment.adapter.notifyItemRangeInserted(loadedCount, quotes.size() - loadedCount);
                    }
                }
                if (com.lorrilio.imagestatus.myUtil.AppUtils.isReportProblem(activity)) {
                    if (resp.getPremiumData() != null) {
                        resp.getPremiumData().getValue();
                        throw null;
                    }
                }
                if (!adsInitialized) {
                    adsInitialized = true;
                    startAds();
                }
                // Same id list as the Retrofit path: "," and the id of each quote in the list are
                // appended to quoteIds.
                for (int i = 0; i < quotes.size(); i++) {
                    quoteIds += "," + quotes.get(i).getId();
                }
                loadedCount = quotes.size();
                if (scrollToTopPending) {
                    binding.appBar.content.rvQuotes.smoothScrollToPosition(0);
                    scrollToTopPending = false;
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                    setLoadingIndicator(false);
                } else {
                    setRefreshVisible(false);
                }
                isLoading = false;
                binding.appBar.content.rvQuotes.addOnScrollListener(scrollListener);
            } else {
                if (!errorShown) {
                    showConnectionError(true);
                }
                setRefreshVisible(false);
                setLoadingIndicator(false);
            }
        } catch (JSONException e) {
            onQuotesError(null);
        }
    }

    /**
     * Shared failure path for Volley: clears isLoading, hides both spinners and shows the
     * connection problem message once.
     */
    private void onQuotesError(VolleyError error) {
        isLoading = false;
        setRefreshVisible(false);
        setLoadingIndicator(false);
        if (!errorShown) {
            showConnectionError(true);
        }
    }

    /**
     * Shows the complete-update bar when the reported install status is 11, unless onUpdateClick
     * has already recorded the update as installed.
     */
    private void handleUpdateState(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == 11) {
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isUpdateInstalled(activity)) {
                binding.appBar.content.updateLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Live install-state listener; unlike handleUpdateState it shows the bar without checking the
     * installed flag.
     */
    private void onInstallStateChanged(InstallState state) {
        if (state.installStatus() == 11) {
            binding.appBar.content.updateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Purchase dialog for the combo SKU, with the price fetched by handleSkuDetails on the upgrade
     * button. Skip and close only dismiss it, and upgrade starts the billing flow.
     */
    @SuppressLint("SetTextI18n")
    private void showComboDialog() {
        AbstractInAppPurchaseDialogBinding purchaseBinding = (AbstractInAppPurchaseDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_combo, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MY_DIALOG_Feedback);
        dialog.setContentView(purchaseBinding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        purchaseBinding.premiumUpgradeButton.setText("Premium Upgrade " + comboPrice);
        purchaseBinding.skipButton.setOnClickListener((View v) -> onComboCancel(dialog, v));
        purchaseBinding.closeDialogImage.setOnClickListener((View v) -> dismissDialogOnTap(dialog, v));
        purchaseBinding.premiumUpgradeButton.setOnClickListener((View v) -> dismissAndPurchase(dialog, v));
    }

    /**
     * Launches the Play purchase screen for comboSku; any exception is printed and the dialog is
     * not shown. The outcome arrives in onPurchasesUpdated.
     */
    private void launchBillingFlow() {
        try {
            BillingFlowParams.Builder dialogParams = BillingFlowParams.newBuilder();
            dialogParams.setSkuDetails(comboSku);
            BillingFlowParams params = dialogParams.build();
            billingClient.launchBillingFlow(activity, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the device's ANDROID_ID, the lowercased time zone id, the app name and version "4.5"
     * to the backend. On success the version is stored and the device subscribes to "pqc_" plus
     * the returned topic, so a topic "general" gives "pqc_general". Failures are ignored.
     */
    @SuppressLint("HardwareIds")
    private void registerDevice() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Call<TopicResponse> call = ApiClient.buildRetrofit().
                        create(ApiService.class)
                        .updateVersion(Secure.getString(getApplicationContext().getContentResolver(),
                                Secure.ANDROID_ID),
                                TimeZone.getDefault().getID().toLowerCase(),
                                "picture_quotes",
                                "4.5");
                call.enqueue(new Callback<TopicResponse>() {
                    @Override
                    public void onResponse(Call<TopicResponse> call, Response<TopicResponse> response) {
                        if (response.body() != null) {

                            if (response.body().getResult().equalsIgnoreCase("success")) {
                                com.lorrilio.imagestatus.myUtil.AppUtils.setAppVersion(activity, "4.5");
                                subscribeTopic("pqc_" + response.body().getTopic());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<TopicResponse> call, Throwable t) {

                    }
                });
            } else {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.backend.example/api/v2/update-version",
                        this::onRegisterTopicResponse,
                        error -> {

                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("device_id",
                                Secure.getString(getApplicationContext().getContentResolver(),
                                        Secure.ANDROID_ID));
                        params.put("timezone", TimeZone.getDefault().getID().toLowerCase());
                        params.put("app_name", "picture_quotes");
                        params.put("app_version", "4.5");
                        return params;
                    }
                };
                Volley.newRequestQueue(activity).add(stringRequest);
            }
        }
    }

    /**
     * Subscribes to an FCM topic; the outcome is only logged.
     */
    private void subscribeTopic(String topic) {
        Log.d("subscribeTopic", "" + topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> {
            String msg = "Subscribed";
            if (!task.isSuccessful()) {
                msg = "Not subscribed!";
            }
            Log.d("FCM>>>", msg);
        });
    }

    /**
     * Fetches remote config with a 3600 s cache. The listener is scoped to this activity, so the
     * Tasks API drops it when the activity stops.
     */
    private void fetchRemoteConfig() {
        remoteConfig.fetch(3600L).addOnCompleteListener(this, this::onConfigFetched);
    }

    /**
     * After a successful fetch, copies the ad-network choices, the on/off switch for the preload
     * timer and the ad interval into static AppUtils fields and preferences. It also opens
     * AppStatusActivity with the new app link unless app_status_pqac is "true".
     */
    private void onConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate();

            AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.permissionAsked = remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.animationsEnabled = remoteConfig.getString("show_pqac").equalsIgnoreCase("true");
            // duration_pqac must parse as a long; otherwise Long.parseLong throws
            // NumberFormatException.
            AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));
            com.lorrilio.imagestatus.myUtil.AppUtils.setFacebookAdNetwork(activity, AppUtils.dialogShown);

            if (remoteConfig.getString("start_ad_pqc").equalsIgnoreCase("true")) {
                com.lorrilio.imagestatus.myUtil.AppUtils.setStartAdEnabled(activity, true);
            } else {
                com.lorrilio.imagestatus.myUtil.AppUtils.setStartAdEnabled(activity, false);
            }

            String appLink = remoteConfig.getString("new_app_link_pqac");

            if (!remoteConfig.getString("app_status_pqac").equalsIgnoreCase("true")) {
                Intent errorPopup = new Intent(activity, AppStatusActivity.class);
                errorPopup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                errorPopup.putExtra("AppLink", appLink);
                startActivity(errorPopup);
            }

        }
    }

    /**
     * Counts either the main Facebook app or the lite app as installed; if neither package is
     * found it returns false.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ee) {
                return false;
            }
        }
    }

    /**
     * Footer spinner for next-page loads; the two branches pick the modern or the legacy progress
     * bar by sdkVersion.
     */
    private void setLoadingIndicator(boolean show) {
        if (show) {
            if (sdkVersion > Build.VERSION_CODES.KITKAT) {
                binding.appBar.content.pbLoadMore.setVisibility(View.VISIBLE);
            } else {
                binding.appBar.content.pbLoadMoreLegacy.setVisibility(View.VISIBLE);
            }
        } else {
            if (sdkVersion > Build.VERSION_CODES.KITKAT) {
                binding.appBar.content.pbLoadMore.setVisibility(View.GONE);
            } else {
                binding.appBar.content.pbLoadMoreLegacy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full-screen spinner for the first load, refresh and category changes, with the same modern
     * or legacy choice as setLoadingIndicator.
     */
    private void setRefreshVisible(boolean show) {
        if (show) {
            if (sdkVersion > Build.VERSION_CODES.KITKAT) {
                binding.appBar.content.pbLoading.setVisibility(View.VISIBLE);
            } else {
                binding.appBar.content.pbLoadingLegacy.setVisibility(View.VISIBLE);
            }
        } else {
            if (sdkVersion > Build.VERSION_CODES.KITKAT) {
                binding.appBar.content.pbLoading.setVisibility(View.GONE);
            } else {
                binding.appBar.content.pbLoadingLegacy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When an update is available and the immediate type is allowed, starts the flexible update
     * flow with AppUtils.listItemHeight as its request code, and marks the update as not installed
     * so the complete-update bar can appear later.
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, AppUtils.listItemHeight);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setUpdateInstalled(activity, false);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Volley counterpart of the Retrofit registration callback: on "success" it stores version
     * "4.5" and subscribes to "pqc_" plus the topic field; JSON errors are only printed.
     */
    private void onRegisterTopicResponse(String response) {
        try {
            JSONObject jResponse = new JSONObject(response);
            if (jResponse.getString("result").equalsIgnoreCase("success")) {
                com.lorrilio.imagestatus.myUtil.AppUtils.setAppVersion(activity, "4.5");
                subscribeTopic("pqc_" + jResponse.getString("topic"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley counterpart of the Retrofit category callback. Malformed JSON is ignored and does not
     * trigger a retry.
     */
    private void parseCategories(String response) {
        try {
            JSONObject jResp = new JSONObject(response);
            if (jResp.getString("result").equalsIgnoreCase("success")) {
                CategoryResponse resp = new Gson().fromJson(response, CategoryResponse.class);
                categories.addAll(resp.getData());
                categoriesAdapter.notifyDataSetChanged();
                retryCount = 0;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Volley failures share the Retrofit retry count, so both paths stop after three failures in a
     * row.
     */
    private void onCategoriesError(VolleyError error) {
        retryCount++;
        if (retryCount < 3) {
            loadCategories();
        }
    }

    /**
     * Sets the like flag of one loaded quote and redraws it; position must be a valid index into
     * quotes.
     */
    public void updateQuoteLike(int position, int status) {
        quotes.get(position).setFlag(status);
        quotesAdapter.notifyItemChanged(position);
    }

    /**
     * Runs on each resume. The rating card has priority while rating is not done and
     * AppUtils.isDownloading is set; otherwise the combo banner appears once per process, and only
     * when nothing has been bought.
     */
    public void showPromoIfNeeded() {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(this) && AppUtils.isDownloading) {
            try {
                binding.appBar.content.rateLayout.setVisibility(View.VISIBLE);
                binding.appBar.toolbar.setBackgroundColor(Color.WHITE);
            } catch (Exception e) {
            }
        } else {
            if (AppUtils.isFirstRun && AppUtils.hasBanner) {
                if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity)) {
                        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isComboPurchased(activity)) {
                            binding.appBar.comboBanner.setVisibility(View.VISIBLE);
                            Typeface typeface = ResourcesCompat.getFont(activity, R.font.raleway_bold);
                            binding.appBar.tvComboTitle.setTypeface(typeface);
                            binding.appBar.tvComboSubtitle.setTypeface(typeface);
                            binding.appBar.comboBanner.setOnClickListener(this::onComboBannerClick);
                            binding.appBar.comboBannerClose.setOnClickListener(this::onBannerDismiss);
                            // Cleared after the first display so later resumes in this process do
                            // not rebind or show the banner again.
                            AppUtils.isFirstRun = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Wrapping the base context lets ViewPump's interceptors act on every view this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup order matters: the binding and activity must be set before any helper here runs,
        // the adapters and scroll listener must exist before loadQuotes can deliver results, and
        // billing connects last.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        sdkVersion = Build.VERSION.SDK_INT;
        activity = this;
        MyApplication.initialized = true;
        binding.appBar.tvTitle.setText(getResources().getString(R.string.picture_quotes_creator));
        Log.i("InApp>>>", com.lorrilio.imagestatus.myUtil.AppUtils.getInAppPurchases(activity));
        deviceId = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
        binding.appBar.content.pbLoadingLegacy.setIndeterminateDrawable(
                new ChromeFloatingCirclesDrawable.Builder(activity)
                        .colors(getResources().getIntArray(R.array.pb_loading))
                        .build());
        binding.appBar.content.pbLoadMoreLegacy.setIndeterminateDrawable(
                new ChromeFloatingCirclesDrawable.Builder(activity)
                        .colors(getResources().getIntArray(R.array.pb_loading))
                        .build());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        categoriesAdapter = new CategoryAdapter2(categories, activity);
        binding.rvCategories.setLayoutManager(layoutManager);
        binding.rvCategories.setAdapter(categoriesAdapter);
        // Two vertical columns; the scroll listener below casts this manager to
        // StaggeredGridLayoutManager.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.appBar.content.rvQuotes.setLayoutManager(staggeredLayoutManager);
        quotesAdapter = new QuoteAdapter2(quotes, activity);
        binding.appBar.content.rvQuotes.setAdapter(quotesAdapter);

        drawerToggle = new ActionBarDrawerToggle(activity, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        binding.appBar.btnMenu.setOnClickListener(this::openDrawer);

        final RecyclerView.LayoutManager staggeredLayoutManager2 = staggeredLayoutManager;
        // EndlessScrollListener calls onLoadMore as the user nears the end of the list; this
        // subclass also toggles the scroll-to-top button.
        scrollListener = new EndlessScrollListener((StaggeredGridLayoutManager) (staggeredLayoutManager)) {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);
                if (!isLoading) {
                    int positions[] = ((StaggeredGridLayoutManager) staggeredLayoutManager2).findFirstVisibleItemPositions(null);
                    // Only the first span's first visible position is checked: the button shows
                    // once it passes 10 and hides again at 10 or below.
                    if (positions[0] > 10) {
                        binding.appBar.content.fabScrollTop.show();
                    } else {
                        binding.appBar.content.fabScrollTop.hide();
                    }
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView v) {
                // Marks the request as a next page, which selects the footer spinner and error
                // layout, and sends the accumulated quoteIds.
                if (!isLoading) {
                    setLoadingIndicator(true);
                    isLoadingMore = true;
                    loadQuotes(categoryId, quoteIds, deviceId);
                }
            }
        };

        binding.appBar.content.fabScrollTop.setOnClickListener(this::onScrollToTopClick);

        binding.appBar.content.swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        // Offsets the pull-to-refresh indicator between 56 and 96 density-scaled units, presumably
        // to clear the app bar.
        binding.appBar.content.swipeRefresh.setProgressViewOffset(false, AppUtils.scaleByDensity(56), AppUtils.scaleByDensity(96));
        binding.appBar.content.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.menuCreatedQuotes.setOnClickListener(this::onCreatedQuotesClick);
        binding.menuDownloaded.setOnClickListener(this::onDownloadedClick);
        binding.menuLikedQuotes.setOnClickListener(this::onLikedClick);
        binding.appBar.btnCreateQuote.setOnClickListener(this::onCreateQuoteClick);
        binding.menuCreateQuote.setOnClickListener(this::onCreateQuoteMenuClick);
        binding.menuPremium.setOnClickListener(this::onPremiumClick);
        binding.menuSettings.setOnClickListener(this::onSettingsClick);
        binding.appBar.content.btnRateNow.setOnClickListener(this::onDismissPromoBanner);
        binding.appBar.content.btnRateLater.setOnClickListener(this::onHidePromoBanner);

        // Shared handler for the remove-ads and combo broadcasts: destroys whichever banner exists
        // and hides the ad area. The interstitial timer and native ads are not touched here.
        adRemovalReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adsRemoved = true;
                if (binding.appBar.content.adView != null) {
                    binding.appBar.content.adView.destroy();
                    binding.appBar.content.adLayout.setVisibility(View.GONE);
                }
                if (bannerAdView != null) {
                    bannerAdView.destroy();
                    binding.appBar.content.adLayout.setVisibility(View.GONE);
                }
            }
        };
        registerReceiver(adRemovalReceiver, new IntentFilter(removeAdsAction));
        registerReceiver(adRemovalReceiver, new IntentFilter(comboAction));
        binding.navHeader.setOnClickListener(null);
        binding.navFooter.setOnClickListener(null);

        // The policy dialog appears only when privacy is not yet accepted and storage permissions
        // are missing.
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPrivacyAccepted(activity)) {
            if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
                showPrivacyPolicyDialog();
            }
        }
        // Defaults from R.xml.remote_config are set before the fetch, so getString returns those
        // values until a fetch activates new ones.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();

        // In-app updates are set up only on SDK levels above Lollipop.
        if (sdkVersion > Build.VERSION_CODES.LOLLIPOP) {
            setupInAppUpdate();
        }

        // A device not yet registered registers when the policy key exists and is then marked
        // registered. Otherwise, and for registered devices, registration runs whenever the stored
        // version is not "4.5"; when it is "4.5" the version is simply stored again.
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isDeviceRegistered(activity)) {
            if (getPrefs(activity).contains("isPolicyAccepted")) {
                registerDevice();
                com.lorrilio.imagestatus.myUtil.AppUtils.setDeviceRegistered(activity);
                Log.e("subscribeTopic", "First : ");
            } else {
                if (!"4.5".equalsIgnoreCase(com.lorrilio.imagestatus.myUtil.AppUtils.getAppVersion(activity))) {
                    registerDevice();
                    Log.e("subscribeTopic", "Second : ");
                } else {
                    com.lorrilio.imagestatus.myUtil.AppUtils.setAppVersion(activity, "4.5");
                    Log.e("subscribeTopic", "thired : ");
                }
            }
        } else {
            if (!"4.5".equalsIgnoreCase(com.lorrilio.imagestatus.myUtil.AppUtils.getAppVersion(activity))) {
                registerDevice();
                Log.e("subscribeTopic", "Second : ");
            } else {
                com.lorrilio.imagestatus.myUtil.AppUtils.setAppVersion(activity, "4.5");
                Log.e("subscribeTopic", "thired : ");
            }
        }

        com.lorrilio.imagestatus.myUtil.AppUtils.setNeedsRefresh(activity, false);

        // First load: categories for the drawer, then the first page of category "0" with no
        // excluded ids.
        loadCategories();
        loadQuotes(categoryId, "", deviceId);
        // enablePendingPurchases is set before build; startConnection leads to
        // onBillingSetupFinished and so to queryPurchases.
        BillingClient.Builder b = BillingClient.newBuilder(activity);
        b.enablePendingPurchases();
        b.setListener(this);
        billingClient = b.build();
        billingClient.startConnection(this);
    }

    /**
     * Back closes an open drawer first. Otherwise, with ads on, it tries the exit interstitial
     * before the exit dialog; with ads removed it shows the exit dialog directly.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                pendingAction = "ExitApp";
                showInterstitialOrExit();
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * Request code 100 marks a return from sharing; the AdMob share interstitial is preferred and
     * the Facebook one is tried only when AdMob has none loaded. Nothing shows once ads are
     * removed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            switch (requestCode) {
                case 100:
                    if (adMobShareInterstitial != null && adMobShareInterstitial.isLoaded()) {
                        adMobShareInterstitial.show();
                    } else {
                        if (fbShareInterstitial != null && fbShareInterstitial.isAdLoaded()) {
                            fbShareInterstitial.show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Binds the Facebook native ad into the exit dialog. The ad is first unregistered from any
     * earlier dialog's views, then a fresh layout is inflated and filled.
     */
    private void inflateFacebookNativeAd(NativeAd nativeAd, ExitDialogBinding dialogBinding) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, dialogBinding.fbNativeContainer, false);
        dialogBinding.fbNativeContainer.addView(adView);

        LinearLayout nativeAdUnit = adView.findViewById(R.id.ad_unit);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, dialogBinding.fbNativeContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdTitle.setTypeface(AppUtils.loadRundschriftFont(activity));
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button is made invisible rather than gone, so the layout
        // keeps its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTypeface(AppUtils.loadRundschriftFont(activity));
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable for the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Show the ad.
        nativeAdUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Purchases are only read after a successful setup; other response codes are ignored.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
        }
    }

    /**
     * Unacknowledged purchases are acknowledged, because Play refunds in-app purchases that are
     * never acknowledged. Only the combo SKU unlocks features here. A cancel shows "Purchase
     * canceled!", and any other failure, including an OK result with a null list, shows "Purchase
     * failed!".
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> {
                        });
                    }
                    if ("combo".equals(purchase.getSku())) {
                        com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(activity, true);
                        com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(activity, true);
                        com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(activity, true);
                        com.lorrilio.imagestatus.myUtil.AppUtils.setComboPurchased(activity, true);
                        showSuccessDialog(getResources().getString(R.string.dialog_combo));
                        if (binding.appBar.content.adView != null) {
                            binding.appBar.content.adView.destroy();
                            binding.appBar.content.adLayout.setVisibility(View.GONE);
                        }
                        if (bannerAdView != null) {
                            bannerAdView.destroy();
                            binding.appBar.content.adLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            AppUtils.showToast(activity, "Purchase canceled!");
        } else {
            AppUtils.showToast(activity, "Purchase failed!");
        }
    }

    /**
     * Cancelable confirmation dialog; the close icon or a tap outside dismisses it.
     */
    private void showSuccessDialog(String message) {
        final Dialog dialog = new Dialog(activity, R.style.MY_DIALOG_Feedback);
        dialog.setContentView(R.layout.dialog_success_in_app);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView dialogMsg = dialog.findViewById(R.id.tv_dialog_success_in_app);
        ImageView closeDialogBtn = dialog.findViewById(R.id.iv_close_success_dialog);
        closeDialogBtn.setOnClickListener(v -> dialog.dismiss());
        dialogMsg.setText(message);
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    /**
     * Stops the preload timer and releases both banners when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (binding.appBar.content.adView != null) {
            binding.appBar.content.adView.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

    /**
     * Pauses the AdMob banner and sets isPaused so the timer stops starting interstitial loads.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        if (binding.appBar.content.adView != null) {
            binding.appBar.content.adView.pause();
        }
    }

    /**
     * Resumes the AdMob banner and rechecks the rating card and combo banner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (binding.appBar.content.adView != null) {
            binding.appBar.content.adView.resume();
        }
        showPromoIfNeeded();
    }

    /**
     * The "MP" preferences file; isPolicyAccepted and onCreate read the "isPolicyAccepted" key
     * from it.
     */
    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(
                "MP", Context.MODE_PRIVATE);
    }

    /**
     * Each case clears pendingAction before acting, so a later ad-close callback cannot open the
     * same screen again. An empty or unknown value, including ExitApp, does nothing.
     */
    private void openPendingActivity() {
        switch (pendingAction) {
            case "QuoteList":
                pendingAction = "";
                showLikedQuotes();
                break;
            case "CreateQuote": {
                pendingAction = "";
                Intent createQuoteActivity = new Intent(activity, CreateQuoteActivity.class);
                createQuoteActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                createQuoteActivity.putExtra("isFromHome", true);
                activity.startActivity(createQuoteActivity);
            }
            break;
            case "CreatedQuotes": {
                pendingAction = "";
                Intent createdQuotesActivity = new Intent(activity, CreatedQuotesActivity.class);
                createdQuotesActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(createdQuotesActivity);
            }
            break;
            case "LikedQuotes": {
                pendingAction = "";
                Intent qlHomeDrawer = new Intent(activity, LikedQuotesActivity.class);
                qlHomeDrawer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(qlHomeDrawer);
            }
            break;
            case "DownloadedQuotes": {
                pendingAction = "";
                Intent downloadedQuotes = new Intent(activity, DownloadedActivity.class);
                downloadedQuotes.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(downloadedQuotes);
            }
            break;
            case "Settings": {
                pendingAction = "";
                Intent settings = new Intent(activity, SettingsActivity.class);
                settings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(settings);
            }
        }
    }

    /**
     * If ads are on, the interval has passed and the chosen network's interstitial is loaded, it
     * shows the ad and records the time; the ad's close callback then opens the pending screen. In
     * every other case the screen opens at once.
     */
    public void showInterstitialThenOpen() {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            long t = (System.currentTimeMillis() -
                    com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity));
            if (AppUtils.dialogShown && isFacebookInstalled()) {
                if (t > (AppUtils.lastShownTime - 9500)) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        // Cleared after a show so the timer can preload the next interstitial once
                        // the interval runs out again.
                        interstitialShown = false;
                        com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                        return;
                    }
                }
            } else {
                if (t > (AppUtils.lastShownTime - 9500)) {
                    if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        interstitialShown = false;
                        com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                        return;
                    }
                }
            }
        }
        openPendingActivity();
    }

    /**
     * The request code is not checked; every storage request here uses 123. An empty result array,
     * as when the request is interrupted, does nothing. Otherwise all storage permissions are
     * checked again before the pending action continues.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
                // SaveQuote resumes a download in the liked-quotes dialog, but only while that
                // dialog is open.
                if (pendingAction.equals("SaveQuote")) {
                    pendingAction = "";
                    if (likedFragmentOpen) {
                        if (likedQuotesFragment != null) {
                            likedQuotesFragment.adapter.startDownload();
                        }
                    }
                } else if (pendingAction.equals("PolicyAccept")) {
                    pendingAction = "";
                } else {
                    // Any other pending action, such as a drawer screen that needed storage,
                    // continues through the interstitial check.
                    showInterstitialThenOpen();
                }
            }
        }
    }

}
