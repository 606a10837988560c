/*
 * Shows a screen whose one button opens the link passed in the launching intent's "AppLink" extra.
 * Leaving the app takes two back presses within two seconds: the first sets a flag that a delayed
 * handler clears, and the second sends the user home and ends the process.
 */
package com.lorrilio.imagestatus.design;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.imagestatus.databinding.AppStatusBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

public class AppStatusActivity extends AppCompatActivity {
  Handler handler;
  boolean backPressedOnce = false;
  private Activity activity;
  private AppStatusBinding binding;

  private void openUrl(String link) {
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
    startActivity(intent);
  }

  private void resetBackPressed() {
    backPressedOnce = false;
  }

  @Override public void onBackPressed() {
    // On a second press inside the window, the home screen is launched and System.exit ends the
    // process, so the lines below never run on this path.
    if (backPressedOnce) {
      handler = null;
      Intent startMain = new Intent("android.intent.action.MAIN");
      startMain.addCategory("android.intent.category.HOME");
      startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(startMain);
      System.exit(0);
    }
    backPressedOnce = true;
    Toast.makeText(AppStatusActivity.this, "Please press again to exit", Toast.LENGTH_SHORT).show();
    handler = new Handler();
    // After 2000 ms the flag is cleared, so a press at 2.5 s counts as a first press again.
    handler.postDelayed(() -> resetBackPressed(), 2000);
  }

  private void openLink(String url, View view) {
    AppUtils.playSound(activity, R.raw.button_tap);
    openUrl(url);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_app_status);
    activity = this;
    // Read once here and captured by the click listener, so the button always opens the link from
    // the intent that created this activity.
    final String appLink = getIntent().getStringExtra("AppLink");
    binding.linkButton.setOnClickListener(view -> openLink(appLink, view));
  }
}
