/*
 * Binds a contact form that also takes an image. It has the same four inputs with their
 * TextInputLayouts, a submit button, an image-pick card with placeholder text, labels for the
 * picked file name and for an image error, a loading layout, and a nested toolbar binding. The
 * constructor stores the fifteen references under their public names and does nothing else.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ContactFormWithImageBaseBinding extends ViewDataBinding {

    public final CardView pickImageButton;

    public final LinearLayout submitButton;

    public final TextInputEditText emailEditText;

    public final TextInputEditText messageEditText;

    public final TextInputEditText nameEditText;

    public final TextInputEditText whatsappEditText;

    public final FrameLayout progressLayout;

    public final LinearLayout imagePlaceholder;

    public final TextInputLayout emailInputLayout;

    public final TextInputLayout messageInputLayout;

    public final TextInputLayout nameInputLayout;

    public final TextInputLayout whatsappInputLayout;

    public final BaseToolbarBinding toolbar;

    public final TextView imageErrorText;

    public final TextView fileNameText;

    /**
     * The fifteen views arrive in this order: the pick card, submit, the four edit texts, the
     * loading layout, the placeholder layout, the four TextInputLayouts, the toolbar binding, then
     * the error and file name labels. Renamed fields follow the same order, so progressLayout
     * takes layoutLoading and fileNameText takes tvPickedImageName.
     */
    protected ContactFormWithImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              CardView cvPickImage, LinearLayout cvSubmit,
                                              TextInputEditText etEmail, TextInputEditText etMessage,
                                              TextInputEditText etName, TextInputEditText etWaNo,
                                              FrameLayout layoutLoading, LinearLayout layoutPickImageText,
                                              TextInputLayout tilEmail, TextInputLayout tilMessage,
                                              TextInputLayout tilName, TextInputLayout tilWaNo,
                                              BaseToolbarBinding toolbarMain, TextView tvImageError,
                                              TextView tvPickedImageName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickImageButton = cvPickImage;
        this.submitButton = cvSubmit;
        this.emailEditText = etEmail;
        this.messageEditText = etMessage;
        this.nameEditText = etName;
        this.whatsappEditText = etWaNo;
        this.progressLayout = layoutLoading;
        this.imagePlaceholder = layoutPickImageText;
        this.emailInputLayout = tilEmail;
        this.messageInputLayout = tilMessage;
        this.nameInputLayout = tilName;
        this.whatsappInputLayout = tilWaNo;
        this.toolbar = toolbarMain;
        this.imageErrorText = tvImageError;
        this.fileNameText = tvPickedImageName;
    }
}
