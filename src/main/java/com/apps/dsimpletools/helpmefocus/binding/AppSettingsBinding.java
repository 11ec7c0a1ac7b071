/*
 * Keeps the settings screen's views in step with a GeneralSettings item, a SettingsViewModel and a
 * SettingsViewListener presenter. Setters and observable callbacks only OR bits into mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose masks match, so the flags are the state both sides share. Checked
 * changes on the pause switch and uninstall checkbox, and clicks on three rows, reach the
 * presenter through small reusable listener classes. Clicks on the pause and uninstall rows toggle
 * the control inside the row, which then reaches the presenter the same way.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewListener;
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewModel;
import com.apps.dsimpletools.helpmefocus.util2.BindingAdapters;

/**
 * Binds the settings screen. Observable slots: 0 is the GeneralSettings item, 1 to 3 are the view
 * model's emailVisible, passwordVisibility and passwordDescription. The presenter and the view
 * model themselves are plain variables and are not observed.
 */
public class AppSettingsBinding extends FragmentSettingsBinding implements ClickCallback.Listener {

    /**
     * The layout has no included layouts that carry bindings, so mapBindings gets no include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed positions in the array that
     * mapBindings fills; the constructor reads them back at those positions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Positions 13 to 29 are taken here; positions 0 to 12 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.pause_app_toggle_settings_header, 13);
        sViewsWithIds.put(R.id.pause_app_settings_desc, 14);
        sViewsWithIds.put(R.id.block_screen_theme_container, 15);
        sViewsWithIds.put(R.id.block_screen_theme_title, 16);
        sViewsWithIds.put(R.id.password_type_selector_block, 17);
        sViewsWithIds.put(R.id.password_type_selector_title, 18);
        sViewsWithIds.put(R.id.app_password_settings_header, 19);
        sViewsWithIds.put(R.id.uninstall_prevention_settings_header, 20);
        sViewsWithIds.put(R.id.uninstall_prevention_settings_desc, 21);
        sViewsWithIds.put(R.id.deactivation_timer_container, 22);
        sViewsWithIds.put(R.id.deactivation_timer_title, 23);
        sViewsWithIds.put(R.id.bypass_count_container, 24);
        sViewsWithIds.put(R.id.bypass_count_title, 25);
        sViewsWithIds.put(R.id.display_popup_permission_header, 26);
        sViewsWithIds.put(R.id.display_popup_permission_desc, 27);
        sViewsWithIds.put(R.id.app_auto_start_permission_header, 28);
        sViewsWithIds.put(R.id.app_auto_start_permission_desc, 29);
    }

    // views
    @Nullable
    private final android.widget.ScrollView mboundView0;
    // runtime flags
    private long mDirtyFlags = -1;
    /**
     * Row click callbacks: id 1 flips pauseToggle and id 2 flips uninstallPreventionEnableCheckbox
     * (see _internalCallbackOnClick).
     */
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Built once in the constructor; its id 1 is the sourceId that _internalCallbackOnClick
     * switches on.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener wrappers are created on the first bind that has a presenter and then reused;
     * setValue only points them at the current presenter.
     */
    private PauseToggleListener mPauseListener;
    private BlockToggleListener mBlockToggleListener;
    private DeactivateClickListener mDeactivateListener;
    private PasswordClickListener mPasswordListener;
    private UninstallClickListener mUninstallListener;

    public AppSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the bindings array and covers positions 0 to 29 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private AppSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
, (android.widget.TextView) bindings[29]
, (android.widget.TextView) bindings[28]
, (android.widget.RelativeLayout) bindings[12]
, (android.widget.TextView) bindings[19]
, (android.widget.RelativeLayout) bindings[5]
, (android.widget.TextView) bindings[6]
, (android.widget.RelativeLayout) bindings[15]
, (android.widget.Spinner) bindings[3]
, (android.widget.TextView) bindings[16]
, (android.widget.RelativeLayout) bindings[24]
, (android.widget.Spinner) bindings[10]
, (android.widget.TextView) bindings[25]
, (android.widget.RelativeLayout) bindings[22]
, (android.widget.TextView) bindings[23]
, (android.widget.TextView) bindings[27]
, (android.widget.TextView) bindings[26]
, (android.widget.RelativeLayout) bindings[11]
, (android.widget.RelativeLayout) bindings[17]
, (android.widget.Spinner) bindings[4]
, (android.widget.TextView) bindings[18]
, (android.widget.TextView) bindings[14]
, (android.widget.RelativeLayout) bindings[1]
, (android.widget.TextView) bindings[13]
, (androidx.appcompat.widget.SwitchCompat) bindings[2]
, (android.widget.Spinner) bindings[9]
, (android.widget.CheckBox) bindings[8]
, (android.widget.TextView) bindings[21]
, (android.widget.TextView) bindings[20]
, (android.widget.RelativeLayout) bindings[7]
);
        // Clearing the tags removes the layout binding tags that mapBindings used to find these
        // views.
        this.resetPasswordRow.setTag(null);
        this.appPasswordRow.setTag(null);
        this.emailText.setTag(null);
        this.blockScreenThemeSpinner.setTag(null);
        this.bypassCountSpinner.setTag(null);
        this.forgotPasswordRow.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordTypeSelectorSpinner.setTag(null);
        this.pauseAppRow.setTag(null);
        this.pauseToggle.setTag(null);
        this.timerSpinner.setTag(null);
        this.uninstallPreventionEnableCheckbox.setTag(null);
        this.uninstallPreventionRow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        // Both callbacks are final and must exist before the first executeBindings pass, which
        // attaches them under bit 0x100.
        mCallback1 = new ClickCallback(this, 1);
        // Schedules the first full bind, so views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is part of every mask tested in executeBindings,
                // for example 0x100 & 0x141 is nonzero, so this one bit redraws every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including one set by an observable change that has not been bound
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable GeneralSettings Item) {
        // The item is registered as slot 0, so its property changes arrive in onChangeItem.
        updateRegistration(0, Item);
        this.mSettingsItem = Item;
        synchronized(this) {
            // Bit 0x1 falls in both masks 0x141 and 0x181, so a new item refreshes both the pause
            // switch and the uninstall checkbox.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SettingsViewListener Presenter) {
        this.mSettingsPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 is in mask 0x110, so a new presenter reinstalls all five presenter
            // listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable SettingsViewModel View) {
        this.mSettingsView = View;
        synchronized(this) {
            // Bit 0x20 is in masks 0x122, 0x124, 0x128 and 0x120, so a new view model rereads its
            // three observables and its four spinner adapters.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the framework schedule a rebind; false, also returned for any
        // unknown slot, leaves the views as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GeneralSettings) object, fieldId);
            case 1 :
                return onChangeViewEmailVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewPasswordVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewPasswordDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(GeneralSettings object, int fieldId) {
        // fieldId 0 means the whole item changed, so every item-based view is refreshed; the two
        // property ids refresh one control each, and any other property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.appPaused) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.uninstallPreventionEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewEmailVisible(ObservableBoolean object, int fieldId) {
        // ObservableBoolean and ObservableField report their changes with fieldId 0, so only that
        // id marks the slot dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewPasswordVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewPasswordDescription(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // a click on a row flips the toggle inside it
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each ClickCallback in the constructor: 1 for the pause
        // row, 2 for the uninstall row.
        switch(sourceId) {
            case 2: {
                // uninstallPreventionEnableCheckbox != null
                if (this.uninstallPreventionEnableCheckbox != null) {
                    this.uninstallPreventionEnableCheckbox.isChecked();
                    // When the state changes, setChecked fires the checked listener installed from
                    // the presenter, so a row click ends in onUninstallPreventionChanged just as
                    // tapping the checkbox would.
                    this.uninstallPreventionEnableCheckbox.setChecked(!this.uninstallPreventionEnableCheckbox.isChecked());
                }
                break;
            }
            case 1: {
                // pauseToggle != null
                if (this.pauseToggle != null) {
                    this.pauseToggle.isChecked();
                    // Same path as above: flipping the switch leads to the presenter's
                    // onPauseChanged.
                    this.pauseToggle.setChecked(!this.pauseToggle.isChecked());
                }
                break;
            }
        }
    }

    /**
     * Dirty bits: 0x1 item, 0x2 emailVisible, 0x4 passwordVisibility, 0x8 email, 0x10
     * presenter, 0x20 view, 0x40 and 0x80 single item fields, 0x100 everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a bit set by another thread during
        // this pass stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        GeneralSettings item = mSettingsItem;
        // presenter
        SettingsViewListener presenter = mSettingsPresenter;
        // view
        SettingsViewModel view = mSettingsView;
        // These defaults are what the views receive when a source is null: unchecked controls, no
        // listeners, no adapters and null text.
        boolean itemAppPaused = false;
        boolean itemUninstallPreventionEnabled = false;
        BlockToggleListener presenterBlockToggleListener = null;
        DeactivateClickListener presenterDeactivateListener = null;
        PasswordClickListener presenterPasswordListener = null;
        UninstallClickListener presenterUninstallListener = null;
        PauseToggleListener presenterPauseListener = null;
        String emailVal = null;
        ArrayAdapter<CharSequence> themeSpinnerAdapter = null;
        ArrayAdapter<CharSequence> bypassCountSpinnerAdapter = null;
        ArrayAdapter<CharSequence> passwordTypeSpinnerAdapter = null;
        ArrayAdapter<CharSequence> timeSpinnerAdapter = null;
        int forgotPasswordRowVisibility = 0;
        int resetPasswordRowVisibility = 0;

        // 0x1c1 joins the item bit 0x1, the two single-field bits 0x40 and 0x80, and the full bit
        // 0x100.
        if ((dirtyFlags & 0x1c1L) != 0) {
                // Example: an appPaused change sets only 0x40; 0x40 & 0x141 is nonzero so the
                // value is read, while 0x40 & 0x181 is zero so the uninstall value is skipped and
                // only the pause switch is set later.
                if ((dirtyFlags & 0x141L) != 0 && item != null) {
                    // read item.appPaused
                    itemAppPaused = item.isAppPaused();
                }
                if ((dirtyFlags & 0x181L) != 0 && item != null) {
                    // read item.uninstallPreventionEnabled
                    itemUninstallPreventionEnabled = item.isUninstallPreventionEnabled();
                }
        }
        // With a null presenter the five locals stay null, and the block under mask 0x110 then
        // removes the old listeners from the views.
        if ((dirtyFlags & 0x110L) != 0 && presenter != null) {
                if (mBlockToggleListener == null) {
                    mBlockToggleListener = new BlockToggleListener();
                }
                // setValue returns the wrapper itself for a non-null presenter, so the same object
                // is installed on every rebind.
                presenterBlockToggleListener = mBlockToggleListener.setValue(presenter);
                if (mDeactivateListener == null) {
                    mDeactivateListener = new DeactivateClickListener();
                }
                presenterDeactivateListener = mDeactivateListener.setValue(presenter);
                if (mPasswordListener == null) {
                    mPasswordListener = new PasswordClickListener();
                }
                presenterPasswordListener = mPasswordListener.setValue(presenter);
                if (mUninstallListener == null) {
                    mUninstallListener = new UninstallClickListener();
                }
                presenterUninstallListener = mUninstallListener.setValue(presenter);
                if (mPauseListener == null) {
                    mPauseListener = new PauseToggleListener();
                }
                presenterPauseListener = mPauseListener.setValue(presenter);
        }
        // 0x12e covers the view bit 0x20, the full bit 0x100 and the three observable bits 0x2,
        // 0x4 and 0x8.
        if ((dirtyFlags & 0x12eL) != 0) {
            if ((dirtyFlags & 0x122L) != 0) {
                ObservableBoolean viewEmailVisible = null;
                if (view != null) {
                    // read view.emailVisible
                    viewEmailVisible = view.getEmailVisible();
                }
                // Registering on each pass moves observation to whatever ObservableBoolean the
                // current view model returns; passing null drops the registration for slot 1.
                updateRegistration(1, viewEmailVisible);

                boolean emailVisible = false;
                // A null view model or null observable leaves emailVisible false, which hides
                // forgotPasswordRow with View.GONE.
                if (viewEmailVisible != null) {
                    // read view.emailVisible.get()
                    emailVisible = viewEmailVisible.get();
                }
                if((dirtyFlags & 0x122L) != 0) {
                    if(emailVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read view.emailVisible.get() ? View.VISIBLE : View.GONE
                forgotPasswordRowVisibility = emailVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x124L) != 0) {
                ObservableBoolean viewPasswordVisibility = null;
                if (view != null) {
                    // read view.passwordVisibility
                    viewPasswordVisibility = view.getPasswordVisible();
                }
                // Same re-registration for slot 2, so passwordVisibility changes of the current
                // view model reach onChangeViewPasswordVisible.
                updateRegistration(2, viewPasswordVisibility);

                boolean passwordVisible = false;
                if (viewPasswordVisibility != null) {
                    // read view.passwordVisibility.get()
                    passwordVisible = viewPasswordVisibility.get();
                }
                if((dirtyFlags & 0x124L) != 0) {
                    if(passwordVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read view.passwordVisibility.get() ? View.VISIBLE : View.GONE
                resetPasswordRowVisibility = passwordVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x128L) != 0) {
                ObservableField<String> viewPasswordDescription = null;
                if (view != null) {
                    // read view.passwordDescription
                    viewPasswordDescription = view.getPasswordDescription();
                }
                updateRegistration(3, viewPasswordDescription);

                // The passwordDescription string is carried in emailVal and ends up as the text of
                // emailText.
                if (viewPasswordDescription != null) {
                    // read view.passwordDescription.get()
                    emailVal = viewPasswordDescription.get();
                }
            }
            // The adapters depend only on the view model itself, so a change in one of its
            // observables does not reset the spinners.
            if ((dirtyFlags & 0x120L) != 0 && view != null) {
                    bypassCountSpinnerAdapter = view.getBypassAdapter();
                    passwordTypeSpinnerAdapter = view.getPasswordTypeAdapter();
                    themeSpinnerAdapter = view.getThemeAdapter();
                    timeSpinnerAdapter = view.getTimeAdapter();
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
                // Pairs each row with a presenter method: resetPasswordRow with
                // onResetPasswordClicked, appPasswordRow with onPasswordClicked and
                // forgotPasswordRow with onForgotPasswordClicked.
                this.resetPasswordRow.setOnClickListener(presenterUninstallListener);
                this.appPasswordRow.setOnClickListener(presenterDeactivateListener);
                this.forgotPasswordRow.setOnClickListener(presenterPasswordListener);
                // The second listener is null, so only the presenter's checked listener is
                // installed on each control.
                CompoundButtonBindingAdapter.setListeners(this.pauseToggle, presenterPauseListener, null);
                CompoundButtonBindingAdapter.setListeners(this.uninstallPreventionEnableCheckbox, presenterBlockToggleListener, null);
        }
        if ((dirtyFlags & 0x124L) != 0) {
                this.resetPasswordRow.setVisibility(resetPasswordRowVisibility);
        }
        if ((dirtyFlags & 0x128L) != 0) {
                TextViewBindingAdapter.setText(this.emailText, emailVal);
        }
        if ((dirtyFlags & 0x120L) != 0) {
                BindingAdapters.setSpinnerAdapter(this.blockScreenThemeSpinner, themeSpinnerAdapter);
                BindingAdapters.setSpinnerAdapter(this.bypassCountSpinner, bypassCountSpinnerAdapter);
                BindingAdapters.setSpinnerAdapter(this.passwordTypeSelectorSpinner, passwordTypeSpinnerAdapter);
                BindingAdapters.setSpinnerAdapter(this.timerSpinner, timeSpinnerAdapter);
        }
        if ((dirtyFlags & 0x122L) != 0) {
                this.forgotPasswordRow.setVisibility(forgotPasswordRowVisibility);
        }
        // The row callbacks depend on no variable, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
                this.pauseAppRow.setOnClickListener(mCallback1);
                this.uninstallPreventionRow.setOnClickListener(mCallback2);
        }
        // Runs for the item bit, the appPaused bit or the full bit, pushing the item's value into
        // the switch.
        if ((dirtyFlags & 0x141L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.pauseToggle, itemAppPaused);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.uninstallPreventionEnableCheckbox, itemUninstallPreventionEnabled);
        }
    }
    // Listener Stub Implementations
    public static class UninstallClickListener implements android.view.View.OnClickListener{
        private SettingsViewListener value;
        /**
         * Returning null for a null presenter makes the binding install no listener; onClick calls
         * value without a null check, so it relies on that rule.
         */
        public UninstallClickListener setValue(SettingsViewListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onResetPasswordClicked(arg0); 
        }
    }
    /**
     * Despite its name, clicks are forwarded to the presenter's onPasswordClicked.
     */
    public static class DeactivateClickListener implements android.view.View.OnClickListener{
        private SettingsViewListener value;
        public DeactivateClickListener setValue(SettingsViewListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPasswordClicked(arg0); 
        }
    }
    /**
     * Passes the button and its new checked state straight to onPauseChanged.
     */
    public static class PauseToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private SettingsViewListener value;
        public PauseToggleListener setValue(SettingsViewListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onPauseChanged(arg0, arg1); 
        }
    }
    /**
     * Clicks are forwarded to the presenter's onForgotPasswordClicked.
     */
    public static class PasswordClickListener implements android.view.View.OnClickListener{
        private SettingsViewListener value;
        public PasswordClickListener setValue(SettingsViewListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgotPasswordClicked(arg0); 
        }
    }
    /**
     * Checked changes of the uninstall checkbox are forwarded to onUninstallPreventionChanged.
     */
    public static class BlockToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private SettingsViewListener value;
        public BlockToggleListener setValue(SettingsViewListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onUninstallPreventionChanged(arg0, arg1); 
        }
    }
}
