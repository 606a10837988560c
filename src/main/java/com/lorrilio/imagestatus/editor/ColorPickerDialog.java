/*
 * Shows a centered two-tab dialog, "Colors" and "Gradients", and passes the chosen color or
 * gradient back to the hosting CreateQuoteActivity. The tab pages come from a PairTabPagerAdapter.
 * One action text switches the current tab between two page views, and presetColorMode and
 * presetGradientMode track that choice separately for each tab. In preset mode, Done reads the
 * selection from the tab's page fragment; in custom mode it reads static fields of
 * ColorPaletteFragment and GradientFragment. The static selection flags and those fragments'
 * selection indexes are reset on dismiss, so a new dialog starts with nothing chosen.
 */
package com.lorrilio.imagestatus.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lorrilio.imagestatus.adapter.PairTabPagerAdapter;
import com.lorrilio.imagestatus.databinding.AbstractColorPickerTabBinding;
import com.lorrilio.imagestatus.databinding.TextBaseBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class ColorPickerDialog extends DialogFragment {

    private Activity activity;
    private PairTabPagerAdapter pagerAdapter;
    /**
     * Per-tab mode flags, false at creation. onPresetToggled flips only the flag for the current
     * tab, and onTabSelected reads them to relabel the shared toggle text as "Preset" or "Custom".
     */
    private boolean presetColorMode = false, presetGradientMode = false;
    /**
     * Static, so every instance shares them. onDoneClicked requires them in custom mode, and
     * onDismiss sets both back to false.
     */
    public static boolean colorSelected = false, gradientSelected = false;
    AbstractColorPickerTabBinding binding;
    /**
     * Must run after setupWithViewPager, which creates the tabs this loop reads. Each tab gets a
     * custom text view in the app font that copies the tab's title. Only tab 0 starts black; the
     * listener set later greys tabs as they are unselected.
     */
    private void setupTabs(Activity activity, TabLayout tabLayout) {
        Typeface typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                activity.getResources().getString(R.string.app_font));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBaseBinding tabItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.custom_tab_textview, null, false);
            tabItemBinding.textView.setTypeface(typeface);
            if (i == 0) {
                tabItemBinding.textView.setTextColor(Color.BLACK);
            }
            tabItemBinding.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(tabItemBinding.getRoot());
        }
    }

    /**
     * Does not dismiss the dialog. For example, on tab 0 in custom mode with colorSelected false,
     * it only shows a toast and the dialog stays open.
     */
    private void onDoneClicked(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (binding.tabLayout.getSelectedTabPosition() == 0) {
            if (presetColorMode) {
                int selectedColor = ((ColorPaletteFragment) pagerAdapter.getFragment(0)).selectedColor;
                AppUtils.textShadowColor = selectedColor;
                ((CreateQuoteActivity) activity).showBackgroundColorDialog(selectedColor);
            } else {
                if (colorSelected) {
                    // In custom mode the value handed on is ColorPaletteFragment's static
                    // lastIndex, not the page fragment's selectedColor.
                    int selectedColor = ColorPaletteFragment.lastIndex;
                    AppUtils.textShadowColor = selectedColor;
                    ((CreateQuoteActivity) activity).showBackgroundColorDialog(selectedColor);
                } else {
                    Toast.makeText(activity, "Please choose one color!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (presetGradientMode) {
                // Preset gradient mode uses currentGradient, while custom mode below uses
                // gradientPreview. Both are static fields of GradientFragment.
                GradientDrawable selectedGradient = GradientFragment.currentGradient;
                AppUtils.backgroundDrawable = selectedGradient;
                ((CreateQuoteActivity) activity).showGradientBackgroundDialog(selectedGradient);
                AppUtils.shadowColors = AppUtils.gradientColors;
            } else {
                if (gradientSelected) {
                    GradientDrawable selectedGradient = GradientFragment.gradientPreview;
                    AppUtils.backgroundDrawable = selectedGradient;
                    ((CreateQuoteActivity) activity).showGradientBackgroundDialog(selectedGradient);
                    AppUtils.shadowColors = AppUtils.gradientColors;
                } else {
                    Toast.makeText(activity, "Please choose a gradient!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Both tabs share one label, which always shows the mode being entered: "Preset" after
     * switching to showPicker or hideColorGrid, and "Custom" after switching back.
     */
    private void onPresetToggled(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // For Color Selection Tab
        if (binding.tabLayout.getSelectedTabPosition() == 0) {
            if (presetColorMode) {
                binding.customText.setText("Custom");
                ((ColorPaletteFragment) pagerAdapter.getFragment(0)).showPalette();
                presetColorMode = false;
            } else {
                binding.customText.setText("Preset");
                ((ColorPaletteFragment) pagerAdapter.getFragment(0)).showPicker();
                presetColorMode = true;
            }
        }

        // For Gradient Selection Tab
        else {
            if (presetGradientMode) {
                binding.customText.setText("Custom");
                ((GradientFragment) pagerAdapter.getFragment(1)).showColorGrid();
                presetGradientMode = false;
            } else {
                binding.customText.setText("Preset");
                ((GradientFragment) pagerAdapter.getFragment(1)).hideColorGrid();
                presetGradientMode = true;
            }
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; only the QuoteDialog theme changes the look.
        setStyle(0, R.style.QuoteDialog);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Customizing Appearance
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Together with the layoutMain click handler set below, taps outside the tab area close
        // the dialog.
        getDialog().setCanceledOnTouchOutside(true);

        // Drawing UI
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout_color_picker,
                container, false);
        // Captured before setupTabs and the click handlers, which all use it.
        activity = getActivity();

        // Preparing Tabs
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("Colors");
        tabs.add("Gradients");

        // Preparing Adapter
        pagerAdapter = new PairTabPagerAdapter(getChildFragmentManager(), tabs);
        binding.colorPickerPager.setAdapter(pagerAdapter);
        // Rebuilds the tabs from the adapter's titles, which is why setupTabs has to be called
        // after this line.
        binding.tabLayout.setupWithViewPager(binding.colorPickerPager);
        setupTabs(activity, binding.tabLayout);

        // Setting tab selection listeners
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restores the toggle label for the newly selected tab. For example, switching to
                // tab 1 while presetGradientMode is true shows "Preset".
                boolean isPresetMode;
                if (tab.getPosition() == 0) {
                    isPresetMode = presetColorMode;
                } else {
                    isPresetMode = presetGradientMode;
                }
                if (isPresetMode) {
                    binding.customText.setText("Preset");
                } else {
                    binding.customText.setText("Custom");
                }
                // Relies on each tab having the custom view that setupTabs installed.
                TextView textView = tab.getCustomView().findViewById(R.id.tv_custom_tab);
                textView.setTextColor(Color.BLACK);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_custom_tab);
                textView.setTextColor(Color.parseColor("#AAAAAA"));
            }
        });

        // Setting on click listeners
        binding.selectText.setOnClickListener(v -> onDoneClicked(v));
        binding.customText.setOnClickListener(v -> onPresetToggled(v));
        // A tap on the root layout outside the tab area cancels without changing the selection.
        binding.layoutMain.setOnClickListener(v -> onCancelClicked(v));
        // In Android, setting a null listener still makes the view clickable. Taps on the tab
        // container are therefore consumed and do not reach layoutMain's cancel handler.
        binding.tabContainer.setOnClickListener(null);

        return binding.getRoot();
    }

    /**
     * Resets the shared static selection state so the next dialog starts with no color or gradient
     * chosen; the value -1 marks no selected position or index.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        colorSelected = false;
        gradientSelected = false;
        ColorPaletteFragment.selectedPosition = -1;
        GradientFragment.selectedIndex = -1;
    }
}
