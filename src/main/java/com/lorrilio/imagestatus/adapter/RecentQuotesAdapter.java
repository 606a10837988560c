/*
 * Lists saved recent quotes with their authors. A tap sends a broadcast carrying the quote, its
 * author and the source "Recent", then backs out of the screen. A long press opens a confirm
 * dialog whose Yes button deletes the quote's database row and asks the host RecentQuotesActivity
 * to remove the row at that position. The adapter keeps the host's list and reads it on every bind
 * and count.
 */
package com.lorrilio.imagestatus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.ConfirmDialogBaseBinding;
import com.lorrilio.imagestatus.design.RecentQuotesActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.RecentQuote;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class RecentQuotesAdapter extends RecyclerView.Adapter<RecentQuotesAdapter.RecentQuoteViewHolder> {

    private ArrayList<RecentQuote> quotes;
    private Activity activity;
    private Typeface typeface;
    /**
     * SampleQuotesAdapter sends intents with this same action and the same extra keys, so one
     * receiver can handle quotes from both lists by reading "isFrom".
     */
    private String broadcastAction = "com.lorrilio.imagestatus.BROADCAST_QUOTE";

    public RecentQuotesAdapter(ArrayList<RecentQuote> quotes, Activity activity) {
        this.quotes = quotes;
        this.activity = activity;
        // This typeface is applied only to the texts of the delete dialog, not to the list rows.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/American Typewriter Condensed Bold.ttf");
    }

    @NonNull
    @Override
    public RecentQuoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_recent_quotes, parent, false);
        return new RecentQuoteViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecentQuoteViewHolder holder, final int position) {
        holder.quoteText.setText(quotes.get(position).getQuote().trim());
        // The emptiness check runs on the untrimmed author. An empty author shows an empty line
        // with no dash, while " Anon " shows "- Anon". An author made only of spaces is not empty
        // here, so it shows as "- ".
        if (quotes.get(position).getAuthor().equalsIgnoreCase(""))
            holder.authorText.setText("" + quotes.get(position).getAuthor().trim());
        else
            holder.authorText.setText("- " + quotes.get(position).getAuthor().trim());
        holder.cardLayout.setOnClickListener(v -> broadcastQuote(holder, v));
        holder.cardLayout.setOnLongClickListener(v -> showDeleteDialog(holder, v));

    }

    /**
     * The extras are read at the holder's current adapter position, so they match the row even
     * after earlier removals have shifted positions. The broadcast is sent before onBackPressed
     * leaves the screen.
     */
    private void broadcastQuote(RecentQuoteViewHolder holder, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent intent = new Intent(broadcastAction);
        intent.putExtra("SampleQuote", quotes.get(holder.getAdapterPosition()).getQuote());
        intent.putExtra("SampleQuoteBy", quotes.get(holder.getAdapterPosition()).getAuthor());
        intent.putExtra("isFrom", "Recent");
        activity.sendBroadcast(intent);
        activity.onBackPressed();
    }

    private boolean showDeleteDialog(final RecentQuoteViewHolder holder, View view) {
        // The view is inflated with no parent because the dialog supplies its own container once
        // setContentView is called.
        final ConfirmDialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_delete_file, null, false);
        Dialog dialog = new Dialog(activity, R.style.ConfirmDialog);
        dialog.setContentView(binding.getRoot());
        // The back key cannot close the dialog; it closes through the three buttons or a tap on
        // the outer layout.
        dialog.setCancelable(false);
        dialog.show();

        binding.confirmText.setTypeface(typeface);
        binding.cancelText.setTypeface(typeface);
        binding.titleText.setTypeface(typeface);

        binding.messageText.setText("Click Yes to delete this quote.");

        // Tapping the outer layout dismisses the dialog without the tap sound that the buttons
        // play.
        binding.rootLayout.setOnClickListener(v -> dialog.dismiss());
        // Setting a click listener, even a null one, makes the container clickable. Taps inside
        // the box are then consumed and never reach the outer layout's dismiss.
        binding.dialogContainer.setOnClickListener(null);
        binding.btnConfirm.setOnClickListener(v -> deleteQuote(holder, dialog, v));
        binding.btnCancel.setOnClickListener(v -> onCancelDelete(dialog, v));
        binding.btnClose.setOnClickListener(v -> onDismissDialog(dialog, v));

        // Consume the long press so the item's click action does not run as well
        return true;
    }

    /**
     * Close does the same as Cancel: it plays the tap sound and dismisses, leaving the quote in
     * place.
     */
    private void onDismissDialog(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * The id is read before removeQuoteAt, because once the row is removed the same position
     * points at another quote or past the end. The cast requires the host to be a
     * RecentQuotesActivity.
     */
    private void deleteQuote(RecentQuoteViewHolder holder, Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        QuotesDbHelper db = new QuotesDbHelper(activity);
        db.deleteRecentQuote(quotes.get(holder.getAdapterPosition()).getId());
        ((RecentQuotesActivity) activity).removeQuoteAt(holder.getAdapterPosition());
        dialog.dismiss();
    }

    /**
     * Cancel only dismisses, so neither the database nor the list changes.
     */
    private void onCancelDelete(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    class RecentQuoteViewHolder extends RecyclerView.ViewHolder {

        TextView quoteText, authorText;
        LinearLayout cardLayout;

        RecentQuoteViewHolder(View itemView) {
            super(itemView);

            quoteText = itemView.findViewById(R.id.tv_recent_quote_text);
            authorText = itemView.findViewById(R.id.tv_recent_quote_by);
            cardLayout = itemView.findViewById(R.id.cv_recent_quote);
        }
    }
}
