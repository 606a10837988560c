/*
 * Holds the splash animation view as a public final field. SplashScreenBinding fills it from slot
 * 1 of its mapped views.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseSplashBinding extends ViewDataBinding {

    public final LottieAnimationView splashAnimation;

    protected BaseSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView splashAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashAnimation = splashAnimation;
    }
}
