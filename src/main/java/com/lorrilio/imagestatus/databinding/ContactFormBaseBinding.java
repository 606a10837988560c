/*
 * Binds a contact form with name, email, WhatsApp number and message inputs, a submit button and a
 * nested toolbar binding. Each input has a matching TextInputLayout field, which is where the
 * material text field library shows errors and hints, while the edit text holds the typed value.
 * The constructor stores the ten references once.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ContactFormBaseBinding extends ViewDataBinding {

    public final LinearLayout submitButton;

    public final TextInputEditText emailInput;

    public final TextInputEditText messageInput;

    public final TextInputEditText nameInput;

    public final TextInputEditText whatsappInput;

    public final TextInputLayout emailLayout;

    public final TextInputLayout messageLayout;

    public final TextInputLayout nameLayout;

    public final TextInputLayout whatsappLayout;

    public final BaseToolbarBinding toolbarBinding;

    /**
     * Views arrive grouped by type: the submit layout, the four edit texts, then the four
     * TextInputLayouts. Both groups follow the same email, message, name, WhatsApp order, and the
     * toolbar binding comes last.
     */
    protected ContactFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout cvSubmit, TextInputEditText etEmail,
                                     TextInputEditText etMessage, TextInputEditText etName,
                                     TextInputEditText etWaNo, TextInputLayout tilEmail,
                                     TextInputLayout tilMessage, TextInputLayout tilName,
                                     TextInputLayout tilWaNo, BaseToolbarBinding toolbarMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = cvSubmit;
        this.emailInput = etEmail;
        this.messageInput = etMessage;
        this.nameInput = etName;
        this.whatsappInput = etWaNo;
        this.emailLayout = tilEmail;
        this.messageLayout = tilMessage;
        this.nameLayout = tilName;
        this.whatsappLayout = tilWaNo;
        this.toolbarBinding = toolbarMain;
    }
}
