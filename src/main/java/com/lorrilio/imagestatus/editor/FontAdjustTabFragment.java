/*
 * Drives the size, alignment, frame-width and rotation controls of the quote editor hosted by
 * CreateQuoteActivity. Each handler changes a static field on AppUtils, applies it to the
 * activity's mainText, captionText or imageFrame, and ends with updateSaveIcon(true). Values live
 * in AppUtils rather than in the fragment, so a newly created fragment and the width handlers read
 * back what earlier calls stored. The host must be a CreateQuoteActivity, and onCreateView must
 * run before any handler because it sets the activity field.
 */
package com.lorrilio.imagestatus.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrilio.imagestatus.databinding.AbstractFontAdjustBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.RepeatTouchListener;
import com.manchesterapps.picturequotesandstatus.R;

public class FontAdjustTabFragment extends Fragment {

    /**
     * Set in onCreateView and cast to CreateQuoteActivity on every use, so a different host type
     * fails at the first button press with a ClassCastException.
     */
    Activity activity;

    AbstractFontAdjustBinding binding;

    /**
     * Posted to imageFrame, so it runs after the new layout params have been laid out and stores
     * the frame's resized x and y in AppUtils.shadowDx and shadowDy.
     */
    private void savePosition() {
        AppUtils.shadowDx = ((CreateQuoteActivity) activity).imageFrame.getX();
        AppUtils.shadowDy = ((CreateQuoteActivity) activity).imageFrame.getY();
    }

    /**
     * Removes the translucent highlight added by increaseWidth; a Handler calls it 100 ms after
     * the resize.
     */
    private void clearHighlight() {
        ((CreateQuoteActivity) activity).imageFrame.setBackgroundColor(Color.TRANSPARENT);
    }

    private void saveTextPosition() {
        AppUtils.shadowDx = ((CreateQuoteActivity) activity).imageFrame.getX();
        AppUtils.shadowDy = ((CreateQuoteActivity) activity).imageFrame.getY();
    }

    private void clearHighlightDelayed() {
        ((CreateQuoteActivity) activity).imageFrame.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Has no upper bound, and adds 1 px per call. The caption is kept at half the main size, so a
     * main size of 40 gives a caption of 20.
     */
    private void increaseFontSize(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        AppUtils.cornerPadding++;
        ((CreateQuoteActivity) activity).mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.cornerPadding);
        ((CreateQuoteActivity) activity).captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppUtils.cornerPadding / 2));
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    private void decreaseFontSize(View view) {
        // This is the lower bound. A value of 11 drops to 10, and at 10 or less the call does
        // nothing, not even the tap sound.
        if (AppUtils.cornerPadding > 10) {
            AppUtils.playSound(activity, R.raw.button_tap);
            AppUtils.cornerPadding--;
            ((CreateQuoteActivity) activity).mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.cornerPadding);
            ((CreateQuoteActivity) activity).captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppUtils.cornerPadding / 2));
            ((CreateQuoteActivity) activity).updateSaveIcon(true);
        }
    }

    /**
     * Shrinks the frame by 14 only while the width is above 29, so 43 becomes 29 and then stops. A
     * width of 30 still steps down to 16.
     */
    private void decreaseWidth(View view) {
        if (AppUtils.dialogHeight > 29) {
            AppUtils.playSound(activity, R.raw.button_tap);
            AppUtils.dialogHeight = AppUtils.dialogHeight - 14;
            // A fresh params object is built on each call. Its width comes from dialogHeight and
            // its height from AppUtils.tintColor, and the -1 passed to addRule means true for
            // CENTER_IN_PARENT. Gravity is reapplied so the stored text alignment survives the new
            // params.
            RelativeLayout.LayoutParams imageParam2 = new RelativeLayout.LayoutParams(AppUtils.dialogHeight, AppUtils.tintColor);
            imageParam2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            ((CreateQuoteActivity) activity).imageFrame.setLayoutParams(imageParam2);
            ((CreateQuoteActivity) activity).imageFrame.setGravity(AppUtils.gravity);

            // briefly highlight the resized frame
            (((CreateQuoteActivity) activity).imageFrame).setBackgroundColor(0x33000000);
            (((CreateQuoteActivity) activity).imageFrame).post(() -> saveTextPosition());
            // The order is: add the highlight, record the position after the layout pass, then
            // clear the highlight 100 ms later. new Handler() binds to the looper of the calling
            // thread, which is the UI thread for a click.
            new Handler().postDelayed(() -> clearHighlightDelayed(), 100);
            ((CreateQuoteActivity) activity).updateSaveIcon(true);
        }
    }

    /**
     * A single LayoutParams instance is shared by both text views. Its gravity places each view
     * inside its LinearLayout parent, while setGravity aligns the lines inside each view. The
     * frame gravity stored in AppUtils is reused by the width handlers.
     */
    private void alignLeft(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.START;
        ((CreateQuoteActivity) activity).mainText.setLayoutParams(llp);
        ((CreateQuoteActivity) activity).captionText.setLayoutParams(llp);

        ((CreateQuoteActivity) activity).mainText.setGravity(Gravity.START);
        ((CreateQuoteActivity) activity).captionText.setGravity(Gravity.START);
        ((CreateQuoteActivity) activity).captionText.setPadding(0, 30, 0, 0);
        AppUtils.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    /**
     * Stores plain CENTER as the frame gravity, whereas the left and right handlers combine their
     * side with CENTER_VERTICAL.
     */
    private void alignCenter(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.CENTER;
        ((CreateQuoteActivity) activity).mainText.setLayoutParams(llp);
        ((CreateQuoteActivity) activity).captionText.setLayoutParams(llp);

        ((CreateQuoteActivity) activity).mainText.setGravity(Gravity.CENTER);
        ((CreateQuoteActivity) activity).captionText.setGravity(Gravity.CENTER);
        AppUtils.gravity = Gravity.CENTER;
        ((CreateQuoteActivity) activity).captionText.setPadding(0, 30, 0, 0);
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    private void alignRight(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.END;
        ((CreateQuoteActivity) activity).mainText.setLayoutParams(llp);
        ((CreateQuoteActivity) activity).captionText.setLayoutParams(llp);

        ((CreateQuoteActivity) activity).mainText.setGravity(Gravity.END);
        ((CreateQuoteActivity) activity).captionText.setGravity(Gravity.END);
        ((CreateQuoteActivity) activity).captionText.setPadding(0, 30, 0, 0);
        AppUtils.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    /**
     * The upper limit is read from AppUtils.textColor. Because the check runs before the step of
     * 14, the width can pass the limit by up to 13: with a limit of 100, a width of 99 becomes
     * 113.
     */
    private void increaseWidth(View view) {
        if (AppUtils.dialogHeight < AppUtils.textColor) {
            AppUtils.playSound(activity, R.raw.button_tap);
            AppUtils.dialogHeight = AppUtils.dialogHeight + 14;
            RelativeLayout.LayoutParams imageParamDW = new RelativeLayout.LayoutParams(AppUtils.dialogHeight, AppUtils.tintColor);
            imageParamDW.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            ((CreateQuoteActivity) activity).imageFrame.setLayoutParams(imageParamDW);
            ((CreateQuoteActivity) activity).imageFrame.setGravity(AppUtils.gravity);

            // briefly highlight the resized frame
            (((CreateQuoteActivity) activity).imageFrame).setBackgroundColor(0x33000000);
            (((CreateQuoteActivity) activity).imageFrame).post(() -> savePosition());
            new Handler().postDelayed(() -> clearHighlight(), 100);
            ((CreateQuoteActivity) activity).updateSaveIcon(true);
        }
    }


    /**
     * The lint suppression covers the setOnTouchListener calls on the two size buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_adjust_tab, container, false);
        activity = getActivity();

        // The size buttons take RepeatTouchListener touch listeners, while the other buttons use
        // plain click listeners. The lambda parameter named View shadows the View class inside
        // each lambda.
        binding.increaseSizeButton.setOnTouchListener(new RepeatTouchListener(100, 100, View -> increaseFontSize(View)));
        binding.decreaseSizeButton.setOnTouchListener(new RepeatTouchListener(100, 100, View -> decreaseFontSize(View)));
        binding.alignLeftButton.setOnClickListener(View -> alignLeft(View));
        binding.alignCenterButton.setOnClickListener(View -> alignCenter(View));
        binding.alignRightButton.setOnClickListener(View -> alignRight(View));
        binding.increaseWidthButton.setOnClickListener(View -> increaseWidth(View));
        binding.decreaseWidthButton.setOnClickListener(View -> decreaseWidth(View));

        // Progress is restored before the listener is attached, so this call does not rotate the
        // frame or mark the quote as changed.
        binding.textSizeSeekBar.setProgress(AppUtils.textSize);
        binding.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Subtracting 24 turns progress into a signed step, and the rotation in degrees is
                // that step times AppUtils.textSpacing. Progress 24 gives no rotation, and
                // progress 30 gives 6 times textSpacing.
                AppUtils.strokeWidth = progress - 24;
                (((CreateQuoteActivity) activity).imageFrame).setRotation(AppUtils.strokeWidth * AppUtils.textSpacing);

                // The raw progress is kept so the seek bar can be restored the next time the view
                // is created.
                AppUtils.textSize = progress;
                ((CreateQuoteActivity) activity).updateSaveIcon(true);
                (((CreateQuoteActivity) activity).imageFrame).post(() -> logPosition());
            }
            // Posted after the rotation so that the logged x and y reflect the frame once it has
            // been laid out.
            private void logPosition() {
                Log.i("PosX>>>", String.valueOf(((CreateQuoteActivity) activity).imageFrame.getX()));
                Log.i("PosY>>>", String.valueOf(((CreateQuoteActivity) activity).imageFrame.getY()));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return binding.getRoot();
    }

}
