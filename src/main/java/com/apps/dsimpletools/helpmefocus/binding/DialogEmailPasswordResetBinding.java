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

/**
 * Holds the views of dialog_email_password_reset and two variables. A concrete subclass must
 * implement both setters and bind the variables to the views.
 */
public abstract class DialogEmailPasswordResetBinding extends ViewDataBinding {

    public final android.widget.Button button1;
    public final android.widget.Button button2;
    public final android.widget.Button button3;
    public final android.widget.EditText editText1;
    public final android.widget.EditText editText2;
    public final android.widget.EditText editText3;
    public final android.widget.LinearLayout linearLayout;
    public final com.google.android.material.textfield.TextInputLayout textInputLayout;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView5;
    public final android.widget.TextView textView6;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected com.apps.dsimpletools.helpmefocus.ui.settings.PasswordResetViewModel mSettingsHandler;
    protected com.apps.dsimpletools.helpmefocus.ui.settings.SettingsClickListener mSettingsPresenter;

    /**
     * The parameter order must match the order the concrete subclass passes views in. Only the
     * views assigned below are kept as fields.
     */
    protected DialogEmailPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar, TextView textView1, TextView textView2, TextView textView3,
        Button button1, TextInputLayout textInputLayout, EditText editText1, TextView textView4,
        Button button2, Button button3, EditText editText2, LinearLayout linearLayout,
        TextView textView5, EditText editText3, TextView textView6, LinearLayout linearLayout1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.button1 = button1;
        this.textInputLayout = textInputLayout;
        this.editText1 = editText1;
        this.button2 = button2;
        this.button3 = button3;
        this.editText2 = editText2;
        this.linearLayout = linearLayout;
        this.textView5 = textView5;
        this.editText3 = editText3;
        this.textView6 = textView6;
    }
    public abstract void setSettingsHandler(com.apps.dsimpletools.helpmefocus.ui.settings.PasswordResetViewModel SettingsHandler);
    public abstract void setSettingsPresenter(com.apps.dsimpletools.helpmefocus.ui.settings.SettingsClickListener SettingsPresenter);

    /**
     * Uses the default DataBindingComponent. The binding takes the layout's root, and attachToRoot
     * follows LayoutInflater rules.
     */
    public static DialogEmailPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as above with an explicit component. The cast is checked at runtime against the
     * layout's actual binding class.
     */
    @Deprecated
    public static DialogEmailPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DialogEmailPasswordResetBinding)ViewDataBinding.<DialogEmailPasswordResetBinding>inflateInternal(inflater, com.apps.dsimpletools.helpmefocus.R.layout.dialog_email_password_reset, root, attachToRoot, component);
    }

}
