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

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.o.q_2;
import com.bumptech.glide.q.j.h_2;
import com.lorrilio.imagestatus.databinding.ActivityQuoteOfDayBinding;
import com.lorrilio.imagestatus.databinding.ProgressLayoutBinding;
import com.lorrilio.imagestatus.helpers.CommonUtils;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.k_2;
import com.google.firebase.remoteconfig.f_2;
import com.like.LikeButton;
import com.manchesterapps.picturequotesandstatus.R;

import h.a.a.v.m_2;
import h.c.a.l_2;
import h.c.a.n_2;
import h.c.a.o_2;
import h.c.a.p_2;
import h.c.a.r;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import q.t;

public class QuoteOfDayActivity extends AppCompatActivity {

    /* ____ Defining Variables/Fields and Views ___*/
    private Activity activity;
    private Quote quote;
    private String androidId;
    private ActivityQuoteOfDayBinding binding;

    private String pendingAction = "";
    private int downloadStatus;
    private Dialog downloadDialog;
    private l_2 downloadListener;
    private long downloadId;
    private DownloadManager downloadManager;

    /*Downloading and likes variables*/
    private h.c.a.e downloader;
    private ProgressLayoutBinding dialogBinding;
    private q.d<Void> likeCall;

    /*Ad and ad control variables*/
    private Timer pollTimer;
    private TimerTask pollTask;
    private boolean adPending;
    private boolean interstitialBlocked;
    private InterstitialAd fbInterstitial;
    private InterstitialAd fbShareInterstitial;
    AdView adView;

    private k_2 adMobInterstitial;
    private k_2 adMobShareInterstitial;

    /*Remote config variables*/
    private f_2 remoteConfig;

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
        pendingAction = "";
        adPending = false;
        interstitialBlocked = false;

        /*Poll task for interstitial ad*/
        pollTask = new TimerTask() {
            @Override
            public void run() {
                if (CommonUtils.animationsEnabled
                        && (System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity)) > (CommonUtils.lastShownTime - 9500)
                        && !adPending && !interstitialBlocked && !com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumUser(activity)) {
                    adPending = true;
                    loadInterstitial();
                }
            }
        };

        /*OnDownloadListener for Android Lollipop and above devices*/
        downloadListener = new h.c.a.a() {
            @Override
            public void v(h.c.a.b task) {
                super.v(task);
                CommonUtils.scanMediaFile(activity, new File(task.u()));
                if (downloadDialog != null)
                    downloadDialog.dismiss();
                binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
                if (pendingAction.equals("Share"))
                    shareImage();
                else {
                    pendingAction = "";
                    Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void b(h.c.a.b task, h.c.a.d cause, @Nullable Throwable e) {
                super.b(task, cause, e);
                if (downloadDialog != null)
                    downloadDialog.dismiss();
                pendingAction = "";
                Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void c(h.c.a.b task, long currentOffset, long totalLength) {
                super.c(task, currentOffset, totalLength);
                if (dialogBinding != null && task.g0() > 5)
                    dialogBinding.progressBar.setProgress(task.g0());
            }
        };

        backClick = v -> {
            CommonUtils.playSound(activity, R.raw.button_tap);
            onBackPressed();
        };

        imageClick = v -> {
            CommonUtils.playSound(activity, R.raw.button_tap);
            binding.loadingProgress.setVisibility(View.VISIBLE);
            binding.reloadLayout.setVisibility(View.GONE);

            i_2<Drawable> request = (i_2<Drawable>) ((i_2<Drawable>) com.bumptech.glide.b.t(activity).l(quote.getUrl()).f0(true)).i(com.bumptech.glide.load.o.j_2.a_4);
            request.z0(new com.bumptech.glide.q.e<Drawable>() {
                @Override
                public boolean a(q_2 e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                    try {
                        binding.loadingProgress.setVisibility(View.GONE);
                        binding.reloadLayout.setVisibility(View.VISIBLE);
                        binding.actionLayout.setVisibility(View.GONE);
                    } catch (Exception ignore) { }
                    return false;
                }

                @Override
                public boolean b(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                    try {
                        binding.loadingProgress.setVisibility(View.GONE);
                        binding.reloadLayout.setVisibility(View.GONE);
                        binding.actionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ignore) { }
                    return false;
                }
            });
            request.x0(binding.imgQuote);
        };

        favoriteClick = v -> {
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isConnected(activity))
                CommonUtils.isDownloading = true;

            if (quote.getFlag() == 1) {
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_bordered_white);
                sendLikeRequest(quote.getId(), androidId, 0);
            } else {
                CommonUtils.playSound(activity, R.raw.water);
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_red);
                sendLikeRequest(quote.getId(), androidId, 1);
            }
        };

        cancelDownloadClick = v -> {
            CommonUtils.playSound(activity, R.raw.button_tap);
            pendingAction = "";

            downloadDialog.dismiss();
            Toast.makeText(activity, "Download canceled!", Toast.LENGTH_SHORT).show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                downloader.c();
            else if (downloadManager != null)
                downloadManager.remove(downloadId);
        };
    }

    // Save the quote image, asking for storage permission first if needed
    private void saveQuote(final File file) {
        CommonUtils.playSound(activity, R.raw.button_tap);

        if (!CommonUtils.hasPermissions(activity, CommonUtils.storagePermissions)) {
            pendingAction = "Save";
            ActivityCompat.requestPermissions(activity, CommonUtils.storagePermissions, 123);
        } else if (!file.exists()) {
            pendingAction = "Save";
            startDownload();
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isConnected(activity)) {
                CommonUtils.isDownloading = true;
            }
        } else {
            Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
        }
    }

    // Share the quote image, downloading it first if it is not saved yet
    private void shareQuote(final File file) {
        CommonUtils.playSound(activity, R.raw.water);

        if (!CommonUtils.hasPermissions(activity, CommonUtils.storagePermissions)) {
            pendingAction = "Share";
            ActivityCompat.requestPermissions(activity, CommonUtils.storagePermissions, 123);
        } else {
            if (!file.exists()) {
                pendingAction = "Share";
                startDownload();
            } else shareImage();

            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isConnected(activity)) {
                CommonUtils.isDownloading = true;
            }
        }
    }

    /* ____ Refreshing View/UI Components ___*/
    private void showInitialProgress() {
        dialogBinding.progressBar.setProgress(5);
    }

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

        if (percent > 5 && dialogBinding != null)
            dialogBinding.progressBar.setProgress((int) percent);
    }

    private void finishActivity() {
        activity.finish();
    }

    /* ____ Lifecycle Methods ___*/
    @Override
    @SuppressLint("HardwareIds")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quote_of_day);
        activity = this;

        /*Getting Quote from Intent extras*/
        final String quoteJson = getIntent().getStringExtra("quote_object");
        //noinspection ConstantConditions
        quote = new h.b.e.e().i(quoteJson, Quote.class);
        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        binding.imgBack.setOnClickListener(backClick);

        /*Initialize Android LOLLIPOP downloader*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final h.c.a.f_2.a configBuilder = new h.c.a.f_2.a(activity);
            configBuilder.c(1);
            configBuilder.b(1);
            configBuilder.d(new n_2(h.c.b.e.a.SEQUENTIAL));
            final h.c.a.f_2 config = configBuilder.a();
            downloader = h.c.a.e.a_4.a(config);
            downloader.n(downloadListener);
        }

        /*Load the quote image*/
        i_2<Drawable> request = (i_2<Drawable>) ((i_2<Drawable>) com.bumptech.glide.b.t(activity).l(quote.getUrl()).f0(true)).i(com.bumptech.glide.load.o.j_2.a_4);
        request.z0(new com.bumptech.glide.q.e<Drawable>() {
            @Override
            public boolean a(q_2 e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.VISIBLE);
                    binding.actionLayout.setVisibility(View.GONE);
                } catch (Exception ignore) { }
                return false;
            }

            @Override
            public boolean b(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    binding.reloadLayout.setVisibility(View.GONE);
                    binding.actionLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignore) { }
                return false;
            }
        });
        request.x0(binding.imgQuote);
        binding.reloadLayout.setOnClickListener(imageClick);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.likeButton.setLiked(quote.getFlag() == 1);
            binding.likeButton.setOnLikeListener(new com.like.d() {
                @Override
                public void a(LikeButton likeButton) {
                    CommonUtils.playSound(activity, R.raw.water);
                    sendLikeRequest(quote.getId(), androidId, 1);
                    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isConnected(activity))
                        CommonUtils.isDownloading = true;
                }

                @Override
                public void b(LikeButton likeButton) {
                    sendLikeRequest(quote.getId(), androidId, 0);
                    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isConnected(activity))
                        CommonUtils.isDownloading = true;
                }
            });
        } else {
            if (quote.getFlag() == 1)
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_red);
            else
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_bordered_white);
            binding.imgFavorite.setOnClickListener(favoriteClick);
        }

        final File file = new File(getDownloadFolderPath() + quote.getImageName());
        if (file.exists()) binding.imgSave.setImageResource(R.drawable.ic_downloaded_file);
        else binding.imgSave.setImageResource(R.drawable.ic_save_quote);
        binding.imgSave.setOnClickListener(v -> saveQuote(file));
        binding.imgShare.setOnClickListener(v -> shareQuote(file));

        // Initializing Firebase Remote Config Object here.
        remoteConfig = f_2.d();

        final com.google.firebase.remoteconfig.l_2 remoteConfigSettings = new com.google.firebase.remoteconfig.l_2.b()
                .d();
        remoteConfig.m(remoteConfigSettings);
        remoteConfig.n(R.xml.remote_config);
        fetchRemoteConfig();
    }

    @Override
    public void onBackPressed() {
        showInterstitialOrFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumUser(activity)) {
                if (fbShareInterstitial != null && fbShareInterstitial.isAdLoaded())
                    fbShareInterstitial.show();
                else if (adMobShareInterstitial != null && adMobShareInterstitial.b())
                    adMobShareInterstitial.i();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanupDownloader();
    }

    /* ____ Networking Methods ___*/
    // Make network call to send like or unlike to the server
    private void sendLikeRequest(final int quoteId, final String quoteDeviceId, final int flag) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final ApiService apiService = ApiClient.buildRetrofit().b(ApiService.class);
                if (likeCall != null)
                    likeCall.cancel();
                likeCall = apiService.likeUnlikeQuote(quoteId, flag, quoteDeviceId);
                likeCall.B0(new q.f_2<Void>() {
                    @Override
                    public void a(q.d<Void> call, Throwable t) {
                        Log.i("QuoteNoty>>>", Log.getStackTraceString(t));
                    }

                    @Override
                    public void b(q.d<Void> call, t<Void> response) {
                        if (response.a() != null)
                            Log.i("QuoteNoty>>>", "" + response.a().toString());
                    }
                });
            } else {
                h.a.a.v.l_2 stringRequest = new h.a.a.v.l_2(1, "http://quotes-api.example/api/v2/like-unlike-quote",
                        response -> { },
                        error -> { }) {
                    @Override
                    protected Map<String, String> I() {
                        final Map<String, String> params = new HashMap<>();
                        params.put("quote_id", quoteId + "");
                        params.put("flag", flag + "");
                        params.put("device_id", quoteDeviceId);
                        return params;
                    }
                };
                m_2.a(activity).a(stringRequest);
            }
        }
    }

    /* ____ Setup Methods ___*/
    private void setupBannerAd() {
        if (CommonUtils.dialogShown && isFacebookInstalled()) {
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
            builder.build();
        } else {
            com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a().d();
            binding.admobBanner.b(adRequest);
            binding.admobBanner.setAdListener(new com.google.android.gms.ads.c() {
                @Override
                public void C(int i) {
                    super.C(i);
                    binding.admobBanner.setVisibility(View.GONE);
                    Log.e("ADMobAd>>>", "" + i);
                }

                @Override
                public void Q() {
                    super.Q();
                    binding.admobBanner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // Create the interstitial ad of the selected network and set it up on the UI thread
    private void loadInterstitial() {
        Runnable adLoadTask;
        if (CommonUtils.dialogShown && isFacebookInstalled()) {
            fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_quote_of_day_inter));
            adLoadTask = this::loadFbInterstitial;
        } else {
            adMobInterstitial = new k_2(this);
            adMobInterstitial.f(getString(R.string.gl_quote_of_day_inter));
            adLoadTask = this::loadAdMobInterstitial;
        }
        runOnUiThread(adLoadTask);
    }

    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder config = fbInterstitial.buildLoadAdConfig();
        config.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                finishActivity();
            }
        });
        config.build();
    }

    private void loadAdMobInterstitial() {
        final com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a().d();
        adMobInterstitial.c(adRequest);
        adMobInterstitial.d(new com.google.android.gms.ads.c() {
            @Override
            public void B() {
                super.B();
                finishActivity();
            }
        });
    }

    /* ____ Handlers for downloading and sharing ___*/
    // Start downloading of a file form URL
    public void startDownload() {
        final String filePath = getDownloadFolderPath() + quote.getImageName();
        if (!isInDownloadFolder(new File(filePath))) {
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_download_file, null, false);
        downloadDialog = new Dialog(activity, R.style.FullScreenDialog);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(dialogBinding.getRoot());
        downloadDialog.show();
        dialogBinding.relativeLayout.setOnClickListener(null);

        // Show downloading progress
        new Handler().postDelayed(this::showInitialProgress, 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            r downloadTask = new r(quote.getUrl(), filePath);
            downloadTask.k(o_2.ALL);
            downloadTask.n(p_2.HIGH);
            downloader.o(downloadTask, task -> { }, error -> { });
        } else {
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
            downloadId = downloadManager.enqueue(request);

            // Check download progress and pass it to the UI
            startDownloadMonitor(downloadId);
        }

        dialogBinding.linearLayout.setOnClickListener(this.cancelDownloadClick);
    }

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

                        downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                                || downloadStatus == DownloadManager.STATUS_FAILED)
                            isDownloadFinished = true;

                        final double dl_progress = (int) ((bytesDownloaded * 100L) / dlTotal);
                        activity.runOnUiThread(() -> updateDownloadProgress(dl_progress));
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("DownloadError>>>", e.getLocalizedMessage());
                break;
            }
        }
    }

    private void startDownloadMonitor(long downloadId) {
        if (isDownloadRunning(downloadId)) {
            new Thread(() -> trackDownloadProgress(downloadId)).start();
        }
    }

    public void cleanupDownloader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            downloader.m(downloadListener);
    }

    // Load interstitial ad to be presented while image sharing
    public void loadShareInterstitial() {
        if (CommonUtils.dialogShown && isFacebookInstalled()) {
            try {
                fbShareInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_home_share_inter));
            } catch (Exception ignore) { }
        } else {
            adMobShareInterstitial = new k_2(this);
            adMobShareInterstitial.f(getString(R.string.gl_home_share_inter));
            final com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a().d();
            adMobShareInterstitial.c(adRequest);
        }
    }

    // Share image with other applications installed in the device
    private void shareImage() {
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
        Uri photoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumUser(activity))
            loadShareInterstitial();
        activity.startActivityForResult(Intent.createChooser(share, activity.getResources().getString(R.string.app_name)), 100);
    }

    /* ____ Fetching Remote Config ___*/
    private void onRemoteConfigFetched(@NonNull h.b.b.b.h.i_2 task) {
        if (task.p()) {
            remoteConfig.b();
            CommonUtils.dialogShown = remoteConfig.f("ad_network_pqac").equalsIgnoreCase("facebook");
            CommonUtils.permissionAsked = remoteConfig.f("native_ad_network_pqac").equalsIgnoreCase("facebook");
            CommonUtils.animationsEnabled = remoteConfig.f("show_pqac").equalsIgnoreCase("true");
            CommonUtils.lastShownTime = Long.parseLong(remoteConfig.f("duration_pqac"));
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumUser(activity)) {
                setupBannerAd();
                if (pollTimer == null) {
                    pollTimer = new Timer("QuoteOfDayActivity");
                    pollTimer.schedule(pollTask, 500, 500);
                }
            }
        }
    }

    private void fetchRemoteConfig() {
        long cacheExpiration = 3600; // 1 hour in seconds.
        remoteConfig.c(cacheExpiration)
                .b(this, this::onRemoteConfigFetched);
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
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumUser(activity)) {
            final long lastAdTime = com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity);
            if (CommonUtils.dialogShown && isFacebookInstalled()) {
                if ((System.currentTimeMillis() - lastAdTime) > (CommonUtils.lastShownTime - 9500) && fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    adPending = false;
                    com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                    return;
                }
            } else {
                if ((System.currentTimeMillis() - lastAdTime) > (CommonUtils.lastShownTime - 9500) && adMobInterstitial != null && adMobInterstitial.b()) {
                    adMobInterstitial.i();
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
