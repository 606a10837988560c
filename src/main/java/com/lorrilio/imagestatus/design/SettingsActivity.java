/*
 * Settings screen with a sound toggle stored through myUtil.AppUtils and five tappable rows that
 * open contact, FAQ, privacy policy, app rating and app sharing. The row and back-button handlers
 * play a tap sound through helpers.AppUtils before acting. The switch is set from the stored value
 * before its change listener is attached.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.imagestatus.databinding.SettingsOptionsBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SettingsActivity extends AppCompatActivity {
    SettingsOptionsBinding binding;
    Activity activity;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        activity = this;
        binding.toolbarMain.titleText.setText("Settings");
        binding.toolbarMain.backButton.setOnClickListener(this :: onBackClicked);

        //check saved settings
        binding.settingsSwitch.setChecked(com.lorrilio.imagestatus.myUtil.AppUtils.isSoundEnabled(activity));
        // The listener is attached only after setChecked, so restoring the saved state does not
        // trigger a write back through setSoundEnabled.
        binding.settingsSwitch.setOnCheckedChangeListener(this :: onSwitchChanged);

        binding.containerThree.setOnClickListener(this :: onPrivacyClicked);
        binding.containerTwo.setOnClickListener(this :: onFaqClicked);
        binding.containerOne.setOnClickListener(this :: onContactClicked);
        binding.containerFive.setOnClickListener(this :: onShareClicked);
        binding.containerFour.setOnClickListener(this :: onRateClicked);

        //set typeface
        Typeface typeface = ResourcesCompat.getFont(activity,R.font.rundschriftpro);
        binding.titleText.setTypeface(typeface);
        // The version label is a fixed literal and is not read from the package info.
        binding.titleText.setText("App version 4.5");

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void onRateClicked(View view) {
        AppUtils.playSound(activity,R.raw.button_tap);
        openPlayStore();
    }

    private void onShareClicked(View view) {
        AppUtils.playSound(activity,R.raw.button_tap);
                shareApp();
    }

    private void onContactClicked(View view) {
        AppUtils.playSound(activity,R.raw.button_tap);
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing ContactUsActivity in the task come forward,
        // with the activities above it cleared, instead of a second copy being stacked.
        Intent i = new Intent(activity, ContactUsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void onFaqClicked(View view) {
        AppUtils.playSound(activity,R.raw.button_tap);
        Intent i = new Intent(activity, FAQActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void onPrivacyClicked(View view) {
        AppUtils.playSound(activity,R.raw.button_tap);
        openPrivacyPolicy();
    }

    /**
     * Stores the new state right away. The toggle itself plays no tap sound.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        com.lorrilio.imagestatus.myUtil.AppUtils.setSoundEnabled(activity,isChecked);
    }

    private void onBackClicked(View view) {
        AppUtils.playSound(activity,R.raw.button_tap);
        onBackPressed();
    }

    private void openPrivacyPolicy() {
        // The URL comes from a string resource. startActivity throws ActivityNotFoundException if
        // no app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getResources().getString(R.string.privacy_policy_url)));
        startActivity(browserIntent);
    }

    private void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= 21) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(goToMarket);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.app_playstore_path))));
        }
    }

    /**
     * Sends plain text made of share_text, a blank line and the store path, through a chooser
     * started with request code 100.
     */
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" +
                activity.getResources().getString(R.string.app_playstore_path));
        intent.setType("text/plain");
        startActivityForResult(Intent.createChooser(intent, "Share link!"), 100);

    }
}
