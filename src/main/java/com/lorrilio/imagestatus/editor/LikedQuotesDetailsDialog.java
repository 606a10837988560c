/*
 * Full-screen dialog that pages horizontally through the host's quotes, starting at the
 * "ScrollPos" argument. The host is a LikedQuotesActivity; any other host is cast to
 * DashboardActivity. While open, it sets the host's open flag. An endless scroll listener asks the
 * host to fetch more quotes when the list holds at least 20. Each settled scroll records the
 * snapped position and, when online, asks the host for an interstitial. A banner from Facebook or
 * Google goes into binding.adView. On dismiss it detaches the adapter's download listener, clears
 * the host flag, asks for an ad and scrolls the host to the last viewed position.
 */
package com.lorrilio.imagestatus.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.lorrilio.imagestatus.adapter.QuoteAdapter;
import com.lorrilio.imagestatus.databinding.LikedQuotesBindingBase;
import com.lorrilio.imagestatus.design.DashboardActivity;
import com.lorrilio.imagestatus.design.LikedQuotesActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.CustomItemAnimator;
import com.lorrilio.imagestatus.myUtil.EndlessScrollListener;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.manchesterapps.picturequotesandstatus.R;

public class LikedQuotesDetailsDialog extends DialogFragment {

    private Activity activity;
    /**
     * Public so callers can reach the adapter directly; removeItem and refreshAdapter also go
     * through it.
     */
    public QuoteAdapter adapter;
    private AdView facebookAdView;
    private com.google.android.gms.ads.AdView gmsAdView;
    private LikedQuotesBindingBase binding;
    /**
     * Filled in onCreate and passed to the host's fetch calls on load-more.
     */
    private String androidId = "";
    /**
     * Last snapped position. It is 0 until the first idle scroll, and onDismiss and refreshAdapter
     * both use it.
     */
    private int scrollPosition = 0;

    /**
     * Later replaced as the ivBack handler by onCloseClicked.
     */
    private void onBackClicked(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        activity.onBackPressed();
    }

    private void onCloseClicked(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dismiss();
    }

    /**
     * Returns true if either the main or the lite Facebook package is found. Any failure on the
     * second lookup returns false.
     */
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

    /**
     * The ad unit depends on the host: DashboardActivity gets the home unit, any other host the
     * liked unit. The Facebook view is added at once and shown on load. The Google view is added
     * only after it loads, and the container is emptied on failure.
     */
    private void loadBannerAd() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            // Facebook Implementation
            if (activity instanceof DashboardActivity) {
                facebookAdView = new AdView(activity, getResources().getString(R.string.fb_home_details_banner), AdSize.BANNER_HEIGHT_50);
            } else {
                facebookAdView = new AdView(activity, getResources().getString(R.string.fb_liked_details_banner), AdSize.BANNER_HEIGHT_50);
            }
            LinearLayout footer = binding.adView;
            footer.addView(facebookAdView);
            AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = facebookAdView.buildLoadAdConfig();
            adViewLoadConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    footer.setVisibility(View.VISIBLE);
                }
            });
            facebookAdView.loadAd(adViewLoadConfigBuilder.build());
        } else {
            // Google Implementation
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            gmsAdView = new com.google.android.gms.ads.AdView(activity);
            if (activity instanceof DashboardActivity) {
                gmsAdView.setAdUnitId(getString(R.string.gl_home_details_banner));
            } else {
                gmsAdView.setAdUnitId(getString(R.string.gl_liked_details_banner));
            }
            gmsAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            gmsAdView.loadAd(adRequest);
            gmsAdView.setBackgroundColor(Color.parseColor("#CCCCCC"));
            gmsAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    binding.adView.removeAllViews();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.removeAllViews();
                    binding.adView.addView(gmsAdView);
                }
            });
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.FullScreenDialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_liked_quotes, null, false);
        activity = getActivity();
        // Read as the settings key "android_id" in the secure settings table.
        androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
    }

    @SuppressLint("HardwareIds")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Getting data from arguments
        Bundle bundle = getArguments();

        // Setting ClickListeners
        binding.ivBack.setOnClickListener(v -> onBackClicked(v));

        // Initiating Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The flag set here is cleared again in onDismiss, so the host can tell when this dialog
        // is open.
        if (activity instanceof LikedQuotesActivity) {
            ((LikedQuotesActivity) activity).fragmentActive = true;
            adapter = new QuoteAdapter(((LikedQuotesActivity) activity).quotes, activity);
        } else {
            ((DashboardActivity) activity).likedFragmentOpen = true;
            adapter = new QuoteAdapter(((DashboardActivity) activity).quotes, activity);
        }

        // Setting Adapter To recycler view
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.rvLikedQuotes);
        binding.rvLikedQuotes.setLayoutManager(layoutManager);
        binding.rvLikedQuotes.setAdapter(adapter);
        binding.rvLikedQuotes.setItemAnimator(new CustomItemAnimator());

        // Setting scroll listener
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (activity instanceof LikedQuotesActivity) {
                    // Loads more only when the host list has more than 19 quotes. For example,
                    // with 15 quotes nothing is fetched; with 20 the liked host increments its
                    // page and fetches that page.
                    if (((LikedQuotesActivity) activity).quotes.size() > 19) {
                        ((LikedQuotesActivity) activity).page++;
                        ((LikedQuotesActivity) activity).loadingMore = true;
                        ((LikedQuotesActivity) activity).fetchQuotes(((LikedQuotesActivity) activity).page, androidId);
                    }
                } else {
                    // The dashboard path keeps no page counter here; it reloads using the host's
                    // categoryId and quoteIds.
                    if (((DashboardActivity) activity).quotes.size() > 19) {
                        ((DashboardActivity) activity).isLoadingMore = true;
                        ((DashboardActivity) activity).loadQuotes(((DashboardActivity) activity).categoryId, ((DashboardActivity) activity).quoteIds, androidId);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    // For example, settling on the third quote sets scrollPosition to 2. The
                    // host's pendingAction is cleared before its ad call.
                    scrollPosition = layoutManager.getPosition(centerView);
                    Log.i("scrolledPosition>>>", "" + scrollPosition);
                    // Showing Interstitial Ad
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        if (activity instanceof DashboardActivity) {
                            ((DashboardActivity) activity).pendingAction = "";
                            ((DashboardActivity) activity).showInterstitialThenOpen();
                        } else if (activity instanceof LikedQuotesActivity) {
                            ((LikedQuotesActivity) activity).pendingAction = "";
                            ((LikedQuotesActivity) activity).showAdThenContinue();
                        }
                    }
                }
            }
        };
        binding.rvLikedQuotes.addOnScrollListener(scrollListener);

        // Scrolling to the given Position
        if (adapter.getItemCount() > 0) {
            int position = bundle.getInt("ScrollPos");
            binding.rvLikedQuotes.scrollToPosition(position);
        }

        // Closing on Close Click
        binding.ivBack.setOnClickListener(v -> onCloseClicked(v));

        // Showing ad if connected
        if (NetworkUtil.isNetworkAvailable(activity)) {
            loadBannerAd();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (facebookAdView != null)
            facebookAdView.destroy();

        if (gmsAdView != null)
            gmsAdView.destroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check covers a dismiss that happens before onCreateView has built the adapter.
        if (adapter != null) {
            adapter.removeDownloadListener();
        }

        // Showing ad on the activity
        if (activity instanceof LikedQuotesActivity) {
            ((LikedQuotesActivity) activity).fragmentActive = false;
            ((LikedQuotesActivity) activity).showAdThenContinue();
            // Any exception from the host's scroll is ignored; the ad call above has already run.
            try {
                ((LikedQuotesActivity) activity).scrollToPosition(scrollPosition);
            } catch (Exception e) {
            }
        }

        else if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).likedFragmentOpen = false;
            ((DashboardActivity) activity).showInterstitialThenOpen();
            ((DashboardActivity) activity).showPromoIfNeeded();
            try {
                ((DashboardActivity) activity).scrollToPosition(scrollPosition);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removing the last quote closes the dialog.
     */
    public void removeItem(int currentPosition) {
        adapter.removeItem(currentPosition);
        if (adapter.getItemCount() == 0) {
            dismiss();
        }
    }

    /**
     * Rebinds only the item at the last snapped position, or item 0 if the user has not scrolled
     * yet.
     */
    public void refreshAdapter() {
        adapter.notifyItemChanged(scrollPosition);
    }
}
