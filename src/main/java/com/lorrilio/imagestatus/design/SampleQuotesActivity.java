/*
 * Shows a scrolling list of quotes read from a local quotes database, with a toolbar spinner that
 * filters by category and a banner ad at the bottom. onCreate fills the quotes list from
 * getRandomQuotes. An endless-scroll listener then appends further pages, using a random query
 * when the spinner is on "All" and a category query otherwise. Choosing a spinner entry clears the
 * list and refills it. Every change to quotes is followed by a reloadItems or appendItems call on
 * the adapter so the rows update. Ads load only after a successful remote config fetch, and that
 * fetch is skipped when the Remove_Ads preference is set.
 */
package com.lorrilio.imagestatus.design;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.adapter.SampleQuotesAdapter;
import com.lorrilio.imagestatus.databinding.SampleQuotesBaseBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.StringHolder;
import com.lorrilio.imagestatus.model.TextPair;
import com.lorrilio.imagestatus.myUtil.EndlessScrollListener;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.manchesterapps.picturequotesandstatus.R;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SampleQuotesActivity extends AppCompatActivity {

    SampleQuotesBaseBinding binding;
    Activity activity;
    CategoryAdapter categoryAdapter;

    /**
     * Spinner positions index this list directly: position 0 is the "All" entry added in onCreate,
     * and position n > 0 maps to categories.get(n), whose id drives the category queries.
     */
    ArrayList<TextPair> categories = new ArrayList<>();
    ArrayList<StringHolder> quotes = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    SampleQuotesAdapter quotesAdapter;
    /**
     * Passed to the "Excluding" queries on each load; reset to an empty string whenever a category
     * is selected.
     */
    public String searchQuery = "";

    QuotesDbHelper quoteRepository;

    EndlessScrollListener scrollListener;
    int quoteOffset;


    private FirebaseRemoteConfig remoteConfig;
    SharedPreferences prefs;

    /**
     * Reports whether either of the two Facebook app packages is installed by asking
     * PackageManager for its ApplicationInfo. NameNotFoundException on the first name falls
     * through to the second, and any exception on the second yields false.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager()
                    .getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try{
                activity.getPackageManager()
                        .getApplicationInfo("com.facebook.lite", 0);
                return true;
            }catch (Exception e2){
                return false;
            }
        }
    }



    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sample_quotes);
        activity = this;
        // The "MP" preferences file holds the Remove_Ads flag read just below.
        prefs = getSharedPreferences("MP", Context.MODE_PRIVATE);



        remoteConfig = FirebaseRemoteConfig.getInstance();
        // setDefaultsAsync loads values from the XML resource, so getString returns those defaults
        // for any key the fetch does not supply.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
            // When Remove_Ads is true no fetch happens, so onRemoteConfigFetched never runs and no
            // banner is loaded.
            if (!prefs.getBoolean("Remove_Ads", false)) {
               fetchRemoteConfig();
            }


        binding.toolbarBinding.backButton.setOnClickListener(this :: onBackClicked);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        quoteRepository = new QuotesDbHelper(activity);

        quotes.addAll(quoteRepository.getRandomQuotes());
        quotesAdapter = new SampleQuotesAdapter(quotes,activity);
        binding.recyclerView.setAdapter(quotesAdapter);

        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // show the scroll-to-top button once the list is scrolled past the first items
                if (linearLayoutManager.findFirstVisibleItemPosition() > 10) {
                    binding.floatingButton.show();
                } else {
                    binding.floatingButton.hide();
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Position 0 is "All", which loads random quotes. Any other position passes the
                // selected TextPair's id to getQuotesExcluding.
                if (binding.toolbarBinding.categorySpinner.getSelectedItemPosition() == 0) {
                    quotes.addAll(quoteRepository.getRandomQuotesExcluding(searchQuery));

                    // The adapter is notified on a later main-loop pass, because RecyclerView
                    // rejects some adapter change notifications made inside a scroll callback.
                    // quotes.size() is passed as the new total count.
                    new Handler().post(() -> {
                        quotesAdapter.appendItems(quotes.size());
                    });
                } else {
                    quotes.addAll(quoteRepository.getQuotesExcluding(searchQuery, categories.get(binding.toolbarBinding.categorySpinner.getSelectedItemPosition()).getId()));
                    new Handler().post(() -> {
                        quotesAdapter.appendItems(quotes.size());
                    });
                }

            }


        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        // The "All" entry gets id "0" and goes first, so spinner position 0 always means
        // unfiltered.
        TextPair allCategory = new TextPair();
        allCategory.setName("All");
        allCategory.setId("0");
        categories.add(allCategory);
        categories.addAll(quoteRepository.getCategories());
        categoryAdapter = new CategoryAdapter(categories, R.layout.layout_sample_quotes_category, activity);
        binding.toolbarBinding.categorySpinner.setAdapter(categoryAdapter);
        binding.toolbarBinding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                quoteOffset = 0;
                searchQuery = "";
                // Clearing and reloading before the refill lets the adapter see the empty list.
                // resetState restarts the endless-scroll paging counters, so the next load-more
                // fires relative to the new list.
                quotes.clear();
                quotesAdapter.reloadItems();
                scrollListener.resetState();
                if (position > 0) {
                    // getItem returns the category id string, not the display name, so query holds
                    // the id. For example, selecting the third category entry (position 3) sends
                    // categories.get(3).getId().
                    String query = categoryAdapter.getItem(position).toString();
                    quotes.addAll(quoteRepository.getQuotesByCategory(query));
                } else {
                    quotes.addAll(quoteRepository.getRandomQuotesExcluding(searchQuery));
                }
                quotesAdapter.reloadItems();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.floatingButton.setOnClickListener(this :: onScrollTopClicked);

    }

    private void onScrollTopClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.recyclerView.smoothScrollToPosition(0);
    }

    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void fetchRemoteConfig() {
        // 3600 is the cache expiration in seconds, so values fetched less than an hour earlier are
        // served from the cache.
        remoteConfig.fetch(3600L)
                .addOnCompleteListener(this, this :: onRemoteConfigFetched);
    }


    /**
     * Runs only on success: it activates the fetched values and copies four keys into static
     * AppUtils fields. A "facebook" value, compared case-insensitively, sets the first two fields
     * true.
     */
    private void onRemoteConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate();
            AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac")
                    .equalsIgnoreCase("facebook");
            AppUtils.permissionAsked = remoteConfig.getString("native_ad_network_pqac")
                    .equalsIgnoreCase("facebook");
            AppUtils.animationsEnabled = remoteConfig.getString("show_pqac")
                    .equalsIgnoreCase("true");
            // Long.parseLong throws NumberFormatException when the value is not a plain integer,
            // for example when it is empty.
            AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));


            // This check uses the myUtil AppUtils class, not the helpers AppUtils imported above.
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                loadBannerAd();
            }

        }
    }


    /**
     * When the flag from ad_network_pqac is true and a Facebook app is installed, it creates a
     * Facebook AdView, adds it to banner_container and shows the container once the ad loads.
     * Otherwise the layout's Google adView loads a request, appears on load and is hidden on
     * failure.
     */
    private void loadBannerAd() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            adView = new AdView(activity, getResources().getString(R.string.fb_sample_quotes_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(adView);

            AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = adView.buildLoadAdConfig();
            adViewLoadConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(adViewLoadConfigBuilder.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lifecycle calls are forwarded only to the layout's adView held by the binding.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.adView != null) {
            binding.adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }

    /**
     * Spinner adapter over the same categories list. Each row shows the category name, while
     * getItem yields the category id.
     */
    private class CategoryAdapter extends BaseAdapter {
        ArrayList<TextPair> categories;
        int layoutRes;
        Activity context;

        CategoryAdapter(ArrayList<TextPair> categories, int layoutRes, Activity context) {
            this.categories = categories;
            this.layoutRes = layoutRes;
            this.context = context;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            // onItemSelected relies on this returning the id string rather than the TextPair or
            // its name.
            return categories.get(position).getId();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and the holder stored in its tag, so a recycled row skips
            // inflation and findViewById.
            ViewHolder holder = null;
            View start = null;
            if (convertView == null) {
                holder = new ViewHolder();
                start = LayoutInflater.from(context).inflate(layoutRes, parent, false);
                holder.titleView = start.findViewById(R.id.tv_sample_quotes_category);
                start.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                start = convertView;
            }
            holder.titleView.setText(categories.get(position).getName());
            return start;
        }

        class ViewHolder {
            TextView titleView;
        }
    }
}
