/*
 * Full-screen dialog that shows the host's list one item per page, horizontally, starting at the
 * "ScrollPos" argument. The host supplies the list: CreatedQuotesActivity.quotes or
 * DownloadedActivity.images. Each time scrolling settles it records the snapped position and, when
 * online, asks the host to show an ad. It loads a banner: Facebook when AppUtils.dialogShown is
 * set and a Facebook app is installed, otherwise Google. A receiver registered in onCreateView and
 * unregistered in onDestroyView refreshes the current item on an edit broadcast. On dismiss it
 * either broadcasts that an edit happened or scrolls the host to the last viewed position, then
 * asks the host for an ad.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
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

import com.lorrilio.imagestatus.adapter.CreatedQuotesAdapter;
import com.lorrilio.imagestatus.databinding.CreatedQuotesBaseBinding;
import com.lorrilio.imagestatus.design.CreatedQuotesActivity;
import com.lorrilio.imagestatus.design.DownloadedActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.manchesterapps.picturequotesandstatus.R;

public class CreatedQuotesDetailsDialog extends DialogFragment {

    private Activity activity;
    private CreatedQuotesAdapter adapter;
    private AdView facebookAdView;
    private com.google.android.gms.ads.AdView gmsAdView;
    private BroadcastReceiver receiver;
    /**
     * Incoming action: the receiver calls refreshAfterEdit for each broadcast with this action.
     */
    private String broadcastAction = "com.lorrilio.imagestatus.BROADCAST_EDITED_IMAGE";
    /**
     * Outgoing action, sent from onDismiss only when an edit was received.
     */
    private String editedImageAction = "com.lorrilio.imagestatus.BR_EDITED_IMAGE";
    /**
     * Set only by refreshAfterEdit. It decides whether onDismiss broadcasts or scrolls the host.
     */
    private boolean imageEdited = false;
    /**
     * Updated only when a scroll goes idle, so it stays 0 until the user first scrolls.
     */
    private int scrollPosition = 0;
    CreatedQuotesBaseBinding binding;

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
     * The ad unit depends on the host: CreatedQuotesActivity gets the created-details unit, any
     * other host the downloaded-details unit. On the Facebook path the footer becomes visible only
     * once the ad loads. On the Google path the view is added to headerLayout only after it loads,
     * and the header is emptied on failure.
     */
    private void loadBannerAd() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            // Facebook Implementation
            if (activity instanceof CreatedQuotesActivity) {
                facebookAdView = new AdView(activity, getResources().getString(R.string.fb_created_details_banner), AdSize.BANNER_HEIGHT_50);
            } else {
                facebookAdView = new AdView(activity, getResources().getString(R.string.fb_downloaded_details_banner), AdSize.BANNER_HEIGHT_50);
            }
            LinearLayout footer = binding.footerLayout;
            footer.addView(facebookAdView);
            // Request an ad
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
            if (activity instanceof CreatedQuotesActivity) {
                gmsAdView.setAdUnitId(getString(R.string.gl_created_details_banner));
            } else {
                gmsAdView.setAdUnitId(getString(R.string.gl_downloaded_details_banner));
            }
            gmsAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            gmsAdView.loadAd(adRequest);
            gmsAdView.setBackgroundColor(Color.parseColor("#CCCCCC"));
            gmsAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    binding.headerLayout.removeAllViews();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.headerLayout.removeAllViews();
                    binding.headerLayout.addView(gmsAdView);
                }
            });
        }
    }

    /**
     * Rebinds the item at the host's scrollPos, not this dialog's scrollPosition. It then marks
     * the dialog as edited.
     */
    private void refreshAfterEdit() {
        if (activity instanceof CreatedQuotesActivity) {
            adapter.notifyItemChanged(((CreatedQuotesActivity) activity).scrollPos);
        } else if (activity instanceof DownloadedActivity) {
            adapter.notifyItemChanged(((DownloadedActivity) activity).scrollPos);
        }
        imageEdited = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.FullScreenDialog);
        // Inflated with a null parent in onCreate, so onCreateView returns this same binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_created_quotes, null, false);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be present whenever the list is non-empty, because "ScrollPos" is read
        // from them below.
        Bundle bundle = getArguments();

        // Initiating Quote Adapter
        if (activity instanceof CreatedQuotesActivity) {
            // Only these two hosts create an adapter; with any other host, adapter stays null and
            // the item count check below fails.
            adapter = new CreatedQuotesAdapter(((CreatedQuotesActivity) activity).quotes, activity);
        } else if (activity instanceof DownloadedActivity) {
            adapter = new CreatedQuotesAdapter(((DownloadedActivity) activity).images, activity);
        }

        // Setting up recycler view with snapping and scroll listener
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // Snaps one item per swipe, so findSnapView gives the single item on screen.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs once per settled swipe. For example, swiping from item 3 to item 4 sets
                // scrollPosition to 4, then clears the host's pendingAction before asking it for
                // an ad.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    scrollPosition = layoutManager.getPosition(centerView);
                    Log.i("scrolledPosition>>>", "" + scrollPosition);
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        if (activity instanceof CreatedQuotesActivity) {
                            ((CreatedQuotesActivity) activity).pendingAction = "";
                            ((CreatedQuotesActivity) activity).showAdThenNavigate();
                        } else if (activity instanceof DownloadedActivity) {
                            ((DownloadedActivity) activity).pendingAction = "";
                            ((DownloadedActivity) activity).showAdIfDue();
                        }
                    }
                }
            }
        });

        // An empty list skips the initial scroll.
        if (adapter.getItemCount() > 0) {
            int position = bundle.getInt("ScrollPos");
            binding.recyclerView.scrollToPosition(position);
        }

        // Registering a receiver for edited image broadcasts
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAfterEdit();
            }
        };
        // Paired with unregisterReceiver in onDestroyView; registration happens each time the view
        // is created.
        activity.registerReceiver(receiver, new IntentFilter(broadcastAction));

        // Setting on click listeners
        binding.imageView.setOnClickListener(v -> onCloseClicked(v));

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

        // Any failure to unregister, such as a receiver that is not registered, is ignored.
        try {
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Any exception from the host's scroll is swallowed, so the ad request below still runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Sending Broadcast to Caller
        if (imageEdited) {
            Intent intent = new Intent(editedImageAction);
            activity.sendBroadcast(intent);
        } else {
            try {
                if (activity instanceof CreatedQuotesActivity) {
                    ((CreatedQuotesActivity) activity).scrollToPosition(scrollPosition);
                } else if (activity instanceof DownloadedActivity) {
                    ((DownloadedActivity) activity).scrollToPosition(scrollPosition);
                }
            } catch (Exception e) {
            }
        }

        // Showing ad on the activity
        if (activity instanceof CreatedQuotesActivity) {
            ((CreatedQuotesActivity) activity).showAdThenNavigate();
        } else if (activity instanceof DownloadedActivity) {
            ((DownloadedActivity) activity).showAdIfDue();
        }
    }

    /**
     * Called from outside the dialog. Removing the last item closes the dialog, since there is
     * nothing left to page through.
     */
    public void removeItem(int currentPosition) {
        adapter.removeItem(currentPosition);
        if (adapter.getItemCount() == 0) {
            dismiss();
        }
    }
}
