/*
 * Shows one quote image passed in as JSON, and lets the user like, save and share it while banner
 * and interstitial ads are shown around it. onCreate parses the quote, sets up a Fetch downloader
 * on Lollipop and above, loads the image with Glide, wires the listeners and then fetches remote
 * config. A successful fetch picks the ad network, loads a banner and starts a 500 ms poll that
 * preloads an interstitial. Save and share go through startDownload, which uses Fetch or, on older
 * devices, DownloadManager with a polling thread. Both download paths check pendingAction to
 * decide whether to chain into shareImage. Back presses go through showInterstitialOrFinish, and
 * closing an interstitial finishes the activity.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorrilio.imagestatus.databinding.ActivityQuoteOfDayBinding;
import com.lorrilio.imagestatus.databinding.ProgressLayoutBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.manchesterapps.picturequotesandstatus.R;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all state in instance fields. The listeners built in the constructor capture this instance
 * and read fields such as activity and binding, which are set only in onCreate.
 */
public class QuoteOfDayActivity extends AppCompatActivity {

    /* ____ Defining Variables/Fields and Views ___*/
    private Activity activity;
    /**
     * Deserialized in onCreate from the intent extra. Its URL, image name, id and flag drive image
     * loading, the download path and the like requests.
     */
    private Quote quote;
    /**
     * Device identifier read from secure settings and sent as device_id with every like or unlike
     * request.
     */
    private String androidId;
    private ActivityQuoteOfDayBinding binding;

    /**
     * Holds "Save", "Share" or the empty string. The completion paths check for "Share" to chain
     * into shareImage, and otherwise reset it and show a toast. It is compared with equals, so it
     * must never be null.
     */
    private String pendingAction = "";
    /**
     * Last DownloadManager status, written on the UI thread by trackDownloadProgress just before
     * updateDownloadProgress reads it. Only the pre-Lollipop path uses it.
     */
    private int downloadStatus;
    /**
     * Non-cancelable progress dialog, created anew on each startDownload. It is dismissed on
     * completion, error, failure or cancel.
     */
    private Dialog downloadDialog;
    /**
     * Fetch listener, registered in onCreate and removed in onDestroy through cleanupDownloader.
     */
    private FetchListener downloadListener;
    /**
     * DownloadManager id of the current pre-Lollipop download, used both by cancel and by the
     * progress monitor.
     */
    private long downloadId;
    private DownloadManager downloadManager;

    /*Downloading and likes variables*/
    private Fetch downloader;
    /**
     * Stays null until the first startDownload, which is why the progress callbacks null-check it.
     */
    private ProgressLayoutBinding dialogBinding;
    /**
     * Retrofit like call; the previous one is cancelled before a new one is enqueued.
     */
    private Call<Void> likeCall;

    /*Ad and ad control variables*/
    private Timer pollTimer;
    /**
     * Runs on the Timer thread every 500 ms once remote config has been fetched, deciding when to
     * start an interstitial load.
     */
    private TimerTask pollTask;
    /**
     * Set true when the poll starts an interstitial load. It blocks further loads until
     * showInterstitialOrFinish shows an ad and clears it.
     */
    private boolean adPending;
    private boolean interstitialBlocked;
    /**
     * Interstitial for back presses; showing it and then dismissing it finishes the activity.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Interstitial meant to be shown when the share chooser returns.
     */
    private InterstitialAd fbShareInterstitial;
    /**
     * Facebook banner created in setupBannerAd and added to banner_container.
     */
    AdView adView;

    /**
     * AdMob counterpart of fbInterstitial, used when the Facebook branch is not chosen.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobShareInterstitial;

    /*Remote config variables*/
    private FirebaseRemoteConfig remoteConfig;

    /*Click listeners*/
    private View.OnClickListener backClick;
    private View.OnClickListener imageClick;
    private View.OnClickListener favoriteClick;
    private View.OnClickListener cancelDownloadClick;

    /* ____ Constructor of this Class
     - Initialize Variables/Fields
     - Create the download listener and the view's click listeners
    ___*/
    public QuoteOfDayActivity() {
        // The constructor runs before onCreate, so activity and binding are still null here. The
        // lambdas and listeners only dereference them when they are invoked later.
        pendingAction = "";
        adPending = false;
        interstitialBlocked = false;

        /*Poll task for interstitial ad*/
        pollTask = new TimerTask() {
            @Override
            public void run() {
                // Example: with lastShownTime at 60000, a load starts only once more than 50500 ms
                // have passed since the saved ad time. The load also requires that no load is
                // pending, that ads are not removed and that animationsEnabled is true.
                if (AppUtils.animationsEnabled
                        && (System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity)) > (AppUtils.lastShownTime - 9500)
                        && !adPending && !interstitialBlocked && !com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                    // Set before loadInterstitial so the next tick, 500 ms later, does not start a
                    // second load while this one is being set up.
                    adPending = true;
                    // loadInterstitial builds the ad object here and then hands the loadAd call to
                    // the UI thread.
                    loadInterstitial();
                }
            }
        };

        /*OnDownloadListener for Android Lollipop and above devices*/
        downloadListener = new AbstractFetchListener() {
            @Override
            public void onCompleted(Download task) {
                super.onCompleted(task);
                // Registers the new file with the media scanner so it shows up in the gallery.
                AppUtils.scanMediaFile(activity, new File(task.getFile()));
                if (downloadDialog != null)
                    downloadDialog.dismiss();
                // Switches the save icon to its downloaded state, matching the file-exists check
                // in onCreate.
                binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
                // A download started from shareQuote ends by launching the share chooser.
                // shareImage clears pendingAction itself.
                if (pendingAction.equals("Share"))
                    shareImage();
                else {
                    pendingAction = "";
                    Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Download task, Error cause, @Nullable Throwable e) {
                super.onError(task, cause, e);
                if (downloadDialog != null)
                    downloadDialog.dismiss();
                // Reset so that a failed share attempt does not leave "Share" behind for a later
                // download.
                pendingAction = "";
                Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(Download task, long currentOffset, long totalLength) {
                super.onProgress(task, currentOffset, totalLength);
                // Progress at or below 5 is ignored so the bar never drops below the 5 set by
                // showInitialProgress. For example, a 3% report is skipped and a 40% report is
                // shown.
                if (dialogBinding != null && task.getProgress() > 5)
                    dialogBinding.progressBar.setProgress(task.getProgress());
            }
        };

        // Back button on the screen, routed through onBackPressed so it also gets the interstitial
        // check.
        backClick = v -> {
            AppUtils.playSound(activity, R.raw.button_tap);
            onBackPressed();
        };

        // Retry handler for the reload layout; it repeats the Glide load from onCreate.
        imageClick = v -> {
            AppUtils.playSound(activity, R.raw.button_tap);
            binding.loadingProgress.setVisibility(View.VISIBLE);
            binding.reloadLayout.setVisibility(View.GONE);

            // skipMemoryCache forces a fresh decode on each attempt, while DiskCacheStrategy.ALL
            // keeps the fetched data on disk between attempts.
            RequestBuilder<Drawable> request = (RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(activity).load(quote.getUrl()).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.ALL);
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Errors from the view updates are swallowed so that a failing view never
                    // breaks Glide's callback.
                    try {
                        binding.loadingProgress.setVisibility(View.GONE);
                        binding.reloadLayout.setVisibility(View.VISIBLE);
                        binding.actionLayout.setVisibility(View.GONE);
                    } catch (Exception ignore) { }
                    // Returning false lets Glide go on with its normal handling of the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        binding.loadingProgress.setVisibility(View.GONE);
                        binding.reloadLayout.setVisibility(View.GONE);
                        binding.actionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ignore) { }
                    return false;
                }
            });
            request.into(binding.imgQuote);
        };

        // Like toggle for devices below Lollipop, where an ImageView stands in for LikeButton.
        favoriteClick = v -> {
            // Sets the shared AppUtils.isDownloading flag when offline. sendLikeRequest does
            // nothing without a network, so the toggle then changes only local state.
            if (!NetworkUtil.isNetworkAvailable(activity))
                AppUtils.isDownloading = true;

            // Flag 1 means liked. The model and icon are updated before the request, so the UI
            // does not wait for the server.
            if (quote.getFlag() == 1) {
                quote.setFlag(0);
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_bordered_white);
                sendLikeRequest(quote.getId(), androidId, 0);
            } else {
                quote.setFlag(1);
                AppUtils.playSound(activity, R.raw.water);
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_red);
                sendLikeRequest(quote.getId(), androidId, 1);
            }
        };

        // Bound to the dialog's linearLayout in startDownload, so the dialog already exists when
        // this runs.
        cancelDownloadClick = v -> {
            AppUtils.playSound(activity, R.raw.button_tap);
            pendingAction = "";

            downloadDialog.dismiss();
            Toast.makeText(activity, "Download canceled!", Toast.LENGTH_SHORT).show();

            // On Lollipop and above it cancels every download of the Fetch instance rather than
            // one id. Below that it removes the stored DownloadManager id, which also ends
            // trackDownloadProgress once the row disappears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                downloader.cancelAll();
            else if (downloadManager != null)
                downloadManager.remove(downloadId);
        };
    }

    // Save the quote image, asking for storage permission first if needed
    private void saveQuote(final File file) {
        AppUtils.playSound(activity, R.raw.button_tap);

        // Without storage permission it records "Save" and requests permission with code 123.
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "Save";
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else if (!file.exists()) {
            pendingAction = "Save";
            startDownload();
            // The download is still started when offline; the flag is only set alongside it.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                AppUtils.isDownloading = true;
            }
        } else {
            Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
        }
    }

    // Share the quote image, downloading it first if it is not saved yet
    private void shareQuote(final File file) {
        // An existing file is shared at once. Otherwise it downloads with "Share" pending, so the
        // completion path calls shareImage.
        AppUtils.playSound(activity, R.raw.water);

        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "Share";
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            if (!file.exists()) {
                pendingAction = "Share";
                startDownload();
            } else shareImage();

            // Set whenever the device is offline, whichever branch ran above.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                AppUtils.isDownloading = true;
            }
        }
    }

    /* ____ Refreshing View/UI Components ___*/
    private void showInitialProgress() {
        // Posted one second after the dialog opens, giving the bar a visible floor of 5.
        dialogBinding.progressBar.setProgress(5);
    }

    /**
     * Runs on the UI thread, called by trackDownloadProgress with the status already stored in
     * downloadStatus. The success branch mirrors Fetch's onCompleted without the media scan,
     * because the DownloadManager request asks for scanning itself. The failed branch only
     * dismisses the dialog.
     */
    private void updateDownloadProgress(final double percent) {
        switch (downloadStatus) {
            case DownloadManager.STATUS_SUCCESSFUL: {
                try {
                    if (downloadDialog != null)
                        downloadDialog.dismiss();
                    binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
                    if (pendingAction.equals("Share"))
                        shareImage();
                    else {
                        pendingAction = "";
                        Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignore) { }
            }
            break;
            case DownloadManager.STATUS_FAILED:
                if (downloadDialog != null)
                    downloadDialog.dismiss();
                break;
        }

        // Same rule as the Fetch path: only values above 5 move the bar, cast to int. For example,
        // 37.0 becomes 37.
        if (percent > 5 && dialogBinding != null)
            dialogBinding.progressBar.setProgress((int) percent);
    }

    /**
     * Shared by the interstitial dismiss listeners and by showInterstitialOrFinish.
     */
    private void finishActivity() {
        activity.finish();
    }

    /* ____ Lifecycle Methods ___*/
    @Override
    @SuppressLint("HardwareIds")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quote_of_day);
        // Must be set before any listener can fire, because every callback uses activity.
        activity = this;

        /*Getting Quote from Intent extras*/
        final String quoteJson = getIntent().getStringExtra("quote_object");
        //noinspection ConstantConditions
        quote = new com.google.gson.Gson().fromJson(quoteJson, Quote.class);
        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        binding.imgBack.setOnClickListener(backClick);

        /*Initialize Android LOLLIPOP downloader*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final FetchConfiguration.Builder configBuilder = new FetchConfiguration.Builder(activity);
            configBuilder.setDownloadConcurrentLimit(1);
            configBuilder.setAutoRetryMaxAttempts(1);
            configBuilder.setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL));
            final FetchConfiguration config = configBuilder.build();
            downloader = Fetch.Impl.getInstance(config);
            downloader.addListener(downloadListener);
        }

        /*Load the quote image*/
        RequestBuilder<Drawable> request = (RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(activity).load(quote.getUrl()).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.ALL);
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.VISIBLE);
                    binding.actionLayout.setVisibility(View.GONE);
                } catch (Exception ignore) { }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.GONE);
                    binding.actionLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignore) { }
                return false;
            }
        });
        request.into(binding.imgQuote);
        binding.reloadLayout.setOnClickListener(imageClick);

        // On Lollipop and above, the LikeButton widget keeps its own liked state, seeded from the
        // quote's flag. Older devices swap the icon by hand in favoriteClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.likeButton.setLiked(quote.getFlag() == 1);
            binding.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    AppUtils.playSound(activity, R.raw.water);
                    sendLikeRequest(quote.getId(), androidId, 1);
                    if (!NetworkUtil.isNetworkAvailable(activity))
                        AppUtils.isDownloading = true;
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    sendLikeRequest(quote.getId(), androidId, 0);
                    if (!NetworkUtil.isNetworkAvailable(activity))
                        AppUtils.isDownloading = true;
                }
            });
        } else {
            if (quote.getFlag() == 1)
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_red);
            else
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_bordered_white);
            binding.imgFavorite.setOnClickListener(favoriteClick);
        }

        // The save and share closures share this one File, so both check and produce the same
        // path. getDownloadFolderPath also creates the folder when it is missing.
        final File file = new File(getDownloadFolderPath() + quote.getImageName());
        if (file.exists()) binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
        else binding.imgSave.setImageResource(R.drawable.ic_save_quote);
        binding.imgSave.setOnClickListener(v -> saveQuote(file));
        binding.imgShare.setOnClickListener(v -> shareQuote(file));

        // Initializing Firebase Remote Config Object here.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        final FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();
    }

    /**
     * Does not call super. The activity finishes either at once or when the interstitial shown
     * here is dismissed.
     */
    @Override
    public void onBackPressed() {
        showInterstitialOrFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the chooser launched in shareImage. On return it shows
        // whichever share interstitial reports loaded, checking Facebook first.
        if (requestCode == 100) {
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                if (fbShareInterstitial != null && fbShareInterstitial.isAdLoaded())
                    fbShareInterstitial.show();
                else if (adMobShareInterstitial != null && adMobShareInterstitial.isLoaded())
                    adMobShareInterstitial.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the poll task from starting ad loads after destruction.
        super.onDestroy();
        if (pollTimer != null)
            pollTimer.cancel();
        cleanupDownloader();
    }

    /* ____ Networking Methods ___*/
    // Make network call to send like or unlike to the server
    private void sendLikeRequest(final int quoteId, final String quoteDeviceId, final int flag) {
        // Does nothing when offline. Lollipop and above use Retrofit, and older devices use a
        // Volley form POST.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A Retrofit instance and service are built on every call.
                final ApiService apiService = ApiClient.buildRetrofit().create(ApiService.class);
                if (likeCall != null)
                    likeCall.cancel();
                likeCall = apiService.likeUnlikeQuote(quoteId, flag, quoteDeviceId);
                likeCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Log.i("QuoteNoty>>>", Log.getStackTraceString(t));
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.body() != null)
                            Log.i("QuoteNoty>>>", "" + response.body().toString());
                    }
                });
            } else {
                // Volley method 1 is POST. The response and error handlers are empty, so the
                // result is ignored.
                StringRequest stringRequest = new StringRequest(1, "http://quotes-api.example/api/v2/like-unlike-quote",
                        response -> { },
                        error -> { }) {
                    @Override
                    protected Map<String, String> getParams() {
                        final Map<String, String> params = new HashMap<>();
                        params.put("quote_id", quoteId + "");
                        params.put("flag", flag + "");
                        params.put("device_id", quoteDeviceId);
                        return params;
                    }
                };
                // Creates a new request queue for each like request.
                Volley.newRequestQueue(activity).add(stringRequest);
            }
        }
    }

    /* ____ Setup Methods ___*/
    private void setupBannerAd() {
        // Facebook is chosen when dialogShown is true (set when remote config's ad_network_pqac is
        // "facebook") and isFacebookInstalled passes. Its container becomes visible only after a
        // load, while a failed AdMob banner is hidden.
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            adView = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_quote_of_day_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(adView);
            AdView.AdViewLoadConfigBuilder builder = adView.buildLoadAdConfig();
            builder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(builder.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.admobBanner.loadAd(adRequest);
            binding.admobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    binding.admobBanner.setVisibility(View.GONE);
                    Log.e("ADMobAd>>>", "" + i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.admobBanner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // Create the interstitial ad of the selected network and set it up on the UI thread
    private void loadInterstitial() {
        // Called from the Timer thread. It creates the ad object for the chosen network here and
        // runs the matching loader on the UI thread.
        Runnable adLoadTask;
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_quote_of_day_inter));
            adLoadTask = this::loadFbInterstitial;
        } else {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(getString(R.string.gl_quote_of_day_inter));
            adLoadTask = this::loadAdMobInterstitial;
        }
        runOnUiThread(adLoadTask);
    }

    /**
     * Only loads the ad. It is shown from showInterstitialOrFinish on back press, so dismissing it
     * finishes the activity.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder config = fbInterstitial.buildLoadAdConfig();
        config.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                finishActivity();
            }
        });
        fbInterstitial.loadAd(config.build());
    }

    /**
     * Same flow as the Facebook loader: the ad is shown on back press, and closing it finishes the
     * activity.
     */
    private void loadAdMobInterstitial() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finishActivity();
            }
        });
    }

    /* ____ Handlers for downloading and sharing ___*/
    // Start downloading of a file form URL
    public void startDownload() {
        // The path is checked before anything is shown. For example, an image name of "../a.png"
        // resolves outside the folder, so the method toasts a failure, clears pendingAction and
        // returns.
        final String filePath = getDownloadFolderPath() + quote.getImageName();
        if (!isInDownloadFolder(new File(filePath))) {
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog and binding are made per download, replacing the fields that the progress
        // and cancel code use.
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_download_file, null, false);
        downloadDialog = new Dialog(activity, R.style.FullScreenDialog);
        // Not cancelable, so the back key cannot close it; only the cancel area can.
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(dialogBinding.getRoot());
        downloadDialog.show();
        dialogBinding.relativeLayout.setOnClickListener(null);

        // Show downloading progress
        new Handler().postDelayed(this::showInitialProgress, 1000);
        // The Fetch enqueue callbacks are empty. Completion, error and progress arrive through
        // downloadListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Request downloadTask = new Request(quote.getUrl(), filePath);
            downloadTask.setNetworkType(NetworkType.ALL);
            downloadTask.setPriority(Priority.HIGH);
            downloader.enqueue(downloadTask, task -> { }, error -> { });
        } else {
            // DownloadManager path: it notifies on completion, stays hidden from the downloads UI,
            // uses Wi-Fi or mobile data but not roaming, and saves to the relative folder from
            // getDownloadFolderForRequest.
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            final Uri uri = Uri.parse(quote.getUrl());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(false);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("Downloading in " + getDownloadFolderForRequest());
            request.setDescription(quote.getImageName());
            request.setDestinationInExternalPublicDir(getDownloadFolderForRequest(), quote.getImageName());
            // The returned id is kept for cancel and passed to the monitor.
            downloadId = downloadManager.enqueue(request);

            // Check download progress and pass it to the UI
            startDownloadMonitor(downloadId);
        }

        // The cancel click is bound only after the download has been enqueued on either path.
        dialogBinding.linearLayout.setOnClickListener(this.cancelDownloadClick);
    }

    /**
     * Returns true only when the row exists with status pending or running. A missing row or any
     * other status gives false.
     */
    private boolean isDownloadRunning(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);

            if (status != DownloadManager.STATUS_PENDING && status != DownloadManager.STATUS_RUNNING) {
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Polls the DownloadManager row in a tight loop on a background thread, posting each reading
     * to the UI thread. It stops on success, on failure, when the row is gone, for example after
     * cancel, or on any exception.
     */
    private void trackDownloadProgress(long downloadId) {
        boolean isDownloadFinished = false;

        while (!isDownloadFinished) {
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        final int dlTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL
                                || status == DownloadManager.STATUS_FAILED)
                            isDownloadFinished = true;

                        // Multiplying by 100L keeps the product in long range. For example, 250000
                        // of 1000000 bytes gives 25.
                        final double dl_progress = (int) ((bytesDownloaded * 100L) / dlTotal);
                        // The status goes into the field inside the same UI-thread runnable, so
                        // updateDownloadProgress reads the value that matches this percent.
                        activity.runOnUiThread(() -> {
                            downloadStatus = status;
                            updateDownloadProgress(dl_progress);
                        });
                    } else isDownloadFinished = true;
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("DownloadError>>>", e.getLocalizedMessage());
                break;
            }
        }
    }

    /**
     * Starts the tracking thread only when the query reports the download as pending or running at
     * that moment.
     */
    private void startDownloadMonitor(long downloadId) {
        if (isDownloadRunning(downloadId)) {
            new Thread(() -> trackDownloadProgress(downloadId)).start();
        }
    }

    /**
     * Only Lollipop and above create the Fetch downloader, so only they remove its listener.
     */
    public void cleanupDownloader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            downloader.removeListener(downloadListener);
    }

    // Load interstitial ad to be presented while image sharing
    public void loadShareInterstitial() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            try {
                fbShareInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_home_share_inter));
            } catch (Exception ignore) { }
        } else {
            adMobShareInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobShareInterstitial.setAdUnitId(getString(R.string.gl_home_share_inter));
            final AdRequest adRequest = new AdRequest.Builder().build();
            adMobShareInterstitial.loadAd(adRequest);
        }
    }

    // Share image with other applications installed in the device
    private void shareImage() {
        // Clears pendingAction first and returns without sharing if the path resolves outside the
        // download folder.
        pendingAction = "";
        final File file = new File(getDownloadFolderPath() + quote.getImageName());
        if (!isInDownloadFolder(file))
            return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT,
                activity.getResources().getString(R.string.share_text)
                        +"\n\nClick here to install:\n" +activity.getResources().getString(R.string.app_playstore_path) +"\n");
        share.setType("image/*");
        // FileProvider needs a provider declared with the authority package name plus ".provider"
        // to build the content URI.
        Uri photoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity))
            loadShareInterstitial();
        // Request code 100 routes the chooser's return to onActivityResult, where the share
        // interstitial is shown.
        activity.startActivityForResult(Intent.createChooser(share, activity.getResources().getString(R.string.app_name)), 100);
    }

    /* ____ Fetching Remote Config ___*/
    private void onRemoteConfigFetched(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate();
            AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.permissionAsked = remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.animationsEnabled = remoteConfig.getString("show_pqac").equalsIgnoreCase("true");
            AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                setupBannerAd();
                // The null check keeps the same TimerTask from being scheduled twice, which Timer
                // does not allow.
                if (pollTimer == null) {
                    pollTimer = new Timer("QuoteOfDayActivity");
                    // First run after 500 ms, then every 500 ms until onDestroy cancels it.
                    pollTimer.schedule(pollTask, 500, 500);
                }
            }
        }
    }

    private void fetchRemoteConfig() {
        // Values fetched within the last 3600 seconds are served from the cache instead of the
        // network.
        long cacheExpiration = 3600; // 1 hour in seconds.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    /* ____ Multiple Helper Methods ___*/
    private String getDownloadFolderForRequest() {
        final File appDirectory = new File(Environment.getExternalStorageDirectory() + File.separator
                + activity.getResources().getString(R.string.app_name)
                + File.separator + "Downloaded - "
                + activity.getResources().getString(R.string.app_name)
                + File.separator);

        if (!appDirectory.exists()) appDirectory.mkdir();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return appDirectory.getPath() + File.separator;
        else
            return activity.getResources().getString(R.string.app_name) + File.separator + "Downloaded - " + activity.getResources().getString(R.string.app_name);
    }

    /**
     * Always absolute with a trailing separator, so callers append the image name directly.
     */
    private String getDownloadFolderPath() {
        final File appDirectory = new File(Environment.getExternalStorageDirectory() + File.separator
                + activity.getResources().getString(R.string.app_name)
                + File.separator + "Downloaded - "
                + activity.getResources().getString(R.string.app_name)
                + File.separator);

        if (!appDirectory.exists()) appDirectory.mkdir();
        return appDirectory.getPath() + File.separator;
    }

    // Check that the file lies within the download folder
    private boolean isInDownloadFolder(File file) {
        try {
            final String base = new File(getDownloadFolderPath()).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    // Check that is there facebook app installed in user device or not
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ignored) { }
        }

        return false;
    }

    // Method will show the interstitial ad if eligible otherwise finish this activity
    public void showInterstitialOrFinish() {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            final long lastAdTime = com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity);
            if (AppUtils.dialogShown && isFacebookInstalled()) {
                if ((System.currentTimeMillis() - lastAdTime) > (AppUtils.lastShownTime - 9500) && fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    adPending = false;
                    com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                    return;
                }
            } else {
                if ((System.currentTimeMillis() - lastAdTime) > (AppUtils.lastShownTime - 9500) && adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                    adPending = false;
                    com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                    return;
                }
            }
        }
        // Now finish the activity.
        finishActivity();
    }
}
