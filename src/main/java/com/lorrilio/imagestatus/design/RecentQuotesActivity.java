/*
 * Shows stored recent quotes in a paged list with a scroll-to-top button and a banner ad. onCreate
 * loads page 1 from QuotesDbHelper into the quotes list that backs RecentQuotesAdapter;
 * EndlessScrollListener then calls onLoadMore, which adds later pages through loadNextPage. Unless
 * ads are removed, remote config is fetched; on success four values are copied into AppUtils
 * static fields and setupAds chooses either a Facebook banner or the layout's Google AdView. The
 * lifecycle methods pause, resume and destroy whichever ad view exists.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.adapter.RecentQuotesAdapter;
import com.lorrilio.imagestatus.databinding.ListScreenBaseBinding2;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.RecentQuote;
import com.lorrilio.imagestatus.myUtil.EndlessScrollListener;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RecentQuotesActivity extends AppCompatActivity {

    ListScreenBaseBinding2 binding;
    Activity activity;
    /**
     * The same list instance is handed to the adapter, so loadNextPage and removeQuoteAt change it
     * in place and then notify the adapter.
     */
    ArrayList<RecentQuote> quotes = new ArrayList<>();
    RecentQuotesAdapter adapter;
    EndlessScrollListener scrollListener;
    QuotesDbHelper quoteStore;
    /**
     * Created only when setupAds takes the Facebook branch, otherwise null, hence the null check
     * in onDestroy.
     */
    AdView adView;

    private FirebaseRemoteConfig remoteConfig;

    /**
     * True if either package is installed: the second package is checked only when the first is
     * missing, and any failure there gives false.
     */
    private boolean isFacebookInstalled() {
        try {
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

    /**
     * Last page number loaded: onCreate loads page 1 and loadNextPage pre-increments it, so the
     * first load-more asks for page 2.
     */
    int page = 1;

    private void onBackButtonClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onScrollToTopClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.recyclerView.smoothScrollToPosition(0);
    }

    private void onRemoteConfigFetched(Task<Void> task) {
        // A failed fetch activates nothing and sets up no ads; the fetched values take effect only
        // after activate.
        if (task.isSuccessful()) {
            remoteConfig.activate();

            // The network and show values are compared ignoring case, so "Facebook" or "TRUE" also
            // match.
            AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook");

            AppUtils.permissionAsked = remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook");

            AppUtils.showAds = remoteConfig.getString("show_pqac").equalsIgnoreCase("true");

            // duration_pqac must be numeric text, since parseLong throws otherwise.
            AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));

            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                setupAds();
            }
        }
    }

    private void setupAds() {
        // Uses the Facebook banner only when dialogShown was set from ad_network_pqac and one of
        // the packages is installed; any other case loads the Google ad already in the layout.
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            adView = new AdView(activity, getResources().getString(R.string.fb_recent_quotes_banner), AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);

            AdView.AdViewLoadConfigBuilder loadAdConfig = adView.buildLoadAdConfig();
            loadAdConfig.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The container becomes visible only once an ad has loaded.
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            adView.loadAd(loadAdConfig.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();

            binding.adView.loadAd(adRequest);
            // On failure the Google view is hidden so no empty banner space remains.
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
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

    private void fetchRemoteConfig() {
        // Passes a cache expiration of 3600 seconds, so values fetched less than an hour ago can
        // be served from the cache.
        remoteConfig.fetch(3600).addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void loadNextPage() {
        // Pre-increments page before the query and appends the results; notifyDataSetChanged
        // redraws the whole list.
        ArrayList<RecentQuote> newQuotes = quoteStore.getRecentQuotesPage(++page);
        quotes.addAll(newQuotes);
        adapter.notifyDataSetChanged();
    }

    public void removeQuoteAt(int position) {
        // The position must be inside the list, or the removal throws.
        quotes.remove(position);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recent_quotes);
        activity = this;

        activity.getSharedPreferences("MP", Context.MODE_PRIVATE);

        binding.toolbar.titleText.setText("Recent Quotes");
        binding.toolbar.backButton.setOnClickListener(this::onBackButtonClick);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings setting = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(setting);
        // Defaults from the XML resource apply until fetched values are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            fetchRemoteConfig();
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);

        quoteStore = new QuotesDbHelper(activity);
        ArrayList<RecentQuote> newQuotes = quoteStore.getRecentQuotesPage(page);

        quotes.addAll(newQuotes);
        adapter = new RecentQuotesAdapter(quotes, activity);
        binding.recyclerView.setAdapter(adapter);


        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Shows the button once the first visible item's index is above 10, i.e. from the
                // twelfth row on.
                if (layoutManager.findFirstVisibleItemPosition() > 10) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Ignores the listener's own page argument and relies on the activity's page
                // field; with fewer than 30 quotes loaded, no further pages are requested.
                if (quotes.size() > 29)
                    loadNextPage();
            }
        };

        binding.recyclerView.addOnScrollListener(scrollListener);

        binding.fab.setOnClickListener(this::onScrollToTopClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout's Google AdView and the Facebook banner are destroyed separately, since
        // either one may be in use.
        if (binding.adView != null)
            binding.adView.destroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (binding.adView != null) {
            binding.adView.pause();
        }
    }

    /**
     * Called when returning to the activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }
}
