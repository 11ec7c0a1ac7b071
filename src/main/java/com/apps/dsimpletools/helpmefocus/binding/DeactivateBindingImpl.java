/*
 * Binds a card holding a label, a seek bar and a button to a profile listener and a profile view
 * model. The setters and the observable schedule-hours value only set dirty bits and request a
 * rebind: 0x1 means hours changed, 0x2 profile, 0x4 view model and 0x8 full rebind.
 * executeBindings later takes those bits and refreshes just the views whose inputs changed. The
 * hours value drives both the label text and the seek bar progress. Seek bar moves go to the
 * profile listener, and button clicks go to the view model.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;

public class DeactivateBindingImpl extends ProfileSeekBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views listed here are looked up by ID into binding slots 4 to 7. Slots 0 to 3 are read
        // by the constructor as the card, label, seek bar and button, so slot numbers here must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ssm_deactivate_timer_select_layout, 4);
        sViewsWithIds.put(R.id.ssm_deactivate_items_title, 5);
        sViewsWithIds.put(R.id.ssm_deactivate_timer_note, 6);
        sViewsWithIds.put(R.id.ssm_deactivate_timer_min_val_note, 7);
    }

    // views
    @NonNull
    private final android.widget.Button deactivateButton;
    // listener holders
    @Nullable
    private DeactivateBindingImpl.TimerSeekBarListener timerListener;
    /**
     * Both listener holders are created lazily, on the first rebind that needs them, and are then
     * reused; each rebind just repoints them at the current profile or view model.
     */
    @Nullable
    private DeactivateBindingImpl.DeactivateClickListener deactivateClickListener;
    // dirtyFlags
    private long dirtyFlags = -1;

    public DeactivateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must allocate eight slots because the private constructor reads indexes 0
        // through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DeactivateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; slot 0 is the
        // schedule-hours ObservableInt registered in executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
        );
        this.deactivateButton = (android.widget.Button) bindings[3];
        this.deactivateButton.setTag(null);
        this.cardView.setTag(null);
        this.labelView.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // Narrows the initial all-bits-set dirtyFlags to the full-rebind bit 0x8, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor that guards every write of dirtyFlags, so bits set on other
        // threads are seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x8 already matches every mask in executeBindings
            // (0xa, 0xd and 0xc), so other bits would add nothing.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot, the schedule-hours value registered by
        // updateRegistration(0, ...); other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelScheduleHours((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelScheduleHours(androidx.databinding.ObservableInt ViewModelScheduleHours, int fieldId) {
        // Field id 0 stands for a change to the whole value, as a set() on an ObservableInt
        // reports. Returning true asks the base class to rebind, and bit 0x1 then matches mask 0xd
        // to re-read the hours.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener Profile) {
        // Storing the listener changes no view by itself; bit 0x2 makes the next executeBindings
        // reinstall the seek bar listener through mask 0xa.
        this.profile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel ViewModel) {
        // Bit 0x4 matches both 0xd and 0xc, so a new view model causes the hours to be re-read and
        // the button's click target to be repointed.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Zeroing inside the lock means a setter that runs during the view updates leaves its bit
        // for another pass instead of having it erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener Profile = this.profile;
        DeactivateBindingImpl.TimerSeekBarListener ProfileTimerListener = null;
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel ViewModel = this.viewModel;
        int viewModelScheduleHoursGet = 0;
        DeactivateBindingImpl.DeactivateClickListener ViewModelDeactivateClickListener = null;

        // 0xa is profile (0x2) or full rebind (0x8). With a null profile the listener stays null,
        // so the seek bar handler is removed below.
        if ((dirtyFlags & 0xaL) != 0) {



                if (Profile != null) {
                    // read Profile::timerListener
                    ProfileTimerListener = (((timerListener == null) ? (timerListener = new DeactivateBindingImpl.TimerSeekBarListener()) : timerListener).withProfile(Profile));
                }
        }
        // Hours stay 0 when either the view model or its value is null, so the label and seek bar
        // then show 0.
        if ((dirtyFlags & 0xdL) != 0) {



                androidx.databinding.ObservableInt ViewModelTimerValue = null;
                if (ViewModel != null) {
                    // read ViewModel.scheduleHours
                    ViewModelTimerValue = ViewModel.getScheduleHours();
                }
                // Runs even when the value is null. Registering null in slot 0 drops the observer
                // on any earlier ObservableInt, while registering a new one makes its later set()
                // calls raise bit 0x1.
                updateRegistration(0, ViewModelTimerValue);
                if (ViewModelTimerValue != null) {
                    // read ViewModel.scheduleHours.get()
                    viewModelScheduleHoursGet = ViewModelTimerValue.get();
                }
        }
        // 0xc is view model (0x4) or full rebind; a null view model leaves the click listener
        // null, which clears the button's handler.
        if ((dirtyFlags & 0xcL) != 0) {



                if (ViewModel != null) {
                    // read ViewModel::onStartTimerClick
                    ViewModelDeactivateClickListener = (((deactivateClickListener == null) ? (deactivateClickListener = new DeactivateBindingImpl.DeactivateClickListener()) : deactivateClickListener).withPresenter(ViewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, set(3) on the hours value raises only 0x1. That matches 0xd but not 0xa
            // or 0xc, so this pass shows 3 in the label and as progress and leaves both listeners
            // untouched.
            com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt.setUsageTimeLimit(this.labelView, viewModelScheduleHoursGet);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelScheduleHoursGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only the progress-changed callback is supplied; the start-tracking, stop-tracking
            // and inverse-binding slots are passed as null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, ProfileTimerListener, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.deactivateButton.setOnClickListener(ViewModelDeactivateClickListener);
        }
    }
    /**
     * Adapts the seek bar progress callback to the profile listener. withProfile returns null for
     * a null profile, so an installed instance has a non-null target.
     */
    public static class TimerSeekBarListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener value;
        @Override
        public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
            value.onProgressChanged(seekBar, progress, fromUser);
        }
        public TimerSeekBarListener withProfile(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards button clicks to onScheduleDeactivationClicked on the current view model.
     * withPresenter returns null for null, so the button is cleared rather than wired to a null
     * target.
     */
    public static class DeactivateClickListener implements android.view.View.OnClickListener{
        private com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel value;
        @Override
        public void onClick(android.view.View view) {
            value.onScheduleDeactivationClicked(view);
        }
        public DeactivateClickListener withPresenter(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
