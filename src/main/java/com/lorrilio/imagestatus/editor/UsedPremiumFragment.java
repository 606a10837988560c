/*
 * Shows a paged, pull-to-refresh list of the premium images the device has used, fetched from a
 * server with the device's ANDROID_ID. Retrofit handles Lollipop and newer and Volley handles
 * older versions, and both append results to one item list behind the adapter. Scrolling near the
 * end asks for the next page, while a swipe or a broadcast clears the list and starts again at
 * page 1. The shared flags loading, hasMore, errorShown and resumed control paging and choose
 * between the full-screen and footer progress and error views.
 */
package com.lorrilio.imagestatus.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrilio.imagestatus.adapter.ImageAdapter;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.ListScreenBaseBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ImageItem;
import com.lorrilio.imagestatus.model.ImageListResponse;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.manchesterapps.picturequotesandstatus.R;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsedPremiumFragment extends Fragment {
    ListScreenBaseBinding binding;
    private RecyclerView.OnScrollListener scrollListener;
    Activity activity;
    public ImageAdapter adapter;

    private BroadcastReceiver receiver;
    private String deviceId;
    /**
     * Item list shared with the adapter. Responses append to it, and reload and the receiver clear
     * it and notify the adapter.
     */
    private ArrayList<ImageItem> items = new ArrayList<>();
    private int lastIndex = 0;
    /**
     * Last page requested. It is incremented by the scroll listener before each next-page fetch
     * and reused by both retry handlers.
     */
    private int page = 1;
    /**
     * API levels above 19 use the card indicators; 19 and below use the progress bars.
     */
    private int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private LinearLayoutManager listLayoutManager;
    private StaggeredGridLayoutManager gridLayoutManager;

    /**
     * Set only by the scroll listener for next-page fetches. First-page loads keep it false, which
     * sends empty results and errors to the full-screen views instead of the footer.
     */
    private boolean loading = false;
    /**
     * Scrolling only requests another page while this is true. It is recomputed after each
     * successful response and set to false by reload.
     */
    private boolean hasMore = false;
    /**
     * Keeps repeated failures from showing the error view more than once until a retry clears it.
     */
    private boolean errorShown = false;
    private boolean receiverRegistered = false;
    /**
     * The same action the starred fragment listens for, so one broadcast reloads both lists.
     */
    private String broadcastAction = "com.lorrilio.imagestatus.BROADCAST_STAR";
    private boolean resumed = false;

    private SharedPreferences prefs;

    /**
     * Swipe-refresh handler. It does nothing while a next-page fetch is running, so no late page
     * is appended to a freshly cleared list.
     */
    private void reload() {
        // The swipe spinner always stops here. The progress card shows the fetch instead.
        binding.refreshLayout.setRefreshing(false);
        if (!loading) {
            showProgress(true);
            hasMore = false;
            lastIndex = 0;
            items.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            fetchPage(page);
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_used_premium, container, false);
        activity = getActivity();
        prefs = activity.getSharedPreferences("MP", Context.MODE_PRIVATE);

        // Sent with each request to select this device's used images.
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listLayoutManager = new LinearLayoutManager(activity);
        adapter = new ImageAdapter(items, activity);


        // List mode is the default when no preference is stored. The grid branch gets 7.5dp side
        // margins and a 56dp top padding.
        boolean listMode = prefs.getBoolean("isListView", true);
        if (listMode) {
            binding.starredList.setLayoutManager(listLayoutManager);
            adapter.listMode = true;
        } else {
            binding.starredList.setLayoutManager(gridLayoutManager);
            adapter.listMode = false;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) dpToPx(7.5f);
            params.leftMargin = (int) dpToPx(7.5f);
            binding.starredList.setLayoutParams(params);
            binding.starredList.setPadding(0, (int) dpToPx(56f), 0, 0);
        }

        binding.starredList.setAdapter(adapter);

        setupScrollListener();

        binding.refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.refreshLayout.setOnRefreshListener(this::reload);

        // Clears the list and fetches page 1 without checking loading. Only the empty text is
        // hidden here, not the try-again layout.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resumed = true; // this load is the tab's first one: onResume must not load page 1 again
                page = 1;
                lastIndex = 0;
                showProgress(true);
                items.clear();
                adapter.notifyDataSetChanged();
                binding.noImagesText.setVisibility(View.GONE);
                fetchPage(page);
            }
        };


        // Registered on the activity, so onDestroyView has to unregister it.
        activity.registerReceiver(receiver, new IntentFilter(broadcastAction));
        receiverRegistered = true;
        binding.fab.setOnClickListener(this::onScrollToTopClicked);
        binding.tryAgainLayout.setVisibility(View.GONE);
        return binding.getRoot();
    }

    private void onScrollToTopClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.starredList.smoothScrollToPosition(0);
    }

    /**
     * Full-screen try-again handler, attached by showError. It clears errorShown before fetching
     * the current page again.
     */
    private void onRetryClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        errorShown = false;
        binding.tryAgainLayout.setVisibility(View.GONE);
        showProgress(true);
        fetchPage(page);
    }

    /**
     * Footer retry after a next-page failure. It shows the load-more indicator and fetches the
     * page number the scroll listener already incremented. loading stays true.
     */
    private void onNoInternetRetryClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.tryMoreLayout.setVisibility(View.GONE);
        errorShown = false;
        if (sdkVersion > 19) {
            binding.loadMoreCard.setVisibility(View.VISIBLE);
        } else {
            binding.loadMoreProgress.setVisibility(View.VISIBLE);
        }
        fetchPage(page);
    }

    /**
     * Hiding also removes the load-more indicator, so every finished request clears both spinners.
     */
    private void showProgress(boolean show) {
        if (show) {
            if (sdkVersion > 19) {
                binding.loadingCard.setVisibility(View.VISIBLE);
            } else {
                binding.loadingProgress.setVisibility(View.VISIBLE);
            }
        } else {
            if (sdkVersion > 19) {
                binding.loadingCard.setVisibility(View.GONE);
                binding.loadMoreCard.setVisibility(View.GONE);
            } else {
                binding.loadingProgress.setVisibility(View.GONE);
                binding.loadMoreProgress.setVisibility(View.GONE);
            }
        }
    }

    private void setupScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                super.onScrolled(r, dx, dy);

                if (adapter.listMode) {
                    int itemPos = listLayoutManager.findFirstVisibleItemPosition();
                    int lastInScreen = listLayoutManager.findLastVisibleItemPosition();
                    // The scroll-to-top button shows once the first visible row is past position
                    // 5.
                    if (itemPos > 5) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                    if (hasMore && !loading) {
                        // Fires within the last five items. With 60 items the bound is 54, so
                        // position 55 triggers the next page.
                        if (lastInScreen > adapter.getItemCount() - 6) {
                            // loading is set before the request so the following onScrolled calls
                            // do not start the same fetch again.
                            page++;
                            loading = true;
                            if (sdkVersion > 19) {
                                binding.loadMoreCard.setVisibility(View.VISIBLE);
                            } else {
                                binding.loadMoreProgress.setVisibility(View.VISIBLE);
                            }
                            fetchPage(page);
                        }
                    }

                } else {
                    // Only the first span is checked. The button shows past position 10 and the
                    // same minus-6 bound applies.
                    int positions[] = gridLayoutManager.findFirstVisibleItemPositions(null);
                    int lastPositions[] = gridLayoutManager.findLastVisibleItemPositions(null);
                    if (positions[0] > 10) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                    if (hasMore && !loading) {
                        if (lastPositions[0] > adapter.getItemCount() - 6) {
                            page++;
                            loading = true;
                            if (sdkVersion > 19) {
                                binding.loadMoreCard.setVisibility(View.VISIBLE);
                            } else {
                                binding.loadMoreProgress.setVisibility(View.VISIBLE);
                            }
                            fetchPage(page);
                        }
                    }
                }
            }
        };
        binding.starredList.addOnScrollListener(scrollListener);
    }


    @SuppressLint("SetTextI18n")
    private void showError(boolean conProblem) {
        errorShown = true;
        String text;
        // loading decides the view: a first-page failure uses the full-screen try-again layout,
        // and a next-page failure uses the footer retry text.
        if (conProblem) {
            text = "Connection Problem!";
            if (!loading) {
                binding.tryAgainLayout.setVisibility(View.VISIBLE);
                binding.connectionProblemText.setText(text);
            } else {
                binding.tryMoreLayout.setVisibility(View.VISIBLE);
                binding.tryMoreText.setText(text);
            }
        } else {
            text = "No internet connection!";
            if (!loading) {
                binding.tryAgainLayout.setVisibility(View.VISIBLE);
                binding.connectionProblemText.setText(text);
            } else {
                binding.tryMoreLayout.setVisibility(View.VISIBLE);
                binding.tryMoreText.setText(text);
            }
        }

        // Wires both retry controls after every error. Before the first error the try-again card
        // has no click listener from this fragment.
        binding.tryAgainCard.setOnClickListener(this::onRetryClicked);
        binding.retryMoreText.setOnClickListener(this::onNoInternetRetryClicked);
    }

    /**
     * Scales dp by the display density. For example, 7.5dp at density 1.5 gives 11.25, which the
     * callers cast to 11 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    private void fetchPage(final int page) {
        // Without a network no request is sent, and the no-internet message is shown unless an
        // error is already displayed.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            String stringPage = "" + page;
            // Retrofit is used from Lollipop up and Volley below. Both send the device ID and the
            // page number.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ApiClient.buildRetrofit()
                        .create(ApiService.class)
                        .getUsedPremiumImages(deviceId, page)
                        .enqueue(new Callback<ImageListResponse>() {
                            @Override
                            public void onFailure(Call<ImageListResponse> call, Throwable t) {
                                showProgress(false);
                                if (!errorShown) {
                                    showError(true);
                                }
                            }

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onResponse(Call<ImageListResponse> call, Response<ImageListResponse> response) {
                                ImageListResponse listResponse;
                                // Only a non-null body whose result is "success" adds rows.
                                // Anything else shows the empty text on a first-page load, or just
                                // clears loading on a next-page load.
                                if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                                    listResponse = response.body();
                                    // The old size is the start of the inserted range. For
                                    // example, 30 existing items plus 30 new ones notifies
                                    // positions 30 to 59.
                                    int start = items.size();
                                    items.addAll(listResponse.getData());
                                    adapter.notifyItemRangeInserted(start, items.size() - start);
                                    lastIndex = items.size() - 1;
                                    if (loading) {
                                        loading = false;
                                    }
                                    // Keep paging only while every page so far came back full (30 items)
                                    hasMore = items.size() > 19;
                                    // Examples: 30 items keeps hasMore true. 60 plus 12 gives 72 %
                                    // 30 = 12, so hasMore is false. A first page of 20 is also
                                    // false.
                                    if (items.size() % 30 != 0) {
                                        hasMore = false;
                                    }
                                } else {
                                    if (!loading) {
                                        binding.noImagesText.setVisibility(View.VISIBLE);
                                    } else {
                                        loading = false;
                                    }
                                }
                                // Runs for success and failure alike and hides both indicators.
                                showProgress(false);
                            }
                        });


            } else {
                // Older-device path. getParams posts the page as a string along with the device
                // ID, and the callbacks hand off to onPageResponse and onPageError.
                StringRequest request = new StringRequest(1, "http://images.example/api/v2/get-used-premium-image", response -> onPageResponse(response), error -> onPageError(error)) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("page", stringPage);
                        params.put("device_id", deviceId);
                        return params;
                    }
                };

                Volley.newRequestQueue(activity).add(request);

            }

        } else {
            showProgress(false);
            if (!errorShown) {
                showError(false);
            }
        }
    }

    private void onPageResponse(String response) {
        try {
            // Checks the result field before parsing the whole body with Gson. A JSONException
            // sends the result to onPageError as a connection problem.
            String result = new JSONObject(response).getString("result");
            if (result.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                ImageListResponse listResponse = gson.fromJson(response, ImageListResponse.class);
                int start = items.size();
                items.addAll(listResponse.getData());
                adapter.notifyItemRangeInserted(start, items.size() - start);
                lastIndex = items.size() - 1;
                if (loading) {
                    loading = false;
                }
                hasMore = items.size() > 19;
                if (items.size() % 30 != 0) {
                    hasMore = false;
                }
            } else {
                if (!loading) {
                    binding.noImagesText.setVisibility(View.VISIBLE);
                } else {
                    loading = false;
                }
            }
            showProgress(false);
        } catch (JSONException e) {
            // A null error is passed on purpose; onPageError does not use its argument.
            onPageError(null);
        }
    }

    private void onPageError(VolleyError error) {
        showProgress(false);
        if (!errorShown) {
            showError(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView and stops broadcasts once the view is
        // destroyed.
        if (receiverRegistered) {
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only on the first resume. The broadcast receiver also sets this flag, so later
        // resumes do not load page 1 again.
        if (!resumed) {
            resumed = true;
            fetchPage(page);
        }
    }

    /**
     * Setting the adapter again rebinds rows under the grid manager. adapter.listMode is left
     * unchanged, and the scroll listener depends on it matching.
     */
    public void useGridLayout() {
        binding.starredList.setLayoutManager(gridLayoutManager);
        binding.starredList.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) dpToPx(7.5f);
        params.leftMargin = (int) dpToPx(7.5f);
        binding.starredList.setLayoutParams(params);
        binding.starredList.setPadding(0, (int) dpToPx(56f), 0, 0);
    }

    /**
     * Removes the grid's side margins and keeps the 56dp top padding.
     */
    public void useListLayout() {
        binding.starredList.setLayoutManager(listLayoutManager);
        binding.starredList.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 0;
        params.leftMargin = 0;
        binding.starredList.setLayoutParams(params);
        binding.starredList.setPadding(0, (int) dpToPx(56f), 0, 0);
    }
}
