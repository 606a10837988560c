/*
 * Lists the image files saved in the app's download folder on external storage in a two-column
 * staggered grid, and fits interstitial and banner ads around that list. LoadImagesTask reads the
 * folder on a background thread and hands its results to the UI thread, which appends them to
 * images, the same list the adapter holds and openCreatedQuotes passes to the details dialog.
 * Remote config sets static flags in AppUtils that pick the ad network, turn the timed ads on and
 * give the ad interval. Once those flags are applied, a Timer checks every 500 ms whether an
 * interstitial is due and starts loading one. Back presses go through showAdIfDue, and
 * handleAdClosed runs afterwards, either when the shown ad is dismissed or at once when none is
 * shown, to finish the screen or run pendingAction.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrilio.imagestatus.adapter.QuotesListAdapter;
import com.lorrilio.imagestatus.databinding.DownloadedQuotesBindingBase;
import com.lorrilio.imagestatus.editor.CreatedQuotesDetailsDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ImageRef;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.manchesterapps.picturequotesandstatus.R;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadedActivity extends AppCompatActivity {

    //region Fields
    private DownloadedQuotesBindingBase binding;
    /**
     * Set to this activity in onCreate; the ad, sound and storage calls use it as their Context,
     * so they rely on onCreate having run.
     */
    private Activity activity;
    /**
     * Backing list of the grid: the adapter gets this same instance in setupRecyclerView,
     * onPostExecute appends to it and removeImage deletes from it, so every change must be
     * followed by an adapter notification.
     */
    public ArrayList<ImageRef> images = new ArrayList<>();
    public QuotesListAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    RecyclerView.OnScrollListener scrollListener;
    /**
     * Passed to the details dialog as "ScrollPos" when openCreatedQuotes builds it; nothing in
     * this class changes it.
     */
    public int scrollPos = 0;
    /**
     * Action to run after an interstitial closes; handleAdClosed acts only on "QuoteList" and
     * resets this to empty before opening the dialog.
     */
    public String pendingAction = "";
    public CreatedQuotesDetailsDialog createdQuotesFragment;
    AdView bannerAdView;
    private InterstitialAd facebookInterstitial;
    private InterstitialAd facebookShareInterstitial;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    private com.google.android.gms.ads.InterstitialAd googleInterstitial;
    private com.google.android.gms.ads.InterstitialAd googleShareInterstitial;
    private Timer adTimer;
    /**
     * True from the moment the timer starts loading an interstitial until showAdIfDue shows one,
     * so the 500 ms checks do not start another load while an ad is waiting.
     */
    private boolean adPending = false;
    /**
     * Set by onBackPressed so that handleAdClosed closes the dialog or finishes instead of running
     * pendingAction; handleAdClosed clears it again.
     */
    private boolean exitRequested = false;
    /**
     * Mirrors onResume and onPause so the timer starts no load while the screen is in the
     * background.
     */
    private boolean paused = false;
    /**
     * Runs on the Timer's own thread, not the UI thread, every 500 ms once applyRemoteConfig
     * schedules it.
     */
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            // Needs timed ads on, no pending load, an unpaused screen, and more time since the
            // saved last ad than lastShownTime minus 9500; with lastShownTime 30000, a load starts
            // once more than 20500 ms have passed.
            if (AppUtils.animationsEnabled && System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity) > AppUtils.lastShownTime - 9500 && !adPending && !paused) {
                adPending = true;
                showInterstitialAd();
            }
        }
    };
    //endregion

    //region Activity Methods
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that library can intercept view inflation for
        // this screen.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded);
        activity = DownloadedActivity.this;

        binding.toolbarInclude.titleText.setText("Downloads");

        // Builds the grid and starts the background image load; the ads below are set up
        // independently of it.
        setupRecyclerView();
        binding.toolbarInclude.backButton.setOnClickListener(view -> onBackClicked(view));
        binding.fab.setOnClickListener(view -> onScrollTopClicked(view));
        binding.cardBackToHome.setOnClickListener(view -> onCloseClicked(view));

        // Defaults come from R.xml.remote_config, so getString returns those values until a
        // fetched config is activated.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        // The banner and the timer are only ever set up through fetchRemoteConfig, so with ads
        // removed neither starts.
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity))
            fetchRemoteConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by adCheckTask on the timer thread; while true no new load starts, but a load
        // already pending stays pending.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        // adTimer is null when the fetch failed or ads are removed, since only applyRemoteConfig
        // creates it; cancelling stops further checks once the screen is gone.
        if (adTimer != null)
            adTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called: leaving happens in handleAdClosed, either after an interstitial is
        // dismissed or at once when showAdIfDue has no ad to show.
        exitRequested = true;
        showAdIfDue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is where the share interstitial prepared by showShareAd is shown; the
        // Google one wins when both are loaded, and nothing shows if neither has finished loading.
        if (requestCode == 100) {
            if (googleShareInterstitial != null && googleShareInterstitial.isLoaded())
                googleShareInterstitial.show();
            else if (facebookShareInterstitial != null && facebookShareInterstitial.isAdLoaded())
                facebookShareInterstitial.show();
        }
    }
    //endregion

    //region Private Methods
    private void showCreatedQuotesFragment() {
        // Retry path for openCreatedQuotes; it reuses the same dialog instance and, unlike the
        // first attempt, has no try around it.
        createdQuotesFragment.show(getSupportFragmentManager(), "CreatedQuotes");
    }

    private void applyRemoteConfig(Task<Void> task) {
        // A failed fetch leaves the flags as they were and sets up neither the banner nor the
        // timer.
        if (task.isSuccessful()) {
            // activate makes the fetched values visible to the getString calls below.
            remoteConfig.activate();

            // AppUtils.dialogShown becomes true only when ad_network_pqac equals "facebook" in any
            // letter case; together with isFacebookInstalled it selects the Facebook Audience
            // Network path in the banner, interstitial and share methods.
            AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.permissionAsked = remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook");
            AppUtils.animationsEnabled = remoteConfig.getString("show_pqac").equalsIgnoreCase("true");
            // duration_pqac must hold a whole number, since Long.parseLong throws otherwise; it is
            // compared with differences of System.currentTimeMillis, so it counts milliseconds.
            AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));

            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                loadBannerAd();
                adTimer = new Timer("DashboardActivity");
                // The first check runs 500 ms after scheduling and then every 500 ms.
                adTimer.schedule(adCheckTask, 500, 500);
            }
        }
    }

    private void loadBannerAd() {
        // The Audience Network banner is created in code and added to banner_container, which
        // becomes visible only after a load succeeds; otherwise the layout's Google adView is
        // requested, then hidden on failure or shown on success.
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            bannerAdView = new AdView(activity, getResources().getString(R.string.fb_created_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout container = findViewById(R.id.banner_container);
            container.addView(bannerAdView);
            AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = bannerAdView.buildLoadAdConfig();
            adViewLoadConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    container.setVisibility(View.VISIBLE);
                }
            });
            bannerAdView.loadAd(adViewLoadConfigBuilder.build());
        } else {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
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

    private void showInterstitialAd() {
        // Called from the timer thread, so only the ad object is created here and the load is
        // posted to the UI thread; each call replaces the previous ad object in the field.
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            facebookInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_downloaded_inter));
            runOnUiThread(this::loadFacebookInterstitial);
        } else {
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            googleInterstitial.setAdUnitId(getString(R.string.gl_downloaded_inter));
            runOnUiThread(this::loadGoogleInterstitial);
        }
    }

    private void openCreatedQuotes() {
        // The dialog gets images and scrollPos through its arguments bundle.
        createdQuotesFragment = new CreatedQuotesDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CreatedList", images);
        bundle.putInt("ScrollPos", scrollPos);
        createdQuotesFragment.setArguments(bundle);

        // show can throw, for example once the activity state has been saved; the catch retries
        // once, 500 ms later, through showCreatedQuotesFragment.
        try {
            createdQuotesFragment.show(getSupportFragmentManager(), "CreatedQuotes");
        } catch (Exception ex) {
            new Handler().postDelayed(this::showCreatedQuotesFragment, 500);
        }
    }

    private void setProgressVisible(boolean isVisible) {
        // On Lollipop and later the card overlay is used, on older versions the plain progress
        // bar; the other view is left untouched.
        if (isVisible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.cardLoading.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.cardLoading.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    //region Helper Methods
    private void setupRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new QuotesListAdapter(images, activity);
        binding.downloadedList.setLayoutManager(layoutManager);
        binding.downloadedList.setAdapter(adapter);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One entry per span; index 0 is the first column, so the button appears once that
                // column's first visible item is past position 5, for example at position 6.
                int firstVisible[] = layoutManager.findFirstVisibleItemPositions(null);
                if (firstVisible[0] > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };
        binding.downloadedList.addOnScrollListener(scrollListener);

        loadImagesFromStorage();
    }

    private void fetchRemoteConfig() {
        // A config fetched within the last 3600 seconds is reused instead of fetched again, and
        // tying the listener to this activity drops it when the activity stops.
        remoteConfig.fetch(3600).addOnCompleteListener(this, task -> applyRemoteConfig(task));
    }

    private String getSaveDirectory(Context aContext) {
        // With an app_name of "Quotes" the folder is <external storage>/Quotes/Downloaded -
        // Quotes/; a failing mkdirs is ignored, and the returned path always ends in a separator.
        File dir = new File(Environment.getExternalStorageDirectory(), aContext.getResources().getString(R.string.app_name) + File.separator + "Downloaded - " + aContext.getResources().getString(R.string.app_name) + File.separator);
        if (!dir.exists())
            dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    private void loadImagesFromStorage() {
        LoadImagesTask loadImagesTask = new LoadImagesTask(this);
        loadImagesTask.execute();
    }

    private boolean isFacebookInstalled() {
        try {
            // Checks two package names in turn: NameNotFoundException on the first falls through
            // to the second, and any exception there yields false.
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    private void handleAdClosed() {
        // Runs after an interstitial is dismissed and also directly from showAdIfDue when no ad is
        // shown, so deferred actions and exits all happen here.
        if (!exitRequested) {
            // pendingAction must not be null, because a switch on a null String throws; any value
            // other than "QuoteList" does nothing.
            switch (pendingAction) {
                case "QuoteList": {
                    pendingAction = "";
                    openCreatedQuotes();
                    break;
                }
            }
        } else {
            exitRequested = false;
            // While the details dialog is showing, back closes only the dialog and keeps this
            // screen; otherwise the activity finishes.
            if (createdQuotesFragment != null && createdQuotesFragment.getDialog() != null && createdQuotesFragment.getDialog().isShowing())
                createdQuotesFragment.dismiss();
            else
                activity.finish();
        }
    }
    //endregion

    //region Event Methods
    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Back and close both route through onBackPressed, so both pass its ad check before
        // leaving.
        onBackPressed();
    }

    private void onScrollTopClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.downloadedList.smoothScrollToPosition(0);
    }

    private void onCloseClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }
    //endregion

    static class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        /**
         * Weak so a running task does not keep a destroyed activity alive; each step checks it for
         * null and skips its work when the activity is gone.
         */
        private WeakReference<DownloadedActivity> activityWeakReference;
        /**
         * Filled on the background thread and merged into activity.images only in onPostExecute on
         * the UI thread, so the adapter's list never changes off the main thread.
         */
        private final ArrayList<ImageRef> loadedImages = new ArrayList<>();

        LoadImagesTask(DownloadedActivity activity) {

            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            DownloadedActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.setProgressVisible(true);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DownloadedActivity activity = activityWeakReference.get();

            if (activity != null) {
                // getSaveDirectory also creates the folder, so a fresh install yields an empty
                // listing rather than a missing folder.
                String path = activity.getSaveDirectory(activity);
                File dir = new File(path);
                if (dir.exists()) {
                    // listFiles returns null on an I/O error or when the path is not a directory;
                    // both null checks below then skip the work.
                    File[] files = dir.listFiles();

                    // newest first
                    if (files != null)
                        Arrays.sort(files, new Comparator<File>() {
                            public int compare(File f1, File f2) {
                                // Arguments are swapped so larger lastModified values come first:
                                // a file modified at 2000 sorts before one modified at 1000.
                                return Long.compare(f2.lastModified(), f1.lastModified());
                            }
                        });

                    if (files != null) {
                        for (File file : files) {
                            // Zero-length files are deleted from the folder instead of being
                            // listed.
                            boolean isEmpty = file.length() == 0;
                            if (!isEmpty) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Only the image header is read, so no pixel memory is allocated;
                                // a file that cannot be decoded is still added, with outHeight and
                                // outWidth of -1.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                int imageHeight = options.outHeight;
                                int imageWidth = options.outWidth;
                                ImageRef imageRef = new ImageRef(file.getAbsolutePath(), imageHeight, imageWidth);
                                loadedImages.add(imageRef);
                            } else {
                                if (file.exists())
                                    file.delete();
                            }
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            DownloadedActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.setProgressVisible(false);

                // Appends rather than replaces, so the list matches the folder because this task
                // runs once, from onCreate, on an empty list.
                activity.images.addAll(loadedImages);
                activity.adapter.notifyDataSetChanged();

                int listSize = activity.images.size();
                // A non-empty list scrolls to the newest item; an empty one shows the no-downloads
                // layout instead.
                if (listSize != 0) {
                    activity.binding.downloadedList.smoothScrollToPosition(0);
                } else {
                    activity.binding.noDownloadedLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void loadFacebookInterstitial() {
        // Only loads: showAdIfDue shows the ad when it is due, and dismissing it runs
        // handleAdClosed.
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitial.buildLoadAdConfig();
        facebookInterstitial.loadAd(loadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                handleAdClosed();
            }
        }).build());
    }

    private void loadGoogleInterstitial() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleInterstitial.loadAd(adRequest);
        // The listener is set after loadAd; it only handles closing, which cannot happen before
        // show.
        googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                handleAdClosed();
            }
        });
    }

    /**
     * Only creates and loads the share interstitial, picking the network the same way as the other
     * ads; onActivityResult with request code 100 shows it. The Audience Network branch swallows
     * any exception, leaving that ad unloaded or null.
     */
    public void showShareAd() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            try {
                facebookShareInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_downloaded_share_inter));
                facebookShareInterstitial.loadAd(facebookShareInterstitial.buildLoadAdConfig().build());
            } catch (Exception ex) {

            }
        } else {
            googleShareInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            googleShareInterstitial.setAdUnitId(getString(R.string.gl_downloaded_share_inter));
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            googleShareInterstitial.loadAd(adRequest);
        }
    }

    public void showAdIfDue() {
        // Milliseconds elapsed since the saved last ad time.
        long currentTime = System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity);
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            // Same threshold as the timer: with lastShownTime 60000 an ad is due after more than
            // 50500 ms. Showing clears adPending so the timer can load the next ad, and the saved
            // show time restarts the interval.
            if (currentTime > AppUtils.lastShownTime - 9500 && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                adPending = false;
                com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
            } else {
                // With no due and loaded ad, the code goes on at once as if an ad had closed.
                handleAdClosed();
            }
        } else {
            if (currentTime > AppUtils.lastShownTime - 9500 && googleInterstitial != null && googleInterstitial.isLoaded()) {
                googleInterstitial.show();
                adPending = false;
                com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
            } else {
                handleAdClosed();
            }
        }
    }

    public void scrollToPosition(int position) {
        // Positions 0 and 1 are ignored.
        if (position > 1) {
            binding.downloadedList.smoothScrollToPosition(position);
        }
    }

    public void removeImage(int position) {
        // position must be a valid index in images or ArrayList.remove throws; the dialog removes
        // the same index so both lists stay aligned.
        images.remove(position);
        adapter.notifyItemRemoved(position);
        if (createdQuotesFragment != null) {
            createdQuotesFragment.removeItem(position);
        }
        // The empty state appears as soon as the last item is removed.
        if (adapter.getItemCount() == 0) {
            binding.noDownloadedLayout.setVisibility(View.VISIBLE);
        }
    }
}
