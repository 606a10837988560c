/*
 * Shows a centered dialog with Shadow Size and Shadow Color pages, whose tabs are custom text
 * views in the app font. The selected tab is colored R.color.watermark_color and the others
 * #AAAAAA. Tab 0 gets its color when the views are built; after that, the listener recolors the
 * text view with id tv_custom_tab on each selection change. The dialog is dismissed by touching
 * outside it or by clicking the close view.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lorrilio.imagestatus.adapter.PairTabSecondPagerAdapter;
import com.lorrilio.imagestatus.databinding.TabbedShadowBindingBase;
import com.lorrilio.imagestatus.databinding.TextBaseBinding;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class WatermarkShadowDialog extends DialogFragment {

    TabbedShadowBindingBase binding;
    Activity activity;

    private void styleTabs(Activity activity, TabLayout tabLayout) {

        // The typeface is loaded once per call and reused for each tab.
        Typeface face = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.app_font));


        for (int i = 0; i < tabLayout.getTabCount(); i++) {


            TextBaseBinding placementItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.custom_tab_textview,
                    null,
                    false);


            placementItemBinding.textView.setTypeface(face);
            // Only tab 0 is colored here, matching the first page a new pager shows. The other
            // tabs keep the layout's text color until they are first selected.
            if (i == 0) {
                placementItemBinding.textView.setTextColor(getResources().getColor(R.color.watermark_color));
            }
            // Copies the title that setupWithViewPager gave each tab, so this must run after that
            // call.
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
        // Set in onCreate so the QuoteDialog theme is in place before the dialog exists.
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(android.view.Gravity.CENTER);

        // Touching outside cancels this dialog, while the bottom-anchored watermark font dialog
        // does not.
        getDialog().setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_layout_wm_shadow,
                container,
                false);
        activity = getActivity();

        binding.closeDialogView.setOnClickListener(this::dismissDialog);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("Shadow Size");
        titles.add("Shadow Color");

        PairTabSecondPagerAdapter secondPagerAdapter = new PairTabSecondPagerAdapter(getChildFragmentManager(), titles);

        binding.viewPagerShadow.setAdapter(secondPagerAdapter);
        binding.tabShadow.setupWithViewPager(binding.viewPagerShadow);

        styleTabs(activity, binding.tabShadow);
        // Both callbacks expect each tab's custom view from styleTabs to contain a TextView with
        // id tv_custom_tab.
        binding.tabShadow.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(getResources().getColor(R.color.watermark_color));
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
