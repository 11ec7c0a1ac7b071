/*
 * Keeps the profile add/edit screen in step with a ProfileEditViewModel and routes taps on that
 * screen to an EditProfileView handler or the view model. Each observable the view model exposes
 * is registered under a local id from 0 to 14, and a change to it sets one bit in mDirtyFlags. The
 * setters for the view model, the weekdays listener and the handler set higher bits.
 * executeBindings then takes the pending bits, reads only the view-model values those bits touch,
 * and writes them to the views. Three inverse listeners write edits to the name text and two
 * checkboxes back into view-model fields. Numbered click and checked callbacks dispatch through
 * _internalCallbackOnClick and _internalCallbackOnCheckedChanged.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication;
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot;
import com.apps.dsimpletools.helpmefocus.generated.callback.CheckedCallback;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileView;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt;
import com.dpro.widgets.OnWeekdaysChangeListener;
import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Acts as its own ClickCallback and CheckedCallback listener, so every view callback comes back
 * here with its source number and reads the current viewModel and profileHandler fields when it
 * fires.
 */
public class ProfileEditBindingImpl extends FragmentAddEditProfileBinding implements ClickCallback.Listener, CheckedCallback.Listener {

    /**
     * Says that slot 15 of the mapped views holds an included layout, and that its binding goes
     * into slot 21.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots 22 to 38 in the bindings array,
     * so mapBindings can hand them to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    // Two-way bindings: write view changes back into the view model.
    private InverseBindingListener nameTextViewAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user edits nameTextView and copies the text into the view model's
            // profile name. Setting that field marks bit 0x10 dirty and triggers a rebind.
            // TextViewBindingAdapter.setText ignores unchanged text, so the round trip does not
            // loop. If the view model or its field is null, the edit is dropped.
            String text = TextViewBindingAdapter.getTextString(nameTextView);
            ProfileEditViewModel viewModel = ProfileEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> name = viewModel.getProfileName();
                if (name != null) {
                    name.set(text);
                }
            }
        }
    };
    private InverseBindingListener notificationsCheckBoxAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the checked state of notificationsCheckBox into getAllowAppAccessWithPwd.
            // That is the same field executeBindings reads under bit 0x100 to check this box,
            // which makes the binding two-way.
            boolean checked = notificationsCheckBox.isChecked();
            ProfileEditViewModel viewModel = ProfileEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean notificationsEnabled = viewModel.getAllowAppAccessWithPwd();
                if (notificationsEnabled != null) {
                    notificationsEnabled.set(checked);
                }
            }
        }
    };
    private InverseBindingListener timeFramesEnabledCheckBoxAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the checked state of timeFramesEnabledCheckBox into getRestrictAppLaunch. The
            // change then marks bit 0x1000, and the rebind shows or hides limitLayout and
            // notificationsLayout to match the new value.
            boolean checked = timeFramesEnabledCheckBox.isChecked();
            ProfileEditViewModel viewModel = ProfileEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean timeFramesEnabled = viewModel.getRestrictAppLaunch();
                if (timeFramesEnabled != null) {
                    timeFramesEnabled.set(checked);
                }
            }
        }
    };

    /**
     * Checked listener for appLaunchCheckBox with source number 2. It forwards to
     * viewModel.onCheckedChanged instead of writing a field directly, so the box has no inverse
     * listener.
     */
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    /**
     * Text view at slot 3 with no id. Its visibility and error colour follow getNoDaysSelected.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Root RelativeLayout of the screen at slot 0. Only its binding tag is cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback7;
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback3;
    /**
     * Starts at all bits set so that any read before the constructor's invalidateAll still reports
     * pending work. invalidateAll then replaces it with 0x40000.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sizes both tables for 39 slots, the same count passed to mapBindings. The include puts
        // content_profile_add_edit_usage_time_picker inside the view at slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(15, new String[]{"content_profile_add_edit_usage_time_picker"}, new int[]{21}, new int[]{R.layout.content_profile_add_edit_usage_time_picker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_edit_fragment, 22);
        sViewsWithIds.put(R.id.profile_label_header, 23);
        sViewsWithIds.put(R.id.profile_weekday_header, 24);
        sViewsWithIds.put(R.id.profile_restriction_settings_header, 25);
        sViewsWithIds.put(R.id.restrict_app_launch_layout, 26);
        sViewsWithIds.put(R.id.restrict_app_launch_label, 27);
        sViewsWithIds.put(R.id.restrict_app_notifications_layout, 28);
        sViewsWithIds.put(R.id.restrict_app_notifications_label, 29);
        sViewsWithIds.put(R.id.restrict_app_access_with_pwd_label, 30);
        sViewsWithIds.put(R.id.profile_launch_limit_header, 31);
        sViewsWithIds.put(R.id.profile_launch_limit_label, 32);
        sViewsWithIds.put(R.id.profile_restriction_motivational_quote_header, 33);
        sViewsWithIds.put(R.id.profile_restriction_time_frames_header, 34);
        sViewsWithIds.put(R.id.profile_restriction_usage_time_header, 35);
        sViewsWithIds.put(R.id.profile_restriction_apps_header_layout, 36);
        sViewsWithIds.put(R.id.profile_restriction_apps_header, 37);
        sViewsWithIds.put(R.id.native_ad_container, 38);
    }

    /**
     * Public entry point: mapBindings walks the inflated tree once and returns an array of 39
     * views and bindings, indexed by the slot numbers used throughout the class.
     */
    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the number of local observable ids, 0 to 14, that onFieldChange
        // and updateRegistration use. The casts pull each named view out of its slot.
        super(bindingComponent, root, 15
                , (FloatingActionButton) bindings[20]
                , (FloatingActionButton) bindings[14]
                , (Button) bindings[9]
                , (LinearLayout) bindings[38]
                , (WeekdaysPicker) bindings[2]
                , (Button) bindings[17]
                , (IncludedLayoutBinding) bindings[21]
                , (RecyclerView) bindings[18]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[16]
                , (NestedScrollView) bindings[22]
                , (TextView) bindings[1]
                , (TextView) bindings[23]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[37]
                , (ConstraintLayout) bindings[36]
                , (TextView) bindings[33]
                , (TextView) bindings[25]
                , (TextView) bindings[34]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[35]
                , (ConstraintLayout) bindings[15]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[24]
                , (CheckBox) bindings[7]
                , (TextView) bindings[30]
                , (ConstraintLayout) bindings[6]
                , (CheckBox) bindings[4]
                , (TextView) bindings[27]
                , (ConstraintLayout) bindings[26]
                , (CheckBox) bindings[5]
                , (TextView) bindings[29]
                , (ConstraintLayout) bindings[28]
        );
        // Clears the binding tags that mapBindings used to locate these views, so the tags do not
        // stay attached to the views.
        this.timeFramesFab.setTag(null);
        this.usageTimesFab.setTag(null);
        this.limitButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.weekdaysPicker.setTag(null);
        this.restrictionsButton.setTag(null);
        this.profileAppsList.setTag(null);
        this.timeFramesEmptyText.setTag(null);
        this.restrictionsLayout.setTag(null);
        this.nameTextView.setTag(null);
        this.limitLayout.setTag(null);
        this.motivationalTextView.setTag(null);
        this.usageTimesLayout.setTag(null);
        this.usageTimePickerLayout.setTag(null);
        this.profileTimeFrameList.setTag(null);
        this.usageTimesEmptyText.setTag(null);
        this.notificationsCheckBox.setTag(null);
        this.notificationsLayout.setTag(null);
        this.timeFramesEnabledCheckBox.setTag(null);
        this.appLaunchCheckBox.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);

        // The number passed to each callback selects the case in handleClick or
        // handleCheckedChanged. This field name's digit differs from that number: mCallback1 uses
        // 3, which calls dismiss (the launch-count dialog).
        this.mCallback1 = new ClickCallback(this, 3);
        // Mapping: mCallback3 with 1 on nameTextView calls onEditName; mCallback1 with 3 on
        // limitButton calls onEditLaunchCount; mCallback2 with 4 on motivationalTextView calls
        // onEditMotivationalText; mCallback6 with 5 on usageTimesFab calls showTimeDialog;
        // mCallback7 with 6 on restrictionsButton calls onGoProClicked; mCallback5 with 7 on
        // timeFramesFab calls showAppsDialog.
        this.mCallback2 = new ClickCallback(this, 4);
        this.mCallback3 = new ClickCallback(this, 1);
        this.mCallback4 = new CheckedCallback(this, 2);
        this.mCallback5 = new ClickCallback(this, 7);
        this.mCallback6 = new ClickCallback(this, 5);
        this.mCallback7 = new ClickCallback(this, 6);
        // Must come after every callback is created, because the first executeBindings attaches
        // them to views under the 0x40000 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of OR-ing them. Bit 0x40000 is part of every section
            // mask, so the next pass rebuilds every view and reattaches all listeners.
            mDirtyFlags = 0x40000L;
        }
        // The included time picker keeps its own dirty state, so it is invalidated separately
        // before this binding schedules its own rebind.
        profileAddEditUsageTimePickerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange method handles only fieldId 0, a change to the whole observable, and then sets
     * the bit that executeBindings tests for that value. Any other fieldId returns false and
     * leaves the flags alone.
     */
    private boolean onChangeViewModelSelectedDays(ObservableList<Integer> ViewModelSelectedDays, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x01L;
        }
        return true;
    }
    private boolean onChangeViewModelAppLaunchEnabled(ObservableBoolean ViewModelAppLaunchEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x02L;
        }
        return true;
    }
    private boolean onChangeViewModelLaunchEnabled(ObservableBoolean ViewModelLaunchEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x04L;
        }
        return true;
    }
    private boolean onChangeViewModelUsageTimes(ObservableList<ProfileTimeSlot> ViewModelUsageTimes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x08L;
        }
        return true;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelRestrictionsEnabled(ObservableBoolean ViewModelRestrictionsEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeViewModelLimit(ObservableInt ViewModelLimit, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeViewModelMotivationalText(ObservableField<String> ViewModelMotivationalText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeViewModelNotificationsEnabled(ObservableBoolean ViewModelNotificationsEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    /**
     * Marks bit 0x200 for the included binding. That bit lies outside the 0x67dff mask, so it
     * causes no view-model reads here.
     */
    private boolean onChangeItemModel(IncludedLayoutBinding ItemModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    private boolean onChangeViewModelTimeFrames(ObservableList<ProfileApplication> ViewModelTimeFrames, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    private boolean onChangeViewModelUsageEnabled(ObservableBoolean ViewModelUsageEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    private boolean onChangeViewModelTimeFramesEnabled(ObservableBoolean ViewModelTimeFramesEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }
    private boolean onChangeViewModelLaunchLimit(ObservableInt ViewModelLaunchLimit, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }
    private boolean onChangeViewModelAccessPwdEnabled(ObservableBoolean ViewModelAccessPwdEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Reports pending work when this binding has dirty bits or the included time picker has
     * unbound changes, so callers waiting on either side see it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileAddEditUsageTimePickerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the index passed to updateRegistration in executeBindings, so each
        // case casts to the type registered under that index. For example, id 6 is the
        // ObservableInt from getLaunchCountLimit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedDays((ObservableList<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAppLaunchEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLaunchEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelUsageTimes((ObservableList<ProfileTimeSlot>) object, fieldId);
            case 4 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelRestrictionsEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLimit((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelMotivationalText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelNotificationsEnabled((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeItemModel((IncludedLayoutBinding) object, fieldId);
            case 10 :
                return onChangeViewModelTimeFrames((ObservableList<ProfileApplication>) object, fieldId);
            case 11 :
                return onChangeViewModelUsageEnabled((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelTimeFramesEnabled((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelLaunchLimit((ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelAccessPwdEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setProfileHandler(@Nullable EditProfileView ProfileHandler) {
        // The handler is read only inside the click callbacks when a click arrives, so no section
        // of executeBindings tests bit 0x8000.
        this.profileHandler = ProfileHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProfileEditViewModel ViewModel) {
        // Marks bit 0x20000. Every view-model section mask includes this bit, so a new view model
        // causes every observable to be read again and re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setWeekdaysListener(@Nullable OnWeekdaysChangeListener WeekdaysListener) {
        // Marks bit 0x10000. Only the 0x50000 section tests this bit, so only the weekdays picker
        // listener is replaced.
        this.weekdaysListener = WeekdaysListener;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.weekdaysListener);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Each case copies the fields into locals and does nothing if a needed one is null. Cases
        // 1 and 4 pass the current text of the matching view-model field to the handler.
        switch (sourceId) {
            case 1: {
                EditProfileView profileHandler = this.profileHandler;
                ProfileEditViewModel viewModel = this.viewModel;
                if (profileHandler != null && viewModel != null) {
                    ObservableField<String> name = viewModel.getProfileName();
                    if (name != null) {
                        profileHandler.onEditName(name.get());
                    }
                }
                break;
            }
            case 3: {
                EditProfileView profileHandler = this.profileHandler;
                if (profileHandler != null) {
                    profileHandler.onEditLaunchCount();
                }
                break;
            }
            case 4: {
                EditProfileView profileHandler = this.profileHandler;
                ProfileEditViewModel viewModel = this.viewModel;
                if (profileHandler != null && viewModel != null) {
                    ObservableField<String> motivationalText = viewModel.getMotivationalText();
                    if (motivationalText != null) {
                        profileHandler.onEditMotivationalText(motivationalText.get());
                    }
                }
                break;
            }
            case 5: {
                ProfileEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showTimeDialog();
                }
                break;
            }
            case 6: {
                ProfileEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onGoProClicked();
                }
                break;
            }
            case 7: {
                ProfileEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showAppsDialog();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // Ignores sourceId because only appLaunchCheckBox, source 2, uses a checked callback.
        ProfileEditViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCheckedChanged(button, checked);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Takes a copy of the flags and clears them under the lock. Changes that arrive while
        // views are being updated then set fresh bits for the next pass and are not lost.
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads both fields once, so the whole pass uses the same view model even if a setter runs
        // in the meantime.
        OnWeekdaysChangeListener weekdaysListener = this.weekdaysListener;
        ProfileEditViewModel viewModel = this.viewModel;
        ObservableList<Integer> selectedDays;
        boolean appLaunchEnabled;
        boolean launchEnabled;
        ObservableList<ProfileTimeSlot> usageTimes;
        int usageTimesListVisibility;
        int usageTimesEmptyVisibility;
        String name;
        int restrictionsVisibility;
        String limitText;
        String motivationalText;
        boolean motivationalTextEmpty;
        boolean notificationsEnabled;
        ObservableList<ProfileApplication> timeFrames;
        int timeFramesListVisibility;
        int timeFramesEmptyVisibility;
        boolean usageEnabled;
        int usageEnabledVisibility;
        boolean timeFramesEnabled;
        int timeFramesEnabledVisibility;
        int launchLimitZeroVisibility;
        int launchLimitOneVisibility;
        boolean accessPwdEnabled;

        // 0x67dff covers bits 0 to 8, bits 10 to 14, 0x20000 and 0x40000. A pass started only by
        // the weekdays listener (0x10000) or by the included layout (0x200) skips every view-model
        // read.
        if ((flags & 0x67dffL) != 0L) {
            // Each mask pairs one field's bit with 0x60000, so a new view model or a full
            // invalidate also refreshes that field. updateRegistration moves the listener for
            // local id 0 to the current list, or drops it when the list is null.
            if ((flags & 0x60001L) != 0L) {
                selectedDays = viewModel != null ? viewModel.getSelectedDays() : null;
                updateRegistration(0, selectedDays);
            } else {
                selectedDays = null;
            }

            // appLaunchEnabled holds getRestrictAppNotifications and drives appLaunchCheckBox. A
            // null view model or field gives false.
            if ((flags & 0x60002L) != 0L) {
                ObservableBoolean appLaunchEnabledField = viewModel != null ? viewModel.getRestrictAppNotifications() : null;
                updateRegistration(1, appLaunchEnabledField);
                appLaunchEnabled = appLaunchEnabledField != null && appLaunchEnabledField.get();
            } else {
                appLaunchEnabled = false;
            }

            // launchEnabled holds getAppsError, which later sets the error colour of
            // timeFramesEmptyText.
            if ((flags & 0x60004L) != 0L) {
                ObservableBoolean launchEnabledField = viewModel != null ? viewModel.getAppsError() : null;
                updateRegistration(2, launchEnabledField);
                launchEnabled = launchEnabledField != null && launchEnabledField.get();
            } else {
                launchEnabled = false;
            }

            // usageTimes comes from getTimeSlots. A null list counts as not empty, so the list
            // stays VISIBLE and the empty text GONE. An empty list reverses this.
            long usageTimesDirty = flags & 0x60008L;
            if (usageTimesDirty != 0L) {
                usageTimes = viewModel != null ? viewModel.getTimeSlots() : null;
                updateRegistration(3, usageTimes);
                boolean usageTimesEmpty = usageTimes != null && usageTimes.isEmpty();
                if (usageTimesDirty != 0L) {
                    if (usageTimesEmpty) {
                        flags = flags | 0x40000000L | 68719476736L;
                    } else {
                        flags = flags | 0x20000000L | 34359738368L;
                    }
                }
                usageTimesListVisibility = usageTimesEmpty ? View.GONE : View.VISIBLE;
                usageTimesEmptyVisibility = usageTimesEmpty ? View.VISIBLE : View.GONE;
            } else {
                usageTimes = null;
                usageTimesEmptyVisibility = 0;
                usageTimesListVisibility = 0;
            }

            // The profile name is registered under id 4. A null field gives null text.
            if ((flags & 0x60010L) != 0L) {
                ObservableField<String> nameField = viewModel != null ? viewModel.getProfileName() : null;
                updateRegistration(4, nameField);
                name = nameField != null ? nameField.get() : null;
            } else {
                name = null;
            }

            // restrictionsLayout is visible only while getZeroDurationError is true.
            long restrictionsDirty = flags & 0x60020L;
            if (restrictionsDirty != 0L) {
                ObservableBoolean restrictionsEnabledField = viewModel != null ? viewModel.getZeroDurationError() : null;
                updateRegistration(5, restrictionsEnabledField);
                boolean restrictionsEnabled = restrictionsEnabledField != null && restrictionsEnabledField.get();
                if (restrictionsDirty != 0L) {
                    flags |= restrictionsEnabled ? 17179869184L : 8589934592L;
                }
                restrictionsVisibility = restrictionsEnabled ? View.VISIBLE : View.GONE;
            } else {
                restrictionsVisibility = 0;
            }

            if ((flags & 0x60040L) != 0L) {
                ObservableInt limitField = viewModel != null ? viewModel.getLaunchCountLimit() : null;
                updateRegistration(6, limitField);
                // A null field falls back to 0, so limitButton shows "0". A limit of 5 shows "5".
                limitText = Integer.toString(limitField != null ? limitField.get() : 0);
            } else {
                limitText = null;
            }

            // The text of getMotivationalText is read here. The placeholder for empty text is
            // chosen after this block.
            long motivationalDirty = flags & 0x60080L;
            if (motivationalDirty != 0L) {
                ObservableField<String> motivationalTextField = viewModel != null ? viewModel.getMotivationalText() : null;
                updateRegistration(7, motivationalTextField);
                motivationalText = motivationalTextField != null ? motivationalTextField.get() : null;
                // TextUtils.isEmpty treats null and "" alike, so a missing view model also counts
                // as empty text.
                motivationalTextEmpty = TextUtils.isEmpty(motivationalText);
                if (motivationalDirty != 0L) {
                    flags |= motivationalTextEmpty ? 16777216L : 8388608L;
                }
            } else {
                motivationalText = null;
                motivationalTextEmpty = false;
            }

            // notificationsEnabled holds getAllowAppAccessWithPwd, the same field the
            // notifications checkbox writes back to.
            if ((flags & 0x60100L) != 0L) {
                ObservableBoolean notificationsEnabledField = viewModel != null ? viewModel.getAllowAppAccessWithPwd() : null;
                updateRegistration(8, notificationsEnabledField);
                notificationsEnabled = notificationsEnabledField != null && notificationsEnabledField.get();
            } else {
                notificationsEnabled = false;
            }

            // timeFrames comes from getProfileApps. It follows the same rule as usage times: an
            // empty list shows timeFramesEmptyText, and a null list shows the list.
            long timeFramesDirty = flags & 0x60400L;
            if (timeFramesDirty != 0L) {
                timeFrames = viewModel != null ? viewModel.getProfileApps() : null;
                updateRegistration(10, timeFrames);
                boolean timeFramesEmpty = timeFrames != null && timeFrames.isEmpty();
                if (timeFramesDirty != 0L) {
                    if (timeFramesEmpty) {
                        flags = flags | 0x400000L | 4294967296L;
                    } else {
                        flags = flags | 0x200000L | 2147483648L;
                    }
                }
                timeFramesEmptyVisibility = timeFramesEmpty ? View.VISIBLE : View.GONE;
                timeFramesListVisibility = timeFramesEmpty ? View.GONE : View.VISIBLE;
            } else {
                timeFrames = null;
                timeFramesListVisibility = 0;
                timeFramesEmptyVisibility = 0;
            }

            // usageEnabled holds getNoDaysSelected. It controls both the visibility of mboundView3
            // and its error colour.
            long usageEnabledDirty = flags & 0x60800L;
            if (usageEnabledDirty != 0L) {
                ObservableBoolean usageEnabledField = viewModel != null ? viewModel.getNoDaysSelected() : null;
                updateRegistration(11, usageEnabledField);
                usageEnabled = usageEnabledField != null && usageEnabledField.get();
                if (usageEnabledDirty != 0L) {
                    flags |= usageEnabled ? 67108864L : 33554432L;
                }
                usageEnabledVisibility = usageEnabled ? View.VISIBLE : View.GONE;
            } else {
                usageEnabled = false;
                usageEnabledVisibility = 0;
            }

            // timeFramesEnabled holds getRestrictAppLaunch. It both checks
            // timeFramesEnabledCheckBox and shows or hides two layouts.
            long timeFramesEnabledDirty = flags & 0x61000L;
            if (timeFramesEnabledDirty != 0L) {
                ObservableBoolean timeFramesEnabledField = viewModel != null ? viewModel.getRestrictAppLaunch() : null;
                updateRegistration(12, timeFramesEnabledField);
                timeFramesEnabled = timeFramesEnabledField != null && timeFramesEnabledField.get();
                if (timeFramesEnabledDirty != 0L) {
                    flags |= timeFramesEnabled ? 1048576L : 524288L;
                }
                timeFramesEnabledVisibility = timeFramesEnabled ? View.VISIBLE : View.GONE;
            } else {
                timeFramesEnabled = false;
                timeFramesEnabledVisibility = 0;
            }

            // Launch limit mode 0 shows the usage times section, mode 1 the usage time picker.
            long launchLimitDirty = flags & 0x62000L;
            if (launchLimitDirty != 0L) {
                ObservableInt launchLimitField = viewModel != null ? viewModel.getTimeFrameType() : null;
                updateRegistration(13, launchLimitField);
                // The value comes from getTimeFrameType, with 0 when the field is null. For
                // example, 0 shows usageTimesLayout and hides the picker, 1 does the reverse, and
                // 2 hides both.
                int launchLimit = launchLimitField != null ? launchLimitField.get() : 0;
                boolean launchLimitIsOne = launchLimit == 1;
                boolean launchLimitIsZero = launchLimit == 0;
                if (launchLimitDirty != 0L) {
                    flags |= launchLimitIsOne ? 268435456L : 134217728L;
                }
                if ((flags & 0x62000L) != 0L) {
                    flags |= launchLimitIsZero ? 274877906944L : 137438953472L;
                }
                launchLimitOneVisibility = launchLimitIsOne ? View.VISIBLE : View.GONE;
                launchLimitZeroVisibility = launchLimitIsZero ? View.VISIBLE : View.GONE;
            } else {
                launchLimitOneVisibility = 0;
                launchLimitZeroVisibility = 0;
            }

            // accessPwdEnabled holds getTimeFrameError and only sets the error colour of
            // usageTimesEmptyText.
            if ((flags & 0x64000L) != 0L) {
                ObservableBoolean accessPwdEnabledField = viewModel != null ? viewModel.getTimeFrameError() : null;
                updateRegistration(14, accessPwdEnabledField);
                accessPwdEnabled = accessPwdEnabledField != null && accessPwdEnabledField.get();
            } else {
                accessPwdEnabled = false;
            }
        } else {
            // Defaults when no view-model bit is set. Every view write below is guarded by a mask
            // with a view-model bit, so these values are not written to any view.
            limitText = null;
            timeFrames = null;
            usageEnabledVisibility = 0;
            selectedDays = null;
            usageEnabled = false;
            name = null;
            motivationalTextEmpty = false;
            timeFramesListVisibility = 0;
            timeFramesEmptyVisibility = 0;
            launchEnabled = false;
            restrictionsVisibility = 0;
            timeFramesEnabledVisibility = 0;
            motivationalText = null;
            timeFramesEnabled = false;
            launchLimitZeroVisibility = 0;
            launchLimitOneVisibility = 0;
            usageTimesListVisibility = 0;
            usageTimesEmptyVisibility = 0;
            accessPwdEnabled = false;
            notificationsEnabled = false;
            appLaunchEnabled = false;
            usageTimes = null;
        }

        // Runs after the main block so that it sees motivationalTextEmpty. When the text is null
        // or "", the add_motivational_text_str resource is shown in its place.
        long motivationalTextDirty = flags & 0x60080L;
        if (motivationalTextDirty != 0L) {
            if (motivationalTextEmpty) {
                motivationalText = this.motivationalTextView.getResources().getString(R.string.add_motivational_text_str);
            }
        } else {
            motivationalText = null;
        }

        // Only a full invalidate reattaches the click callbacks, the text watcher and the checkbox
        // listeners. Setting a new view model does not, because the callbacks read the fields when
        // they fire.
        if ((flags & 0x40000L) != 0L) {
            this.timeFramesFab.setOnClickListener(mCallback5);
            this.usageTimesFab.setOnClickListener(mCallback6);
            this.limitButton.setOnClickListener(mCallback1);
            this.restrictionsButton.setOnClickListener(mCallback7);
            this.nameTextView.setOnClickListener(mCallback3);
            // Passes only the after-change listener, so every edit runs nameTextViewAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.nameTextView, null, null, null, nameTextViewAttrChanged);
            this.motivationalTextView.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.notificationsCheckBox, null, notificationsCheckBoxAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.timeFramesEnabledCheckBox, null, timeFramesEnabledCheckBoxAttrChanged);
            // appLaunchCheckBox gets a checked listener but no inverse listener, so its state
            // reaches the view model only through onCheckedChanged.
            CompoundButtonBindingAdapter.setListeners(this.appLaunchCheckBox, mCallback4, null);
        }

        // Text comes from getLaunchCountLimit, even though a tap on this button opens the
        // launch-count editor through the handler.
        if ((flags & 0x60040L) != 0L) {
            TextViewBindingAdapter.setText(this.limitButton, limitText);
        }

        if ((flags & 0x60800L) != 0L) {
            this.mboundView3.setVisibility(usageEnabledVisibility);
            EditProfileBindingAdapters.setErrorTextColor(this.mboundView3, usageEnabled);
        }

        // 0x50000 is bits 0x10000 and 0x40000, so a new weekdays listener replaces the old one
        // without touching any other view.
        if ((flags & 0x50000L) != 0L) {
            this.weekdaysPicker.setOnWeekdaysChangeListener(weekdaysListener);
        }

        // Passes the list as read, which may be null when the view model or its list is missing.
        if ((flags & 0x60001L) != 0L) {
            this.weekdaysPicker.setSelectedDays(selectedDays);
        }

        // List visibility, list contents and empty text are updated together, so the list and the
        // empty text never show at the same time after a pass.
        if ((flags & 0x60400L) != 0L) {
            this.profileAppsList.setVisibility(timeFramesListVisibility);
            EditProfileBindingAdapters.setProfileAppsList(this.profileAppsList, timeFrames);
            this.timeFramesEmptyText.setVisibility(timeFramesEmptyVisibility);
        }

        if ((flags & 0x60004L) != 0L) {
            EditProfileBindingAdapters.setErrorTextColor(this.timeFramesEmptyText, launchEnabled);
        }

        if ((flags & 0x60020L) != 0L) {
            this.restrictionsLayout.setVisibility(restrictionsVisibility);
        }

        if ((flags & 0x60010L) != 0L) {
            TextViewBindingAdapter.setText(this.nameTextView, name);
        }

        // Both layouts share one visibility value, so they always appear and disappear together.
        if ((flags & 0x61000L) != 0L) {
            this.limitLayout.setVisibility(timeFramesEnabledVisibility);
            this.notificationsLayout.setVisibility(timeFramesEnabledVisibility);
            CompoundButtonBindingAdapter.setChecked(this.timeFramesEnabledCheckBox, timeFramesEnabled);
        }

        if (motivationalTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.motivationalTextView, motivationalText);
        }

        // Only one of the two layouts is visible for mode 0 or 1. Any other mode hides both.
        if ((flags & 0x62000L) != 0L) {
            this.usageTimesLayout.setVisibility(launchLimitZeroVisibility);
            this.usageTimePickerLayout.setVisibility(launchLimitOneVisibility);
        }

        // Usage time slots go to profileTimeFrameList through
        // ProfileBindingAdaptersKt.setTimeFrames, with the same empty and null rule as the apps
        // list.
        if ((flags & 0x60008L) != 0L) {
            this.profileTimeFrameList.setVisibility(usageTimesListVisibility);
            ProfileBindingAdaptersKt.setTimeFrames(this.profileTimeFrameList, usageTimes);
            this.usageTimesEmptyText.setVisibility(usageTimesEmptyVisibility);
        }

        if ((flags & 0x64000L) != 0L) {
            EditProfileBindingAdapters.setErrorTextColor(this.usageTimesEmptyText, accessPwdEnabled);
        }

        // setChecked from the well-known adapter skips unchanged values, so the inverse listener
        // does not start another write-back loop.
        if ((flags & 0x60100L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.notificationsCheckBox, notificationsEnabled);
        }

        if ((flags & 0x60002L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.appLaunchCheckBox, appLaunchEnabled);
        }

        // The included time picker binds last, in the same pass, so its views update together with
        // this screen's.
        executeBindingsOn(this.profileAddEditUsageTimePickerLayout);
    }
}
