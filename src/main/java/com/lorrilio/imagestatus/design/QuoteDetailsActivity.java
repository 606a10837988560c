/*
 * Shows one quote image passed in as JSON and lets the user like it, save it to a folder on
 * external storage, or share it, while showing banner and interstitial ads. onCreate decodes the
 * quote, loads the image with Glide, wires the buttons and starts a remote config fetch.
 * applyRemoteConfig then sets shared AppUtils flags, loads a banner and starts a timer that
 * preloads an interstitial. Saving and sharing both go through startDownload, which uses the Fetch
 * library on API 21 and above and the system DownloadManager below that; each path ends by sharing
 * or toasting according to pendingAction. Leaving the screen goes through showAdOrGoHome, which
 * shows a loaded interstitial once enough time has passed and otherwise opens the dashboard.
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
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.ActivityQuoteOfDayBinding;
import com.lorrilio.imagestatus.databinding.ProgressLayoutBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.manchesterapps.picturequotesandstatus.R;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.Task;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.lorrilio.imagestatus.helpers.AppUtils.hasPermissions;
import static com.lorrilio.imagestatus.helpers.AppUtils.playSound;
import static com.lorrilio.imagestatus.helpers.AppUtils.scanMediaFile;

public class QuoteDetailsActivity extends AppCompatActivity {
    /**
     * Same object as this, kept so lambdas, anonymous listeners and the timer thread can pass it
     * as a Context.
     */
    private Activity activity;

    private Quote quote;
    private String androidId;
    private DownloadManager downloadManager;
    private ProgressLayoutBinding downloadDialogBinding;
    /**
     * Id returned by DownloadManager.enqueue; set only on the pre-21 path, where it is used both
     * to poll progress and to cancel.
     */
    private long downloadId;
    AdView adView;
    private InterstitialAd fbInterstitial, homeShareFbInterstitial;
    /**
     * Carries what the user asked for across the asynchronous download: "Save", "Share" or empty.
     * The completion handlers read it to choose between sharing and a success toast.
     */
    private String pendingAction = "";
    /**
     * Last DownloadManager status seen by the polling thread; it is written on the UI thread
     * immediately before updateDownloadProgress reads it.
     */
    private int downloadStatus;
    private Dialog downloadDialog;
    /**
     * AdMob interstitials are written with the full class name because the imported InterstitialAd
     * is the Facebook one.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial, homeShareAdMobInterstitial;
    private Timer timer;
    /**
     * Most recent Retrofit like request, kept so a new toggle can cancel the previous one.
     */
    private Call<Void> likeCall;
    private ActivityQuoteOfDayBinding binding;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * interstitialPending stops the timer from starting a new interstitial load on every tick;
     * only showAdOrGoHome sets it back to false, after an ad is shown.
     */
    private boolean interstitialPending = false, isShowingAd = false;
    /**
     * Runs every 500 ms on the Timer's own thread once applyRemoteConfig schedules it, and
     * preloads an interstitial when all conditions below hold.
     */
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (AppUtils.animationsEnabled) {
                // Uses the helpers AppUtils for remote config values and the myUtil AppUtils for
                // the stored last-ad time. Example: with lastShownTime 30000 the threshold is
                // 20500, so loading starts only when more than 20.5 seconds have passed since the
                // saved time.
                if (System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity) > AppUtils.lastShownTime - 9500) {
                    if (!interstitialPending && !isShowingAd && !com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                        interstitialPending = true;
                        loadInterstitialAd();
                    }
                }
            }
        }
    };
    // Download listener used on API 21 and above
    private Fetch downloader;
    /**
     * Receives Fetch callbacks on API 21 and above. onCreate registers it and onDestroy removes
     * it.
     */
    private FetchListener downloadListener = new AbstractFetchListener() {

        @Override
        public void onCompleted(Download task) {
            super.onCompleted(task);
            scanMediaFile(activity, new File(task.getFile()));
            if (downloadDialog != null) downloadDialog.dismiss();
            binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
            // shareQuote clears pendingAction itself, so it is cleared here only for the save
            // path.
            if (pendingAction.equals("Share")) shareQuote();
            else {
                pendingAction = "";
                Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Download task, Error cause, Throwable throwable) {
            super.onError(task, cause, throwable);
            File file = new File(task.getFile());
            // Deletes the partial file so the file.exists() checks in onSaveClick and onShareClick
            // do not treat it as a finished download.
            if (file.exists()) file.delete();
            if (downloadDialog != null) downloadDialog.dismiss();
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Download task) {
            super.onCancelled(task);
            File file = new File(task.getFile());
            // Same cleanup as onError, but without a toast, because onCancelDownloadClick already
            // shows one.
            if (file.exists()) file.delete();
        }

        @Override
        public void onProgress(Download task, long soFarBytes, long totalBytes) {
            super.onProgress(task, soFarBytes, totalBytes);
            // Updates of 5 or less are ignored so the bar never drops below the 5 that
            // showInitialProgress sets.
            if (downloadDialogBinding != null && task.getProgress() > 5) {
                downloadDialogBinding.progressBar.setProgress(task.getProgress());
            }
        }
    };

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quote_of_day);
        activity = this;
        // The caller must put the quote, serialized as JSON, under "quote_object"; every later
        // step reads the decoded quote.
        String quoteJson = getIntent().getStringExtra("quote_object");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        quote = gson.fromJson(quoteJson, Quote.class);
        // The device's ANDROID_ID is sent as the device id with every like or unlike request.
        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        binding.imgBack.setOnClickListener(v -> onBackClick(v));
        // Fetch is created only on API 21 and above. Below that, downloader stays null, so every
        // use of it is guarded by the same version check.
        if (Build.VERSION.SDK_INT >= 21) {
            FetchConfiguration.Builder builder = new FetchConfiguration.Builder(activity);
            // One download at a time, at most one automatic retry, and a sequential
            // HttpURLConnection downloader.
            builder.setDownloadConcurrentLimit(1);
            builder.setAutoRetryMaxAttempts(1);
            builder.setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL));
            final FetchConfiguration config = builder.build();
            downloader = Fetch.Impl.getInstance(config);
            downloader.addListener(downloadListener);
        }
        // Skips Glide's memory cache but caches on disk, so reloadImage can read from disk if the
        // data was already fetched.
        RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(quote.getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the reload control replaces the spinner and the action buttons are
                // hidden. Returning false lets Glide carry on with its default handling of the
                // target.
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.VISIBLE);
                    binding.actionLayout.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // On success the save, share and like actions become visible; until then they stay
                // hidden.
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.GONE);
                    binding.actionLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                return false;
            }
        });
        glideRequest.into(binding.imgQuote);
        binding.reloadLayout.setOnClickListener(v -> reloadImage(v));
        // API 21 and above use the animated LikeButton; older versions fall back to a plain image
        // toggled in onFavoriteClick.
        if (Build.VERSION.SDK_INT >= 21) {
            // A flag value of 1 means the quote is already liked.
            binding.likeButton.setLiked(quote.getFlag() == 1);
            binding.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    playSound(activity, R.raw.water);
                    sendLikeRequest(quote.getId(), androidId, 1);
                    // Sets AppUtils.isDownloading whenever isRatingDone reports false; the same
                    // rule follows every like, unlike, save and share.
                    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(activity)) AppUtils.isDownloading = true;
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    sendLikeRequest(quote.getId(), androidId, 0);
                    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(activity)) AppUtils.isDownloading = true;

                }
            });
        } else {
            if (quote.getFlag() == 1)
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_red);
            else
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_bordered_white);
            binding.imgFavorite.setOnClickListener(v -> onFavoriteClick(v));
        }
        // The File is built once and captured by both click lambdas, so its existence is checked
        // again at each click.
        File file = new File(getDownloadFolder() + quote.getImageName());
        if (file.exists()) binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
        else binding.imgSave.setImageResource(R.drawable.ic_save_quote);
        // The save icon tells the user whether the image is already in the download folder.
        binding.imgSave.setOnClickListener(v -> onSaveClick(file, v));
        binding.imgShare.setOnClickListener(v -> onShareClick(file, v));
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Default settings, then defaults from the remote_config XML resource, which apply until a
        // fetch is activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ad timer and detaches the Fetch listener so neither touches this activity
        // after it is destroyed.
        if (timer != null) timer.cancel();
        removeDownloadListener();
    }

    /**
     * Repeats the Glide request from onCreate with the same listener logic, showing the spinner
     * and hiding the reload control while it loads.
     */
    private void reloadImage(View v) {
        playSound(activity, R.raw.button_tap);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.reloadLayout.setVisibility(View.GONE);
        RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(quote.getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.VISIBLE);
                    binding.actionLayout.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.GONE);
                    binding.actionLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                return false;
            }
        });
        glideRequest.into(binding.imgQuote);
    }

    /**
     * Used only before API 21. The local flag is flipped first so the next tap reads the new
     * state. Example: flag 1 becomes 0, the bordered icon is shown and a request with flag 0 is
     * sent.
     */
    private void onFavoriteClick(View view) {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(activity)) AppUtils.isDownloading = true;

        if (quote.getFlag() == 1) {
            quote.setFlag(0);
            binding.imgFavorite.setImageResource(R.drawable.ic_favorite_bordered_white);
            sendLikeRequest(quote.getId(), androidId, 0);
        } else {
            quote.setFlag(1);
            playSound(activity, R.raw.water);
            binding.imgFavorite.setImageResource(R.drawable.ic_favorite_red);
            sendLikeRequest(quote.getId(), androidId, 1);
        }
    }

    /**
     * Without storage permission it records "Save" and requests permissions with code 123. With
     * permission it downloads only when the file is missing; otherwise it shows "Already
     * downloaded!".
     */
    private void onSaveClick(File file, View v) {
        playSound(activity, R.raw.button_tap);
        if (!hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "Save";
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            if (!file.exists()) {
                pendingAction = "Save";
                startDownload();
                if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(activity)) AppUtils.isDownloading = true;

            } else
                Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An existing file is shared at once. A missing one is downloaded first, and the download's
     * completion handler then calls shareQuote because pendingAction is "Share".
     */
    private void onShareClick(File file, View v) {
        playSound(activity, R.raw.water);
        if (!hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "Share";
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            if (!file.exists()) {
                pendingAction = "Share";
                startDownload();
            } else shareQuote();
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(activity)) AppUtils.isDownloading = true;
        }
    }

    private void onBackClick(View view) {
        playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back navigation does not finish this screen directly. It goes through the ad logic,
        // which ends in goToDashboard either at once or when the ad is closed.
        showAdOrGoHome();
    }

    public void removeDownloadListener() {
        // Guarded because downloader is null below API 21.
        if (Build.VERSION.SDK_INT >= 21) downloader.removeListener(downloadListener);

    }

    /**
     * Shows a non-cancelable full-screen progress dialog, then queues the download on Fetch or
     * DownloadManager depending on the API level. The dialog can be closed only through the cancel
     * layout or a completion handler.
     */
    public void startDownload() {
        String path = getDownloadFolder() + quote.getImageName();

        downloadDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_download_file, null, false);
        downloadDialog = new Dialog(activity, R.style.FullScreenDialog);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(downloadDialogBinding.getRoot());
        downloadDialog.show();
        downloadDialogBinding.relativeLayout.setOnClickListener(null);
        // After one second the bar is set to 5 so the user sees movement; later updates must
        // exceed 5 to replace it.
        new Handler().postDelayed(() -> showInitialProgress(), 1000);

        if (Build.VERSION.SDK_INT >= 21) {
            Request request = new Request(quote.getUrl(), path);
            request.setNetworkType(NetworkType.ALL);
            request.setPriority(Priority.HIGH);
            // The enqueue callbacks are empty; progress, completion and errors arrive through
            // downloadListener.
            downloader.enqueue(request, task -> {
            }, error -> {
            });
        } else {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request requestNew = new DownloadManager.Request(Uri.parse(quote.getUrl()));
            // The download shows a notification on completion, is hidden from the Downloads UI and
            // is limited to mobile or Wi-Fi without roaming.
            requestNew.allowScanningByMediaScanner();
            requestNew.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            requestNew.setVisibleInDownloadsUi(false);
            requestNew.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            requestNew.setAllowedOverRoaming(false);
            requestNew.setTitle("Downloading in " + getDownloadDirPath());
            requestNew.setDescription(quote.getImageName());
            // Uses the relative directory from getDownloadDirPath, because this call takes a path
            // under the external storage root.
            requestNew.setDestinationInExternalPublicDir(getDownloadDirPath(), quote.getImageName());
            downloadId = downloadManager.enqueue(requestNew);
            trackDownload(downloadId);
        }
        downloadDialogBinding.linearLayout.setOnClickListener(v -> onCancelDownloadClick(v));
    }

    private void showInitialProgress() {
        downloadDialogBinding.progressBar.setProgress(5);
    }

    /**
     * Clears pendingAction so a late completion does not share. Fetch's cancelAll triggers
     * onCancelled, which deletes the partial file, and DownloadManager.remove drops the queued
     * download.
     */
    private void onCancelDownloadClick(View v) {
        playSound(activity, R.raw.button_tap);
        pendingAction = "";
        downloadDialog.dismiss();
        Toast.makeText(activity, "Download canceled!", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= 21) downloader.cancelAll();
        else if (downloadManager != null) downloadManager.remove(downloadId);
    }

    /**
     * The polling thread starts only if the download is already pending or running right after
     * enqueue.
     */
    private void trackDownload(long downloadId) {
        if (isDownloadActive(downloadId)) {
            new Thread(() -> pollDownloadProgress(downloadId)).start();
        }
    }

    /**
     * Reports true only for pending or running. Paused, successful, failed, or no matching row all
     * count as inactive.
     */
    private boolean isDownloadActive(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    return true;
                case DownloadManager.STATUS_SUCCESSFUL:
                case DownloadManager.STATUS_FAILED:
                    return false;
                case DownloadManager.STATUS_PAUSED:
                    int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    return false;
            }
        }
        return false;
    }

    /**
     * Loops on a background thread until the row reports success or failure, the row disappears,
     * or an exception ends the loop. Each pass hands status and percentage to the UI thread.
     */
    private void pollDownloadProgress(long downloadId) {
        boolean downloading = true;
        while (downloading) {
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) downloading = false;
                        // The 100L makes the multiplication long, so large byte counts do not
                        // overflow int. Example: 512000 of 2048000 bytes gives 51200000 / 2048000
                        // = 25.
                        double dl_progress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                        // View and dialog changes must run on the main thread, so the status and
                        // progress are passed there.
                        activity.runOnUiThread(() -> {
                            downloadStatus = status;
                            updateDownloadProgress(dl_progress);
                        });
                    } else downloading = false;
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("DownloadError>>>", e.getLocalizedMessage());
                break;
            }
        }
    }

    /**
     * Success does what Fetch's onCompleted does, without the media scan; failure only dismisses
     * the dialog. For any status, progress above 5 is shown on the bar.
     */
    private void updateDownloadProgress(double dl_progress) {
        switch (downloadStatus) {
            case DownloadManager.STATUS_PAUSED:
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                try {
                    if (downloadDialog != null) downloadDialog.dismiss();
                    binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
                    if (pendingAction.equals("Share")) shareQuote();
                    else {
                        pendingAction = "";
                        Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
                break;
            case DownloadManager.STATUS_FAILED:
                if (downloadDialog != null) downloadDialog.dismiss();
                break;
        }
        if ((dl_progress > 5) && (downloadDialogBinding != null)) {
            downloadDialogBinding.progressBar.setProgress((int) dl_progress);
        }
    }

    /**
     * Both branches name the same folder. Example, for an app_name of Quotes: API 21 and above
     * returns the absolute "<external storage>/Quotes/Downloaded - Quotes/", and below that it
     * returns "Quotes/Downloaded - Quotes", the relative form setDestinationInExternalPublicDir
     * expects.
     */
    private String getDownloadDirPath() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Downloaded - " + activity.getResources().getString(R.string.app_name) + File.separator);
        if (!dir.exists()) dir.mkdir();
        String path;
        if (Build.VERSION.SDK_INT >= 21) {
            path = dir.getPath() + File.separator;
        } else {
            path = activity.getResources().getString(R.string.app_name) + File.separator + "Downloaded - " + activity.getResources().getString(R.string.app_name);
        }
        return path;
    }

    /**
     * Always returns an absolute path with a trailing separator, so callers append the image name
     * directly.
     */
    private String getDownloadFolder() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Downloaded - " + activity.getResources().getString(R.string.app_name) + File.separator);
        if (!dir.exists()) dir.mkdir();
        String path = dir.getPath() + File.separator;
        return path;
    }

    /**
     * Returns true if either of the two package names is installed. Together with
     * AppUtils.dialogShown, this picks the Facebook ad network over AdMob.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * With the Facebook network it adds an AdView to banner_container, which becomes visible only
     * once the ad loads. Otherwise it loads the AdMob banner from the layout, shows it on load and
     * hides it on failure.
     */
    private void loadBannerAd() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            adView = new AdView(activity, getResources().getString(R.string.fb_quote_of_day_banner), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = adView.buildLoadAdConfig();
            adViewLoadConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(adViewLoadConfigBuilder.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.admobBanner.loadAd(adRequest);
            binding.admobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    binding.admobBanner.setVisibility(View.GONE);
                    Log.e("ADMobAd>>>", i + "");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.admobBanner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Called from the Timer thread. The ad object is created there, but the load runs on the UI
     * thread through runOnUiThread.
     */
    private void loadInterstitialAd() {
        Runnable runnable;
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_quote_of_day_inter));
            runnable = () -> buildFbInterstitial();
        } else {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(getString(R.string.gl_quote_of_day_inter));
            runnable = () -> loadAdMobInterstitial();
        }
        runOnUiThread(runnable);
    }

    /**
     * Closing the Facebook ad continues to the dashboard, completing the back action that showed
     * it.
     */
    private void buildFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder config = fbInterstitial.buildLoadAdConfig()
                .withAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        goToDashboard();
                    }
                });
        fbInterstitial.loadAd(config.build());
    }

    /**
     * Closing the AdMob ad continues to the dashboard, as in the Facebook case.
     */
    private void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                goToDashboard();
            }
        });
    }

    /**
     * Shows an interstitial only if ads are not removed, the chosen network's ad is loaded, and
     * the interval has passed. Example: with lastShownTime 30000 the interval is 20500 ms. In
     * every other case it opens the dashboard immediately.
     */
    public void showAdOrGoHome() {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            long lastAdTime = com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity);
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - lastAdTime;
            if (AppUtils.dialogShown && isFacebookInstalled()) {
                if (elapsedTime > AppUtils.lastShownTime - 9500) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        interstitialPending = false;
                        // Saving the time restarts the interval for both this method and the timer
                        // task.
                        com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                        return;
                    }
                }
            } else {
                if (elapsedTime > AppUtils.lastShownTime - 9500) {
                    if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        interstitialPending = false;
                        com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                        return;
                    }
                }
            }
        }
        goToDashboard();
    }

    private void goToDashboard() {
        Intent intent = new Intent(activity, DashboardActivity.class);
        // CLEAR_TOP removes any activities above an existing dashboard instance instead of
        // stacking a new one above this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Logic when to show interstitial ad
     */

    private void applyRemoteConfig(Task<Void> task) {
        // Runs only when the fetch succeeds; a failed fetch leaves the AppUtils flags unchanged
        // and loads no banner and no timer. Each flag is true only when its key equals "facebook"
        // or "true", ignoring case.
        if (task.isSuccessful()) {
            remoteConfig.activate();
            if (remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook"))
                AppUtils.dialogShown = true;
            else AppUtils.dialogShown = false;
            if (remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook"))
                AppUtils.permissionAsked = true;
            else AppUtils.permissionAsked = false;
            if (remoteConfig.getString("show_pqac").equalsIgnoreCase("true"))
                AppUtils.animationsEnabled = true;
            else AppUtils.animationsEnabled = false;
            // duration_pqac must hold a whole number of milliseconds, for example "30000";
            // Long.parseLong throws on anything else.
            AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                loadBannerAd();
                // Created only once, because a TimerTask instance can be scheduled only once and a
                // second schedule would throw.
                if (timer == null) {
                    timer = new Timer("QuoteOfDayActivity");
                    timer.schedule(adTimerTask, 500, 500);
                }
            }
        }
    }

    private void fetchRemoteConfig() {
        // Cached values up to 3600 seconds old may be reused. Binding the listener to this
        // activity detaches it when the activity stops.
        remoteConfig.fetch(3600).addOnCompleteListener(this, task -> applyRemoteConfig(task));
    }

    /**
     * Share quote
     */
    private void shareQuote() {
        // Clears pendingAction first, then sends the downloaded image through a FileProvider URI.
        // The authority "<package>.provider" must match a provider declared in the manifest. A
        // share interstitial starts loading before the chooser opens.
        pendingAction = "";
        File imageFile = new File(getDownloadFolder() + quote.getImageName());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String shareSub = "Sharing by " + activity.getResources().getString(R.string.app_name);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        String shareBody = activity.getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sendIntent.setType("image/*");
        Uri photoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", imageFile);
        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity))
            loadHomeShareAd();
        activity.startActivityForResult(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.app_name)), 100);
    }

    /**
     * Creates an interstitial for the share flow, choosing the network by the same rule as the
     * other ads.
     */
    public void loadHomeShareAd() {
        if (AppUtils.dialogShown && isFacebookInstalled())
            try {
                homeShareFbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_home_share_inter));
            } catch (Exception ignored) {
            }
        else {
            homeShareAdMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            homeShareAdMobInterstitial.setAdUnitId(getString(R.string.gl_home_share_inter));
            AdRequest adRequest = new AdRequest.Builder().build();
            homeShareAdMobInterstitial.loadAd(adRequest);
        }
    }

    /**
     * Like / unlike quote
     */
    private void sendLikeRequest(int quoteId, String deviceId, int flag) {
        // Nothing is sent when the network is unavailable. API 21 and above use Retrofit; older
        // versions use Volley with form parameters.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= 21) {
                ApiService service = ApiClient.buildRetrofit().create(ApiService.class);
                // Cancelling the earlier call means fast toggling leaves only the latest flag in
                // flight.
                if (likeCall != null) likeCall.cancel();
                likeCall = service.likeUnlikeQuote(quoteId, flag, deviceId);
                likeCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Log.i("QuoteNoty>>>", Log.getStackTraceString(t));
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.body() != null) {
                            Log.i("QuoteNoty>>>", response.body().toString() + "");
                        }
                    }
                });
            } else {
                // Method code 1 is Volley's POST, and both the response and error callbacks ignore
                // their results.
                StringRequest volleyRequest = new StringRequest(1, "http://quotes-api.example/api/v2/like-unlike-quote"
                        , response -> {
                }
                        , error -> {
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Sent as form fields: the quote id, the flag (1 like, 0 unlike) and the
                        // device id.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("quote_id", quoteId + "");
                        map.put("flag", flag + "");
                        map.put("device_id", deviceId);
                        return map;
                    }
                };
                Volley.newRequestQueue(activity).add(volleyRequest);
            }
        }
    }
}
