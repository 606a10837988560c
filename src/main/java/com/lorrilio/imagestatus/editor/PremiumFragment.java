/*
 * Shows premium categories in a two-column grid loaded with Retrofit. onCreateView connects the
 * adapter to the categories list, shows the progress views and starts loadCategories. The callback
 * hides progress and then either refills the list in place and notifies the adapter, or shows the
 * error layout. The error layout's cardBottom repeats the same load.
 */
package com.lorrilio.imagestatus.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorrilio.imagestatus.adapter.CategoryAdapter;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.HomeBindingBase;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Category;
import com.lorrilio.imagestatus.model.CategoryResponse;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The Categories tab of PremiumCategoryActivity: the premium categories from the API; a category
// opens its images in the activity (CategoryAdapter -> PremiumCategoryActivity.showCategoryImages).
public class PremiumFragment extends Fragment {
    HomeBindingBase binding;
    Activity activity;
    public CategoryAdapter adapter;

    /**
     * The adapter is given this list at creation; the callback clears and refills the same list
     * object.
     */
    private ArrayList<Category> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium_category, container, false);
        activity = getActivity();

        adapter = new CategoryAdapter(categories, R.layout.row_layout_premium_category, activity);
        binding.rvItems.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.rvItems.setAdapter(adapter);

        binding.cardBottom.setOnClickListener(this::onRetryClicked);
        binding.fab.setOnClickListener(this::onScrollToTopClicked);
        // The error layout starts hidden and is shown only by showError.
        binding.layoutContainer.setVisibility(View.GONE);

        showProgress(true);
        loadCategories();
        return binding.getRoot();
    }

    private void onRetryClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Hides the previous error before retrying so only the progress views are visible while
        // loading.
        binding.layoutContainer.setVisibility(View.GONE);
        showProgress(true);
        loadCategories();
    }

    private void onScrollToTopClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.rvItems.smoothScrollToPosition(0);
    }

    private void showProgress(boolean show) {
        // cardTop is null-checked, but progressBar is used without a check.
        if (binding.cardTop != null) {
            binding.cardTop.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void showError(boolean conProblem) {
        binding.layoutContainer.setVisibility(View.VISIBLE);
        // true, passed after a bad response or a failed call, shows "Connection Problem!". false,
        // passed only when the device is offline, shows "No internet connection!".
        binding.tvTitle.setText(conProblem ? "Connection Problem!" : "No internet connection!");
    }

    private void loadCategories() {
        // When offline, no request is sent; progress is hidden and the offline message is shown.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            showProgress(false);
            showError(false);
            return;
        }
        ApiClient.buildRetrofit().create(ApiService.class).getPremiumCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                showProgress(false);
                // A null body, or a result other than "success" (compared ignoring case), is
                // treated as an error, and the list keeps its old items.
                if (response.body() == null || !"success".equalsIgnoreCase(response.body().getResult())) {
                    showError(true);
                    return;
                }
                // The old items are cleared first so a retry after a success does not add
                // duplicates.
                categories.clear();
                categories.addAll(response.body().getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // Retrofit calls this for network errors and for failures to convert the response.
                // Both show the same message as a bad response.
                showProgress(false);
                showError(true);
            }
        });
    }
}
