/*
 * Lists the images saved in the app's created-quotes folder in a two-column grid, newest first,
 * and puts interstitial and banner ads in front of navigation. LoadQuotesTask reads the folder off
 * the main thread and swaps the results into quotes, and a broadcast on editedImageAction reloads
 * the list. Remote config chooses the ad network and the ad interval; a 500 ms timer then loads an
 * interstitial once the interval is nearly over. User actions set pendingAction or backPressed and
 * call showAdThenNavigate, and navigateAfterAd carries out that action either at once or when the
 * shown ad is closed.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.lorrilio.imagestatus.databinding.QuotesListBaseBinding;
import com.lorrilio.imagestatus.editor.CreatedQuotesDetailsDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ImageRef;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.manchesterapps.picturequotesandstatus.R;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class CreatedQuotesActivity extends AppCompatActivity {
  /**
   * Backing list handed to QuotesListAdapter at setup; every change here is followed by an adapter
   * notify call.
   */
  public ArrayList<ImageRef> quotes = new ArrayList<>();
  /**
   * Index into quotes passed to the details dialog and used by the EditQuote action to pick the
   * file to edit.
   */
  public int scrollPos = 0;
  /**
   * Action that navigateAfterAd performs after an ad: "CreateQuote", "QuoteList" or "EditQuote";
   * it is reset to empty once handled.
   */
  public String pendingAction = "";
  public QuotesListAdapter adapter;
  public CreatedQuotesDetailsDialog listFragment;
  StaggeredGridLayoutManager layoutManager;
  RecyclerView.OnScrollListener scrollListener;
  AdView bannerAdView;
  private Activity activity;
  private QuotesListBaseBinding binding;

  private BroadcastReceiver editedImageReceiver;
  private String editedImageAction = "com.lorrilio.imagestatus.BR_EDITED_IMAGE";
  private FirebaseRemoteConfig remoteConfig;

  private com.google.android.gms.ads.InterstitialAd interstitialAd;
  private com.google.android.gms.ads.InterstitialAd shareInterstitialAd;
  private InterstitialAd fbInterstitialAd;
  private InterstitialAd fbShareInterstitialAd;
  private Timer adTimer;
  /**
   * Set when the timer task starts loading an interstitial and cleared when one is shown, so the
   * timer does not start another load while one is pending.
   */
  private boolean adDue = false;
  /**
   * Set by onBackPressed so that navigateAfterAd closes the dialog or the activity instead of
   * running pendingAction.
   */
  private boolean backPressed = false;
  /**
   * While true, the timer task does not load ads.
   */
  private boolean paused = false;

  private void loadGmsInterstitial() {
    AdRequest request = new AdRequest.Builder().build();
    interstitialAd.loadAd(request);
    interstitialAd.setAdListener(new AdListener() {
      // Closing the ad runs the pending navigation, so navigation waits until the user dismisses
      // it.
      @Override public void onAdClosed() {
        super.onAdClosed();
        navigateAfterAd();
      }
    });
  }

  private void showListFragment() {
    listFragment.show(getSupportFragmentManager(), "CreatedQuotes");
  }

  private void onConfigFetched(Task<Void> task) {
    if (task.isSuccessful()) {
      // activate makes the fetched values current before they are read below.
      remoteConfig.activate();

      // True when the configured ad network is "facebook"; together with isFacebookInstalled it
      // selects Facebook ads, and otherwise Google ads are used.
      AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook");
      AppUtils.permissionAsked =
          remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook");
      AppUtils.animationsEnabled = remoteConfig.getString("show_pqac").equalsIgnoreCase("true");
      // Compared below with differences of currentTimeMillis, so duration_pqac is taken as
      // milliseconds and must parse as a long.
      AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));
      if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
        loadBannerAd();
        adTimer = new Timer("DashboardActivity");
        // First check after 500 ms, then every 500 ms on the timer's own thread.
        adTimer.schedule(adTimerTask, 500, 500);
      }
    }
  }

  private void loadBannerAd() {
    // The Facebook banner is added to banner_container and made visible when it loads; the Google
    // banner already in the layout is shown on load and hidden on failure.
    if (AppUtils.dialogShown && isFacebookInstalled()) {
      bannerAdView = new AdView(activity, getResources().getString(R.string.fb_created_banner),
          AdSize.BANNER_HEIGHT_50);
      LinearLayout container = findViewById(R.id.banner_container);
      container.addView(bannerAdView);
      AdView.AdViewLoadConfigBuilder loadAdConfig = bannerAdView.buildLoadAdConfig();
      loadAdConfig.withAdListener(new AbstractAdListener() {
        @Override public void onAdLoaded(Ad ad) {
          super.onAdLoaded(ad);
          container.setVisibility(View.VISIBLE);
        }
      });
      bannerAdView.loadAd(loadAdConfig.build());
    } else {
      AdRequest request = new AdRequest.Builder().build();
      binding.adView.loadAd(request);
      binding.adView.setAdListener(new AdListener() {
        @Override public void onAdFailedToLoad(int code) {
          super.onAdFailedToLoad(code);
          binding.adView.setVisibility(View.GONE);
        }

        @Override public void onAdLoaded() {
          super.onAdLoaded();
          binding.adView.setVisibility(View.VISIBLE);
        }
      });
    }
  }

  private void loadInterstitialAd() {
    if (AppUtils.dialogShown && isFacebookInstalled()) {
      fbInterstitialAd =
          new InterstitialAd(activity, getResources().getString(R.string.fb_created_inter));
      // The timer task calls this from its background thread, so the ad load itself is posted to
      // the main thread.
      runOnUiThread(this::loadFbInterstitial);
    } else {
      interstitialAd = new com.google.android.gms.ads.InterstitialAd(CreatedQuotesActivity.this);
      interstitialAd.setAdUnitId(getString(R.string.gl_created_inter));
      runOnUiThread(this::loadGmsInterstitial);
    }
  }

  private void reloadQuotes() {
    // Clearing and notifying first empties the grid at once; the loading task then fills it again.
    quotes.clear();
    adapter.notifyDataSetChanged();
    binding.loadingLayout.setVisibility(View.GONE);
    loadCreatedQuotes();
  }

  private void openListFragment() {
    listFragment = new CreatedQuotesDetailsDialog();
    Bundle args = new Bundle();
    args.putSerializable("CreatedList", quotes);
    args.putInt("ScrollPos", scrollPos);
    listFragment.setArguments(args);
    // If showing throws, one retry is posted 500 ms later through showListFragment, which has no
    // catch of its own.
    try {
      listFragment.show(getSupportFragmentManager(), "CreatedQuotes");
    } catch (Exception e) {
      new Handler().postDelayed(this::showListFragment, 500);
    }
  }

  private void setProgressVisible(boolean visible) {
    // On API 21 and above, bottomCard holds the progress display; older devices use progressBar.
    if (visible) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        binding.bottomCard.setVisibility(View.VISIBLE);
      } else binding.progressBar.setVisibility(View.VISIBLE);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      binding.bottomCard.setVisibility(View.GONE);
    } else binding.progressBar.setVisibility(View.GONE);
  }

  @SuppressLint ("SetTextI18n") @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(CreatedQuotesActivity.this, R.layout.activity_created_quotes);
    activity = CreatedQuotesActivity.this;
    setupRecyclerView();
    binding.toolbarBinding.titleText.setText("Created Quotes");
    editedImageReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        reloadQuotes();
      }
    };
    registerReceiver(editedImageReceiver, new IntentFilter(editedImageAction));
    binding.toolbarBinding.backButton.setOnClickListener(this::onBackClick);
    binding.floatingButton.setOnClickListener(this::onScrollTopClick);
    binding.topCard.setOnClickListener(this::onCreateClick);
    remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings configSettings =
        new FirebaseRemoteConfigSettings.Builder().build();
    remoteConfig.setConfigSettingsAsync(configSettings);
    remoteConfig.setDefaultsAsync(R.xml.remote_config);
    // When ads are removed, no config is fetched, so the ad flags keep their current values and
    // neither a banner nor the timer starts.
    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) fetchRemoteConfig();
  }

  private void onBackClick(View view) {
    AppUtils.playSound(activity, R.raw.button_tap);
    onBackPressed();
  }

  private void onScrollTopClick(View view) {
    AppUtils.playSound(activity, R.raw.button_tap);
    binding.recyclerView.smoothScrollToPosition(0);
  }

  private void onCreateClick(View view) {
    AppUtils.playSound(activity, R.raw.button_tap);
    // The create screen opens only when navigateAfterAd runs, either right away or after the ad
    // closes.
    pendingAction = "CreateQuote";
    showAdThenNavigate();
  }

  private void loadFbInterstitial() {
    InterstitialAd.InterstitialAdLoadConfigBuilder builder =
        fbInterstitialAd.buildLoadAdConfig();
    builder.withAdListener(new AbstractAdListener() {
      @Override public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        navigateAfterAd();
      }
    });
    fbInterstitialAd.loadAd(builder.build());
  }

  public void showShareAd() {
    if (AppUtils.dialogShown && isFacebookInstalled()) {
      try {
        fbShareInterstitialAd = new InterstitialAd(activity,
            getResources().getString(R.string.fb_created_share_inter));
      } catch (Exception e) {

      }
    } else {
      // The Google share ad is loaded here and shown from onActivityResult when request 100
      // returns.
      shareInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
      shareInterstitialAd.setAdUnitId(getString(R.string.gl_created_share_inter));
      AdRequest request = new AdRequest.Builder().build();
      shareInterstitialAd.loadAd(request);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100) {
      // The Google share ad is checked first; the Facebook one is shown only if no loaded Google
      // ad exists.
      if (shareInterstitialAd != null && shareInterstitialAd.isLoaded()) {
        shareInterstitialAd.show();
      } else if (fbShareInterstitialAd != null && fbShareInterstitialAd.isAdLoaded()) {
        fbShareInterstitialAd.show();
      }
    }
  }

  public void scrollToPosition(int position) {
    // Positions 0 and 1 are ignored: 1 leaves the grid where it is, while 2 scrolls.
    if (position > 1) binding.recyclerView.smoothScrollToPosition(position);
  }

  private void setupRecyclerView() {
    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    adapter = new QuotesListAdapter(quotes, activity);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
    scrollListener = new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Uses the first visible item of the first span: the scroll-to-top button shows once it is
        // past index 5, e.g. at 6, and hides at 5 or less.
        if (layoutManager.findFirstVisibleItemPositions(null)[0] > 5) binding.floatingButton.show();
        else binding.floatingButton.hide();
      }
    };
    binding.recyclerView.addOnScrollListener(scrollListener);
    loadCreatedQuotes();
  }

  private void fetchRemoteConfig() {
    // 3600 is the cache expiry in seconds, so a fetch within an hour of the last one can be served
    // from cache.
    remoteConfig.fetch(3600).addOnCompleteListener(CreatedQuotesActivity.this, this::onConfigFetched);
  }

  public void showAdThenNavigate() {
    boolean failed = false;
    // An ad shows only when the time since the last ad exceeds the configured interval minus 9500
    // ms and an ad is already loaded; e.g. with 60000, an ad may show after 50500 ms. Otherwise
    // failed is set and navigation happens at once, with no ad.
    long timeSinceAd =
        System.currentTimeMillis() - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity);
    if (AppUtils.dialogShown && isFacebookInstalled()) {
      if (timeSinceAd > AppUtils.lastShownTime - 9500 && (fbInterstitialAd != null
          && fbInterstitialAd.isAdLoaded())) {
        fbInterstitialAd.show();
        adDue = false;
        // Saving the time restarts the interval for both this check and the timer task.
        com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
      } else {
        failed = true;
      }
    } else {
      if (timeSinceAd > AppUtils.lastShownTime - 9500 && (interstitialAd != null
          && interstitialAd.isLoaded())) {
        interstitialAd.show();
        adDue = false;
        com.lorrilio.imagestatus.myUtil.AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
      } else failed = true;
    }
    if (failed) navigateAfterAd();
  }

  private String getCreatedFolderPath(Context context) {
    // Path is <external storage>/<app_name>/Created - <app_name>/; the folder is created if
    // missing, and the returned string ends with a separator.
    File createdFolder = new File(Environment.getExternalStorageDirectory(),
        context.getResources().getString(R.string.app_name)
            + File.separator
            + "Created - "
            + context.getResources().getString(R.string.app_name)
            + File.separator);
    if (!createdFolder.exists()) {
      createdFolder.mkdirs();
    }
    return createdFolder.getPath() + File.separator;
  }

  private void loadCreatedQuotes() {
    new LoadQuotesTask(this).execute();
  }

  private boolean isFacebookInstalled() {
    try {
      // Either the full Facebook app or the lite one counts as installed.
      activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      try {
        activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
        return true;
      } catch (Exception e2) {
        return false;
      }
    }
  }

  private void navigateAfterAd() {
    // A back press takes priority over pendingAction and is consumed here.
    if (!backPressed) {
      Intent it;
      switch (pendingAction) {
        case "CreateQuote":
          pendingAction = "";
          it = new Intent(activity, CreateQuoteActivity.class);
          it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          it.putExtra("isFromHome", true);
          startActivity(it);
          break;
        case "QuoteList":
          pendingAction = "";
          openListFragment();
          break;
        case "EditQuote":
          pendingAction = "";
          // The quote to edit is taken at scrollPos, and only its file name is passed on.
          File image = new File(quotes.get(scrollPos).getUrl());
          it = new Intent(activity, CreateQuoteActivity.class);
          it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          it.putExtra("isEdited", true);
          it.putExtra("isFromHome", true);
          it.putExtra("FileName", image.getName());
          startActivity(it);
          break;
      }
    } else {
      backPressed = false;
      // Back first closes the details dialog if it is showing; only a later back finishes the
      // activity.
      if (listFragment != null
          && listFragment.getDialog() != null
          && listFragment.getDialog().isShowing()) {
        listFragment.dismiss();
      } else activity.finish();
    }
  }

  /**
   * Removes the same position from the list, the adapter and the open dialog so all three stay
   * aligned; an empty list shows loadingLayout.
   */
  public void removeQuote(int position) {
    quotes.remove(position);
    adapter.notifyItemRemoved(position);
    if (listFragment != null) listFragment.removeItem(position);
    if (adapter.getItemCount() == 0) binding.loadingLayout.setVisibility(View.VISIBLE);
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override public void onBackPressed() {
    backPressed = true;
    showAdThenNavigate();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    try {
      // The receiver is registered in onCreate; any exception from unregistering is ignored.
      unregisterReceiver(editedImageReceiver);
    } catch (Exception ignored) {
    }
    // adTimer exists only after a successful config fetch while ads are not removed.
    if (adTimer != null) adTimer.cancel();
  }

  @Override protected void onPause() {
    super.onPause();
    paused = true;
  }

  @Override protected void onResume() {
    super.onResume();
    paused = false;
  }

  // Starts loading an interstitial shortly before the configured ad interval has passed
  private TimerTask adTimerTask = new TimerTask() {
    // Runs on the Timer thread. adDue stops repeat loads until showAdThenNavigate shows an ad, and
    // nothing loads while paused or when show_pqac is not "true".
    @Override public void run() {
      if (AppUtils.animationsEnabled) {
        long lastAdTime = System.currentTimeMillis()
            - com.lorrilio.imagestatus.myUtil.AppUtils.getLastAdTime(activity);
        if (lastAdTime > AppUtils.lastShownTime - 9500 && !adDue && !paused) {
          adDue = true;
          loadInterstitialAd();
        }
      }
    }
  };

  /**
   * Holds only a weak reference so a finished activity can be collected; each step does nothing if
   * it is gone.
   */
  static class LoadQuotesTask extends AsyncTask<Void, Void, Void> {
    private WeakReference<CreatedQuotesActivity> activityRef;
    private final ArrayList<ImageRef> loadedQuotes = new ArrayList<>();

    LoadQuotesTask(CreatedQuotesActivity context) {
      activityRef = new WeakReference<>(context);
    }

    @Override protected void onPreExecute() {
      super.onPreExecute();
      CreatedQuotesActivity activity = activityRef.get();
      if (activity != null) {
        activity.setProgressVisible(true);
      }
    }

    @Override protected Void doInBackground(Void... voids) {
      CreatedQuotesActivity activity = activityRef.get();
      if (activity != null) {
        File createdFolder = new File(activity.getCreatedFolderPath(activity));
        if (createdFolder.exists()) {
          File[] createdFiles = createdFolder.listFiles();
          if (createdFiles != null) {
            // Newest files first
            Arrays.sort(createdFiles, (object1, object2) -> {
              // Sorts by descending lastModified: for times 200 and 100 the comparator returns -1,
              // so the 200 file comes first.
              long i1 = object1.lastModified();
              long i2 = object2.lastModified();
              return (i1 < i2) ? 1 : ((i1 == i2) ? 0 : -1);
            });
          }
          if (createdFiles != null) {
            for (File file : createdFiles) {
              BitmapFactory.Options options = new BitmapFactory.Options();
              // A bounds-only decode reads the image size without loading pixels, giving the
              // height and width stored in each ImageRef.
              options.inJustDecodeBounds = true;
              BitmapFactory.decodeFile(file.getAbsolutePath(), options);
              int height = options.outHeight;
              int width = options.outWidth;
              ImageRef quote = new ImageRef(file.getAbsolutePath(), height, width);
              loadedQuotes.add(quote);
            }
          }
        }
      }
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      CreatedQuotesActivity activity = activityRef.get();
      if (activity != null) {
        activity.setProgressVisible(false);
        // The list is replaced here on the main thread, so the background step never touches
        // quotes, only loadedQuotes.
        activity.quotes.clear();
        activity.quotes.addAll(loadedQuotes);
        activity.adapter.notifyDataSetChanged();
        // An empty folder shows loadingLayout; otherwise the grid returns to the top.
        if (activity.quotes.size() != 0) {
          activity.binding.recyclerView.smoothScrollToPosition(0);
        } else activity.binding.loadingLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
