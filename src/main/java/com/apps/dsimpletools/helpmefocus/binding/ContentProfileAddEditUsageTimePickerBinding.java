/*
 * Binds a layout of two seek bars and a text view to a ProfileEditViewModel. The hours and minutes
 * observables set the bars' progress, and usageLimitMillis is turned into the text by
 * EditProfileBindingAdapters.setUsageTimeText. Setters and observable changes only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits in one
 * synchronized step and updates only the views whose bits are set. When a SeekBarCallback is
 * present, it is wrapped in two reusable listener objects so user drags flow back out: the hours
 * bar reports through onProgressCommitted and the minutes bar through onProgressUpdated.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.BR;

public class ContentProfileAddEditUsageTimePickerBinding extends IncludedLayoutBinding {

    /**
     * Both tables are null because this layout has no included layouts and no id-only views, so
     * mapBindings fills its four slots without them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView usageTimeText;
    /**
     * Cached listener for the minutes bar. It is created on first need and then re-pointed at the
     * current callback on each callback rebind rather than recreated.
     */
    private com.apps.dsimpletools.helpmefocus.binding.ContentProfileAddEditUsageTimePickerBinding.UpdatedListener mCallbackIsUpdatedAndroidWidgetSeekBarBooleanTrueCallback7;
    /**
     * The same kind of cache for the hours bar's listener, which forwards to onProgressCommitted
     * instead.
     */
    private com.apps.dsimpletools.helpmefocus.binding.ContentProfileAddEditUsageTimePickerBinding.CommittedListener mCallbackIsCommittedAndroidWidgetSeekBarBooleanFalseCallback8;

    public ContentProfileAddEditUsageTimePickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a four-slot array, matching the casts below: 0 is the root
        // LinearLayout, 1 is usageTimeText, 2 is hoursSeekBar and 3 is minutesSeekBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentProfileAddEditUsageTimePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the observables handled in onFieldChange: 0 is
        // usageLimitMillis, 1 is minutes and 2 is hours.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
            );
        // Tags are cleared once the views are mapped, and setRootTag then records this binding on
        // the root view.
        this.hoursSeekBar.setTag(null);
        this.minutesSeekBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.usageTimeText = (android.widget.TextView) bindings[1];
        this.usageTimeText.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after every view field is assigned, because the pass it
        // schedules reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 5 alone matches every mask in executeBindings,
                // so the field's initial all-ones value is narrowed to the one bit that matters.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. Reading under the same lock
            // as the writers means a bit set by another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCallback(@Nullable com.apps.dsimpletools.helpmefocus.ui.editProfile.SeekBarCallback Callback) {
        // mCallback is read without the lock in executeBindings, so it is stored before bit 3 is
        // raised. Bit 3 selects the listener branch, mask 0x28.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel ViewModel) {
        // Bit 4 is in masks 0x31, 0x32 and 0x34, so a new view model makes the next pass re-read
        // all three observables and re-register watchers on them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // marks the change as handled so a rebind follows; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUsageLimitMillis((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeViewModelMinutes((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelHours((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUsageLimitMillis(androidx.databinding.ObservableLong ViewModelUsageLimitMillis, int fieldId) {
        // Only BR._all counts as a change; any other fieldId is ignored and triggers no rebind.
        // Bit 0 re-runs only the usage-text branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinutes(androidx.databinding.ObservableInt ViewModelMinutes, int fieldId) {
        // Bit 1 re-runs only the minutes branch and the minutes bar's progress.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHours(androidx.databinding.ObservableInt ViewModelHours, int fieldId) {
        // Bit 2 re-runs only the hours branch and the hours bar's progress.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means that changes arriving during this pass
        // raise fresh bits and cause another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass uses one callback and one view
        // model.
        com.apps.dsimpletools.helpmefocus.ui.editProfile.SeekBarCallback callback = mCallback;
        androidx.databinding.ObservableLong viewModelUsageLimitMillis = null;
        androidx.databinding.ObservableInt viewModelMinutes = null;
        com.apps.dsimpletools.helpmefocus.binding.ContentProfileAddEditUsageTimePickerBinding.UpdatedListener androidWidgetSeekBarBooleanTrueCallback7 = null;
        com.apps.dsimpletools.helpmefocus.binding.ContentProfileAddEditUsageTimePickerBinding.CommittedListener androidWidgetSeekBarBooleanFalseCallback8 = null;
        com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel viewModel = mViewModel;
        // These are the defaults when the view model or an observable is null: progress 0 on both
        // bars and 0 millis for the text.
        long viewModelUsageLimitMillisLong = 0;
        androidx.databinding.ObservableInt viewModelHours = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMinutes = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHours = 0;

        // Runs when the callback changed or on a full rebind (0x28 is bits 3 and 5). With a null
        // callback both locals stay null, so the bars below are given null listeners.
        if ((dirtyFlags & 0x28L) != 0 && callback != null) {
            // For a non-null callback, setCallback returns the listener itself, so the cached
            // instance is reused and only its target changes.
            androidWidgetSeekBarBooleanTrueCallback7 = (((mCallbackIsUpdatedAndroidWidgetSeekBarBooleanTrueCallback7 == null) ? (mCallbackIsUpdatedAndroidWidgetSeekBarBooleanTrueCallback7 = new com.apps.dsimpletools.helpmefocus.binding.ContentProfileAddEditUsageTimePickerBinding.UpdatedListener()) : mCallbackIsUpdatedAndroidWidgetSeekBarBooleanTrueCallback7).setCallback(callback));
            androidWidgetSeekBarBooleanFalseCallback8 = (((mCallbackIsCommittedAndroidWidgetSeekBarBooleanFalseCallback8 == null) ? (mCallbackIsCommittedAndroidWidgetSeekBarBooleanFalseCallback8 = new com.apps.dsimpletools.helpmefocus.binding.ContentProfileAddEditUsageTimePickerBinding.CommittedListener()) : mCallbackIsCommittedAndroidWidgetSeekBarBooleanFalseCallback8).setCallback(callback));
        }
        // 0x37 covers bits 0, 1, 2, 4 and 5, which is every reason to read the view model's
        // observables. A callback-only change (0x8) skips this block.
        if ((dirtyFlags & 0x37L) != 0) {
                // Example: after setViewModel the flags are 0x10, which matches 0x31, 0x32 and
                // 0x34, so all three observables are fetched. A change to minutes alone sets 0x2,
                // and only the 0x32 branch runs.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        viewModelUsageLimitMillis = viewModel.getUsageLimitMillis();
                    }
                    // Registration runs even with null, so watching moves from an old view model's
                    // observable to the new one, or stops when there is none.
                    updateRegistration(0, viewModelUsageLimitMillis);

                    if (viewModelUsageLimitMillis != null) {
                        viewModelUsageLimitMillisLong = viewModelUsageLimitMillis.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        viewModelMinutes = viewModel.getMinutes();
                    }
                    updateRegistration(1, viewModelMinutes);

                    if (viewModelMinutes != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelMinutes = viewModelMinutes.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        viewModelHours = viewModel.getHours();
                    }
                    updateRegistration(2, viewModelHours);

                    if (viewModelHours != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHours = viewModelHours.get();
                    }
                }
        }
        // Hours progress is written only when hours, the view model or a full rebind is dirty.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.hoursSeekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelHours);
        }
        // Listeners are reinstalled only when the callback changes or on a full rebind; progress
        // updates alone leave them in place.
        if ((dirtyFlags & 0x28L) != 0) {
            // The hours bar gets the CommittedListener, so its changes reach
            // SeekBarCallback.onProgressCommitted. The start-tracking, stop-tracking and
            // inverse-binding hooks are all null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.hoursSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, androidWidgetSeekBarBooleanFalseCallback8, (androidx.databinding.InverseBindingListener)null);
            // The minutes bar gets the UpdatedListener, so its changes reach onProgressUpdated
            // instead.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.minutesSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, androidWidgetSeekBarBooleanTrueCallback7, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.minutesSeekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelMinutes);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The text is derived by EditProfileBindingAdapters from the raw millisecond value,
            // which is 0 when the view model or the observable is missing.
            com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters.setUsageTimeText(this.usageTimeText, viewModelUsageLimitMillisLong);
        }
    }
    /**
     * Adapts SeekBarBindingAdapter's OnProgressChanged to SeekBarCallback.onProgressUpdated. It
     * forwards the bar, the progress and the from-user flag unchanged.
     */
    public static class UpdatedListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.apps.dsimpletools.helpmefocus.ui.editProfile.SeekBarCallback value;
        public UpdatedListener setCallback(com.apps.dsimpletools.helpmefocus.ui.editProfile.SeekBarCallback value) {
            this.value = value;
            // Returning null for a null callback lets the caller give the bar no listener at all,
            // rather than one holding a null target.
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1,boolean arg2) {
            // value is non-null whenever this object is installed, because setCallback returns
            // null otherwise.
            this.value.onProgressUpdated(arg0, arg1, arg2);
        }
    }
    /**
     * Same shape as UpdatedListener, but it forwards to onProgressCommitted.
     */
    public static class CommittedListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.apps.dsimpletools.helpmefocus.ui.editProfile.SeekBarCallback value;
        public CommittedListener setCallback(com.apps.dsimpletools.helpmefocus.ui.editProfile.SeekBarCallback value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1,boolean arg2) {
            this.value.onProgressCommitted(arg0, arg1, arg2);
        }
    }
    // bit 0: viewModel.usageLimitMillis, bit 1: viewModel.minutes, bit 2: viewModel.hours,
    // bit 3: callback, bit 4: viewModel, bit 5: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
