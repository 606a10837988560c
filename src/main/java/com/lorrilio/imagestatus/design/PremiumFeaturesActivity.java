/*
 * Shows the in-app purchase screen and runs Google Play Billing for four one-time products:
 * removewatermark, removeads, premium_images and combo. onCreate colours each card from stored
 * purchase flags and then connects a BillingClient. Once setup succeeds, queryOwnedSkus loads
 * prices asynchronously into the SkuDetails and price fields and reapplies every product the
 * account already owns. Tapping a card opens a dialog whose buy button starts the billing flow
 * from the cached SkuDetails. The result returns through onPurchasesUpdated, which acknowledges
 * the purchase, stores the flag, marks the card and sends a broadcast. The billingReady flag, set
 * by the billing callbacks, decides whether the restore and retry handlers reconnect.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.gson.Gson;
import com.lorrilio.imagestatus.databinding.AbstractInAppPurchaseDialogBinding;
import com.lorrilio.imagestatus.databinding.ActivityPremiumFeaturesBinding2;
import com.lorrilio.imagestatus.databinding.BasePremiumDialogAltBinding;
import com.lorrilio.imagestatus.databinding.BasePremiumDialogBinding;
import com.lorrilio.imagestatus.databinding.RestoreDialogBindingBase;
import com.lorrilio.imagestatus.databinding.UpgradeDialogBindingBase;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;
import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * This activity is both the connection listener and the purchase listener of its own
 * BillingClient, so setup, disconnect and purchase results all arrive as callbacks on this
 * instance.
 */
public class PremiumFeaturesActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Set in onCreate by DataBindingUtil; every handler and billing callback reads views through
     * it, so none of them may run before onCreate has finished.
     */
    ActivityPremiumFeaturesBinding2 binding;
    /**
     * An alias for this, assigned in onCreate and passed wherever a Context or Activity is needed,
     * including launchBillingFlow.
     */
    Activity activity;

    /**
     * Built once in onCreate; the restore and retry handlers reuse it when they reconnect.
     */
    private BillingClient billingClient;

    /**
     * These stay null until onSkuDetailsResponse receives a matching SKU, and each launch method
     * passes its field unchanged to BillingFlowParams.
     */
    SkuDetails removeAdsDetails, removeWatermarkDetails, premiumImagesDetails, comboDetails;
    /**
     * True only between a successful onBillingSetupFinished and the next
     * onBillingServiceDisconnected. While it is true, restore and retry skip reconnecting.
     */
    private boolean billingReady;

    /**
     * The SKU ids are appended in queryOwnedSkus, and the list is sent to querySkuDetailsAsync.
     */
    ArrayList<String> skuList = new ArrayList<>();
    /**
     * Starts empty, so a dialog opened before the details arrive shows only "Premium Upgrade "
     * with no price after it.
     */
    String removeAdsPrice = "";
    String removeWatermarkPrice = "";
    String comboPrice = "";
    String premiumImagesPrice = "";

    /**
     * Each action names a broadcast sent after the matching product is bought or found owned, so
     * components listening for it can react without polling the stored flags.
     */
    String removeWatermarkAction = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";
    String removeAdsAction = "com.lorrilio.imagestatus.BROADCAST_REMOVE_ADS";
    String comboAction = "com.lorrilio.imagestatus.BROADCAST_COMBO";
    String premiumImagesAction = "com.lorrilio.imagestatus.BROADCAST_PIMAGES";

    public PremiumFeaturesActivity() {
        // Spelled out explicitly; no reconnect is attempted from the restore or retry paths until
        // setup reports OK.
        billingReady = false;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the listener wiring and card colouring below, because all
        // of them go through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium_features);
        activity = this;

        binding.txtToolbarTitle.setText("Premium Features");
        binding.txtAppVersion.setText("App Version 4.5");

        // Method references route each card and link to a private handler; the handlers all play
        // the tap sound first.
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.cardRemoveAds.setOnClickListener(this::onRemoveAdsClicked);
        binding.cardRemoveWatermark.setOnClickListener(this::onRemoveWatermarkClicked);
        binding.cardPremiumImages.setOnClickListener(this::onPremiumImagesClicked);
        binding.cardCombo.setOnClickListener(this::onComboClicked);
        binding.layoutRestore.setOnClickListener(this::onRestoreClickedMain);
        binding.layoutContactUs.setOnClickListener(this::onContactUsClicked);
        binding.layoutPurchaseValidation.setOnClickListener(this::onPurchaseValidationClicked);
        binding.layoutFaq.setOnClickListener(this::onFaqClicked);

        // The combo card is offered only while nothing at all has been bought. Any single stored
        // flag hides it, so a user who owns removeads never sees the combo.
        if (com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isRemoveWatermarkPurchased(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isComboPurchased(activity)) {
            binding.cardCombo.setVisibility(View.GONE);
        } else {
            // The two animations are chained by their listeners below. When one ends, the other
            // starts, so the card keeps alternating between them.
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.zoomin);
            Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.zoomout);
            binding.cardCombo.setAnimation(myAnim);
            binding.cardCombo.setAnimation(myAnim2);
            // Starting myAnim2 begins the loop. Its end listener starts myAnim, and myAnim's end
            // listener starts myAnim2 again.
            binding.cardCombo.startAnimation(myAnim2);

            myAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The purchase flags are checked again on every cycle. A purchase made while
                    // the screen is open stops the loop and hides the card at the next animation
                    // end, not only when onPurchasesUpdated hides it.
                    if (com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isRemoveWatermarkPurchased(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isComboPurchased(activity)) {
                        binding.cardCombo.setVisibility(View.GONE);
                    } else {
                        binding.cardCombo.startAnimation(myAnim2);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            myAnim2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isRemoveWatermarkPurchased(activity) || com.lorrilio.imagestatus.myUtil.AppUtils.isComboPurchased(activity)) {
                        binding.cardCombo.setVisibility(View.GONE);
                    } else {
                        binding.cardCombo.startAnimation(myAnim);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Stored flags colour the cards before billing connects, so owned items show as done even
        // when offline. queryOwnedSkus repaints them later from Play's own records.
        if (com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity)) {
            binding.cardPremiumImages.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.ivPremiumImagesStatus.setImageResource(R.drawable.ic_in_app_done);
        }

        if (com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            binding.cardRemoveAds.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.ivRemoveAdsStatus.setImageResource(R.drawable.ic_in_app_done);
        }

        if (com.lorrilio.imagestatus.myUtil.AppUtils.isRemoveWatermarkPurchased(activity)) {
            binding.cardRemoveWatermark.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.ivRemoveWatermarkStatus.setImageResource(R.drawable.ic_in_app_done);
        }

        // The combo flag marks every card, the combo card included, whatever the individual flags
        // say.
        if (com.lorrilio.imagestatus.myUtil.AppUtils.isComboPurchased(activity)) {
            binding.cardPremiumImages.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.ivPremiumImagesStatus.setImageResource(R.drawable.ic_in_app_done);

            binding.cardRemoveWatermark.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.ivRemoveWatermarkStatus.setImageResource(R.drawable.ic_in_app_done);

            binding.cardRemoveAds.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.ivRemoveAdsStatus.setImageResource(R.drawable.ic_in_app_done);

            binding.cardCombo.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.ivComboStatus.setImageResource(R.drawable.ic_in_app_done);
        }

        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        // Pending purchases must be enabled before build(). A payment that is still pending
        // reaches onPurchasesUpdated with a state other than PURCHASED, and the loop there skips
        // it.
        builder.enablePendingPurchases();
        // Routes purchase results from launchBillingFlow to onPurchasesUpdated.
        builder.setListener(this);

        billingClient = builder.build();
        // The connection result is delivered asynchronously to onBillingSetupFinished, which is
        // the only place that sets billingReady and triggers queryOwnedSkus.
        billingClient.startConnection(this);
    }

    /**
     * Plays the tap sound, then goes through the normal back handling, so the activity finishes as
     * if the system back button had been pressed.
     */
    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Opens the purchase dialog only while the stored flag is unset. Otherwise it shows the
     * already-purchased toast, so an owned item cannot be bought twice from this screen. The next
     * three handlers follow the same pattern for their own product.
     */
    private void onRemoveAdsClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            showRemoveAdsDialog();
        } else {
            Toast.makeText(activity, this.getResources().getString(R.string.in_app_already_purchased),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onRemoveWatermarkClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRemoveWatermarkPurchased(activity)) {
            showRemoveWatermarkDialog();
        } else {
            Toast.makeText(activity, this.getResources().getString(R.string.in_app_already_purchased),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onPremiumImagesClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(activity)) {
            showPremiumImagesDialog();
        } else {
            Toast.makeText(activity, this.getResources().getString(R.string.in_app_already_purchased),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onComboClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isComboPurchased(activity)) {
            showComboDialog();
        } else {
            Toast.makeText(activity, this.getResources().getString(R.string.in_app_already_purchased),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restore always shows the confirmation dialog first; the reconnect itself happens in
     * onRestoreClicked.
     */
    private void onRestoreClickedMain(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showRestoreDialog();
    }

    private void onContactUsClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent i = new Intent(activity, ContactUsActivity.class);
        // With CLEAR_TOP, if ContactUsActivity is already in the task, the activities above it are
        // removed and that instance comes to the front instead of a second copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void onPurchaseValidationClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent i = new Intent(activity, PurchaseValidationActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void onFaqClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent i = new Intent(activity, FAQActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Called by the billing library for every result of launchBillingFlow. Only an OK result with
     * a non-null list is processed. An OK result with a null list falls through to the final else
     * and shows "Purchase failed!".
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases that are still pending are skipped entirely, so no flag is stored and
                // no card changes until Play later reports them as PURCHASED.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Play refunds purchases that stay unacknowledged, so each new purchase is
                    // acknowledged here. The callback ignores the result, and the product is
                    // granted below regardless.
                    if (!purchase.isAcknowledged()) {
                        // Acknowledge purchase and grant the item to the user
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                billingResult1 -> {
                                });
                    }

                    // The purchase's SKU chooses which flags, cards and broadcast to update. A SKU
                    // outside these four cases is acknowledged but otherwise ignored.
                    switch (purchase.getSku()) {
                        case "removewatermark": {
                            com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(activity,
                                    true);

                            binding.cardRemoveWatermark.setCardBackgroundColor(getResources().getColor(R.color.suceess_dialog));
                            binding.ivRemoveWatermarkStatus.setImageResource(R.drawable.ic_in_app_done);
                            // activity is assigned in onCreate, which runs before any billing
                            // callback can arrive.
                            if (activity != null)
                                AppUtils.showSuccessDialog(getResources().getString(R.string.dialog_no_wm), activity);

                            Intent intent = new Intent(removeWatermarkAction);
                            sendBroadcast(intent);

                            // clearAnimation is needed before hiding the card, because the
                            // animation loop would otherwise keep calling startAnimation on it.
                            binding.cardCombo.clearAnimation();
                            binding.cardCombo.setVisibility(View.GONE);
                            break;
                        }
                        case "removeads": {
                            com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(activity,
                                    true);

                            binding.cardRemoveAds.setCardBackgroundColor(getResources().getColor(R.color.suceess_dialog));
                            binding.ivRemoveAdsStatus.setImageResource(R.drawable.ic_in_app_done);
                            if (activity != null)
                                AppUtils.showSuccessDialog(getResources().getString(R.string.dialog_no_ads), activity);

                            Intent intent = new Intent(removeAdsAction);
                            sendBroadcast(intent);

                            binding.cardCombo.clearAnimation();
                            binding.cardCombo.setVisibility(View.GONE);
                            break;
                        }
                        case "premium_images": {
                            com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(activity,
                                    true);

                            binding.cardPremiumImages.setCardBackgroundColor(getResources().getColor(R.color.suceess_dialog));
                            binding.ivPremiumImagesStatus.setImageResource(R.drawable.ic_in_app_done);
                            if (activity != null)
                                AppUtils.showSuccessDialog(getResources().getString(R.string.dialog_premium_images), activity);

                            Intent intent = new Intent(premiumImagesAction);
                            sendBroadcast(intent);

                            binding.cardCombo.clearAnimation();
                            binding.cardCombo.setVisibility(View.GONE);
                            break;
                        }
                        // The combo grants all three single products as well as its own flag. Each
                        // check elsewhere then passes whether it tests the single flag or the
                        // combo flag.
                        case "combo": {
                            com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(activity,
                                    true);
                            com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(activity,
                                    true);
                            com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(activity,
                                    true);
                            com.lorrilio.imagestatus.myUtil.AppUtils.setComboPurchased(activity,
                                    true);

                            // Unlike the single-product cases, the combo branch uses the literal
                            // colour, the same value onCreate and queryOwnedSkus use.
                            binding.cardPremiumImages.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.ivPremiumImagesStatus.setImageResource(R.drawable.ic_in_app_done);

                            binding.cardRemoveWatermark.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.ivRemoveWatermarkStatus.setImageResource(R.drawable.ic_in_app_done);

                            binding.cardRemoveAds.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.ivRemoveAdsStatus.setImageResource(R.drawable.ic_in_app_done);

                            if (activity != null)
                                AppUtils.showSuccessDialog(getResources().getString(R.string.dialog_combo), activity);

                            Intent intent = new Intent(comboAction);
                            sendBroadcast(intent);

                            binding.cardCombo.clearAnimation();
                            binding.cardCombo.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            AppUtils.showToast(activity, "Purchase canceled!");
        } else {
            AppUtils.showToast(activity, "Purchase failed!");
        }
    }

    /**
     * Runs after each successful setup. First it requests product details asynchronously; their
     * prices arrive later in onSkuDetailsResponse. Then it reads owned purchases synchronously
     * from the local Play cache and reapplies each one: broadcast, card colours and stored flags.
     */
    private void queryOwnedSkus() {
        // All four ids are appended on each call, so the list holds one set of four entries per
        // successful setup during this activity's lifetime.
        skuList.add("removewatermark");
        skuList.add("removeads");
        skuList.add("premium_images");
        skuList.add("combo");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        // "inapp" is the one-time product type, matching the queryPurchases call below;
        // subscriptions are not queried.
        params.setType("inapp");
        this.billingClient.querySkuDetailsAsync(params.build(), this::onSkuDetailsResponse);

        Purchase.PurchasesResult activePurchases = this.billingClient.queryPurchases("inapp");
        List<Purchase> purchasesList = activePurchases.getPurchasesList();
        // The owned purchases are serialised with Gson into AppUtils.quoteText. An empty purchase
        // history becomes "[]".
        AppUtils.quoteText = new Gson().toJson(purchasesList);
        // Every purchase returned is treated as owned and handled the same way, whatever its
        // acknowledgement state.
        for (Purchase i : purchasesList) {
            switch (i.getSku()) {
                case "removewatermark": {
                    Intent intent = new Intent(removeWatermarkAction);
                    sendBroadcast(intent);

                    // The visibility check avoids clearing the animation again when an earlier
                    // owned item has already hidden the combo card.
                    if (binding.cardCombo.getVisibility() == View.VISIBLE) {
                        binding.cardCombo.clearAnimation();
                        binding.cardCombo.setVisibility(View.GONE);
                    }

                    binding.cardRemoveWatermark.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                    binding.ivRemoveWatermarkStatus.setImageResource(R.drawable.ic_in_app_done);

                    // The flag is written here as well, so a purchase made on another device or
                    // after reinstalling is stored locally. onCreate on the next launch then
                    // colours the card without waiting for billing.
                    com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(
                            activity, true);
                    break;
                }
                case "removeads": {
                    Intent intent = new Intent(removeAdsAction);
                    sendBroadcast(intent);

                    if (binding.cardCombo.getVisibility() == View.VISIBLE) {
                        binding.cardCombo.clearAnimation();
                        binding.cardCombo.setVisibility(View.GONE);
                    }

                    binding.cardRemoveAds.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                    binding.ivRemoveAdsStatus.setImageResource(R.drawable.ic_in_app_done);

                    com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(
                            activity, true);
                    break;
                }
                case "premium_images": {
                    Intent intent = new Intent(premiumImagesAction);
                    sendBroadcast(intent);

                    if (binding.cardCombo.getVisibility() == View.VISIBLE) {
                        binding.cardCombo.clearAnimation();
                        binding.cardCombo.setVisibility(View.GONE);
                    }

                    binding.cardPremiumImages.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                    binding.ivPremiumImagesStatus.setImageResource(R.drawable.ic_in_app_done);

                    com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(
                            activity, true);
                    break;
                }
                // An owned combo marks all four cards and sets all four flags, matching the combo
                // branch of onPurchasesUpdated.
                case "combo": {
                    Intent intent = new Intent(comboAction);
                    sendBroadcast(intent);

                    if (binding.cardCombo.getVisibility() == View.VISIBLE) {
                        binding.cardCombo.clearAnimation();
                        binding.cardCombo.setVisibility(View.GONE);
                    }

                    binding.cardPremiumImages.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                    binding.ivPremiumImagesStatus.setImageResource(R.drawable.ic_in_app_done);

                    binding.cardRemoveWatermark.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                    binding.ivRemoveWatermarkStatus.setImageResource(R.drawable.ic_in_app_done);

                    binding.cardRemoveAds.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                    binding.ivRemoveAdsStatus.setImageResource(R.drawable.ic_in_app_done);

                    binding.cardCombo.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                    binding.ivComboStatus.setImageResource(R.drawable.ic_in_app_done);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setAdsRemoved(
                            activity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setRemoveWatermarkPurchased(
                            activity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setPremiumImagesPurchased(
                            activity, true);
                    com.lorrilio.imagestatus.myUtil.AppUtils.setComboPurchased(
                            activity, true);
                    break;
                }
            }
        }
    }

    /**
     * Callback for querySkuDetailsAsync. It hides the progress overlay first, so the spinner from
     * restore or retry disappears even when the query fails. On failure, every SkuDetails and
     * price field keeps its previous value.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        binding.layoutProgress.setVisibility(View.GONE);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // The raw List from the method reference is cast to Iterable of SkuDetails so getSku
            // and getPrice can be called.
            for (SkuDetails i : (Iterable<SkuDetails>) skuDetailsList) {
                switch (i.getSku()) {
                    case "removewatermark": {
                        removeWatermarkDetails = i;
                        // getPrice returns a formatted, localised price. A detail priced "$1.99"
                        // makes the remove-watermark dialog button read "Premium Upgrade $1.99".
                        removeWatermarkPrice = i.getPrice();
                        break;
                    }
                    case "removeads": {
                        removeAdsDetails = i;
                        removeAdsPrice = i.getPrice();
                        break;
                    }
                    case "premium_images": {
                        premiumImagesDetails = i;
                        premiumImagesPrice = i.getPrice();
                        break;
                    }
                    case "combo": {
                        comboDetails = i;
                        comboPrice = i.getPrice();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Clearing the flag lets the next restore or retry tap call startConnection again.
        billingReady = false;
        //Try to restart the connection on the next request to
        //Google Play by calling the startConnection() method.
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On any non-OK setup result, billingReady stays false and no query runs. Restore or retry
        // can try again later.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingReady = true;
            // Owned items are reapplied and prices fetched only after the connection is confirmed,
            // because both calls need a ready client.
            queryOwnedSkus();
        }
    }

    /**
     * The dialog can be cancelled by back or by an outside tap. Only the restore button goes on to
     * reconnect billing.
     */
    private void showRestoreDialog() {
        RestoreDialogBindingBase dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_in_app_restore, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialogBinding.ivClose.setOnClickListener(view -> onRestoreCancelClicked(dialog, view));
        dialogBinding.btnRestore.setOnClickListener(view -> onRestoreClicked(dialog, view));
    }

    /**
     * The dialog is shown before its text and listeners are set. The price comes from
     * removeWatermarkPrice, so it reads whatever onSkuDetailsResponse last stored, or nothing if
     * details have not arrived yet.
     */
    @SuppressLint("SetTextI18n")
    private void showRemoveWatermarkDialog() {
        UpgradeDialogBindingBase dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_in_app_remove_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.show();

        dialogBinding.upgradeButton.setText("Premium Upgrade " + removeWatermarkPrice);
        // rootFrame fills the dialog area around the content, so a tap there dismisses the dialog
        // without the tap sound.
        dialogBinding.rootFrame.setOnClickListener(view -> dialog.dismiss());
        // Even a null listener marks mainLayout as clickable. Taps on the content are consumed
        // there and never reach rootFrame, which would dismiss the dialog.
        dialogBinding.mainLayout.setOnClickListener(null);
        // The close image and the skip button go through separate handlers, but both play the tap
        // sound and dismiss.
        dialogBinding.closeImage.setOnClickListener(view -> onRemoveWatermarkDismissClicked(dialog, view));
        dialogBinding.skipButton.setOnClickListener(view -> onRemoveWatermarkCancelClicked(dialog, view));
        dialogBinding.upgradeButton.setOnClickListener(view -> onRemoveWatermarkBuyClicked(dialog, view));
    }

    /**
     * Same structure as the remove-watermark dialog, using the remove-ads layout and price and
     * leading to launchRemoveAdsFlow.
     */
    @SuppressLint("SetTextI18n")
    private void showRemoveAdsDialog() {
        BasePremiumDialogAltBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_in_app_remove_ads, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.show();

        dialogBinding.upgradeButton.setText("Premium Upgrade " + removeAdsPrice);
        dialogBinding.rootFrame.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.mainLayout.setOnClickListener(null);
        dialogBinding.closeImage.setOnClickListener(view -> onRemoveAdsDismissClicked(dialog, view));
        dialogBinding.skipButton.setOnClickListener(view -> onRemoveAdsCancelClicked(dialog, view));
        dialogBinding.upgradeButton.setOnClickListener(view -> onRemoveAdsBuyClicked(dialog, view));
    }

    /**
     * Same structure, using the premium-images layout and price and leading to
     * launchPremiumImagesFlow.
     */
    @SuppressLint("SetTextI18n")
    private void showPremiumImagesDialog() {
        BasePremiumDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_in_app_premium_images, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.show();

        dialogBinding.upgradeButton.setText("Premium Upgrade " + premiumImagesPrice);
        dialogBinding.rootFrame.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.mainLayout.setOnClickListener(null);
        dialogBinding.closeImage.setOnClickListener(view -> onPremiumImagesDismissClicked(dialog, view));
        dialogBinding.skipButton.setOnClickListener(view -> onPremiumImagesCancelClicked(dialog, view));
        dialogBinding.upgradeButton.setOnClickListener(view -> onPremiumImagesBuyClicked(dialog, view));
    }

    /**
     * The combo layout has its own binding with differently named views. layoutMain plays the role
     * of rootFrame and layoutContainer the role of mainLayout.
     */
    @SuppressLint("SetTextI18n")
    private void showComboDialog() {
        AbstractInAppPurchaseDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_in_app_combo, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogPrivacy);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.show();

        dialogBinding.premiumUpgradeButton.setText("Premium Upgrade " + comboPrice);
        // Tapping outside the content dismisses the dialog, while the null listener on
        // layoutContainer keeps taps on the content from doing so.
        dialogBinding.layoutMain.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.layoutContainer.setOnClickListener(null);
        dialogBinding.closeDialogImage.setOnClickListener(view -> onComboDismissClicked(dialog, view));
        dialogBinding.skipButton.setOnClickListener(view -> onComboCancelClicked(dialog, view));
        dialogBinding.premiumUpgradeButton.setOnClickListener(view -> onComboBuyClicked(dialog, view));
    }

    /**
     * Each cancel and dismiss handler from here to onComboDismissClicked only plays the tap sound
     * and closes its dialog. None of them touches billing state.
     */
    private void onRestoreCancelClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }


    private void onRemoveWatermarkCancelClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onRemoveWatermarkDismissClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onRemoveAdsCancelClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onRemoveAdsDismissClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onPremiumImagesCancelClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onPremiumImagesDismissClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onComboCancelClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onComboDismissClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * The dialog closes before the network check, so an offline user sees the no-internet overlay
     * rather than the dialog.
     */
    private void onRestoreClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // When already connected, nothing more happens here; owned items were reapplied at
            // setup. When disconnected, the progress overlay is shown and a reconnect starts.
            // onBillingSetupFinished then runs queryOwnedSkus, and onSkuDetailsResponse hides the
            // overlay.
            if (!billingReady) {
                binding.layoutProgress.setVisibility(View.VISIBLE);
                billingClient.startConnection(this);
            }
        } else {
            // Passing false chooses the "No internet connection!" text in showConnectionStatus.
            showConnectionStatus(false);
        }
    }

    /**
     * The dialog is dismissed only when a network is available. Offline, it stays open with a
     * toast, so the user can retry after reconnecting.
     */
    private void onRemoveWatermarkBuyClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (NetworkUtil.isNetworkAvailable(activity)) {
            dialog.dismiss();
            launchRemoveWatermarkFlow();
        } else {
            AppUtils.showToast(activity,"No internet connection!");
        }
    }

    private void onRemoveAdsBuyClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (NetworkUtil.isNetworkAvailable(activity)) {
            dialog.dismiss();
            launchRemoveAdsFlow();
        } else {
            AppUtils.showToast(activity,"No internet connection!");
        }
    }

    private void onPremiumImagesBuyClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (NetworkUtil.isNetworkAvailable(activity)) {
            dialog.dismiss();
            launchPremiumImagesFlow();
        } else {
            AppUtils.showToast(activity,"No internet connection!");
        }
    }

    private void onComboBuyClicked(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (NetworkUtil.isNetworkAvailable(activity)) {
            dialog.dismiss();
            launchComboFlow();
        } else {
            AppUtils.showToast(activity,"No internet connection!");
        }
    }

    /**
     * Builds the flow parameters from the cached combo SkuDetails and opens Play's purchase sheet.
     * The outcome arrives later in onPurchasesUpdated, not here.
     */
    private void launchComboFlow() {
        try {
            BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
            params.setSkuDetails(comboDetails);
            BillingFlowParams billingFlowParams = params.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as launchComboFlow, but for premiumImagesDetails.
     */
    private void launchPremiumImagesFlow() {
        try {
            BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
            params.setSkuDetails(premiumImagesDetails);
            BillingFlowParams billingFlowParams = params.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as launchComboFlow, but for removeAdsDetails.
     */
    private void launchRemoveAdsFlow() {
        try {
            BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
            params.setSkuDetails(removeAdsDetails);
            BillingFlowParams billingFlowParams = params.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as launchComboFlow, but for removeWatermarkDetails.
     */
    private void launchRemoveWatermarkFlow() {
        try {
            BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
            params.setSkuDetails(removeWatermarkDetails);
            BillingFlowParams billingFlowParams = params.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired only by showConnectionStatus. Offline, the tap does nothing and the overlay stays.
     * Online, the overlay hides and, as in onRestoreClicked, a reconnect starts only while
     * billingReady is false.
     */
    private void onRetryConnectionClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (NetworkUtil.isNetworkAvailable(activity)) {
            binding.layoutNoInternet.setVisibility(View.GONE);

            if (!billingReady) {
                binding.layoutProgress.setVisibility(View.VISIBLE);
                billingClient.startConnection(this);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void showConnectionStatus(boolean isConnection) {
        binding.layoutNoInternet.setVisibility(View.VISIBLE);
        if (isConnection)
            binding.txtNoInternet.setText("Connection Problem!");
        else
            binding.txtNoInternet.setText("No internet connection!");
        binding.btnRetry.setOnClickListener(this::onRetryConnectionClicked);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
