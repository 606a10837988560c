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

    public static long getLastAdTime(Context context) {
        return getPrefs(context).getLong("LastAdTime", 0L);
    }

    public static void saveLastAdTime(Context context, long time) {
        getPrefs(context).edit().putLong("LastAdTime", time).apply();
    }

    public static String getWatermarkText(Context context) {
        return getPrefs(context).getString("WMText", "");
    }

    public static void setWatermarkText(Context context, String text) {
        getPrefs(context).edit().putString("WMText", text).apply();
    }
}
