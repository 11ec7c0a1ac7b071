/*
 * Holds the edit text and the password variable shared by the password-setup binding. The subclass
 * writes password into the field when it rebinds and reads it back as the user types. Only the
 * edit text is kept from the views passed in.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PasswordSetupBinding extends ViewDataBinding {

    protected String password;

    public final TextInputEditText passwordEditText;

    protected PasswordSetupBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText passwordEditText, TextInputLayout passwordEditTextInputLayout, TextView validationLine) {
        super(bindingComponent, root, localFieldCount);
        this.passwordEditText = passwordEditText;
    }
}
