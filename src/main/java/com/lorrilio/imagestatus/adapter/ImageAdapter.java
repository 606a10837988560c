/*
 * Shows a RecyclerView of ImageItem entries as either list rows or grid cells, with the layout
 * chosen by listMode when each holder is created. Binding sizes each cell from the image's width
 * and height, loads a picture with Glide, and sets the star and used markers. Tapping a cell opens
 * a crop dialog with four options; each one either hands the full image URL to the host for
 * cropping or, when the stored premium flag is false, asks the host to show its upgrade dialog.
 * Tapping a star flips the item's flag locally and sends the change to the server.
 */
package com.lorrilio.imagestatus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.AbstractListItemBinding;
import com.lorrilio.imagestatus.databinding.CropDialogBaseBinding;
import com.lorrilio.imagestatus.databinding.QuotesListBaseBinding2;
import com.lorrilio.imagestatus.design.PremiumCategoryActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ImageItem;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor, not copied. Unstarring on tab 1 removes entries from
     * it, so the caller's list shrinks too, and every position lookup below indexes into this same
     * list.
     */
    private ArrayList<ImageItem> items;
    private Activity activity;
    /**
     * Read only in onCreateViewHolder: true inflates the list row and false the grid row. A change
     * affects holders created afterwards, and binding checks the holder's class, so a holder of
     * either kind still binds correctly.
     */
    public boolean listMode = true;
    /**
     * Set to the tapped item's id each time either crop dialog opens, and kept after the dialog is
     * dismissed, so it holds the most recently opened item.
     */
    public int pendingImageId;
    /**
     * Becomes true on the first star or unstar from either layout and is never reset in this
     * class.
     */
    public boolean starChanged = false;

    // Background colors for the item containers, picked by position
    private static final List<Integer> BACKGROUND_COLORS = Arrays.asList(
            -13730510, -15374912, -11652050, -6382300,
            -11171025, -13154481, -16615491, -4246004, -12245088, -16743537, -9823334, -5434281, -14142061, -3790808,
            -16750244, -16777216, -1
    );



    /**
     * Opened in the constructor from the "MP" file. Only its "Premium_Images" boolean is read,
     * with a default of false, and it gates every crop option.
     */
    private SharedPreferences prefs;

    /**
     * Settings.Secure.ANDROID_ID, read once and sent as device_id with every star update.
     */
    private String deviceId;

    /**
     * Grid row holder; it keeps the whole data binding so bind code can reach rlQuotesList,
     * ivQuotesList, ivStar, ivUsed and cvQuote directly.
     */
    static class ImageGridHolder extends RecyclerView.ViewHolder {
        QuotesListBaseBinding2 binding;
        ImageGridHolder(QuotesListBaseBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * List row holder; it keeps the binding for listFrame, listIcon, starIcon and usedIcon.
     */
    static class ImageListHolder extends RecyclerView.ViewHolder {
        AbstractListItemBinding binding;
        ImageListHolder(AbstractListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Reads the preferences and the device id once, and the click handlers reuse both. The lint
     * suppression covers reading ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public ImageAdapter(ArrayList<ImageItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        int halfScreenWidth = activity.getResources().getDisplayMetrics().widthPixels / 2;
        prefs = activity.getSharedPreferences("MP", Context.MODE_PRIVATE);
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the crop dialog for a tapped grid cell. The position is read from the holder at click
     * time rather than captured at bind time, so it follows any moves since binding. The four
     * ratio buttons lead to the *CropOptionSelected handlers, and each one reads the holder's
     * position again.
     */
    private void showCropDialog(RecyclerView.ViewHolder holder, View v) {

        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        pendingImageId = items.get(adapterPos).getId();

        CropDialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_premium_image, null, false);
        // Cancelable, so back or an outside tap closes it the same way the dismiss button does.
        Dialog dialog = new Dialog(activity, R.style.MY_DIALOG_Feedback);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        binding.btnDismiss.setOnClickListener(view -> dialog.dismiss());
        binding.btnNoop.setOnClickListener(null);
        binding.btnCancel.setOnClickListener(b -> onCloseDialogClick(dialog, b));
        // Memory cache is skipped, but DiskCacheStrategy.ALL keeps both source and resized data on
        // disk, so the four loads of the same thumbnail URL below can be served from disk after
        // the first fetch.
        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivPreview);

        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivFree);
        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivRatio45);
        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivRatio11);

        binding.btnFree.setOnClickListener(b -> onFreeCropOptionSelected(dialog, holder, b));
        binding.btnRatio45.setOnClickListener(b -> onRatio45CropOptionSelected(dialog, holder, b));
        binding.btnRatio11.setOnClickListener(b -> onRatio11CropOptionSelected(dialog, holder, b));
        binding.btnRatio916.setOnClickListener(b -> onRatio916CropOptionSelected(dialog, holder, b));


    }

    /**
     * The same dialog opened from a list row. Cancel goes to onCancelDialogClick and the ratio
     * buttons go to the *CropSelected handlers, which behave like the grid handlers.
     */
    private void showCropDialogWithRatios(RecyclerView.ViewHolder holder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        pendingImageId = items.get(adapterPos).getId();

        CropDialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_premium_image, null, false);
        Dialog dialog = new Dialog(activity, R.style.MY_DIALOG_Feedback);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        binding.btnDismiss.setOnClickListener(view -> dialog.dismiss());
        binding.btnNoop.setOnClickListener(null);
        binding.btnCancel.setOnClickListener(b -> onCancelDialogClick(dialog, b));
        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivPreview);

        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivFree);
        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivRatio45);
        Glide.with(activity).load(items.get(adapterPos).getThumbnailUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivRatio11);


        binding.btnFree.setOnClickListener(b -> onFreeCropSelected(dialog,holder,b));
        binding.btnRatio45.setOnClickListener(b -> onRatio45CropSelected(dialog,holder,b));
        binding.btnRatio11.setOnClickListener(b -> onRatio11CropSelected(dialog,holder,b));
        binding.btnRatio916.setOnClickListener(b -> onRatio916CropSelected(dialog,holder,b));


    }

    /**
     * Follows the live list, so the count drops by one after an unstar on tab 1.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Branches on the holder's class rather than on listMode, so each holder is filled with the
     * layout it was inflated with.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        int position = p;

        if (holder instanceof ImageGridHolder) {
            ConstraintSet set = new ConstraintSet();
            set.clone(((ImageGridHolder) holder).binding.rlQuotesList);

            // Builds a ConstraintLayout ratio from the raw pixel sizes; for example, width 600 and
            // height 900 give "600:900", so the cell keeps the image's shape at whatever width the
            // column has.
            String ratio = items.get(position).getWidth() + ":" + items.get(position).getHeight();
            set.setDimensionRatio(((ImageGridHolder) holder).binding.ivQuotesList.getId(), ratio);

            // The ratio change only reaches the layout once the cloned set is applied back.
            set.applyTo(((ImageGridHolder) holder).binding.rlQuotesList);


            // Colors repeat every 16 positions. Remainder 0 takes entry 0, and a remainder k from
            // 1 to 15 takes entry 16 - k. So positions 0, 1 and 2 get entries 0, 15 and 14, and
            // position 17 (remainder 1) gets entry 15 again.
            switch (position % 16) {

                case 0:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(0));
                    break;

                case 1:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(15));
                    break;

                case 2:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(14));
                    break;

                case 3:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(13));
                    break;

                case 4:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(12));
                    break;

                case 5:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(11));
                    break;

                case 6:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(10));
                    break;

                case 7:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(9));
                    break;

                case 8:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(8));
                    break;

                case 9:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(7));
                    break;

                case 10:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(6));
                    break;

                case 11:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(5));
                    break;

                case 12:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(4));
                    break;

                case 13:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(3));
                    break;

                case 14:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(2));
                    break;

                case 15:
                    ((ImageGridHolder) holder).binding.rlQuotesList
                            .setBackgroundColor(BACKGROUND_COLORS.get(1));
                    break;

            }


            // Grid cells load the thumbnail URL. RESOURCE stores only the transformed, rounded
            // result on disk, and with the memory cache skipped, each rebind reads from disk or
            // the network.
            Glide.with(activity)
                    .load(items.get(position).getThumbnailUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .transform(new RoundedCorners(10))
                    .into(((ImageGridHolder) holder).binding.ivQuotesList);

            // The used marker shows only when the item's used flag is 1 and the host is on tab 1.
            // The unchecked cast throws ClassCastException unless the host is a
            // PremiumCategoryActivity.
            if (items.get(position).getUsed() == 1 && ((PremiumCategoryActivity) activity).currentTab == 1) {
                ((ImageGridHolder) holder).binding.ivStar.setVisibility(View.VISIBLE);
            } else {
                ((ImageGridHolder) holder).binding.ivStar.setVisibility(View.GONE);
            }

            ((ImageGridHolder) holder).binding.ivUsed.setImageResource(
                    (items.get(position).getStarred() == 1) ? R.drawable.ic_star_yellow : R.drawable.ic_star_border
            );

            ((ImageGridHolder) holder).binding.cvQuote.setOnClickListener(v -> showCropDialog(holder, v));
            ((ImageGridHolder) holder).binding.ivUsed.setOnClickListener(v -> onGridStarClick(holder, v));


        } else if (holder instanceof ImageListHolder) {

            // Row height scales the screen width by height/width with truncating integer division;
            // for example, a 1080 px screen and a 600 x 900 image give 1080 * 900 / 600 = 1620 px.
            // The item's width must be non-zero or the division throws ArithmeticException.
            int listHeight = (activity.getResources().getDisplayMetrics().widthPixels * items.get(position).getHeight()) / items.get(position).getWidth();

            FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    listHeight
            );

            ((ImageListHolder) holder).binding.listFrame.setLayoutParams(listParams);

            // List rows load the preview URL, while grid cells use the thumbnail and crops use the
            // full image URL.
            Glide.with(activity)
                    .load(items.get(position).getPreviewUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .into(((ImageListHolder) holder).binding.listIcon);


            ((ImageListHolder) holder).binding.starIcon.setImageResource(
                    (items.get(position).getStarred() == 1) ? R.drawable.ic_star_yellow : R.drawable.ic_star_border
            );

            // Same condition as the grid's used marker: used flag 1 and host on tab 1.
            if (items.get(position).getUsed() == 1 && ((PremiumCategoryActivity) activity).currentTab == 1) {
                ((ImageListHolder) holder).binding.usedIcon.setVisibility(View.VISIBLE);
            } else {
                ((ImageListHolder) holder).binding.usedIcon.setVisibility(View.GONE);
            }

            ((ImageListHolder) holder).binding.starIcon.setOnClickListener(v -> onListStarClick(holder, v));
            ((ImageListHolder) holder).binding.listFrame.setOnClickListener(v -> showCropDialogWithRatios(holder, v));


        }
    }

    /**
     * Ignores the view type and picks the layout from listMode at creation time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        if (listMode) {
            // List layout
            AbstractListItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.row_layout_image_list,
                    parent,
                    false
            );
            return new ImageListHolder(binding);
        } else {
            // Grid layout
            QuotesListBaseBinding2 binding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.row_layout_image_grid,
                    parent,
                    false
            );
            return new ImageGridHolder(binding);
        }
    }


    /**
     * Plays the tap sound before closing, whereas the dialog's dismiss button closes without
     * sound.
     */
    private void onCloseDialogClick(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onCancelDialogClick(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Just dismiss, do nothing else
        dialog.dismiss();
    }

    /**
     * Reached from the list dialog. When the premium flag is true, it closes the dialog and passes
     * the full image URL with the "Free" label to openCropActivity. Otherwise it leaves the dialog
     * open and the host shows its upgrade dialog.
     */
    private void onFreeCropSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {

        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        if (prefs.getBoolean("Premium_Images", false)) {
            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "Free");
        } else {
            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();
        }
    }

    /**
     * Same premium gate as onFreeCropSelected, passing "4:5".
     */
    private void onRatio45CropSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {

        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        if (prefs.getBoolean("Premium_Images", false)) {
            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "4:5");
        } else {
            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();
        }
    }

    /**
     * Same premium gate, passing "1:1".
     */
    private void onRatio11CropSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        if (prefs.getBoolean("Premium_Images", false)) {
            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "1:1");
        } else {
            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();
        }
    }

    /**
     * Same premium gate, passing "9:16".
     */
    private void onRatio916CropSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        if (prefs.getBoolean("Premium_Images", false)) {
            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "9:16");
        } else {
            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();
        }
    }

    /**
     * The grid dialog's counterpart of onFreeCropSelected, with the same premium gate and the
     * "Free" label.
     */
    private void onFreeCropOptionSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {

        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();

        if (prefs.getBoolean("Premium_Images", false)) {

            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "Free");

        } else {

            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();
        }
    }

    /**
     * Grid counterpart passing "4:5" under the same gate.
     */
    private void onRatio45CropOptionSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {

        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        if (prefs.getBoolean("Premium_Images", false)) {
            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "4:5");

        } else {
            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();
        }
    }

    /**
     * Grid counterpart passing "1:1" under the same gate.
     */
    private void onRatio11CropOptionSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        if (prefs.getBoolean("Premium_Images", false)) {
            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "1:1");

        } else {

            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();
        }
    }

    /**
     * Grid counterpart passing "9:16" under the same gate.
     */
    private void onRatio916CropOptionSelected(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        int adapterPos = holder.getAdapterPosition();
        if (prefs.getBoolean("Premium_Images", false)) {

            dialog.dismiss();
            Uri imageUri = Uri.parse(items.get(adapterPos).getImageUrl());
            openCropActivity(imageUri, "9:16");

        } else {
            ((PremiumCategoryActivity) activity).showPremiumUpgradeDialog();

        }
    }

    /**
     * Toggles the starred flag of the tapped grid item. The icon and the local flag change
     * immediately, and the server call runs in the background, so the local change stays whatever
     * that request's outcome.
     */
    private void onGridStarClick(RecyclerView.ViewHolder holder, View b) {

        // Only 0 counts as not starred; any other value takes the unstar branch.
        if (items.get(holder.getAdapterPosition()).getStarred() == 0) {
            AppUtils.playSound(activity, R.raw.water);

            ((ImageGridHolder) holder).binding.ivUsed.setImageResource(R.drawable.ic_star_yellow);
            // The server call goes out before the local flag is set, and both use the same
            // position.
            updateStarOnServer(deviceId, items.get(holder.getAdapterPosition()).getId(), 1);
            items.get(holder.getAdapterPosition()).setStarred(1);
            if (!starChanged) starChanged = true;
            Toast.makeText(activity, "Starred!", Toast.LENGTH_SHORT).show();
        } else {
            ((ImageGridHolder) holder).binding.ivUsed.setImageResource(R.drawable.ic_star_border);

            updateStarOnServer(deviceId, items.get(holder.getAdapterPosition()).getId(), 0);
            items.get(holder.getAdapterPosition()).setStarred(0);

            // On tab 1, the flag is cleared first, then the item is taken out of the shared list
            // and every row is redrawn, and finally the host is asked to refresh its starred list.
            if (((PremiumCategoryActivity) activity).currentTab == 1) {
                items.remove(holder.getAdapterPosition()); // Remove from current starred list view
                notifyDataSetChanged(); // Tell adapter & recycler
                ((PremiumCategoryActivity) activity).refreshStarredList();
            }
            if (!starChanged) starChanged = true;
        }
    }

    /**
     * List counterpart of onGridStarClick with the same order of steps: icon, server call, local
     * flag, and removal on tab 1.
     */
    private void onListStarClick(RecyclerView.ViewHolder holder, View b) {

        if (items.get(holder.getAdapterPosition()).getStarred() == 0) {
            AppUtils.playSound(activity, R.raw.water);

            ((ImageListHolder) holder).binding.starIcon.setImageResource(R.drawable.ic_star_yellow);
            updateStarOnServer(deviceId, items.get(holder.getAdapterPosition()).getId(), 1);
            if (!starChanged) starChanged = true;
            items.get(holder.getAdapterPosition()).setStarred(1);
            // Builds the toast from the application context, whereas the grid handler passes the
            // activity.
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Starred!", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            ((ImageListHolder) holder).binding.starIcon.setImageResource(R.drawable.ic_star_border);
            updateStarOnServer(deviceId, items.get(holder.getAdapterPosition()).getId(), 0);
            items.get(holder.getAdapterPosition()).setStarred(0);

            if (((PremiumCategoryActivity) activity).currentTab == 1) {
                items.remove(holder.getAdapterPosition()); // Remove from current starred list view
                notifyDataSetChanged(); // Tell adapter & recycler
                ((PremiumCategoryActivity) activity).refreshStarredList();
            }
            if (!starChanged) starChanged = true;
        }
    }

    /**
     * Sends one star (isStar 1) or unstar (0) for an image id and device id. Nothing is sent when
     * NetworkUtil reports no network, nothing is retried, and both transports ignore the response.
     */
    private void updateStarOnServer(final String deviceId, final int imageId, final int isStar) {

        if (NetworkUtil.isNetworkAvailable(activity)) {

            // API 21 and above use the Retrofit ApiService; older versions send the same three
            // values as a form POST through Volley.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ApiClient.buildRetrofit().create(ApiService.class)
                        .starUnstarPremiumImage(deviceId, imageId, isStar)
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // success
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                // failed
                            }
                        });
            } else {
                // Method 1 is a POST request
                StringRequest postTokenRequest =
                        new StringRequest(1, "http://api.quotes-app.example/api/v2/star-unstar-premium-image",
                                response -> {
                                    // success
                                },
                                error -> {
                                    // failed
                                }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> tokenBody = new HashMap<>();
                                // Form keys: pi_id carries the image id, flag the 0 or 1 star
                                // state, and device_id the device identifier, with the numbers
                                // sent as decimal strings.
                                tokenBody.put("pi_id", "" + imageId);
                                tokenBody.put("flag", "" + isStar);
                                tokenBody.put("device_id", deviceId);
                                return tokenBody;
                            }
                        };
                // Each call creates its own request queue.
                Volley.newRequestQueue(activity).add(postTokenRequest);
            }
        }
    }

    /**
     * Does nothing unless the host is a PremiumCategoryActivity. The ratio is one of "Free",
     * "4:5", "1:1" or "9:16", as passed by the handlers above.
     */
    private void openCropActivity(Uri imageUri, String ratio) {
        if (activity instanceof PremiumCategoryActivity) {
            ((PremiumCategoryActivity) activity).startCrop(imageUri, ratio);
        }
    }

}
