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
import com.lorrilio.imagestatus.myUtil.PrefUtils;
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

import h.b.b.b.h.i_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import k.a.a.a.g_2;

public class CreatedQuotesActivity extends AppCompatActivity {
  public ArrayList<ImageRef> quotes = new ArrayList<>();
  public int scrollPos = 0;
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
  private boolean adDue = false;
  private boolean backPressed = false;
  private boolean paused = false;

  private void loadGmsInterstitial() {
    AdRequest request = new AdRequest.Builder().build();
    interstitialAd.c(request);
    interstitialAd.d(new AdListener() {
      @Override public void B() {
        super.B();
        navigateAfterAd();
      }
    });
  }

  private void showListFragment() {
    listFragment.k(getSupportFragmentManager(), "CreatedQuotes");
  }

  private void onConfigFetched(i_2 task) {
    if (task.p()) {
      remoteConfig.b();

      AppUtils.dialogShown = remoteConfig.f("ad_network_pqac").equalsIgnoreCase("facebook");
      AppUtils.permissionAsked =
          remoteConfig.f("native_ad_network_pqac").equalsIgnoreCase("facebook");
      AppUtils.animationsEnabled = remoteConfig.f("show_pqac").equalsIgnoreCase("true");
      AppUtils.lastShownTime = Long.parseLong(remoteConfig.f("duration_pqac"));
      if (!PrefUtils.isPremiumUser(activity)) {
        loadBannerAd();
        adTimer = new Timer("DashboardActivity");
        adTimer.schedule(adTimerTask, 500, 500);
      }
    }
  }

  private void loadBannerAd() {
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
      loadAdConfig.build();
    } else {
      AdRequest request = new AdRequest.Builder().build();
      binding.adView.b(request);
      binding.adView.setAdListener(new AdListener() {
        @Override public void C(int code) {
          super.C(code);
          binding.adView.setVisibility(View.GONE);
        }

        @Override public void Q() {
          super.Q();
          binding.adView.setVisibility(View.VISIBLE);
        }
      });
    }
  }

  private void loadInterstitialAd() {
    if (AppUtils.dialogShown && isFacebookInstalled()) {
      fbInterstitialAd =
          new InterstitialAd(activity, getResources().getString(R.string.fb_created_inter));
      runOnUiThread(this::loadFbInterstitial);
    } else {
      interstitialAd = new com.google.android.gms.ads.InterstitialAd(CreatedQuotesActivity.this);
      interstitialAd.f(getString(R.string.gl_created_inter));
      runOnUiThread(this::loadGmsInterstitial);
    }
  }

  private void reloadQuotes() {
    quotes.clear();
    adapter.h();
    binding.loadingLayout.setVisibility(View.GONE);
    loadCreatedQuotes();
  }

  private void openListFragment() {
    listFragment = new CreatedQuotesDetailsDialog();
    Bundle args = new Bundle();
    args.putSerializable("CreatedList", quotes);
    args.putInt("ScrollPos", scrollPos);
    listFragment.setArguments(args);
    try {
      listFragment.k(getSupportFragmentManager(), "CreatedQuotes");
    } catch (Exception e) {
      new Handler().postDelayed(this::showListFragment, 500);
    }
  }

  private void setProgressVisible(boolean visible) {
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
    binding.toolbarBinding.title.setText("Created Quotes");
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
    remoteConfig.m(configSettings);
    remoteConfig.n(R.xml.remote_config);
    if (!PrefUtils.isPremiumUser(activity)) fetchRemoteConfig();
  }

  private void onBackClick(View view) {
    AppUtils.playSound(activity, R.raw.button_tap);
    onBackPressed();
  }

  private void onScrollTopClick(View view) {
    AppUtils.playSound(activity, R.raw.button_tap);
    binding.recyclerView.q1(0);
  }

  private void onCreateClick(View view) {
    AppUtils.playSound(activity, R.raw.button_tap);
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
    builder.build();
  }

  public void loadShareInterstitial() {
    if (AppUtils.dialogShown && isFacebookInstalled()) {
      try {
        fbShareInterstitialAd = new InterstitialAd(activity,
            getResources().getString(R.string.fb_created_share_inter));
      } catch (Exception e) {

      }
    } else {
      shareInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
      shareInterstitialAd.f(getString(R.string.gl_created_share_inter));
      AdRequest request = new AdRequest.Builder().build();
      shareInterstitialAd.c(request);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100) {
      if (shareInterstitialAd != null && shareInterstitialAd.b()) {
        shareInterstitialAd.i();
      } else if (fbShareInterstitialAd != null && fbShareInterstitialAd.isAdLoaded()) {
        fbShareInterstitialAd.show();
      }
    }
  }

  public void scrollToPosition(int position) {
    if (position > 1) binding.recyclerView.q1(position);
  }

  private void setupRecyclerView() {
    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    adapter = new QuotesListAdapter(quotes, activity);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
    scrollListener = new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (layoutManager.g2(null)[0] > 5) binding.floatingButton.t();
        else binding.floatingButton.l();
      }
    };
    binding.recyclerView.k(scrollListener);
    loadCreatedQuotes();
  }

  private void fetchRemoteConfig() {
    remoteConfig.c(3600).b(CreatedQuotesActivity.this, this::onConfigFetched);
  }

  public void showAdThenNavigate() {
    boolean failed = false;
    long timeSinceAd =
        System.currentTimeMillis() - PrefUtils.getLastAdTime(activity);
    if (AppUtils.dialogShown && isFacebookInstalled()) {
      if (timeSinceAd > AppUtils.lastShownTime - 9500 && (fbInterstitialAd != null
          && fbInterstitialAd.isAdLoaded())) {
        fbInterstitialAd.show();
        adDue = false;
        PrefUtils.setLastAdTime(activity, System.currentTimeMillis());
      } else {
        failed = true;
      }
    } else {
      if (timeSinceAd > AppUtils.lastShownTime - 9500 && (interstitialAd != null
          && interstitialAd.b())) {
        interstitialAd.i();
        adDue = false;
        PrefUtils.setLastAdTime(activity, System.currentTimeMillis());
      } else failed = true;
    }
    if (failed) navigateAfterAd();
  }

  private String getCreatedFolderPath(Context context) {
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
      if (listFragment != null
          && listFragment.e() != null
          && listFragment.e().isShowing()) {
        listFragment.c();
      } else activity.finish();
    }
  }

  public void removeQuote(int position) {
    quotes.remove(position);
    adapter.l(position);
    if (listFragment != null) listFragment.removeItem(position);
    if (adapter.getItemCount() == 0) binding.loadingLayout.setVisibility(View.VISIBLE);
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(g_2.b(newBase));
  }

  @Override public void onBackPressed() {
    backPressed = true;
    showAdThenNavigate();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    try {
      unregisterReceiver(editedImageReceiver);
    } catch (Exception ignored) {
    }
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
    @Override public void run() {
      if (AppUtils.animationsEnabled) {
        long lastAdTime = System.currentTimeMillis()
            - PrefUtils.getLastAdTime(activity);
        if (lastAdTime > AppUtils.lastShownTime - 9500 && !adDue && !paused) {
          adDue = true;
          loadInterstitialAd();
        }
      }
    }
  };

  static class LoadQuotesTask extends AsyncTask<Void, Void, Void> {
    private WeakReference<CreatedQuotesActivity> activityRef;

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
              long i1 = object1.lastModified();
              long i2 = object2.lastModified();
              return (i1 < i2) ? 1 : ((i1 == i2) ? 0 : -1);
            });
          }
          if (createdFiles != null) {
            for (File file : createdFiles) {
              BitmapFactory.Options options = new BitmapFactory.Options();
              options.inJustDecodeBounds = true;
              BitmapFactory.decodeFile(file.getAbsolutePath(), options);
              int height = options.outHeight;
              int width = options.outWidth;
              ImageRef quote = new ImageRef(file.getAbsolutePath(), height, width);
              activity.quotes.add(quote);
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
        activity.adapter.h();
        if (activity.quotes.size() != 0) {
          activity.binding.recyclerView.q1(0);
        } else activity.binding.loadingLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
