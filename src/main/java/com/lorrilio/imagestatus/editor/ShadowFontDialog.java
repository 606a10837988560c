/*
 * Shows a centered dialog with a two-page pager titled Shadow Size and Shadow Color, whose tabs
 * are replaced by text views in the app font. The first tab starts black. After that, the listener
 * finds the text view with id tv_custom_tab in each tab's custom view and colors it black when
 * selected and #AAAAAA when not. The dialog is dismissed by touching outside it or by clicking the
 * header view.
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
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lorrilio.imagestatus.adapter.PairFragmentPagerAdapter;
import com.lorrilio.imagestatus.databinding.TabbedPagerBinding;
import com.lorrilio.imagestatus.databinding.TextBaseBinding;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class ShadowFontDialog extends DialogFragment {

    TabbedPagerBinding binding;
    private Activity activity;

    /**
     * Must run after setupWithViewPager, which creates the tabs and the titles that this copies
     * into each custom view.
     */
    private void styleTabs(Activity activity, TabLayout tabLayout) {

        Typeface face = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.app_font));

        for (int i = 0; i < tabLayout.getTabCount(); i++) {


            TextBaseBinding placementItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.custom_tab_textview,
                    null,
                    false);

            placementItemBinding.textView.setTypeface(face);
            // Only tab 0 is colored here, matching the first page a new pager shows. The other
            // tabs keep the text color from the layout until the listener recolors them.
            if (i == 0) {
                placementItemBinding.textView.setTextColor(Color.parseColor("#000000"));

            }
            placementItemBinding.textView.setText(tabLayout.getTabAt(i).getText());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(placementItemBinding.getRoot());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.QuoteDialog;
        // Set in onCreate so the QuoteDialog theme is in place before the dialog is built.
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Unlike the bottom-anchored font style dialog, touching outside this one cancels it.
        getDialog().setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_layout_font_shadow,
                container,
                false);
        activity = getActivity();

        binding.headerView.setOnClickListener(this::dismissDialog);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("Shadow Size");
        titles.add("Shadow Color");

        PairFragmentPagerAdapter secondPagerAdapter = new PairFragmentPagerAdapter(getChildFragmentManager(), titles);

        binding.viewPager.setAdapter(secondPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        styleTabs(activity, binding.tabLayout);
        // The listener relies on the views set by styleTabs: the lookup by R.id.tv_custom_tab
        // expects a TextView with that id in each custom view.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#000000"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });

        return binding.getRoot();
    }

    private void dismissDialog(View view) {
        dismiss();
    }

}
