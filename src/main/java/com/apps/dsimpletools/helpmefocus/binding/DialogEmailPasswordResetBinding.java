/*
 * Abstract data-binding class for the email password-reset dialog. It keeps final references to
 * the dialog's toolbar, text views, input fields, buttons and layouts. It also declares two
 * protected variables, a PasswordResetViewModel and a SettingsClickListener, whose types match the
 * arguments of the two abstract setters. Instances come from inflate, which inflates the
 * dialog_email_password_reset layout and casts the result to this type. The constructor assigns
 * the view references once, and they cannot change afterwards.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogEmailPasswordResetBinding extends ViewDataBinding {

    public final android.widget.Button confirmButton;
    public final android.widget.Button backButton;
    public final android.widget.Button resendButton;
    public final android.widget.EditText emailField;
    public final android.widget.EditText tokenField;
    public final android.widget.EditText passwordField;
    public final android.widget.LinearLayout tokenLayout;
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    public final android.widget.TextView messageText;
    public final android.widget.TextView passwordManagementText;
    public final android.widget.TextView firstTextBox;
    public final android.widget.TextView passwordHintText;
    public final android.widget.TextView emailStatusText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Has the same type as the argument of setSettingsHandler, so a subclass implementing that
     * setter can store its argument here.
     */
    protected com.apps.dsimpletools.helpmefocus.ui.settings.PasswordResetViewModel mSettingsHandler;
    protected com.apps.dsimpletools.helpmefocus.ui.settings.SettingsClickListener mSettingsPresenter;

    /**
     * Parameters follow the layout's view order, not the order of the fields above, so a caller
     * must pass views in exactly this sequence. Swapping two views of one type, such as
     * confirmButton and backButton, still compiles but wires each field to the wrong widget.
     */
    protected DialogEmailPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar, TextView messageText, TextView passwordManagementText, TextView firstTextBox,
        Button confirmButton, TextInputLayout passwordLayout, EditText emailField, TextView pwdRecoveryEmailLabel,
        Button backButton, Button resendButton, EditText tokenField, LinearLayout tokenLayout,
        TextView passwordHintText, EditText passwordField, TextView emailStatusText, LinearLayout verifyEmailBtnGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.messageText = messageText;
        this.passwordManagementText = passwordManagementText;
        this.firstTextBox = firstTextBox;
        this.confirmButton = confirmButton;
        this.passwordLayout = passwordLayout;
        this.emailField = emailField;
        this.backButton = backButton;
        this.resendButton = resendButton;
        this.tokenField = tokenField;
        this.tokenLayout = tokenLayout;
        this.passwordHintText = passwordHintText;
        this.passwordField = passwordField;
        this.emailStatusText = emailStatusText;
    }
    public abstract void setSettingsHandler(com.apps.dsimpletools.helpmefocus.ui.settings.PasswordResetViewModel SettingsHandler);
    public abstract void setSettingsPresenter(com.apps.dsimpletools.helpmefocus.ui.settings.SettingsClickListener SettingsPresenter);

    /**
     * Delegates with DataBindingUtil's default component, so the result is the same as calling the
     * four-argument overload with that component.
     */
    public static DialogEmailPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEmailPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the dialog_email_password_reset layout is bound to this class.
        // attachToRoot keeps its LayoutInflater meaning, so true adds the inflated view to root.
        return (DialogEmailPasswordResetBinding)ViewDataBinding.<DialogEmailPasswordResetBinding>inflateInternal(inflater, com.apps.dsimpletools.helpmefocus.R.layout.dialog_email_password_reset, root, attachToRoot, component);
    }

}
