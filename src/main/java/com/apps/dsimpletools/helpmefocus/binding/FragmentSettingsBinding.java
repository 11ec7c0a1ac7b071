/*
 * Abstract data-binding class for the settings screen. It keeps final references to the settings
 * rows, the four spinners, the pause switch, the email text and the uninstall-prevention checkbox.
 * Three protected variables, a GeneralSettings item, a SettingsViewListener and a
 * SettingsViewModel, match the argument types of the three abstract setters. inflate builds the
 * fragment_settings layout and returns it as this type, and the constructor fixes every view
 * reference once.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    public final CheckBox uninstallPreventionEnableCheckbox;
    public final Spinner blockScreenThemeSpinner;
    public final Spinner bypassCountSpinner;
    public final Spinner passwordTypeSelectorSpinner;
    public final Spinner timerSpinner;
    public final SwitchCompat pauseToggle;
    public final TextView emailText;
    public final RelativeLayout resetPasswordRow;
    public final RelativeLayout appPasswordRow;
    public final RelativeLayout forgotPasswordRow;
    public final RelativeLayout pauseAppRow;
    public final RelativeLayout uninstallPreventionRow;
    /**
     * setItem, setPresenter and setView take these same three types, so a subclass implementing
     * those setters can store each argument in the matching variable.
     */
    protected com.apps.dsimpletools.helpmefocus.model.GeneralSettings mSettingsItem;
    protected com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewListener mSettingsPresenter;
    protected com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewModel mSettingsView;

    /**
     * Parameters arrive in the layout's view order, with many TextView and RelativeLayout entries
     * side by side, so a caller must keep this exact sequence. Moving one argument still compiles
     * but binds a field such as resetPasswordRow to a different row.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView1, TextView textView2, RelativeLayout resetPasswordRow,
        TextView textView3, RelativeLayout appPasswordRow, TextView emailText,
        RelativeLayout relativeLayout4, Spinner blockScreenThemeSpinner, TextView textView5,
        RelativeLayout relativeLayout6, Spinner bypassCountSpinner, TextView textView6,
        RelativeLayout relativeLayout7, TextView textView7, TextView textView8,
        TextView textView9, RelativeLayout forgotPasswordRow,
        RelativeLayout relativeLayout8, Spinner passwordTypeSelectorSpinner, TextView textView10,
        TextView textView11, RelativeLayout pauseAppRow, TextView textView12,
        SwitchCompat pauseToggle, Spinner timerSpinner, CheckBox uninstallPreventionEnableCheckbox,
        TextView textView13, TextView textView14,
        RelativeLayout uninstallPreventionRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetPasswordRow = resetPasswordRow;
        this.appPasswordRow = appPasswordRow;
        this.emailText = emailText;
        this.blockScreenThemeSpinner = blockScreenThemeSpinner;
        this.bypassCountSpinner = bypassCountSpinner;
        this.forgotPasswordRow = forgotPasswordRow;
        this.passwordTypeSelectorSpinner = passwordTypeSelectorSpinner;
        this.pauseAppRow = pauseAppRow;
        this.pauseToggle = pauseToggle;
        this.timerSpinner = timerSpinner;
        this.uninstallPreventionEnableCheckbox = uninstallPreventionEnableCheckbox;
        this.uninstallPreventionRow = uninstallPreventionRow;
    }

    public abstract void setPresenter(com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewListener presenter);

    public abstract void setItem(com.apps.dsimpletools.helpmefocus.model.GeneralSettings item);

    public abstract void setView(com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewModel view);

    /**
     * Uses DataBindingUtil's default component and otherwise behaves exactly like the
     * four-argument overload.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_settings through ViewDataBinding.inflateInternal. The cast is valid
        // only while that layout is bound to this class, and attachToRoot set to true adds the
        // inflated view to root.
        return (FragmentSettingsBinding)ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }

}
