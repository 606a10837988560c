/*
 * Adjusts the line and letter spacing of the host's mainText through four buttons. The current
 * amounts are kept in static fields of helpers.AppUtils rather than in this fragment: maxLines
 * holds the extra line spacing and shadowRadiusF the letter spacing. Because those fields are
 * static, the values carry over between fragment instances, but they are not written to storage
 * here. The increase steps and both letter spacing steps set AppUtils.showAds, while only
 * decreaseLineSpacing calls updateSaveIcon.
 */
package com.lorrilio.imagestatus.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrilio.imagestatus.databinding.AbstractQuoteActionsBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.RepeatTouchListener;
import com.manchesterapps.picturequotesandstatus.R;

public class SpacingTabFragment extends Fragment {

    AbstractQuoteActionsBinding binding;
    private Activity activity;


    private void increaseLineSpacing(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // maxLines is passed as the extra spacing added between lines, with the multiplier held at
        // 1.0, so each step adds one pixel.
        AppUtils.maxLines += 1;
        ((CreateQuoteActivity) activity).mainText.setLineSpacing(AppUtils.maxLines, 1.0f);
        AppUtils.showAds = true;
    }

    private void decreaseLineSpacing(View view) {
        // The check runs before the decrement, so the lowest reachable value is -51: at -50 one
        // more press still passes and subtracts.
        if (AppUtils.maxLines >= -50) {
            AppUtils.playSound(activity, R.raw.button_tap);
            AppUtils.maxLines -= 1;
            ((CreateQuoteActivity) activity).mainText.setLineSpacing(AppUtils.maxLines, 1.0f);
            ((CreateQuoteActivity) activity).updateSaveIcon(true);
        }
    }

    private void increaseLetterSpacing(View view) {
        // Letter spacing is in ems and moves in 0.01 steps. Both the 2.0 cap and the API 21 check
        // must pass, since setLetterSpacing itself requires API 21.
        if (AppUtils.shadowRadiusF < 2.0f) {
            if (Build.VERSION.SDK_INT >= 21) {
                AppUtils.playSound(activity, R.raw.button_tap);
                AppUtils.shadowRadiusF += 0.01;
                ((CreateQuoteActivity) activity).mainText.setLetterSpacing(AppUtils.shadowRadiusF);
                AppUtils.showAds = true;
            }
        }
    }

    private void decreaseLetterSpacing(View view) {
        // Steps down only while at least 0.01 remains.
        if (AppUtils.shadowRadiusF >= 0.01) {
            if (Build.VERSION.SDK_INT >= 21) {
                AppUtils.playSound(activity, R.raw.button_tap);
                AppUtils.shadowRadiusF -= 0.01;
                ((CreateQuoteActivity) activity).mainText.setLetterSpacing(AppUtils.shadowRadiusF);
                AppUtils.showAds = true;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_spacing_tab, container, false);
        activity = getActivity();

        // letter spacing needs API 21
        if (Build.VERSION.SDK_INT < 21) {
            binding.container.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }

        binding.iconFour.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            increaseLineSpacing(v);
        }));

        binding.iconThree.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            decreaseLineSpacing(v);
        }));

        binding.iconTwo.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            increaseLetterSpacing(v);
        }));

        binding.iconOne.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            decreaseLetterSpacing(v);
        }));

        return binding.getRoot();

    }




}
