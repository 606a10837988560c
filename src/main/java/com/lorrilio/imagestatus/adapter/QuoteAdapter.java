/*
 * Binds quote images into rows with like, save and share actions, and downloads a quote's image to
 * a fixed folder on external storage before saving or sharing it. On API 21 and above the download
 * goes through a Fetch instance whose listener closes the progress dialog and finishes the job.
 * Below that it goes through the system DownloadManager, polled on a background thread that posts
 * progress back to the UI thread. pendingAction and pendingPosition carry the requested action and
 * row across a permission request or a running download, and the completion paths read them to
 * share the file or confirm the save. Like changes are sent to a server and reported to the
 * hosting DashboardActivity or LikedQuotesActivity.
 */
package com.lorrilio.imagestatus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.ProgressLayoutBinding;
import com.lorrilio.imagestatus.databinding.RowLikedQuotesBinding;
import com.lorrilio.imagestatus.design.DashboardActivity;
import com.lorrilio.imagestatus.design.LikedQuotesActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.manchesterapps.picturequotesandstatus.R;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2core.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {

    private Activity activity;
    private ArrayList<Quote> quotes;
    //action to run once the download is done ("Save" or "Share")
    private String pendingAction = "";
    /**
     * Adapter position of the row the pending action belongs to. startDownload and shareQuote both
     * read the quote at this index, so it must be set before either runs.
     */
    private int pendingPosition = 0;

    //download useful views
    private ProgressLayoutBinding dialogBinding;
    /**
     * Progress dialog of the current download; it is replaced on each startDownload, and the
     * completion, error and cancel paths dismiss whichever one is current.
     */
    private Dialog downloadDialog;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue, used below API 21 for polling and for cancelling.
     */
    private long downloadId;
    /**
     * Last status read by the poller, written on the UI thread just before updateDownloadProgress
     * reads it.
     */
    private int downloadStatus;
    /**
     * Created only on API 21 and above and null otherwise; each use sits behind the same version
     * check.
     */
    private  Fetch downloader;

    //api
    private String deviceId;
    /**
     * Last like request and its quote id, kept so that a newer request for the same quote can
     * cancel the older one.
     */
    private Call<Void> likeCall;
    private int likeQuoteId;

    @SuppressLint("HardwareIds")
    public QuoteAdapter(ArrayList<Quote> quotes, Activity activity) {
        this.quotes = quotes;
        this.activity = activity;

        //get uniqueId from device
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FetchConfiguration.Builder configBuilder = new FetchConfiguration.Builder(activity);
            // One download at a time, at most one automatic retry, and a sequential HTTP
            // downloader.
            configBuilder.setDownloadConcurrentLimit(1);
            configBuilder.setAutoRetryMaxAttempts(1);
            configBuilder.setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL));
            FetchConfiguration config = configBuilder.build();
            downloader = Fetch.Impl.getInstance(config);
            // The listener is added once per adapter here; removeDownloadListener detaches it
            // again.
            downloader.addListener(downloadListener);
        }
    }

    /**
     * Receives Fetch events for downloads started by startDownload. Completion and error both end
     * the pending action, and a failed or cancelled download has its partial file deleted.
     */
    private FetchListener downloadListener = new AbstractFetchListener() {
        @Override
        public void onCompleted(Download task) {
            super.onCompleted(task);
            // The media scan broadcast makes the new file visible to gallery apps before the row
            // is refreshed.
            scanMediaFile(activity, new File(task.getFile()));
            if (downloadDialog != null)
                downloadDialog.dismiss();
            // Rebinding the row makes onBindViewHolder find the file and switch the save icon to
            // the downloaded one.
            notifyItemChanged(pendingPosition);
            // A "Share" action keeps pendingAction for shareQuote, which clears it itself; any
            // other action ends here with a toast.
            if (pendingAction.equals("Share")) {
                shareQuote();
            } else {
                pendingAction = "";
                Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Download task, Error request, Throwable throwable) {
            super.onError(task, request, throwable);
            // Removes whatever partial file the failed download left at its target path.
            File file = new File(task.getFile());
            if (file.exists()){
                file.delete();
            }
            if (downloadDialog != null) {
               downloadDialog.dismiss();
            }
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgress(Download task, long soFarBytes, long totalBytes) {
            super.onProgress(task, soFarBytes, totalBytes);
            // Values up to 5 are skipped, so early progress does not push the bar back below the 5
            // that showInitialProgress sets one second after the dialog opens.
            if (dialogBinding != null && task.getProgress() > 5) {
                dialogBinding.progressBar.setProgress(task.getProgress());
            }
        }

        @Override
        public void onCancelled(Download task) {
            super.onCancelled(task);
            File file = new File(task.getFile());
            if (file.exists()){
                file.delete();
            }
        }
    };

    class QuoteViewHolder extends RecyclerView.ViewHolder {
        RowLikedQuotesBinding binding;

        QuoteViewHolder(RowLikedQuotesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowLikedQuotesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_layout_liked_quotes, parent, false
        );
        return new QuoteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final QuoteViewHolder holder, int position) {

        final RowLikedQuotesBinding binding = holder.binding;
        // Each bind resets the row to its loading state and starts a new image load, which is why
        // retry only has to notify the row as changed.
        final Quote quote = quotes.get(position);

        //at start layout will be in loading state
        binding.loadingView.setVisibility(View.VISIBLE);

        //load image
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                .load(quote.getUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Returning false from both callbacks lets Glide still put the image or its error drawable
        // into the view. The listener only swaps the loading, retry and action views, and
        // exceptions from those view changes are ignored.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                try {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.retryButton.setVisibility(View.VISIBLE);
                    binding.actionsLayout.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.retryButton.setVisibility(View.GONE);
                    binding.actionsLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                return false;
            }
        });
        requestBuilder.into(binding.quoteImage);

        //expand click listener
        binding.retryButton.setOnClickListener(view -> onExpandClick(binding, holder, view));

        //if user has api level 21 or greater then use Like button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A flag of 1 means the quote is liked on this device.
            binding.likeButton.setLiked(quote.getFlag() == 1);
            // The button toggles its own look. The listener plays a sound, sends the new state and
            // informs the host screen using the holder's current adapter position.
            binding.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    AppUtils.playSound(activity, R.raw.water);

                    //add like
                    sendLikeStatus(quote.getId(), deviceId, 1);

                    if (activity instanceof DashboardActivity)  {
                        ((DashboardActivity) activity).updateQuoteLike(holder.getAdapterPosition(), 1);
                    }

                    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                        // Unless ads are removed, each like or unlike sets the shared
                        // AppUtils.isDownloading flag, as the save, share and older-device like
                        // paths also do.
                        AppUtils.isDownloading = true;
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    sendLikeStatus(quote.getId(), deviceId, 0);
                    // In the liked-quotes screen an unlike goes to onQuoteUnliked, and on the
                    // dashboard the position is updated with flag 0; a like is reported only to
                    // the dashboard.
                    if (activity instanceof LikedQuotesActivity)  {
                        ((LikedQuotesActivity) activity).onQuoteUnliked(holder.getAdapterPosition());
                    } else if (activity instanceof DashboardActivity) {
                        ((DashboardActivity) activity).updateQuoteLike(holder.getAdapterPosition(), 0);
                    }

                    if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                        AppUtils.isDownloading = true;
                    }
                }
            });
        } else {
            //else use heart image view and a like icon

            if (quote.getFlag() == 1) {
                // Below API 21 the heart is a plain image whose icon reflects the flag, and
                // onLikeClick swaps it.
                binding.likeImage.setImageResource(R.drawable.ic_favorite_red);
            } else {
                binding.likeImage.setImageResource(R.drawable.ic_favorite_bordered_white);
            }

            binding.likeImage.setOnClickListener(view -> onLikeClick(quote, binding, holder, view));
        }

        //get image
        final File file = new File(getDownloadFolderPath() + quote.getImageName());
        // The target path depends only on the image name, so a file already there counts as
        // downloaded and the row shows the downloaded icon. The same File is passed to both click
        // handlers.
        if (file.exists()) {
            binding.saveImage.setImageResource(R.drawable.ic_downloaded_file);
        } else {
            binding.saveImage.setImageResource(R.drawable.ic_save_quote);
        }

        //save click listener
        binding.saveImage.setOnClickListener(view -> onSaveClick(holder, file, view));

        //share click listener
        binding.shareButton.setOnClickListener(view -> onShareClick(holder, file, view));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    /**
     * Restarts a failed image load: it shows the spinner, hides retry and asks for a rebind, which
     * starts a new Glide request through onBindViewHolder.
     */
    private void onExpandClick(RowLikedQuotesBinding binding, QuoteViewHolder holder, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.retryButton.setVisibility(View.GONE);

        //rebind the item to load the image again
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Chooses the direction from the quote's stored flag, not from the icon on screen: 1 sends an
     * unlike with flag 0, and anything else sends a like with flag 1. The icon is swapped at once,
     * before the request.
     */
    private void onLikeClick(Quote quote, RowLikedQuotesBinding binding, final QuoteViewHolder holder, View view) {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            AppUtils.isDownloading = true;
        }

        if (quote.getFlag() == 1) {
            binding.likeImage.setImageResource(R.drawable.ic_favorite_bordered_white);
            sendLikeStatus(quote.getId(), deviceId, 0);
            if (activity instanceof LikedQuotesActivity)  {
                ((LikedQuotesActivity) activity).onQuoteUnliked(holder.getAdapterPosition());
            } else if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).updateQuoteLike(holder.getAdapterPosition(), 0);
            }
        } else {
            AppUtils.playSound(activity, R.raw.water);
            binding.likeImage.setImageResource(R.drawable.ic_favorite_red);
            sendLikeStatus(quote.getId(), deviceId, 1);
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).updateQuoteLike(holder.getAdapterPosition(), 1);
            }
        }
    }

    /**
     * Without storage permission, the action and row are stored and permission is requested with
     * code 123, and the host's pendingAction is set to "SaveQuote". With permission, a missing
     * file starts a download and an existing file only shows a toast.
     */
    private void onSaveClick(QuoteViewHolder holder, File file, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        if (!hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "Save";
            pendingPosition = holder.getAdapterPosition();
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).pendingAction = "SaveQuote";
            } else if (activity instanceof LikedQuotesActivity) {
                ((LikedQuotesActivity) activity).pendingAction = "SaveQuote";
            }
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions,
                    123);
        } else {
            if (!file.exists()) {
                pendingAction = "Save";
                pendingPosition = holder.getAdapterPosition();
                //show download dialog
                startDownload();
                if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                    AppUtils.isDownloading = true;
                }
            } else {
                Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Works like onSaveClick, but an existing file is shared at once. A missing file is downloaded
     * with pendingAction "Share", so completion goes on to shareQuote. The host's pendingAction is
     * set to "SaveQuote" here too.
     */
    private void onShareClick(QuoteViewHolder holder, File file, View view) {
        AppUtils.playSound(activity, R.raw.water);
        if (!hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "Share";
            pendingPosition = holder.getAdapterPosition();

            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).pendingAction = "SaveQuote";
            } else if (activity instanceof LikedQuotesActivity) {
                ((LikedQuotesActivity) activity).pendingAction = "SaveQuote";
            }

            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions,
                    123);
        } else {
            // Set on both branches because shareQuote reads the quote at pendingPosition.
            pendingPosition = holder.getAdapterPosition();
            if (!file.exists()) {
                pendingAction = "Share";
                startDownload();
            } else {
                shareQuote();
            }
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                AppUtils.isDownloading = true;
            }
        }
    }

    /**
     * Public; reads the quote at pendingPosition, so that field must be set first. Both download
     * branches write into the folder that onBindViewHolder checks.
     */
    public void startDownload() {
        Quote quote = quotes.get(pendingPosition);
        String path = getDownloadFolderPath() + quote.getImageName();

        //initialize dialog
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_download_file, null, false
        );

        //show dialog
        downloadDialog = new Dialog(activity, R.style.FullScreenDialog);
        // Back and outside touches do not close the dialog, so its cancel view is the only way to
        // stop the download from here.
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(dialogBinding.getRoot());
        downloadDialog.show();
        dialogBinding.relativeLayout.setOnClickListener(null);

        // The Handler uses the calling UI thread's looper. After one second the bar is set to 5 so
        // it shows movement before real progress arrives, and later updates at or below 5 are
        // ignored.
        new Handler().postDelayed(() -> showInitialProgress(), 1000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //api level 21 or greater
            com.tonyodev.fetch2.Request downloadRequest = new com.tonyodev.fetch2.Request(quote.getUrl(), path);
            downloadRequest.setNetworkType(NetworkType.ALL);
            downloadRequest.setPriority(Priority.HIGH);
            // Enqueue results are ignored; progress, completion and errors arrive through
            // downloadListener.
            downloader.enqueue(downloadRequest, downloadResult -> {
            }, error -> {
            });
        } else {
            //for old devices
            // set download variable
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri url = Uri.parse(quote.getUrl());
            DownloadManager.Request downloadRequest = new DownloadManager.Request(url);
            // The system download is scanned by the media scanner, shown in the downloads UI with
            // a completion notification, and allowed over Wi-Fi, mobile data and roaming.
            downloadRequest.allowScanningByMediaScanner();
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadRequest.setVisibleInDownloadsUi(true);
            downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            downloadRequest.setAllowedOverRoaming(true);
            downloadRequest.setTitle("Downloading in " + getDownloadPath());
            downloadRequest.setDescription(quote.getImageName());
            // Below API 21 getDownloadPath returns a relative directory, which this call resolves
            // against external storage; the result is the same folder that getDownloadFolderPath
            // checks.
            downloadRequest.setDestinationInExternalPublicDir(getDownloadPath(), quote.getImageName());
            downloadId = downloadManager.enqueue(downloadRequest);
            // Polling starts only if the download is already pending or running when first
            // queried.
            startProgressPolling(downloadId);
        }

        dialogBinding.linearLayout.setOnClickListener(this::onCancelClick);
    }

    /**
     * Closes the dialog and cancels the transfer. On API 21+ cancelAll stops every Fetch download,
     * and onCancelled deletes the partial file. Below that the download is removed from
     * DownloadManager, after which the poller's query finds no row and stops.
     */
    private void onCancelClick(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        pendingAction = "";
        downloadDialog.dismiss();
        Toast.makeText(activity, "Download canceled!", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            downloader.cancelAll();
        } else {
            if (downloadManager != null) {
                downloadManager.remove(downloadId);
            }
        }
    }

    private void showInitialProgress() {
        dialogBinding.progressBar.setProgress(5);
    }

    /**
     * With app name X the folder is <external storage>/X/Downloaded - X. On API 21+ the absolute
     * path is returned with a trailing separator; below that the relative "X/Downloaded - X" is
     * returned for setDestinationInExternalPublicDir. In both cases the folder is created if
     * missing.
     */
    private String getDownloadPath() {
        String path = File.separator
                + activity.getResources().getString(R.string.app_name) +
                File.separator
                + "Downloaded - " + activity.getResources().getString(R.string.app_name) +
                File.separator;

        File dir = new File(Environment.getExternalStorageDirectory() + path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return dir.getPath() + File.separator;
        } else {
            return activity.getResources().getString(R.string.app_name) + File.separator
                    + "Downloaded - " + activity.getResources().getString(R.string.app_name);
        }
    }

    /**
     * Always returns the absolute folder with a trailing separator, so callers append just the
     * image name. It creates the folder when missing, so each bind may touch the file system.
     */
    private String getDownloadFolderPath() {
        String path = File.separator
                + activity.getResources().getString(R.string.app_name) +
                File.separator
                + "Downloaded - " + activity.getResources().getString(R.string.app_name) +
                File.separator;
        File dir = new File(Environment.getExternalStorageDirectory() + path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() +
                File.separator;
    }

    private void startProgressPolling(long downloadId) {
        // check if the download is running or not
        if (isDownloadRunning(downloadId)) {
            //create a new thread to get progress
            Thread thread = new Thread(() -> pollDownloadProgress(downloadId));
            thread.start();
        }
    }

    /**
     * Reads the status of one download and returns true only for pending or running; an id with no
     * row gives false.
     */
    private boolean isDownloadRunning(long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING) {
                return true;
            }

            //get reason
            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        }
        return false;
    }

    /**
     * Runs off the UI thread, querying DownloadManager in a loop until the status is successful or
     * failed or the row is gone, and posts each reading to the UI thread. Any exception ends
     * polling with a log line.
     */
    private void pollDownloadProgress(long downloadId) {
        boolean downloading = true;
        // get progress
        try {
            while (downloading) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int downloadedBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL
                                || status == DownloadManager.STATUS_FAILED) {
                            downloading = false;
                        }

                        // Integer percent: 250000 of 1000000 bytes gives 25000000 / 1000000 = 25.
                        // The 100L makes the product a long before the division.
                        final double progress = (int) ((downloadedBytes * 100L) / totalBytes);
                        activity.runOnUiThread(() -> {
                            // The status is stored on the UI thread together with the update, so
                            // updateDownloadProgress sees the status that matches this progress
                            // value.
                            downloadStatus = status;
                            updateDownloadProgress(progress);
                        });
                    } else {
                        downloading = false;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("DownloadError>>>", e.getLocalizedMessage());
        }
    }

    /**
     * Below API 21 this does the work of downloadListener. Success dismisses the dialog, refreshes
     * the row, then shares or confirms; failure only closes the dialog. The bar is updated
     * afterwards for any status.
     */
    private void updateDownloadProgress(double progress) {
        switch (downloadStatus) {
            case DownloadManager.STATUS_FAILED:
                if (downloadDialog != null)
                    downloadDialog.dismiss();
                break;

            case DownloadManager.STATUS_PAUSED:
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                break;

            case DownloadManager.STATUS_SUCCESSFUL:
                try {
                    if (downloadDialog != null)
                        downloadDialog.dismiss();

                    notifyItemChanged(pendingPosition);

                    if (pendingAction.equals("Share")) {
                        shareQuote();
                    } else {
                        pendingAction = "";
                        Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
                break;
        }
        // As with Fetch, values up to 5 leave the initial 5 in place.
        if (progress > 5) {
            if (dialogBinding != null) {
                dialogBinding.progressBar.setProgress((int) progress);
            }
        }
    }

    /**
     * Detaches this adapter's listener from Fetch. It does nothing below API 21, where no Fetch
     * instance exists.
     */
    public void removeDownloadListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            downloader.removeListener(downloadListener);
        }
    }

    /**
     * Broadcasts a media scan for one file so it appears in media apps.
     */
    private void scanMediaFile(Context context, File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Clears pendingAction first so a later completion does not share again. It then shares the
     * downloaded image of the quote at pendingPosition as a FileProvider content URI (authority:
     * package name plus ".provider"), with share text and the store link. Unless ads are removed
     * the host is told first, and the chooser starts with request code 100.
     */
    private void shareQuote() {
        pendingAction = "";
        Quote quote = quotes.get(pendingPosition);
        File imageFileToShare = new File(getDownloadFolderPath() + quote.getImageName());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) +
                "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) +
                "\n");
        shareIntent.setType("image/*");
        Uri photoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", imageFileToShare);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            if (activity instanceof LikedQuotesActivity)
                ((LikedQuotesActivity) activity).onShareStarted();
            else if (activity instanceof  DashboardActivity) {
                ((DashboardActivity) activity).loadShareInterstitial();
            }
        }

        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources()
                .getString(R.string.app_name)), 100);
    }


    /**
     * Below API 23 it returns true, since permissions are granted at install; it also returns true
     * when context or permissions is null. Otherwise a single missing permission gives false.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends nothing when no network is available and ignores every response. On API 21+ it uses
     * Retrofit; below that it sends a Volley POST with form fields quote_id, flag and device_id,
     * on a new request queue each time.
     */
    private void sendLikeStatus(final int quoteId, final String deviceId, final int flag) {
        if (NetworkUtil.isNetworkAvailable(activity)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ApiService apiService = ApiClient.buildRetrofit().create(ApiService.class);

                // Only a pending call for the same quote is cancelled, so a quick like then unlike
                // leaves just the latest state in flight; calls for other quotes keep running.
                if (likeCall != null && likeQuoteId == quoteId) {
                    likeCall.cancel();
                }
                likeQuoteId = quoteId;

                likeCall = apiService.likeUnlikeQuote(quoteId, flag, deviceId);
                likeCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }
                });
            } else {
                StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/v2/like-unlike-quote",
                        response -> {
                        },
                        error -> {
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("quote_id", "" + quoteId);
                        params.put("flag", "" + flag);
                        params.put("device_id", deviceId);
                        return params;
                    }
                };
                Volley.newRequestQueue(activity).add(request);
            }
        }
    }

    /**
     * The list is shared with the screen that owns the pager, which has already taken the item out:
     * shows the removal.
     */
    public void removeItem(int position) {
        // Rows after the position move up by one, and their holders report the new adapter
        // positions for later clicks.
        notifyItemRemoved(position);
    }
}
