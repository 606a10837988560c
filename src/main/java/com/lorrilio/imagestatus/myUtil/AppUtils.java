/*
 * Reads and writes every app setting as its own key in one private SharedPreferences file: ad and
 * purchase flags, sound, consent and rating state, the editor's colour and gradient palettes as
 * JSON, and the full watermark style. Each getter fetches the file and returns a fixed default
 * when its key is absent. Each setter changes one key and saves it with apply(). The class keeps
 * no state of its own, so every screen sees the same values, and a saved value comes back only
 * after its setter has run.
 */
package com.lorrilio.imagestatus.myUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's preference store (file "MP"). PrefManager, PrefUtils, AppPrefs, AdPrefs, PurchasePrefs,
 * UserUtils, PremiumUtils and SettingsUtil name the same preferences: their callers point here.
 */
public class AppUtils {

    /**
     * Looked up on every call rather than cached. Android keeps one SharedPreferences instance per
     * file name in a process, so all these methods share the same in-memory map.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("MP", Context.MODE_PRIVATE);
    }

    public static String getColorsJson(Context context) {
        // Empty until setColorsJson runs. The application start writes its default palette here
        // when nothing is saved, and reads a saved palette back otherwise.
        return getPrefs(context).getString("ColorsJson", "");
    }

    public static void setColorsJson(Context context, String json) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read just after this sees the new JSON. The same holds for every setter in this class.
        getPrefs(context).edit().putString("ColorsJson", json).apply();
    }

    public static String getGradientsJson(Context context) {
        // Holds a JSON array of int arrays, one per gradient, and is parsed back in the same shape
        // it was written.
        return getPrefs(context).getString("GradientsJson", "");
    }

    public static void setGradientsJson(Context context, String json) {
        getPrefs(context).edit().putString("GradientsJson", json).apply();
    }

    public static boolean isAdsRemoved(Context context) {
        // Shares the Remove_Ads key with setAdsRemoved further down, and stays false until a
        // purchase is recorded.
        return getPrefs(context).getBoolean("Remove_Ads", false);
    }

    public static boolean isSoundEnabled(Context context) {
        // Sound is on by default, so only an explicit setSoundEnabled(false) turns it off.
        return getPrefs(context).getBoolean("Sounds", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean("Sounds", enabled).apply();
    }

    public static boolean isReportProblem(Context context) {
        // Pairs with setProblemReported, which writes the same ReportProblem key.
        return getPrefs(context).getBoolean("ReportProblem", false);
    }

    public static void setProblemReported(Context context, boolean reported) {
        getPrefs(context).edit().putBoolean("ReportProblem", reported).apply();
    }

    /** All of the app's preferences as JSON, sent with a message to the app's makers. */
    public static String getPreferenceJson(Context context) {
        // getAll() returns every key in the file with its typed value. The JSON therefore mixes
        // booleans, ints, floats, longs and strings, and holds any purchase flags and palettes
        // that were saved.
        return new Gson().toJson(getPrefs(context).getAll());
    }

    public static long getLastAdTime(Context context) {
        // Milliseconds since the epoch of the last interstitial. It is 0 when none was recorded,
        // which isRecentlyShown reads as long ago.
        return getPrefs(context).getLong("LastAdTime", 0L);
    }

    public static void saveLastAdTime(Context context, long time) {
        getPrefs(context).edit().putLong("LastAdTime", time).apply();
    }

    // Watermark style (the editor's watermark dialogs): size, alignment, spacing, rotation, font, shadow.

    public static int getWatermarkTextSize(Context context) {
        // Every watermark key starts with WM, which keeps them apart from the app-wide keys in the
        // same file.
        return getPrefs(context).getInt("WMTextSize", 32);
    }

    public static void setWatermarkTextSize(Context context, int size) {
        getPrefs(context).edit().putInt("WMTextSize", size).apply();
    }

    public static void saveGravity(Context context, int gravity) {
        // Read back by getGravity further down, which defaults to Gravity.CENTER when nothing was
        // saved.
        getPrefs(context).edit().putInt("WMGravity", gravity).apply();
    }

    public static float getLetterSpacing(Context context) {
        return getPrefs(context).getFloat("WMLetterSpacing", 0);
    }

    public static void saveLetterSpacing(Context context, float letterSpacing) {
        getPrefs(context).edit().putFloat("WMLetterSpacing", letterSpacing).apply();
    }

    /** Rotation seek bar position; 24 is no rotation. */
    public static int getRotationProgress(Context context) {
        // Stored apart from the angle under WMRotation. Saving one leaves the other unchanged, and
        // nothing here keeps the two in step.
        return getPrefs(context).getInt("WMRotationProgress", 24);
    }

    public static void saveRotationProgress(Context context, int progress) {
        getPrefs(context).edit().putInt("WMRotationProgress", progress).apply();
    }

    public static int getRotation(Context context) {
        return getPrefs(context).getInt("WMRotation", 0);
    }

    public static void saveRotation(Context context, int rotation) {
        getPrefs(context).edit().putInt("WMRotation", rotation).apply();
    }

    public static void saveSelectedFontPosition(Context context, int position) {
        // The value is a list index, so reordering the font list changes which font a saved value
        // picks.
        getPrefs(context).edit().putInt("WMFontPosition", position).apply();
    }

    public static void saveFontPath(Context context, String path) {
        // Saved under its own key beside the position. Nothing here checks that the path and the
        // position name the same font.
        getPrefs(context).edit().putString("WMFontPath", path).apply();
    }

    public static int getShadowColor(Context context) {
        // Defaults to opaque black when no shadow colour was saved.
        return getPrefs(context).getInt("WMShadowColor", android.graphics.Color.BLACK);
    }

    public static void saveShadowColor(Context context, int color) {
        getPrefs(context).edit().putInt("WMShadowColor", color).apply();
    }

    /** Shadow seek bar positions; 41 is no offset. */
    public static int getShadowDxProgress(Context context) {
        // Stored apart from the offsets under WMShadowDx and WMShadowDy, whose defaults of 0 go
        // with the bar's neutral 41.
        return getPrefs(context).getInt("WMShadowDxProgress", 41);
    }

    public static void saveShadowDxProgress(Context context, int progress) {
        getPrefs(context).edit().putInt("WMShadowDxProgress", progress).apply();
    }

    public static int getShadowDyProgress(Context context) {
        return getPrefs(context).getInt("WMShadowDyProgress", 41);
    }

    public static void saveShadowDyProgress(Context context, int progress) {
        getPrefs(context).edit().putInt("WMShadowDyProgress", progress).apply();
    }

    public static int getBlurProgress(Context context) {
        return getPrefs(context).getInt("WMBlurProgress", 0);
    }

    public static void saveBlurProgress(Context context, int progress) {
        getPrefs(context).edit().putInt("WMBlurProgress", progress).apply();
    }

    public static float getShadowDx(Context context) {
        return getPrefs(context).getFloat("WMShadowDx", 0);
    }

    public static void saveShadowDx(Context context, float dx) {
        getPrefs(context).edit().putFloat("WMShadowDx", dx).apply();
    }

    public static float getShadowDy(Context context) {
        return getPrefs(context).getFloat("WMShadowDy", 0);
    }

    public static void saveShadowDy(Context context, float dy) {
        getPrefs(context).edit().putFloat("WMShadowDy", dy).apply();
    }

    public static float getShadowRadius(Context context) {
        // Defaults to 0. If that is passed to setShadowLayer, Android removes the shadow layer
        // altogether.
        return getPrefs(context).getFloat("WMShadowRadius", 0);
    }

    public static void saveShadowRadius(Context context, float radius) {
        getPrefs(context).edit().putFloat("WMShadowRadius", radius).apply();
    }

    public static String getWatermarkText(Context context) {
        return getPrefs(context).getString("WMText", "");
    }

    public static void setWatermarkText(Context context, String text) {
        getPrefs(context).edit().putString("WMText", text).apply();
    }

    public static int getGravity(Context context) {
        return getPrefs(context).getInt("WMGravity", android.view.Gravity.CENTER);
    }

    public static int getTextColor(Context context) {
        return getPrefs(context).getInt("WMTextColor", android.graphics.Color.WHITE);
    }

    public static void saveTextColor(Context context, int color) {
        getPrefs(context).edit().putInt("WMTextColor", color).apply();
    }

    /** Watermark transparency picked with the opacity bar (0 = opaque). */
    public static int getOpacity(Context context) {
        return getPrefs(context).getInt("WMOpacity", 0);
    }

    public static void saveOpacity(Context context, int opacity) {
        getPrefs(context).edit().putInt("WMOpacity", opacity).apply();
    }

    /** Position of the watermark font in the editor's font list. */
    public static int getSelectedFontPosition(Context context) {
        return getPrefs(context).getInt("WMFontPosition", 13);
    }

    // Editor: picture size of a saved quote (R.id of the chosen save option) and the kind of the last random background.

    public static int getSaveQuality(Context context) {
        // Stores the view id of the chosen option itself, not a size. The default is the
        // default-size button's id, so a fresh install selects that option.
        return getPrefs(context).getInt("SaveQuality", com.manchesterapps.picturequotesandstatus.R.id.btn_save_default);
    }

    public static void setSaveQuality(Context context, int saveOptionId) {
        getPrefs(context).edit().putInt("SaveQuality", saveOptionId).apply();
    }

    public static String getBackgroundType(Context context) {
        // Empty when no background kind has been recorded.
        return getPrefs(context).getString("BackgroundType", "");
    }

    public static void setBackgroundType(Context context, String type) {
        getPrefs(context).edit().putString("BackgroundType", type).apply();
    }

    /** Remove-ads purchase ("removeads"; setRemoveAdsPurchased, PurchasePrefs/PrefManager.setAdsRemoved). */
    public static void setAdsRemoved(Context context, boolean removed) {
        // Writes the same Remove_Ads key that isAdsRemoved reads.
        getPrefs(context).edit().putBoolean("Remove_Ads", removed).apply();
    }

    /** Premium images purchase ("premium_images"; PrefManager/PurchasePrefs.setPremiumImagesUnlocked). */
    public static boolean isPremiumImagesPurchased(Context context) {
        // False until setPremiumImagesPurchased(true). Like the other purchase flags, it stays set
        // until it is written false.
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
        // Stored separately from the single purchases, and nothing in this class sets those flags
        // when the combo is bought.
        return getPrefs(context).getBoolean("Combo", false);
    }

    public static void setComboPurchased(Context context, boolean purchased) {
        getPrefs(context).edit().putBoolean("Combo", purchased).apply();
    }

    /** The user rated the app or declined (PrefManager.isRatingDone): the rate banner stays hidden. */
    public static boolean isRatingDone(Context context) {
        return getPrefs(context).getBoolean("RatingDone", false);
    }

    // Launcher and Dashboard: start interstitial, ad network, consent, rating, update, device registration.

    public static boolean isInterstitialAllowed(Context context) {
        // Stored as StartAd and written by setStartAdEnabled. It is true by default, so a fresh
        // install allows the start interstitial.
        return getPrefs(context).getBoolean("StartAd", true);
    }

    public static void setStartAdEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean("StartAd", enabled).apply();
    }

    /** An interstitial was shown within the ad interval (remote config duration_pqac, less 9.5 s, as the Dashboard counts it). */
    public static boolean isRecentlyShown(Context context) {
        // The comparison is inclusive. Example: with lastShownTime at 60000 the window is 50500
        // ms, so an ad saved 40000 ms ago gives true and one saved 55000 ms ago gives false. With
        // no ad recorded, the difference is the whole current epoch time, far past a window like
        // this, so the result is false.
        return System.currentTimeMillis() - getLastAdTime(context) <= com.lorrilio.imagestatus.helpers.AppUtils.lastShownTime - 9500;
    }

    public static boolean isFacebookAdsEnabled(Context context) {
        // False until setFacebookAdNetwork(true) records the choice.
        return getPrefs(context).getBoolean("FacebookAdNetwork", false);
    }

    public static void setFacebookAdNetwork(Context context, boolean facebook) {
        getPrefs(context).edit().putBoolean("FacebookAdNetwork", facebook).apply();
    }

    public static boolean isPrivacyAccepted(Context context) {
        return getPrefs(context).getBoolean("isPolicyAccepted", false);
    }

    public static void setPrivacyAccepted(Context context, boolean accepted) {
        getPrefs(context).edit().putBoolean("isPolicyAccepted", accepted).apply();
    }

    public static void setRatingDone(Context context, boolean done) {
        // Writes the RatingDone key that isRatingDone reads.
        getPrefs(context).edit().putBoolean("RatingDone", done).apply();
    }

    public static boolean isUpdateInstalled(Context context) {
        return getPrefs(context).getBoolean("UpdateInstalled", false);
    }

    public static void setUpdateInstalled(Context context, boolean installed) {
        getPrefs(context).edit().putBoolean("UpdateInstalled", installed).apply();
    }

    public static boolean isDeviceRegistered(Context context) {
        // Only ever set to true: setDeviceRegistered takes no flag, so clearing the file is the
        // only way back to false.
        return getPrefs(context).getBoolean("DeviceRegistered", false);
    }

    public static void setDeviceRegistered(Context context) {
        getPrefs(context).edit().putBoolean("DeviceRegistered", true).apply();
    }

    public static String getAppVersion(Context context) {
        return getPrefs(context).getString("AppVersion", "");
    }

    public static void setAppVersion(Context context, String version) {
        getPrefs(context).edit().putString("AppVersion", version).apply();
    }

    public static String getInAppPurchases(Context context) {
        return getPrefs(context).getString("InAppPurchases", "");
    }

    public static void setNeedsRefresh(Context context, boolean refresh) {
        getPrefs(context).edit().putBoolean("NeedsRefresh", refresh).apply();
    }
}
