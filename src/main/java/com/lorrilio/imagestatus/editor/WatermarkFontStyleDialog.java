/*
 * Shows a dialog anchored to the bottom with a two-page pager titled Style and Font. Its tabs get
 * custom views with the app font and an icon per page, and the current page is colored
 * R.color.watermark_color while the others are #aaaaaa. styleTabs must run after
 * setupWithViewPager so that the tabs exist. Later selection changes go to the adapter, which is
 * given the activity for the tab being selected but only the tab layout and position for the tab
 * being unselected. Touching outside does not cancel the dialog; the close view dismisses it.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.lorrilio.imagestatus.adapter.TriTabActivityPagerAdapter;
import com.lorrilio.imagestatus.databinding.AbstractCustomTabItemBinding;
import com.lorrilio.imagestatus.databinding.FontStyleTabsBinding2;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class WatermarkFontStyleDialog extends DialogFragment {

    FontStyleTabsBinding2 binding;
    Activity activity;

    private void styleTabs(Activity activity, ViewPager pager, TabLayout tabLayout) {

        // The typeface is loaded once from the asset path in R.string.app_font and shared by both
        // tabs.
        Typeface face = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.app_font));

        // With two titles only indices 0 and 1 exist, so only the size and type icons are ever
        // set.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {

            AbstractCustomTabItemBinding placementItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.custom_tab_view_font_style,
                    null,
                    false);

            placementItemBinding.label.setTypeface(face);
            placementItemBinding.label.setTypeface(face);

            if (i == 0) {
                placementItemBinding.icon.setImageResource(R.drawable.ic_font_size);
            } else if (i == 1) {
                placementItemBinding.icon.setImageResource(R.drawable.ic_font_type);
            }
            // The page the pager is showing, which for a new adapter is page 0, gets the watermark
            // color on both label and icon; every other page gets grey.
            if (i == pager.getCurrentItem()) {
                placementItemBinding.label.setTextColor(getResources().getColor(R.color.watermark_color));
                placementItemBinding.icon.setColorFilter(getResources().getColor(R.color.watermark_color));
            } else {
                placementItemBinding.label.setTextColor(Color.parseColor("#aaaaaa"));
                placementItemBinding.icon.setColorFilter(Color.parseColor("#aaaaaa"));
            }

            placementItemBinding.label.setText(pager.getAdapter().getPageTitle(i));

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(placementItemBinding.getRoot());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.QuoteDialog;
        // Must be set before the dialog is created for the QuoteDialog theme to apply.
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        // getDialog() can be used here because the dialog is created before onCreateView.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        getDialog().setCanceledOnTouchOutside(false);

        // Inflates with the activity's inflater instead of the one passed in. It is sized against
        // the container but not attached to it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.tab_layout_wm_font_style,
                container,
                false);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("Style");
        titles.add("Font");

        // Set the adapter onto the view pager
        TriTabActivityPagerAdapter adapter = new TriTabActivityPagerAdapter(getChildFragmentManager(), titles);
        binding.viewPager.setAdapter(adapter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Tabs created by setupWithViewPager must exist before styleTabs fetches them with
        // getTabAt.
        styleTabs(activity, binding.viewPager, binding.tabLayout);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // set current tab style
                adapter.styleActivityTab(activity, binding.tabLayout, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // reset unselected tab style
                adapter.styleUnselectedTab(binding.tabLayout, tab.getPosition());
            }
        });


        binding.closeDialog.setOnClickListener(this::dismissDialog);

        return binding.getRoot();
    }

    private void dismissDialog(View view) {
        dismiss();
    }


}
