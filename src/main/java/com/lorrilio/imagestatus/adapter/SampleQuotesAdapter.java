/*
 * Lists sample quotes. A tap broadcasts the quote with an empty author and the source "Sample",
 * then backs out of the screen. The adapter keeps the caller's list and tracks shownCount, the
 * number of rows RecyclerView has been told about. Code that adds to the list calls appendItems to
 * announce only the new rows, or reloadItems for a full refresh.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.StringHolder;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class SampleQuotesAdapter extends RecyclerView.Adapter<SampleQuotesAdapter.SampleQuoteViewHolder> {

    private ArrayList<StringHolder> quotes;
    private Activity activity;
    private String broadcastAction = "com.lorrilio.imagestatus.BROADCAST_QUOTE";
    /**
     * This count can lag behind quotes.size() until appendItems or reloadItems brings it up to
     * date, while getItemCount always reads the list itself.
     */
    private int shownCount;

    public SampleQuotesAdapter(ArrayList<StringHolder> quotes, Activity activity) {
        this.quotes = quotes;
        this.activity = activity;
        // It starts at the list's size, so the rows present at construction are treated as already
        // shown.
        this.shownCount = quotes.size();
    }

    @NonNull
    @Override
    public SampleQuoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_sample_quotes, parent, false);
        return new SampleQuoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SampleQuoteViewHolder holder, final int position) {
        holder.quoteText.setText(quotes.get(position).getValue().trim());
        holder.cardLayout.setOnClickListener(v -> broadcastSampleQuote(holder, v));

    }

    private void broadcastSampleQuote(SampleQuoteViewHolder holder, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent intent = new Intent(broadcastAction);
        intent.putExtra("SampleQuote", quotes.get(holder.getAdapterPosition()).getValue());
        // The author is sent as an empty string because sample quotes carry none. This keeps the
        // extras the same shape as those from RecentQuotesAdapter.
        intent.putExtra("SampleQuoteBy", "");
        intent.putExtra("isFrom", "Sample");
        activity.sendBroadcast(intent);
        activity.onBackPressed();
    }

    /**
     * Call this after items have been appended to the shared list, passing the new list size,
     * which must be at least shownCount. For example, with shownCount 20 and the list grown to 30,
     * appendItems(30) announces 10 rows inserted at index 20 and sets shownCount to 30.
     */
    public void appendItems(int size) {
        notifyItemRangeInserted(shownCount, size - shownCount);
        shownCount = size;
    }

    /**
     * Use this when the list changed in any way other than growing at its end, such as being
     * cleared or replaced.
     */
    public void reloadItems() {
        shownCount = quotes.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    class SampleQuoteViewHolder extends RecyclerView.ViewHolder {

        TextView quoteText;
        LinearLayout cardLayout;

        SampleQuoteViewHolder(View itemView) {
            super(itemView);

            cardLayout = itemView.findViewById(R.id.cv_sample_quotes);
            quoteText = itemView.findViewById(R.id.tv_sample_quotes);
        }
    }
}
