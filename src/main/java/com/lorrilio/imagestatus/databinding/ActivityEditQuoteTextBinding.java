/*
 * Gives the quote editing screen's two text inputs and six icon buttons fixed public names. The
 * constructor stores each view once, and other code reads them through these final fields.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditQuoteTextBinding extends ViewDataBinding {

    public final EditText quoteByInput;

    public final EditText quoteInput;

    public final ImageView backButton;

    public final ImageView clearIcon;

    public final ImageView saveButton;

    public final ImageView sampleQuotesButton;

    public final ImageView randomQuoteButton;

    public final ImageView recentQuotesButton;

    /**
     * Views arrive in this order: the author input, the quote input, then the cancel, clear, done,
     * get, random and recent icons. The icons are stored as back, clear, save, sample, random and
     * recent.
     */
    protected ActivityEditQuoteTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           EditText etQuoteBy, EditText etQuoteText,
                                           ImageView ivCancelQuoteChange, ImageView ivClearQuoteChange,
                                           ImageView ivDoneQuoteChange, ImageView ivSampleQuotesGet,
                                           ImageView ivSampleQuotesRandom, ImageView ivSampleQuotesRecently) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quoteByInput = etQuoteBy;
        this.quoteInput = etQuoteText;
        this.backButton = ivCancelQuoteChange;
        this.clearIcon = ivClearQuoteChange;
        this.saveButton = ivDoneQuoteChange;
        this.sampleQuotesButton = ivSampleQuotesGet;
        this.randomQuoteButton = ivSampleQuotesRandom;
        this.recentQuotesButton = ivSampleQuotesRecently;
    }
}
