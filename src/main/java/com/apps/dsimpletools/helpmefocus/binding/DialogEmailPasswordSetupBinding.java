/*
 * Declares the views and the two variables of a binding for the email and password setup dialog
 * layout, and inflates that layout. The constructor stores the views it is handed in public final
 * fields; a subclass supplies setViewModel and setHandler, and callers read the variables back
 * through the getters.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.settings.PasswordSetupViewModel;
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsClickListener;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogEmailPasswordSetupBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CheckBox showPasswordCheckBox;
    @NonNull
    public final TextView emailConfirmationCodeError;
    @NonNull
    public final TextView emailErrorText;
    @NonNull
    public final TextView passwordMismatchText;
    @NonNull
    public final TextView enterConfirmationCodeText;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final EditText pwdRecoveryEmailConfirmationCodeField;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final Button verifyEmailButton;
    @NonNull
    public final Button pwdRecoveryEmailVerifySendAgainBtn;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EditText newPasswordInput;
    @NonNull
    public final Button resetButton;
    /**
     * Nothing here assigns these two fields, so the getters return null until a subclass setter
     * stores a value.
     */
    protected PasswordSetupViewModel mViewModel;
    protected SettingsClickListener mHandler;

    protected DialogEmailPasswordSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar, CheckBox showPasswordCheckBox, TextView emailConfirmationCodeError
        , TextView emailErrorText, TextView passwordMismatchText, TextView enterConfirmationCodeText, Button saveButton
        , TextInputLayout passwordSetupField, EditText pwdRecoveryEmailConfirmationCodeField, EditText emailInput
        , TextView pwdRecoveryEmailLabel, Button verifyEmailButton, Button pwdRecoveryEmailVerifySendAgainBtn, TextView hintText
        , EditText newPasswordInput, Button resetButton, LinearLayout verifyEmailBtnGroup) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.emailConfirmationCodeError = emailConfirmationCodeError;
        this.emailErrorText = emailErrorText;
        this.passwordMismatchText = passwordMismatchText;
        this.enterConfirmationCodeText = enterConfirmationCodeText;
        this.saveButton = saveButton;
        this.pwdRecoveryEmailConfirmationCodeField = pwdRecoveryEmailConfirmationCodeField;
        this.emailInput = emailInput;
        this.verifyEmailButton = verifyEmailButton;
        this.pwdRecoveryEmailVerifySendAgainBtn = pwdRecoveryEmailVerifySendAgainBtn;
        this.hintText = hintText;
        this.newPasswordInput = newPasswordInput;
        this.resetButton = resetButton;
    }
    public abstract void setViewModel(@Nullable PasswordSetupViewModel viewModel);
    public abstract void setHandler(@Nullable SettingsClickListener handler);
    @NonNull
    public static DialogEmailPasswordSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEmailPasswordSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_email_password_setup and builds its binding; the cast
        // expects that layout to produce a binding of this type.
        return (DialogEmailPasswordSetupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_email_password_setup, root, attachToRoot, component);
    }

    @Nullable
    public PasswordSetupViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null if it was never called.
        return mViewModel;
    }

    @Nullable
    public SettingsClickListener getHandler() {
        return mHandler;
    }
}
