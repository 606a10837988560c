/*
 * Shows premium images in three tabs (categories, starred, used) and handles their paging,
 * purchase and cropping. Opening a category shows a dialog whose RecyclerView is filled page by
 * page from the server, through Retrofit on API 21+ or Volley below it. The two paths share one
 * set of fields: images, page, lastLoadedIndex, loadingMore, hasMorePages and isDialogVisible.
 * Dismissing the dialog resets them. Billing starts in onCreate; after setup succeeds,
 * queryPurchases stores purchase flags and fetches the details and price that the upgrade dialog
 * and launchPurchaseFlow use. A finished UCrop crop reports the image as used, broadcasts its URI
 * and closes the activity.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.lorrilio.imagestatus.adapter.ImageAdapter;
import com.lorrilio.imagestatus.adapter.TriTabColorPagerAdapter;
import com.lorrilio.imagestatus.databinding.AbstractMainBinding;
import com.lorrilio.imagestatus.databinding.BasePremiumDialogBinding;
import com.lorrilio.imagestatus.databinding.ImageTextBaseBinding;
import com.lorrilio.imagestatus.databinding.PremiumListBaseBinding;
import com.lorrilio.imagestatus.editor.StarredPremiumFragment;
import com.lorrilio.imagestatus.editor.UsedPremiumFragment;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ImageItem;
import com.lorrilio.imagestatus.model.ImageListResponse;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;
import com.yalantis.ucrop.UCrop;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import com.yalantis.ucrop.model.AspectRatio;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is both the billing connection listener and the purchases listener, so the same
 * instance is passed to setListener and startConnection in onCreate.
 */
public class PremiumCategoryActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Binding for the tabbed activity layout; the category dialog uses its own binding,
     * listBinding.
     */
    AbstractMainBinding binding;
    private BillingClient billingClient;
    AppCompatActivity hostActivity;
    /**
     * Null until onSkuDetailsResponse receives the "premium_images" details; launchPurchaseFlow
     * passes whatever is here to the billing flow.
     */
    SkuDetails premiumSkuDetails;
    /**
     * Both layout managers are rebuilt each time showCategoryImages runs; the scroll listener
     * reads whichever one matches imagesAdapter.listMode.
     */
    StaggeredGridLayoutManager gridLayoutManager;
    LinearLayoutManager listLayoutManager;
    RecyclerView.OnScrollListener scrollListener;

    TriTabColorPagerAdapter pagerAdapter;
    /**
     * Created in showCategoryImages, so every method that touches listBinding must run only after
     * a category dialog has been opened.
     */
    PremiumListBaseBinding listBinding;
    ImageAdapter imagesAdapter;
    Dialog listDialog;

    /**
     * The same list instance is handed to ImageAdapter, so loaders append here and then notify the
     * adapter; it is cleared when the dialog is dismissed.
     */
    ArrayList<ImageItem> images = new ArrayList<>();
    SharedPreferences prefs;
    /**
     * ANDROID_ID of the device, sent as device_id with every image request and every used-image
     * report.
     */
    private String deviceId;

    /**
     * Category of the open dialog; retries and load-more requests use it instead of a captured
     * argument.
     */
    public int premiumCatId;
    public int sdkVersion;
    /**
     * Compared with the request code in onActivityResult to tell an image-pick result from a crop
     * result.
     */
    int pickImageRequestCode = 222;
    /**
     * Stays empty until SKU details arrive, so the upgrade button can read just "Premium Upgrade "
     * with no price.
     */
    String price = "";
    ArrayList<String> skus = new ArrayList<>();
    /**
     * Kept in step by the tab listener; onActivityResult uses it to choose which adapter holds the
     * pending image id.
     */
    public int currentTab = 0;
    /**
     * Index in images where the next page's items start, used as the start of the inserted range.
     */
    int lastLoadedIndex = 0;
    /**
     * One-based page number; the scroll listener increments it before requesting, so a retry
     * requests the same page again.
     */
    public int page = 1;

    /**
     * loadingMore separates a first load from a load-more, which changes how errors are shown;
     * isDialogVisible makes late responses be dropped after dismissal.
     */
    boolean loadingMore = false,
            hasMorePages = false,
            isDialogVisible = false;

    /**
     * Broadcast actions sent for star changes, crop results and a completed premium purchase.
     */
    private String starBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_STAR";
    private String cropBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_CROP";
    String pimagesBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_PIMAGES";

    /**
     * Resets paging so the next showCategoryImages starts at page 1 with an empty list. Clearing
     * isDialogVisible makes any response still in flight skip adding items, since the success
     * branches check it. The star broadcast goes out only if the adapter recorded a star change
     * while the dialog was open.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        if (imagesAdapter.starChanged) {
            sendBroadcast(new Intent(starBroadcastAction));
        }

        isDialogVisible = false;
        images.clear();
        imagesAdapter.notifyDataSetChanged();
        page = 1;
        lastLoadedIndex = 0;
        hasMorePages = false;
        loadingMore = false;
    }

    private void onCloseClicked(View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        listDialog.dismiss();
    }

    /**
     * Flips between list and grid for the dialog. Grid mode gets 7.5dp side margins; list mode has
     * none. Both keep 56dp top padding. The choice is saved under "isListView", the same key that
     * the tab toggle writes and that showCategoryImages and onCreate read.
     */
    private void onGridToggleClicked(View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);

        SharedPreferences.Editor editor;

        if (imagesAdapter.listMode) {
            imagesAdapter.listMode = false;
            imagesAdapter.notifyDataSetChanged();

            listBinding.ivChangeView.setImageResource(R.drawable.ic_listview);
            listBinding.rvPremiumList.setLayoutManager(gridLayoutManager);
            listBinding.rvPremiumList.setAdapter(imagesAdapter);

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT for width and height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.rightMargin = (int) dpToPx(7.5f);
            params.leftMargin = (int) dpToPx(7.5f);
            listBinding.rvPremiumList.setLayoutParams(params);
            listBinding.rvPremiumList.setPadding(0, (int) dpToPx(56f), 0, 0);

            editor = prefs.edit();
            editor.putBoolean("isListView", false);

        } else {
            imagesAdapter.listMode = true;
            imagesAdapter.notifyDataSetChanged();

            listBinding.ivChangeView.setImageResource(R.drawable.ic_gridview);
            listBinding.rvPremiumList.setLayoutManager(listLayoutManager);
            listBinding.rvPremiumList.setAdapter(imagesAdapter);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.rightMargin = 0;
            params.leftMargin = 0;
            listBinding.rvPremiumList.setLayoutParams(params);
            listBinding.rvPremiumList.setPadding(0, (int) dpToPx(56f), 0, 0);

            editor = prefs.edit();
            editor.putBoolean("isListView", true);
        }

        editor.apply();
    }

    private void onScrollTopClicked(View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        listBinding.rvPremiumList.smoothScrollToPosition(0);
    }

    /**
     * Bound to cardAux when the dialog opens; it reloads the current page for the category
     * captured at that time.
     */
    private void onRetryClicked(int categoryId, View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        setProgressVisible(true);
        listBinding.layoutTryAgain.setVisibility(View.GONE);
        loadImages(categoryId, page);
    }

    private void onDialogDismissClicked(Dialog dialog, View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onDialogCloseClicked(Dialog dialog, View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed first, so the billing screen opens over the activity rather than
     * over the upgrade dialog.
     */
    private void onPurchaseClicked(Dialog dialog, View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        dialog.dismiss();
        launchPurchaseFlow();
    }

    /**
     * Replaces the first retry handler once showConnectionError has run; it reloads premiumCatId
     * at the current page.
     */
    private void onRetryConnectionClicked(View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        isDialogVisible = true;
        listBinding.layoutTryAgain.setVisibility(View.GONE);
        setProgressVisible(true);
        loadImages(premiumCatId, page);
    }

    /**
     * Retry for a failed load-more: hides the bottom error row, shows the bottom loading view for
     * the SDK level, and requests the page that failed, since page was already incremented.
     */
    private void onRetryNoInternetClicked(View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        listBinding.layoutTryMore.setVisibility(View.GONE);
        isDialogVisible = true;

        if (sdkVersion > 19) {
            listBinding.cardBackToHome.setVisibility(View.VISIBLE);
        } else {
            listBinding.pbLoadMore.setVisibility(View.VISIBLE);
        }

        loadImages(premiumCatId, page);
    }

    /**
     * Any exception from building the parameters or launching the flow is printed and swallowed,
     * so the tap then shows nothing. A result that does arrive comes back through
     * onPurchasesUpdated.
     */
    private void launchPurchaseFlow() {
        try {
            BillingFlowParams.Builder newBuilder = BillingFlowParams.newBuilder();
            newBuilder.setSkuDetails(premiumSkuDetails);
            BillingFlowParams build = newBuilder.build();
            billingClient.launchBillingFlow(hostActivity, build);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Newer devices show the frame-based loader, older ones the progress bar
    private void setProgressVisible(boolean visible) {
        // On API 20+ only the two card views change and pbLoading is never touched; on API 19 and
        // below only pbLoading changes.
        if (visible) {
            if (sdkVersion > 19) {
                listBinding.cardTryAgain.setVisibility(View.VISIBLE);
                return;
            }
        } else if (sdkVersion > 19) {
            listBinding.cardTryAgain.setVisibility(View.GONE);
            listBinding.cardBackToHome.setVisibility(View.GONE);
            return;
        } else {
            listBinding.pbLoading.setVisibility(View.GONE);
        }

        listBinding.pbLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after listBinding and both layout managers exist, as showCategoryImages ensures.
     * The scroll-to-top button shows once the first visible item is past position 5 in list mode
     * or past 10 in grid mode. The next page loads when the last visible item is within the final
     * five. Example: 30 items gives 30 - 6 = 24, so a last visible position of 25 triggers page 2.
     */
    private void setupScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (imagesAdapter.listMode) {
                    int firstVisibleItemPos = listLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPos = listLayoutManager.findLastVisibleItemPosition();
                    if (firstVisibleItemPos > 5) {
                        listBinding.fabAdd.show();
                    } else {
                        listBinding.fabAdd.hide();
                    }
                    // loadingMore blocks repeat triggers while a page is in flight; it is cleared
                    // when the response is handled.
                    if (hasMorePages && !loadingMore && lastVisibleItemPos > imagesAdapter.getItemCount() - 6) {
                        page += 1;
                        loadingMore = true;
                        if (sdkVersion <= 19) {
                            listBinding.pbLoadMore.setVisibility(View.VISIBLE);
                        } else {
                            listBinding.cardBackToHome.setVisibility(View.VISIBLE);
                        }
                    } else {
                        return;
                    }
                } else {
                    // Each array holds one position per span; passing null lets the manager
                    // allocate it. Only span 0 is checked.
                    int[] into = gridLayoutManager.findFirstVisibleItemPositions(null);
                    int[] into2 = gridLayoutManager.findLastVisibleItemPositions(null);
                    if (into[0] > 10) {
                        listBinding.fabAdd.show();
                    } else {
                        listBinding.fabAdd.hide();
                    }
                    if (hasMorePages && !loadingMore && into2[0] > imagesAdapter.getItemCount() - 6) {
                        page += 1;
                        loadingMore = true;
                        if (sdkVersion <= 19) {
                            listBinding.pbLoadMore.setVisibility(View.VISIBLE);
                        } else {
                            listBinding.cardBackToHome.setVisibility(View.VISIBLE);
                        }
                    } else {
                        return;
                    }
                }

                // Reached only when a load-more was triggered, because every other branch returns
                // early.
                loadImages(premiumCatId, page);
            }
        };
        listBinding.rvPremiumList.addOnScrollListener(scrollListener);
    }

    /**
     * Fire-and-forget: nothing is sent without a network, and both success and failure responses
     * are ignored.
     */
    private void reportImageUsed(int imageId) {
        if (NetworkUtil.isNetworkAvailable(hostActivity)) {
            // Pre-Lollipop devices fall back to Volley
            if (Build.VERSION.SDK_INT >= 21) {
                ApiService apiService = ApiClient.buildRetrofit().create(ApiService.class);
                apiService.markPremiumImageUsed(deviceId, imageId).enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }
                });
            } else {
                // Method 1 is POST in Volley, so the ids go as form parameters from getParams.
                StringRequest request = new StringRequest(1, "http://api.example/api/v2/used-premium-image", response -> {
                }, error -> {
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap hashMap = new HashMap();
                        hashMap.put("pi_id", "" + imageId);
                        hashMap.put("device_id", deviceId);
                        return hashMap;
                    }
                };
                Volley.newRequestQueue(hostActivity).add(request);
            }
        }
    }

    /**
     * Must run after setupWithViewPager so getTabAt(i) returns a tab for each page. Icons are
     * chosen by index for three pages. The current page gets the orange tint and the others gray,
     * and the title comes from the pager adapter.
     */
    private void setupTabIcons(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        Typeface createFromAsset = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.app_font));
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ImageTextBaseBinding imageTextBaseBinding = (ImageTextBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view, null, false);
            imageTextBaseBinding.tvTitle.setTypeface(createFromAsset);
            imageTextBaseBinding.tvTitle.setTypeface(createFromAsset);
            if (i == 0) {
                imageTextBaseBinding.ivIcon.setImageResource(R.drawable.ic_edit_quote);
            } else if (i == 1) {
                imageTextBaseBinding.ivIcon.setImageResource(R.drawable.ic_rate_us2);
            } else if (i == 2) {
                imageTextBaseBinding.ivIcon.setImageResource(R.drawable.ic_used_icon);
            }
            if (i == viewPager.getCurrentItem()) {
                imageTextBaseBinding.tvTitle.setTextColor(Color.parseColor("#F9AA33"));
                imageTextBaseBinding.ivIcon.setColorFilter(Color.parseColor("#F9AA33"));
            } else {
                imageTextBaseBinding.tvTitle.setTextColor(Color.parseColor("#777777"));
                imageTextBaseBinding.ivIcon.setColorFilter(Color.parseColor("#777777"));
            }
            imageTextBaseBinding.tvTitle.setText(viewPager.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(imageTextBaseBinding.getRoot());
        }
    }

    /**
     * Order matters here. The dialog binding is inflated and shown first, then layout and adapter
     * are chosen from the "isListView" preference, then the scroll listener and click handlers are
     * attached, and only then does the first page load. When the activity is finishing, the dialog
     * is not shown, but loading still runs.
     */
    public void showCategoryImages(int categoryId, String categoryName) {
        isDialogVisible = true;

        listBinding = (PremiumListBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(hostActivity), R.layout.dialog_premium_list_screen, null, false);
        // The dialog can be cancelled by back or outside touch; either way the dismiss listener
        // resets paging state.
        listDialog = new Dialog(hostActivity, R.style.MY_DIALOG_Edit_Quote);
        listDialog.setCancelable(true);
        listDialog.setContentView(listBinding.getRoot());

        try {
            if (!isFinishing()) {
                listDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        listBinding.tvAppTitle.setText(capitalize(categoryName));
        listDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
        // Two spans with orientation 1, which is vertical.
        gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        listLayoutManager = new LinearLayoutManager(hostActivity);
        imagesAdapter = new ImageAdapter(images, hostActivity);

        // With no saved preference, the dialog opens in list mode.
        if (prefs.getBoolean("isListView", true)) {
            listBinding.rvPremiumList.setLayoutManager(listLayoutManager);
            listBinding.ivChangeView.setImageResource(R.drawable.ic_gridview);
            imagesAdapter.listMode = true;
        } else {
            listBinding.rvPremiumList.setLayoutManager(gridLayoutManager);
            listBinding.ivChangeView.setImageResource(R.drawable.ic_listview);
            imagesAdapter.listMode = false;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.rightMargin = (int) dpToPx(7.5f);
            params.leftMargin = (int) dpToPx(7.5f);
            listBinding.rvPremiumList.setLayoutParams(params);
            listBinding.rvPremiumList.setPadding(0, (int) dpToPx(56f), 0, 0);
        }

        listBinding.rvPremiumList.setAdapter(imagesAdapter);

        setupScrollListener();

        listBinding.ivBack.setOnClickListener(view -> onCloseClicked(view));

        listBinding.ivChangeView.setOnClickListener(view -> onGridToggleClicked(view));

        listBinding.fabAdd.setOnClickListener(view -> onScrollTopClicked(view));

        // Initial retry target; showConnectionError later rebinds cardAux to
        // onRetryConnectionClicked.
        listBinding.cardAux.setOnClickListener(view -> onRetryClicked(categoryId, view));

        // Set before loadImages so that retries and load-more requests started by its callbacks
        // use this category.
        premiumCatId = categoryId;

        loadImages(categoryId, page);
    }

    @SuppressLint({"SetTextI18n"})
    public void showPremiumUpgradeDialog() {
        BasePremiumDialogBinding dialogBinding = (BasePremiumDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(hostActivity), R.layout.dialog_in_app_premium_images, null, false);
        final Dialog dialog = new Dialog(hostActivity, R.style.MY_DIALOG_Feedback);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        dialogBinding.upgradeButton.setText("Premium Upgrade " + price);

        dialogBinding.closeImage.setOnClickListener(view -> onDialogDismissClicked(dialog, view));

        dialogBinding.skipButton.setOnClickListener(view -> onDialogCloseClicked(dialog, view));

        dialogBinding.upgradeButton.setOnClickListener(view -> onPurchaseClicked(dialog, view));
    }

    /**
     * Requires a non-empty string, since an empty one makes substring(0, 1) throw
     * StringIndexOutOfBoundsException. Example: "nature" becomes "Nature".
     */
    private String capitalize(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP, so 7.5dp on a screen with density 2.0 gives 15px; callers cast
     * the float down to int.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(1, dp, hostActivity.getResources().getDisplayMetrics());
    }

    /**
     * Requests one page and applies the same rules on both transports. On success while the dialog
     * is visible, items are appended and hasMorePages is recomputed. A failed first load shows the
     * try-again layout. A failed load-more with a bad result just stops paging.
     */
    private void loadImages(final int premiumCategoryId, final int page) {
        if (NetworkUtil.isNetworkAvailable(hostActivity)) {
            // Pre-Lollipop devices fall back to Volley
            if (Build.VERSION.SDK_INT >= 21) {
                ApiService apiService = ApiClient.buildRetrofit().create(ApiService.class);
                apiService.getPremiumImages(deviceId, premiumCategoryId, page).enqueue(new Callback<ImageListResponse>() {
                    @Override
                    public void onFailure(Call<ImageListResponse> call, Throwable t) {

                        setProgressVisible(false);

                        if (isDialogVisible) {
                            showConnectionError(true);
                        }
                    }

                    @Override
                    @SuppressLint({"SetTextI18n"})
                    public void onResponse(Call<ImageListResponse> call, Response<ImageListResponse> response) {

                        // A null body or a result other than "success" is handled as a failure;
                        // during load-more it ends paging quietly instead of showing an error.
                        if (response.body() == null || !response.body().getResult().equalsIgnoreCase("success")) {
                            setProgressVisible(false);

                            if (!loadingMore) {
                                if (isDialogVisible) {
                                    showConnectionError(true);
                                }

                            } else {
                                loadingMore = false;
                                hasMorePages = false;
                            }

                        } else if (isDialogVisible) {
                            // Pages arriving after the dialog was dismissed are ignored because
                            // isDialogVisible is false by then.
                            images.addAll(response.body().getData());

                            // Example: with 30 items loaded and 30 new ones, this inserts 30 items
                            // starting at index 30, and lastLoadedIndex then becomes 60.
                            imagesAdapter.notifyItemRangeInserted(lastLoadedIndex, images.size() - lastLoadedIndex);

                            lastLoadedIndex = images.size();

                            if (loadingMore) {
                                loadingMore = false;
                            }
                            // More pages are assumed only when there are at least 20 items and the
                            // total is a multiple of 30. Example: 30 or 60 keeps paging, while 45
                            // or 0 stops it.
                            hasMorePages = images.size() > 19;

                            if (images.size() % 30 != 0) {
                                hasMorePages = false;
                            }

                            setProgressVisible(false);

                        }

                    }
                });

            } else {

                // The Volley callbacks route to parseImagesResponse and onLoadFailed, which follow
                // the same success and failure rules as the Retrofit branch.
                StringRequest request = new StringRequest(1, "http://api.example/api/v2/premium-images", response -> parseImagesResponse(response), error -> onLoadFailed(error)) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap hashMap = new HashMap();
                        hashMap.put("premium_cat_id", "" + premiumCategoryId);
                        hashMap.put("page", "" + page);
                        hashMap.put("device_id", deviceId);
                        return hashMap;
                    }
                };
                Volley.newRequestQueue(hostActivity).add(request);
            }

        } else {
            // With no network, the "No internet connection!" variant of the error is shown instead
            // of the connection-problem one.
            setProgressVisible(false);
            if (isDialogVisible) {
                showConnectionError(false);
            }
        }
    }

    /**
     * Runs only after billing setup reports OK. The SKU details query is asynchronous, while
     * queryPurchases returns the cached in-app purchases at once. The list is stored as JSON in
     * AppUtils.quoteText, and flags are set per SKU; "combo" sets all four flags.
     */
    private void queryPurchases() {
        skus.add("premium_images");
        SkuDetailsParams.Builder newBuilder = SkuDetailsParams.newBuilder();
        newBuilder.setSkusList(skus);
        newBuilder.setType("inapp");
        billingClient.querySkuDetailsAsync(newBuilder.build(), (billingResult, list) -> onSkuDetailsResponse(billingResult, list));
        List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();
        AppUtils.quoteText = new Gson().toJson(purchases);
        for (Purchase purchase : purchases) {
            String sku = purchase.getSku();
            switch (sku) {
                case "removewatermark":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(hostActivity, true);
                    break;
                case "premium_images":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(hostActivity, true);
                    break;
                case "combo":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(hostActivity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(hostActivity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(hostActivity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setComboPurchased(hostActivity, true);
                    break;
                case "removeads":
                    com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(hostActivity, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Also called with null from parseImagesResponse when the JSON cannot be read; the error
     * object is not used.
     */
    private void onLoadFailed(VolleyError error) {
        setProgressVisible(false);
        if (isDialogVisible) {
            showConnectionError(true);
        }
    }

    /**
     * Reads only the "result" field before mapping the whole response with Gson. A JSONException,
     * from malformed JSON or a missing "result", is treated as a connection problem.
     */
    private void parseImagesResponse(String response) {
        try {
            if (new JSONObject(response).getString("result").equalsIgnoreCase("success")) {
                ImageListResponse imageListResponse = new Gson().fromJson(response, ImageListResponse.class);
                if (isDialogVisible) {
                    images.addAll(imageListResponse.getData());

                    imagesAdapter.notifyItemRangeInserted(lastLoadedIndex, images.size() - lastLoadedIndex);

                    lastLoadedIndex = images.size();

                    if (loadingMore) {
                        loadingMore = false;
                    }
                    hasMorePages = images.size() > 19;

                    if (images.size() % 30 != 0) {
                        hasMorePages = false;
                    }

                    setProgressVisible(false);

                }
                return;
            }
            setProgressVisible(false);
            if (!loadingMore) {
                if (isDialogVisible) {
                    showConnectionError(true);
                }

            } else {
                loadingMore = false;
                hasMorePages = false;
            }

        } catch (JSONException e) {
            onLoadFailed(null);
        }
    }

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Response code 0 is OK in the billing library; only the "premium_images" entry is kept,
        // together with its formatted price.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (SkuDetails skuDetails : list) {
                String sku = skuDetails.getSku();
                String skuPrice = skuDetails.getPrice();
                if ("premium_images".equals(sku)) {
                    premiumSkuDetails = skuDetails;
                    price = skuPrice;
                }
            }
        }
    }

    private void onBackClicked(View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Toggles list or grid in the Starred (1) or Used (2) tab fragment. On tab 0 it returns before
     * applying the editor, so nothing is saved. The saved key is the one the category dialog also
     * reads.
     */
    private void onTabViewToggleClicked(View view) {
        AppUtils.playSound(hostActivity, R.raw.button_tap);

        SharedPreferences.Editor editor = prefs.edit();

        if (binding.tabLayout.getSelectedTabPosition() == 1) {
            if (!((StarredPremiumFragment) pagerAdapter.getFragment(1)).adapter.listMode) {
                ((StarredPremiumFragment) pagerAdapter.getFragment(1)).adapter.listMode = true;
                ((StarredPremiumFragment) pagerAdapter.getFragment(1)).adapter.notifyDataSetChanged();
                binding.changeViewIcon.setImageResource(R.drawable.ic_gridview);
                ((StarredPremiumFragment) pagerAdapter.getFragment(1)).useListLayout();
                editor.putBoolean("isListView", true);

            } else {
                ((StarredPremiumFragment) pagerAdapter.getFragment(1)).adapter.listMode = false;
                ((StarredPremiumFragment) pagerAdapter.getFragment(1)).adapter.notifyDataSetChanged();
                binding.changeViewIcon.setImageResource(R.drawable.ic_listview);
                ((StarredPremiumFragment) pagerAdapter.getFragment(1)).useGridLayout();
                editor.putBoolean("isListView", false);

            }
        } else if (binding.tabLayout.getSelectedTabPosition() == 2) {
            if (!((UsedPremiumFragment) pagerAdapter.getFragment(2)).adapter.listMode) {
                ((UsedPremiumFragment) pagerAdapter.getFragment(2)).adapter.listMode = true;
                ((UsedPremiumFragment) pagerAdapter.getFragment(2)).adapter.notifyDataSetChanged();
                binding.changeViewIcon.setImageResource(R.drawable.ic_gridview);
                ((UsedPremiumFragment) pagerAdapter.getFragment(2)).useListLayout();
                editor.putBoolean("isListView", true);

            } else {
                ((UsedPremiumFragment) pagerAdapter.getFragment(2)).adapter.listMode = false;
                ((UsedPremiumFragment) pagerAdapter.getFragment(2)).adapter.notifyDataSetChanged();
                binding.changeViewIcon.setImageResource(R.drawable.ic_listview);
                ((UsedPremiumFragment) pagerAdapter.getFragment(2)).useGridLayout();
                editor.putBoolean("isListView", false);

            }
        } else {
            return;
        }

        editor.apply();
    }

    /**
     * Only the starred tab is refreshed, and only while it is the current tab.
     */
    public void refreshStarredList() {
        if (currentTab == 1) {
            ((StarredPremiumFragment) pagerAdapter.getFragment(1)).updateEmptyState();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Code 1 is USER_CANCELED; any other non-OK code, or a null list, is reported as a
        // failure.
        if (billingResult.getResponseCode() != 0 || list == null) {
            if (billingResult.getResponseCode() == 1) {
                AppUtils.showToast(hostActivity, "Purchase canceled!");
            } else {
                AppUtils.showToast(hostActivity, "Purchase failed!");
            }
            return;
        }
        for (Purchase purchase : list) {
            // Purchase state 1 is PURCHASED, so pending purchases are skipped until a later
            // update.
            if (purchase.getPurchaseState() == 1) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder newBuilder = AcknowledgePurchaseParams.newBuilder();
                    newBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams build = newBuilder.build();
                    // The acknowledge result is ignored; unlock below does not wait for it.
                    billingClient.acknowledgePurchase(build, ackResult -> {
                    });
                }
                // Only the premium images SKU sets its flag, shows the success dialog and
                // broadcasts to other screens.
                if ("premium_images".equals(purchase.getSku())) {
                    com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(hostActivity, true);
                    AppUtils.showSuccessDialog(getResources().getString(R.string.dialog_premium_images), hostActivity);
                    sendBroadcast(new Intent(pimagesBroadcastAction));
                }
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    public void showConnectionError(boolean connectionProblem) {
        isDialogVisible = true;
        String message;
        TextView textView;

        if (connectionProblem) {
            message = "Connection Problem!";
            if (!loadingMore) {
                listBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                textView = listBinding.tvConnectionProb;
            } else {
                listBinding.layoutTryMore.setVisibility(View.VISIBLE);
                textView = listBinding.tvTryMore;
            }
        } else {
            message = "No internet connection!";
            if (!loadingMore) {
                listBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                textView = listBinding.tvConnectionProb;
            } else {
                listBinding.layoutTryMore.setVisibility(View.VISIBLE);
                textView = listBinding.tvTryMore;
            }
        }
        textView.setText(message);

        listBinding.cardAux.setOnClickListener(view -> onRetryConnectionClicked(view));

        listBinding.tvRetryMore.setOnClickListener(view -> onRetryNoInternetClicked(view));
    }

    @Override
    protected void attachBaseContext(Context context) {
        // ViewPump wraps the base context so that view inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is OK; on any other code no purchases or prices are loaded, so price
        // stays empty.
        if (billingResult.getResponseCode() == 0) {
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * The cache file name includes Date.toString(), so each crop writes a new file. "free", "1:1",
     * "4:5" and "9:16" are matched case-insensitively; any other value leaves UCrop's default
     * aspect options. -1 is opaque white and -16777216 opaque black. The 1x1 grid leaves no inner
     * grid lines.
     */
    public void startCrop(Uri uri, String aspect) {
        Uri destinationUri = Uri.fromFile(new File(hostActivity.getCacheDir(), "PremiumSample" + new Date(System.currentTimeMillis())));
        UCrop of = UCrop.of(uri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        if (aspect.equalsIgnoreCase("free")) {
            options.setFreeStyleCropEnabled(true);
        } else if (aspect.equalsIgnoreCase("1:1")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(1.0f, 1.0f);
            options.setAspectRatioOptions(0, new AspectRatio("1:1", 1.0f, 1.0f));
        } else if (aspect.equalsIgnoreCase("4:5")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(4.0f, 5.0f);
            options.setAspectRatioOptions(0, new AspectRatio("4:5", 4.0f, 5.0f));
        } else if (aspect.equalsIgnoreCase("9:16")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(9.0f, 16.0f);
            options.setAspectRatioOptions(0, new AspectRatio("9:16", 9.0f, 16.0f));
        }
        options.setToolbarColor(-1);
        options.setStatusBarColor(-16777216);
        options.setActiveControlsWidgetColor(Color.parseColor("#D74C24"));
        options.setToolbarWidgetColor(-16777216);
        options.setCropGridColumnCount(1);
        options.setCropGridRowCount(1);
        of.withOptions(options);
        of.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri uri = UCrop.getOutput(intent);

            int pimId;

            switch (currentTab) {
                case 1:
                    pimId = ((StarredPremiumFragment) pagerAdapter.getFragment(1)).adapter.pendingImageId;
                    break;

                case 2:
                    pimId = ((UsedPremiumFragment) pagerAdapter.getFragment(2)).adapter.pendingImageId;
                    break;

                default:
                    pimId = imagesAdapter.pendingImageId;
            }

            reportImageUsed(pimId);

            Intent broadcastIntent = new Intent(cropBroadcastAction);
            broadcastIntent.putExtra("Image_Uri", uri.toString());
            sendBroadcast(broadcastIntent);

            onBackPressed();

        } else if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("Premium_Images", true);
            edit.apply();
            AppUtils.showSuccessDialog(getResources().getString(R.string.dialog_premium_images), hostActivity);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "HardwareIds"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE: blocks screenshots of premium content
        getWindow().setFlags(8192, 8192);

        binding = (AbstractMainBinding) DataBindingUtil.setContentView(this, R.layout.activity_premium_category);
        hostActivity = this;
        sdkVersion = Build.VERSION.SDK_INT;
        // The "MP" preferences file opens with mode 0, which is MODE_PRIVATE.
        prefs = getSharedPreferences("MP", 0);
        deviceId = Settings.Secure.getString(getContentResolver(), "android_id");

        binding.appTitle.setText("Premium Images");

        binding.backButton.setOnClickListener(view -> onBackClicked(view));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Categories");
        arrayList.add("Starred");
        arrayList.add("Used");

        pagerAdapter = new TriTabColorPagerAdapter(getSupportFragmentManager(), arrayList);

        binding.viewPager.setAdapter(pagerAdapter);

        // A limit of 3 with three pages keeps all three fragments alive instead of destroying them
        // when they go off screen.
        binding.viewPager.setOffscreenPageLimit(3);

        binding.tabLayout.setupWithViewPager(binding.viewPager);

        setupTabIcons(hostActivity, binding.viewPager, binding.tabLayout);

        // Keeps currentTab in step and shows the view toggle only on tabs 1 and 2. Its icon
        // reflects that tab's adapter listMode: the grid icon while in list mode, the list icon
        // otherwise.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagerAdapter.styleOrangeTab(binding.tabLayout, tab.getPosition());

                if (tab.getPosition() == 0) {
                    binding.changeViewIcon.setVisibility(View.GONE);
                } else {
                    binding.changeViewIcon.setVisibility(View.VISIBLE);
                }

                currentTab = tab.getPosition();

                if (tab.getPosition() == 1) {
                    if (((StarredPremiumFragment) pagerAdapter.getFragment(1)).adapter.listMode) {
                        binding.changeViewIcon.setImageResource(R.drawable.ic_gridview);
                        return;
                    }

                } else if (tab.getPosition() == 2) {
                    if (((UsedPremiumFragment) pagerAdapter.getFragment(2)).adapter.listMode) {
                        binding.changeViewIcon.setImageResource(R.drawable.ic_gridview);
                        return;
                    }
                } else {
                    return;
                }

                binding.changeViewIcon.setImageResource(R.drawable.ic_listview);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.styleGrayTab(binding.tabLayout, tab.getPosition());

            }
        });

        // The initial icon follows the saved preference, defaulting to list mode.
        if (prefs.getBoolean("isListView", true)) {
            binding.changeViewIcon.setImageResource(R.drawable.ic_gridview);
        } else {
            binding.changeViewIcon.setImageResource(R.drawable.ic_listview);
        }

        binding.changeViewIcon.setOnClickListener(view -> onTabViewToggleClicked(view));

        // The same activity gets purchase updates through setListener and the setup result through
        // startConnection, which leads to queryPurchases.
        BillingClient.Builder builder = BillingClient.newBuilder(hostActivity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.cancel();
        }
    }

}
