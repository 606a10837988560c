package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class ActivityPremiumFeaturesBinding2 extends ViewDataBinding {
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final CardView cardFour;
    public final CardView cardFive;
    public final CardView cardSix;
    public final CardView cardSeven;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ImageView imageSix;
    public final RelativeLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final View divider;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    protected ActivityPremiumFeaturesBinding2(Object _bindingComponent,
                                              View _root,
                                              int _localFieldCount,
                                              CardView cardOne,
                                              CardView cardTwo,
                                              CardView cardThree,
                                              CardView cardFour,
                                              CardView cardFive,
                                              CardView cardSix,
                                              CardView cardSeven,
                                              ImageView imageOne,
                                              ImageView imageTwo,
                                              ImageView imageThree,
                                              ImageView imageFour,
                                              ImageView imageFive,
                                              ImageView imageSix,
                                              LinearLayout layoutEight,
                                              RelativeLayout layoutOne,
                                              LinearLayout layoutTwo,
                                              GoogleProgressBar linearProgress,
                                              View divider,
                                              Toolbar toolbar,
                                              TextView textOne,
                                              TextView textTwo,
                                              TextView textThree,
                                              TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.divider = divider;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
}
