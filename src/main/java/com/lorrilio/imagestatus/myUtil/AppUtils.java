package com.lorrilio.imagestatus.myUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's preference store (file "MP"). PrefManager, PrefUtils, AppPrefs, AdPrefs, PurchasePrefs,
 * UserUtils, PremiumUtils and SettingsUtil name the same preferences: their callers point here.
 */
public class AppUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("MP", Context.MODE_PRIVATE);
    }

    public static String getColorsJson(Context context) {
        return getPrefs(context).getString("ColorsJson", "");
    }

    public static void setColorsJson(Context context, String json) {
        getPrefs(context).edit().putString("ColorsJson", json).apply();
    }

    public static String getGradientsJson(Context context) {
        return getPrefs(context).getString("GradientsJson", "");
    }

    public static void setGradientsJson(Context context, String json) {
        getPrefs(context).edit().putString("GradientsJson", json).apply();
    }

    public static boolean isAdsRemoved(Context context) {
        return getPrefs(context).getBoolean("Remove_Ads", false);
    }

    public static boolean isSoundEnabled(Context context) {
        return getPrefs(context).getBoolean("Sounds", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean("Sounds", enabled).apply();
    }

    public static boolean isReportProblem(Context context) {
        return getPrefs(context).getBoolean("ReportProblem", false);
    }

    public static void setProblemReported(Context context, boolean reported) {
        getPrefs(context).edit().putBoolean("ReportProblem", reported).apply();
    }

    /** All of the app's preferences as JSON, sent with a message to the app's makers. */
    public static String getPreferenceJson(Context context) {
        return new Gson().toJson(getPrefs(context).getAll());
    }

    /** Remove-ads purchase ("removeads"; setRemoveAdsPurchased, PurchasePrefs/PrefManager.setAdsRemoved). */
    public static void setAdsRemoved(Context context, boolean removed) {
        getPrefs(context).edit().putBoolean("Remove_Ads", removed).apply();
    }

    /** Premium images purchase ("premium_images"; PrefManager/PurchasePrefs.setPremiumImagesUnlocked). */
    public static boolean isPremiumImagesPurchased(Context context) {
        return getPrefs(context).getBoolean("Premium_Images", false);
    }

    public static void setPremiumImagesPurchased(Context context, boolean purchased) {
        getPrefs(context).edit().putBoolean("Premium_Images", purchased).apply();
    }

    /** Remove-watermark purchase ("removewatermark"; PrefManager/PurchasePrefs.setWatermarkRemoved). */
    public static boolean isRemoveWatermarkPurchased(Context context) {
        return getPrefs(context).getBoolean("Remove_Watermark", false);
    }

    public static void setRemoveWatermarkPurchased(Context context, boolean purchased) {
        getPrefs(context).edit().putBoolean("Remove_Watermark", purchased).apply();
    }

    /** Combo purchase ("combo"; PrefManager.isComboUnlocked, PurchasePrefs.setComboUnlocked). */
    public static boolean isComboPurchased(Context context) {
        return getPrefs(context).getBoolean("Combo", false);
    }

    public static void setComboPurchased(Context context, boolean purchased) {
        getPrefs(context).edit().putBoolean("Combo", purchased).apply();
    }
}
