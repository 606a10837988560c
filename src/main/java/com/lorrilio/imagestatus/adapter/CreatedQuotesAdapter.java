/*
 * Lists saved quote images, each an ImageRef whose url is a file path, with preview, edit, share
 * and delete actions on every row. Each bind asks QuotesDbHelper whether an edit record exists for
 * the file name to show the edit badge, and loads the image through Glide with both caches off.
 * Edit, share and delete hand back to the host through instanceof checks on CreatedQuotesActivity
 * and DownloadedActivity. After a delete the host's removeQuote or removeImage gets the position,
 * and removeItem only notifies the view.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorrilio.imagestatus.databinding.ConfirmDialogBaseBinding;
import com.lorrilio.imagestatus.databinding.CreatedQuoteRowBinding;
import com.lorrilio.imagestatus.design.CreatedQuotesActivity;
import com.lorrilio.imagestatus.design.DownloadedActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ImageRef;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.manchesterapps.picturequotesandstatus.R;

import java.io.File;
import java.util.ArrayList;

public class CreatedQuotesAdapter extends RecyclerView.Adapter<CreatedQuotesAdapter.CreatedQuoteViewHolder> {

    /**
     * The caller's list, kept by reference; the adapter never adds or removes entries itself.
     */
    private ArrayList<ImageRef> items;
    private Activity activity;

    public CreatedQuotesAdapter(ArrayList<ImageRef> values, Activity context) {
        this.items = values;
        this.activity = context;
    }

    @Override
    public CreatedQuotesAdapter.CreatedQuoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CreatedQuoteRowBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_layout_created_quotes, viewGroup, false);
        return new CreatedQuotesAdapter.CreatedQuoteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CreatedQuotesAdapter.CreatedQuoteViewHolder categoriesViewHolder, int i) {
        CreatedQuoteRowBinding binding = categoriesViewHolder.binding;

        ImageRef quote = items.get(i);

        // The edit record is looked up by bare file name, so two paths ending in the same name
        // share one badge state.
        File file = new File(items.get(i).getUrl());
        // A new QuotesDbHelper is created on every bind and queried on the main thread, where
        // RecyclerView binds rows.
        QuotesDbHelper databaseHelper = new QuotesDbHelper(activity);
        // Show the edit badge when the database has an entry for this file
        if (databaseHelper.getEditQuote(file.getName()) != null) {
            binding.editBadge.setVisibility(View.VISIBLE);
        } else {
            binding.editBadge.setVisibility(View.GONE);
        }

        // With memory and disk caching off, each bind decodes the file again, so a file
        // overwritten at the same path appears updated after notifyItemChanged.
        Glide.with(activity)
                .load(quote.getUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Drawable>() {
                    // On failure the preview button is shown again, so a tap on it can reload the
                    // row, and the placeholder is hidden; success does the opposite. Returning
                    // false lets Glide go on to update the target as usual, and any exception from
                    // the views is swallowed so it never reaches Glide.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.previewImage.setVisibility(View.VISIBLE);
                            binding.placeholderImage.setVisibility(View.GONE);
                        } catch (Exception ex) {
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.previewImage.setVisibility(View.GONE);
                            binding.placeholderImage.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }

                        return false;
                    }
                })
                .into(binding.thumbnail);

        // The preview button works as a reload: onShowItemPreview shows the progress bar and calls
        // notifyItemChanged, whose rebind starts a new Glide load that the listener above
        // resolves.
        binding.previewImage.setOnClickListener(v -> {
            onShowItemPreview(binding, categoriesViewHolder, v);

        });
        binding.editButton.setOnClickListener(v -> {
            onEditQuoteClick(categoriesViewHolder, v);

        });

        binding.shareButton.setOnClickListener(v -> {
            onShareQuoteClick(quote, v);

        });

        binding.deleteButton.setOnClickListener(v -> {
            onDeleteQuoteClick(quote, categoriesViewHolder, v);

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Start Listeners

    /**
     * Shows the progress bar and reloads the tapped row
     */
    private void onShowItemPreview(CreatedQuoteRowBinding binding,
                                   CreatedQuotesAdapter.CreatedQuoteViewHolder categoriesViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.previewImage.setVisibility(View.GONE);
        notifyItemChanged(categoriesViewHolder.getAdapterPosition());
    }

    /**
     * User pressed the edit button
     */
    private void onEditQuoteClick(CreatedQuotesAdapter.CreatedQuoteViewHolder categoriesViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Only CreatedQuotesActivity handles edit: it receives the row position and the action
        // name "EditQuote" before showAdThenNavigate runs, so both fields must be set first. In
        // any other host the tap only plays the sound.
        if (activity instanceof CreatedQuotesActivity) {
            ((CreatedQuotesActivity) activity).scrollPos = categoriesViewHolder.getAdapterPosition();
            ((CreatedQuotesActivity) activity).pendingAction = "EditQuote";
            ((CreatedQuotesActivity) activity).showAdThenNavigate();
        }
    }

    /**
     * When the share button is clicked
     */
    private void onShareQuoteClick(ImageRef quote, View v) {
        // Builds an ACTION_SEND intent carrying a subject, the share text with the app's store
        // path appended, and the image as a content URI.
        AppUtils.playSound(activity, R.raw.water);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT,
                "Sharing by "
                        + activity.getResources().getString(R.string.app_name));

        String shareText = activity.getResources().getString(R.string.share_text)
                + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n";
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.setType("image/*");

        File imageFileToShare = new File(quote.getUrl());

        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException if no provider with that authority covers the file's directory.
        Uri uri = FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".provider",
                imageFileToShare);

        share.putExtra(Intent.EXTRA_STREAM, uri);

        // This check uses myUtil.AppUtils, a different class from the imported helpers.AppUtils
        // used elsewhere here. The share ad is requested before the chooser starts, and only when
        // ads are not removed and the host is one of the two known activities.
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            if (activity instanceof CreatedQuotesActivity) {
                ((CreatedQuotesActivity) activity).showShareAd();

            } else if (activity instanceof DownloadedActivity) {
                ((DownloadedActivity) activity).showShareAd();
            }
        }
        // Request code 100 is what the host receives back in onActivityResult for this share.
        activity.startActivityForResult(Intent.createChooser(share, activity.getResources().getString(R.string.app_name)), 100);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isRatingDone(activity)) {
            // The static flag on helpers.AppUtils is set only while rating is not done; this
            // adapter never clears it.
            AppUtils.isDownloading = true;
        }
    }

    /**
     * When the delete button is clicked
     */
    private void onDeleteQuoteClick(ImageRef quote, CreatedQuotesAdapter.CreatedQuoteViewHolder categoriesViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        ConfirmDialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_delete_file, null, false);
        Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
        dialog.setContentView(binding.getRoot());
        // Back presses do not close the dialog; tapping the outer rootLayout does, while the null
        // listener still makes dialogContainer clickable, so taps inside the dialog box are
        // consumed and never reach rootLayout.
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        Typeface tF = AppUtils.loadAmericanTypewriterFont(activity);
        binding.titleText.setTypeface(tF);
        binding.messageText.setTypeface(tF);
        binding.confirmText.setTypeface(tF);

        binding.dialogContainer.setOnClickListener(null);
        binding.rootLayout.setOnClickListener(view -> dialog.dismiss());

        // Delete the file from internal storage
        File internalStorage = activity.getFilesDir();
        // Two files are targeted: the quote's own path and a file with the same name directly
        // under the app's files directory; both are removed on confirm if they exist.
        File fileToDelete = new File(quote.getUrl());
        File internalFile = new File(internalStorage, fileToDelete.getName());
        binding.btnConfirm.setOnClickListener(view -> {
            onConfirmDeleteClick(dialog, fileToDelete, internalFile, categoriesViewHolder, view);
        });
        binding.btnClose.setOnClickListener(view -> {
            onDismissClick(dialog, view);
        });
        binding.btnCancel.setOnClickListener(view -> {
            onCancelClick(dialog, view);
        });
    }

    private void onDismissClick(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onCancelClick(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onConfirmDeleteClick(Dialog dialog, File delFile,
                                      File internFile, CreatedQuotesAdapter.CreatedQuoteViewHolder categoriesViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        // Each delete runs only if its file exists; when both paths name the same file, the second
        // check finds nothing.
        if (delFile.exists()) {
            delFile.delete();
        }

        if (internFile.exists()) {
            internFile.delete();
        }
        AppUtils.scanMediaFile(activity, delFile);

        // The position is read when confirm is pressed; a host other than the two known activities
        // gets no call, so the files are gone but the row stays.
        if (activity instanceof CreatedQuotesActivity) {
            ((CreatedQuotesActivity) activity).removeQuote(categoriesViewHolder.getAdapterPosition());
        } else if (activity instanceof DownloadedActivity) {
            ((DownloadedActivity) activity).removeImage(categoriesViewHolder.getAdapterPosition());
        }
    }

    // End Listeners

    /**
     * Local Class for view holder
     */
    class CreatedQuoteViewHolder extends RecyclerView.ViewHolder {
        CreatedQuoteRowBinding binding;

        CreatedQuoteViewHolder(CreatedQuoteRowBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }

    /**
     * The list is shared with the screen that owns the pager, which has already taken the item out:
     * shows the removal.
     */
    public void removeItem(int position) {
        // Only notifies; the caller must already have removed the entry from the shared list, or
        // the count RecyclerView sees will not match and it may throw an inconsistency error.
        notifyItemRemoved(position);
    }
}
