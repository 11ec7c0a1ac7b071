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

/**
 * Holds the views of fragment_settings and three variables: settings item, presenter and view
 * model. A concrete subclass must implement their setters.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final Spinner spinner1;
    public final Spinner spinner2;
    public final Spinner spinner3;
    public final Spinner spinner4;
    public final SwitchCompat switchCompat;
    public final TextView textView4;
    public final RelativeLayout relativeLayout1;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout5;
    public final RelativeLayout relativeLayout10;
    protected com.apps.dsimpletools.helpmefocus.model.GeneralSettings mSettingsItem;
    protected com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewListener mSettingsPresenter;
    protected com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewModel mSettingsView;

    /**
     * Views are passed in the order the concrete subclass supplies them. Only the twelve views
     * assigned below are kept as fields, and the other parameters are accepted but not stored.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView1, TextView textView2, RelativeLayout relativeLayout1,
        TextView textView3, RelativeLayout relativeLayout2, TextView textView4,
        RelativeLayout relativeLayout4, Spinner spinner1, TextView textView5,
        RelativeLayout relativeLayout6, Spinner spinner2, TextView textView6,
        RelativeLayout relativeLayout7, TextView textView7, TextView textView8,
        TextView textView9, RelativeLayout relativeLayout3,
        RelativeLayout relativeLayout8, Spinner spinner3, TextView textView10,
        TextView textView11, RelativeLayout relativeLayout5, TextView textView12,
        SwitchCompat switchCompat, Spinner spinner4, CheckBox checkBox,
        TextView textView13, TextView textView14,
        RelativeLayout relativeLayout10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.textView4 = textView4;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.relativeLayout3 = relativeLayout3;
        this.spinner3 = spinner3;
        this.relativeLayout5 = relativeLayout5;
        this.switchCompat = switchCompat;
        this.spinner4 = spinner4;
        this.checkBox = checkBox;
        this.relativeLayout10 = relativeLayout10;
    }

    public abstract void setSettingsPresenter(com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewListener settingsPresenter);

    public abstract void setSettingsItem(com.apps.dsimpletools.helpmefocus.model.GeneralSettings settingsItem);

    public abstract void setSettingsView(com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewModel settingsView);

    /**
     * Delegates to the deprecated overload with the default DataBindingComponent.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_settings through inflateInternal. The cast is checked at runtime
     * against the layout's actual binding class.
     */
    @Deprecated
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentSettingsBinding)ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }

}
