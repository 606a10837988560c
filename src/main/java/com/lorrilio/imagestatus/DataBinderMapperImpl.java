/*
 * Turns an inflated layout's root view into the matching ViewDataBinding for the Android Data
 * Binding library. A static SparseIntArray first turns each layout resource id into a dense local
 * number from 1 to 80. getDataBinder then splits that number into two groups of fifty and passes
 * it to one of two switch methods. Those methods read the root view's tag, which names the
 * resource folder and layout file the view came from, and build the binding class for that exact
 * variant, throwing when the tag matches none. The table is filled once in a static initializer
 * and only read afterwards, and collectDependencies supplies one further mapper from the library's
 * base adapters package.
 */
package com.lorrilio.imagestatus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups return null, not an exception, when a layout id is absent from the table, so a caller
 * can read null as a layout this mapper does not handle. Once a layout is known, a wrong or
 * missing tag throws instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids from R.layout, and values are the local numbers the switch
     * statements use. The initial capacity of 80 equals the number of entries put below, so the
     * array does not grow while the static block runs. SparseIntArray.get returns 0 for a missing
     * key, and 0 is never stored as a value here, which is why 0 can mean an unknown layout.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(80);

    static {
        // Local numbers run without gaps from 1 in this block. Each number must match a case label
        // in createGroupOneBinding or createGroupTwoBinding. Renumbering an entry here without
        // moving its case sends that layout to the wrong branch, where the tag test then throws.
        LAYOUT_IDS.put(R.layout.activity_app_status, 1);
        LAYOUT_IDS.put(R.layout.activity_contact_us, 2);
        LAYOUT_IDS.put(R.layout.activity_create_quote, 3);
        LAYOUT_IDS.put(R.layout.activity_created_quotes, 4);
        LAYOUT_IDS.put(R.layout.activity_dashboard, 5);
        LAYOUT_IDS.put(R.layout.activity_downloaded, 6);
        LAYOUT_IDS.put(R.layout.activity_edit_quote_text, 7);
        LAYOUT_IDS.put(R.layout.activity_faq, 8);
        LAYOUT_IDS.put(R.layout.activity_liked_quotes, 9);
        LAYOUT_IDS.put(R.layout.activity_premium_category, 10);
        LAYOUT_IDS.put(R.layout.activity_premium_features, 11);
        LAYOUT_IDS.put(R.layout.activity_purchase_validation, 12);
        LAYOUT_IDS.put(R.layout.activity_quote_of_day, 13);
        LAYOUT_IDS.put(R.layout.activity_recent_quotes, 14);
        LAYOUT_IDS.put(R.layout.activity_sample_quotes, 15);
        LAYOUT_IDS.put(R.layout.activity_settings, 16);
        LAYOUT_IDS.put(R.layout.activity_splash, 17);
        LAYOUT_IDS.put(R.layout.app_bar_dashboard, 18);
        LAYOUT_IDS.put(R.layout.content_dashboard, 19);
        LAYOUT_IDS.put(R.layout.custom_tab_textview, 20);
        LAYOUT_IDS.put(R.layout.custom_tab_view, 21);
        LAYOUT_IDS.put(R.layout.custom_tab_view_font_style, 22);
        LAYOUT_IDS.put(R.layout.dialog_crop_background, 23);
        LAYOUT_IDS.put(R.layout.dialog_crop_premium_image, 24);
        LAYOUT_IDS.put(R.layout.dialog_delete_file, 25);
        LAYOUT_IDS.put(R.layout.dialog_download_file, 26);
        LAYOUT_IDS.put(R.layout.dialog_edit_watermark, 27);
        LAYOUT_IDS.put(R.layout.dialog_in_app_combo, 28);
        LAYOUT_IDS.put(R.layout.dialog_in_app_premium_images, 29);
        LAYOUT_IDS.put(R.layout.dialog_in_app_remove_ads, 30);
        LAYOUT_IDS.put(R.layout.dialog_in_app_remove_watermark, 31);
        LAYOUT_IDS.put(R.layout.dialog_in_app_restore, 32);
        LAYOUT_IDS.put(R.layout.dialog_layout_back_press_c_q, 33);
        LAYOUT_IDS.put(R.layout.dialog_layout_back_watermark, 34);
        LAYOUT_IDS.put(R.layout.dialog_layout_color_picker, 35);
        LAYOUT_IDS.put(R.layout.dialog_layout_exit_app, 36);
        LAYOUT_IDS.put(R.layout.dialog_layout_exit_iterstitial, 37);
        LAYOUT_IDS.put(R.layout.dialog_layout_font_shadow, 38);
        LAYOUT_IDS.put(R.layout.dialog_layout_image_pick, 39);
        LAYOUT_IDS.put(R.layout.dialog_layout_no_internet, 40);
        LAYOUT_IDS.put(R.layout.dialog_layout_quote_tint, 41);
        LAYOUT_IDS.put(R.layout.dialog_layout_text_color_picker, 42);
        LAYOUT_IDS.put(R.layout.dialog_layout_wm_color, 43);
        LAYOUT_IDS.put(R.layout.dialog_layout_wm_opacity, 44);
        LAYOUT_IDS.put(R.layout.dialog_layout_wm_shadow, 45);
        LAYOUT_IDS.put(R.layout.dialog_premium_list_screen, 46);
        LAYOUT_IDS.put(R.layout.dialog_privacy_pliocy, 47);
        LAYOUT_IDS.put(R.layout.dialog_save_quote, 48);
        LAYOUT_IDS.put(R.layout.dialog_success_in_app, 49);
        // Number 50 is the last one routed to createGroupOneBinding, because (50 - 1) / 50 is 0.
        LAYOUT_IDS.put(R.layout.dialog_success_report_problem, 50);
        // Number 51 is the first one routed to createGroupTwoBinding, because (51 - 1) / 50 is 1.
        LAYOUT_IDS.put(R.layout.fragment_color_palates, 51);
        LAYOUT_IDS.put(R.layout.fragment_created_quotes, 52);
        LAYOUT_IDS.put(R.layout.fragment_font_adjust_tab, 53);
        LAYOUT_IDS.put(R.layout.fragment_font_family_tab, 54);
        LAYOUT_IDS.put(R.layout.fragment_font_shadow_tab, 55);
        LAYOUT_IDS.put(R.layout.fragment_gradient_palates, 56);
        LAYOUT_IDS.put(R.layout.fragment_liked_quotes, 57);
        LAYOUT_IDS.put(R.layout.fragment_premium_category, 58);
        LAYOUT_IDS.put(R.layout.fragment_shadow_color, 59);
        LAYOUT_IDS.put(R.layout.fragment_spacing_tab, 60);
        LAYOUT_IDS.put(R.layout.fragment_stared_premium, 61);
        LAYOUT_IDS.put(R.layout.fragment_used_premium, 62);
        LAYOUT_IDS.put(R.layout.fragment_wm_font_adjust_tab, 63);
        LAYOUT_IDS.put(R.layout.fragment_wm_font_shadow_tab, 64);
        LAYOUT_IDS.put(R.layout.layout_native_fb, 65);
        LAYOUT_IDS.put(R.layout.row_layout_color_palates, 66);
        LAYOUT_IDS.put(R.layout.row_layout_created_quotes, 67);
        LAYOUT_IDS.put(R.layout.row_layout_faq, 68);
        LAYOUT_IDS.put(R.layout.row_layout_font_types, 69);
        LAYOUT_IDS.put(R.layout.row_layout_image_grid, 70);
        LAYOUT_IDS.put(R.layout.row_layout_image_list, 71);
        LAYOUT_IDS.put(R.layout.row_layout_liked_quotes, 72);
        LAYOUT_IDS.put(R.layout.row_layout_premium_category, 73);
        LAYOUT_IDS.put(R.layout.row_layout_quotes_list, 74);
        LAYOUT_IDS.put(R.layout.row_layout_wm_font_types, 75);
        LAYOUT_IDS.put(R.layout.tab_layout_font_styles, 76);
        LAYOUT_IDS.put(R.layout.tab_layout_wm_font_style, 77);
        LAYOUT_IDS.put(R.layout.toolbar_create_quote, 78);
        LAYOUT_IDS.put(R.layout.toolbar_main, 79);
        // 80 is the highest number stored, and (80 - 1) / 50 is 1, so every entry lands in one of
        // the two groups. A new entry up to 100 would still fall in group two. An entry of 101
        // gives (101 - 1) / 50 = 2, which getDataBinder has no branch for, so that layout would
        // get null.
        LAYOUT_IDS.put(R.layout.toolbar_sample_quotes, 80);
    }

    /**
     * Each call returns a new one-element list holding a new base adapters mapper. This lets the
     * Data Binding library also ask that mapper for layouts this class does not list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added on the next line.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * layoutId is the resource id the view was inflated from, and the view must be that layout's
     * root, because its tag is what the switch methods compare. For layouts absent from LAYOUT_IDS
     * the result is null. For listed layouts the result is a new binding or an exception, never
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown resource id gives 0 here, and the test below then skips straight to the final
        // return null without touching the view.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for listed layouts, so a view from an unlisted layout never has
            // to carry a tag.
            final Object tag = view.getTag();
            if (tag == null) {
                // A listed layout whose root has no tag cannot be matched to any variant, so this
                // throws rather than returning null as it does for unknown layouts.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into groups of 50 ids
            int i = (localizedLayoutId - 1) / 50;
            // Subtracting 1 before dividing maps 1 to 50 onto group 0 and 51 to 100 onto group 1.
            // For example, 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1, so the split falls
            // exactly where the two switch methods divide their cases.
            if (i == 0) {
                // The tag fetched above is passed on, so the group method compares that same value
                // and does not read the view again.
                return createGroupOneBinding(bindingComponent, view, localizedLayoutId, tag);
            } else if (i == 1) {
                // With the current table, only numbers 51 to 80 arrive here.
                return createGroupTwoBinding(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for layout ids missing from LAYOUT_IDS and for any group number other than 0 or
        // 1.
        return null;
    }

    /**
     * Used for layouts whose inflation yields several root views. With the shown code this method
     * returns null or throws for every input and never constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
            final View[] array, final int layoutId) {
        // The conditions are tested left to right, so array[0] is read only once the array is
        // known to be non-null and non-empty. The result is null for a missing or empty array, for
        // a layout absent from LAYOUT_IDS (where get gives 0), or when the first root view already
        // carries a tag.
        if (array == null || array.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || array[0].getTag() != null) {
            return null;
        }
        // Reached only for a listed layout whose first root view has a null tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Handles local numbers 1 to 50. Each case compares the tag with the one or two strings,
     * shaped folder/layoutname_0, that the layout can carry. On a match it returns a new binding
     * built from the component and root view; otherwise it throws IllegalArgumentException quoting
     * the received tag. Because equals is called on the string literal, a null tag fails the match
     * without a NullPointerException.
     */
    private final ViewDataBinding createGroupOneBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // No case falls through, since every branch ends in return or throw. The trailing return
        // null is therefore reached only for numbers outside 1 to 50.
        switch(localizedLayoutId) {
            // Number 1 is activity_app_status in LAYOUT_IDS. That layout has one folder variant,
            // so a single comparison decides the result.
            case 1: {
                if ("layout/activity_app_status_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ActivityAppStatusBinding(bindingComponent, view);
                }
                // Any tag other than the expected string ends here, including a valid tag
                // belonging to another layout. The received value goes into the message so the
                // mismatch is visible.
                throw new IllegalArgumentException("The tag for activity_app_status is invalid. Received: " + tag);
            }
            // Binding class names in this switch do not follow the layout names;
            // activity_contact_us gets ContactFormBinding. Each pairing has to be read from its
            // case rather than worked out from the name.
            case 2: {
                if ("layout/activity_contact_us_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ContactFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
            }
            // activity_create_quote has two variants. One tag names the layout-v21 folder, which
            // Android uses from API level 21; the other names the plain layout folder. Each
            // variant builds its own class, CreateQuoteBinding2 or CreateQuoteBinding.
            case 3: {
                // Exact string equality means at most one of the two tests can match a given tag,
                // so the order of the checks does not change which class is built.
                if ("layout-v21/activity_create_quote_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CreateQuoteBinding2(bindingComponent, view);
                }
                if ("layout/activity_create_quote_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CreateQuoteBinding(bindingComponent, view);
                }
                // Reached when the tag names neither folder variant of activity_create_quote.
                throw new IllegalArgumentException("The tag for activity_create_quote is invalid. Received: " + tag);
            }
            // Same two-variant pattern: a layout-v21 root yields CreatedQuotesWithLoadingBinding
            // and a plain-folder root yields CreatedQuotesBinding2.
            case 4: {
                if ("layout-v21/activity_created_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CreatedQuotesWithLoadingBinding(bindingComponent, view);
                }
                if ("layout/activity_created_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CreatedQuotesBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_created_quotes is invalid. Received: " + tag);
            }
            // For activity_dashboard, a layout-v21 root gets DashboardDrawerBinding and a
            // plain-folder root gets DashboardBinding. Adding a third folder variant would need a
            // third test before the throw.
            case 5: {
                if ("layout-v21/activity_dashboard_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DashboardDrawerBinding(bindingComponent, view);
                }
                if ("layout/activity_dashboard_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DashboardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
            }
            // activity_downloaded follows the two-variant pattern, with
            // DownloadedQuotesWithLoadingBinding for layout-v21 and DownloadedQuotesBinding for
            // the plain folder.
            case 6: {
                if ("layout-v21/activity_downloaded_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DownloadedQuotesWithLoadingBinding(bindingComponent, view);
                }
                if ("layout/activity_downloaded_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DownloadedQuotesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_downloaded is invalid. Received: " + tag);
            }
            // This is a single-variant case: only the plain layout folder tag is accepted, and a
            // layout-v21 tag for the same file would throw.
            case 7: {
                if ("layout/activity_edit_quote_text_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.QuoteEditDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_quote_text is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_faq_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FaqBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
            }
            // For activity_liked_quotes, layout-v21 gives LikedQuotesBinding3 and the plain folder
            // gives LikedQuotesBinding2. The class LikedQuotesBinding itself belongs to
            // fragment_liked_quotes at case 57.
            case 9: {
                if ("layout-v21/activity_liked_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.LikedQuotesBinding3(bindingComponent, view);
                }
                if ("layout/activity_liked_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.LikedQuotesBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_liked_quotes is invalid. Received: " + tag);
            }
            // MainBinding2 serves activity_premium_category, while MainBinding serves
            // activity_recent_quotes at case 14.
            case 10: {
                if ("layout/activity_premium_category_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.MainBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_premium_category is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/activity_premium_features_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ActivityPremiumFeaturesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_premium_features is invalid. Received: " + tag);
            }
            // activity_purchase_validation maps to ContactFormWithImageBinding, which is a
            // different class from ContactFormBinding in case 2.
            case 12: {
                if ("layout/activity_purchase_validation_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ContactFormWithImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_validation is invalid. Received: " + tag);
            }
            // For activity_quote_of_day, the layout-v21 variant yields ImageDetailLikeBinding and
            // the plain variant yields ImageDetailBinding.
            case 13: {
                if ("layout-v21/activity_quote_of_day_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ImageDetailLikeBinding(bindingComponent, view);
                }
                if ("layout/activity_quote_of_day_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ImageDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quote_of_day is invalid. Received: " + tag);
            }
            // Number 14 is activity_recent_quotes, a single-variant layout.
            case 14: {
                if ("layout/activity_recent_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.MainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recent_quotes is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/activity_sample_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.SampleQuotesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sample_quotes is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/activity_settings_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            // activity_splash is number 17 in LAYOUT_IDS and has one accepted tag.
            case 17: {
                if ("layout/activity_splash_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.SplashScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            // app_bar_dashboard uses DashboardBinding2, which is separate from both classes built
            // in case 5.
            case 18: {
                if ("layout/app_bar_dashboard_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DashboardBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_dashboard is invalid. Received: " + tag);
            }
            // For content_dashboard, layout-v21 gives QuotesListWithUpdateBinding and the plain
            // folder gives QuotesListBinding.
            case 19: {
                if ("layout-v21/content_dashboard_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.QuotesListWithUpdateBinding(bindingComponent, view);
                }
                if ("layout/content_dashboard_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.QuotesListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_dashboard is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/custom_tab_textview_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.TextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_tab_textview is invalid. Received: " + tag);
            }
            // custom_tab_view and custom_tab_view_font_style, at 21 and 22, share a name prefix
            // but build different classes, CustomTabBinding and CustomTabItemBinding.
            case 21: {
                if ("layout/custom_tab_view_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CustomTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_tab_view is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/custom_tab_view_font_style_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CustomTabItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_tab_view_font_style is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/dialog_crop_background_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DialogCropBackgroundBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_crop_background is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/dialog_crop_premium_image_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CropDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_crop_premium_image is invalid. Received: " + tag);
            }
            // dialog_delete_file builds ConfirmDialogBinding.
            case 25: {
                if ("layout/dialog_delete_file_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ConfirmDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete_file is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/dialog_download_file_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DownloadVideoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_download_file is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/dialog_edit_watermark_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.WatermarkEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_watermark is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/dialog_in_app_combo_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.InAppPurchaseDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_in_app_combo is invalid. Received: " + tag);
            }
            // PremiumDialogBinding2 pairs with dialog_in_app_premium_images here, while
            // PremiumDialogBinding is used at case 39 for dialog_layout_image_pick.
            case 29: {
                if ("layout/dialog_in_app_premium_images_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PremiumDialogBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_in_app_premium_images is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/dialog_in_app_remove_ads_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PremiumUpgradeDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_in_app_remove_ads is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/dialog_in_app_remove_watermark_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.InAppPremiumDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_in_app_remove_watermark is invalid. Received: " + tag);
            }
            // dialog_in_app_restore is number 32 and accepts only the plain-folder tag.
            case 32: {
                if ("layout/dialog_in_app_restore_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.RestoreDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_in_app_restore is invalid. Received: " + tag);
            }
            // dialog_layout_back_press_c_q builds AlertDialogBinding; the odd layout name must be
            // kept as spelled to match R.layout and the tag.
            case 33: {
                if ("layout/dialog_layout_back_press_c_q_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.AlertDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_back_press_c_q is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/dialog_layout_back_watermark_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.BackDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_back_watermark is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/dialog_layout_color_picker_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ColorPickerTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_color_picker is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/dialog_layout_exit_app_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DialogLayoutExitAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_exit_app is invalid. Received: " + tag);
            }
            // The layout name dialog_layout_exit_iterstitial appears exactly as spelled both in
            // R.layout and in the tag string, so both must change together if the layout is
            // renamed.
            case 37: {
                if ("layout/dialog_layout_exit_iterstitial_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ExitLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_exit_iterstitial is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/dialog_layout_font_shadow_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ShadowTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_font_shadow is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/dialog_layout_image_pick_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PremiumDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_image_pick is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/dialog_layout_no_internet_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.NoInternetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_no_internet is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/dialog_layout_quote_tint_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.QuoteTintDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_quote_tint is invalid. Received: " + tag);
            }
            // Three colour layouts follow: dialog_layout_text_color_picker builds
            // ColorPickerBinding2, dialog_layout_wm_color builds ColorPickerDialogBinding, and
            // fragment_color_palates at 51 builds ColorPickerBinding.
            case 42: {
                if ("layout/dialog_layout_text_color_picker_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ColorPickerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_text_color_picker is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/dialog_layout_wm_color_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ColorPickerDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_wm_color is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/dialog_layout_wm_opacity_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.WatermarkOpacityDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_wm_opacity is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/dialog_layout_wm_shadow_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.TabbedShadowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_layout_wm_shadow is invalid. Received: " + tag);
            }
            // dialog_premium_list_screen is the last two-variant layout in this group. Its
            // layout-v21 root gets PremiumListBinding2 and its plain root gets PremiumListBinding.
            case 46: {
                if ("layout-v21/dialog_premium_list_screen_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PremiumListBinding2(bindingComponent, view);
                }
                if ("layout/dialog_premium_list_screen_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PremiumListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_premium_list_screen is invalid. Received: " + tag);
            }
            // dialog_privacy_pliocy maps to PermissionDialogBinding, and the name keeps this
            // spelling to match R.layout and the tag.
            case 47: {
                if ("layout/dialog_privacy_pliocy_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PermissionDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_privacy_pliocy is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/dialog_save_quote_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DialogSaveQuoteBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_save_quote is invalid. Received: " + tag);
            }
            // dialog_success_in_app builds DialogSuccessInAppBinding2 from its single accepted
            // tag.
            case 49: {
                if ("layout/dialog_success_in_app_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.DialogSuccessInAppBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_success_in_app is invalid. Received: " + tag);
            }
            // Case 50 is the upper end of this method's range, matching the (50 - 1) / 50 = 0
            // boundary in getDataBinder.
            case 50: {
                if ("layout/dialog_success_report_problem_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.YesNoDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_success_report_problem is invalid. Received: " + tag);
            }
        }
        // Reached only when the number lies outside 1 to 50, which getDataBinder's grouping never
        // passes in.
        return null;
    }

    /**
     * Applies the same tag contract as createGroupOneBinding to local numbers 51 to 80. It returns
     * a new binding on a match, throws IllegalArgumentException with the received tag otherwise,
     * and returns null only for numbers outside its cases.
     */
    private final ViewDataBinding createGroupTwoBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Number 51 is the first case here, as (51 - 1) / 50 = 1 in getDataBinder.
            case 51: {
                if ("layout/fragment_color_palates_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ColorPickerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_color_palates is invalid. Received: " + tag);
            }
            // CreatedQuotesBinding belongs to fragment_created_quotes, which is distinct from the
            // two activity_created_quotes classes in case 4.
            case 52: {
                if ("layout/fragment_created_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CreatedQuotesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_created_quotes is invalid. Received: " + tag);
            }
            // fragment_font_adjust_tab builds FontAdjustBinding2, while its watermark counterpart
            // at 63 builds FontAdjustBinding.
            case 53: {
                if ("layout/fragment_font_adjust_tab_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontAdjustBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_adjust_tab is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/fragment_font_family_tab_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_family_tab is invalid. Received: " + tag);
            }
            // fragment_font_shadow_tab builds FontShadowBinding2, and fragment_wm_font_shadow_tab
            // at 64 builds FontShadowBinding.
            case 55: {
                if ("layout/fragment_font_shadow_tab_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontShadowBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_shadow_tab is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/fragment_gradient_palates_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ColorPickerCustomBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gradient_palates is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/fragment_liked_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.LikedQuotesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_liked_quotes is invalid. Received: " + tag);
            }
            // Here the plain-folder tag is tested before the layout-v21 tag, the reverse of group
            // one. Only one exact string can equal the tag, so the result is the same either way.
            case 58: {
                if ("layout/fragment_premium_category_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PremiumCategoryBinding(bindingComponent, view);
                }
                // A layout-v21 root of fragment_premium_category gets
                // PremiumCategoryLoadingBinding instead of PremiumCategoryBinding.
                if ("layout-v21/fragment_premium_category_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.PremiumCategoryLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_category is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/fragment_shadow_color_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ColorPickerDialogBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shadow_color is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/fragment_spacing_tab_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FragmentSpacingTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_spacing_tab is invalid. Received: " + tag);
            }
            // For fragment_stared_premium, the plain folder gives FragmentStaredPremiumBinding and
            // layout-v21 gives StarredImagesBinding.
            case 61: {
                if ("layout/fragment_stared_premium_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FragmentStaredPremiumBinding(bindingComponent, view);
                }
                if ("layout-v21/fragment_stared_premium_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.StarredImagesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_stared_premium is invalid. Received: " + tag);
            }
            // For fragment_used_premium, the plain folder gives UsedImagesBinding and layout-v21
            // gives UsedImagesBinding2.
            case 62: {
                if ("layout/fragment_used_premium_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.UsedImagesBinding(bindingComponent, view);
                }
                if ("layout-v21/fragment_used_premium_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.UsedImagesBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_used_premium is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/fragment_wm_font_adjust_tab_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontAdjustBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wm_font_adjust_tab is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/fragment_wm_font_shadow_tab_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontShadowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wm_font_shadow_tab is invalid. Received: " + tag);
            }
            // layout_native_fb maps to NativeAdBinding through a single tag.
            case 65: {
                if ("layout/layout_native_fb_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.NativeAdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_native_fb is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/row_layout_color_palates_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ColorPaletteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_color_palates is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/row_layout_created_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CreatedQuoteRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_created_quotes is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/row_layout_faq_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FaqItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_faq is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/row_layout_font_types_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontTypeItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_font_types is invalid. Received: " + tag);
            }
            // QuotesListItemBinding2 serves row_layout_image_grid, while QuotesListItemBinding
            // serves row_layout_quotes_list at case 74.
            case 70: {
                if ("layout/row_layout_image_grid_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.QuotesListItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_image_grid is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/row_layout_image_list_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_image_list is invalid. Received: " + tag);
            }
            // row_layout_liked_quotes is the one layout whose layout-v21 binding class carries V21
            // in its name. Its plain variant is RowLayoutLikedQuotesBinding.
            case 72: {
                if ("layout/row_layout_liked_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.RowLayoutLikedQuotesBinding(bindingComponent, view);
                }
                if ("layout-v21/row_layout_liked_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.RowLayoutLikedQuotesV21Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_liked_quotes is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/row_layout_premium_category_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.CategoryItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_premium_category is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/row_layout_quotes_list_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.QuotesListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_quotes_list is invalid. Received: " + tag);
            }
            // row_layout_wm_font_types builds FontTypeItemBinding, and row_layout_font_types at 69
            // builds FontTypeItemBinding2.
            case 75: {
                if ("layout/row_layout_wm_font_types_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontTypeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_wm_font_types is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/tab_layout_font_styles_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontStyleTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tab_layout_font_styles is invalid. Received: " + tag);
            }
            // tab_layout_wm_font_style builds FontStyleDialogBinding, and tab_layout_font_styles
            // at 76 builds FontStyleTabsBinding.
            case 77: {
                if ("layout/tab_layout_wm_font_style_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.FontStyleDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tab_layout_wm_font_style is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/toolbar_create_quote_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.EditorToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_create_quote is invalid. Received: " + tag);
            }
            // ToolbarMainBindingImpl is the only class here with an Impl suffix, yet it is built
            // the same way as the others, from the component and the root view.
            case 79: {
                if ("layout/toolbar_main_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.ToolbarMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
            }
            // Case 80 matches the last entry in LAYOUT_IDS. A layout added after it needs both a
            // put in the static block and a case in this switch.
            case 80: {
                if ("layout/toolbar_sample_quotes_0".equals(tag)) {
                    return new com.lorrilio.imagestatus.databinding.SampleQuotesToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_sample_quotes is invalid. Received: " + tag);
            }
        }
        // Reached only for numbers outside 51 to 80.
        return null;
    }
}
