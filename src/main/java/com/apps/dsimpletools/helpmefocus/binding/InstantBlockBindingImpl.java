/*
 * Keeps the views of an instant-block screen in step with an InstantBlockViewModel and an
 * InstantBlockListener, tracking what needs refreshing as bits in mDirtyFlags. The view model's
 * minutes, hours, slider-enabled and include-system-apps observables are registered under local
 * ids 0 to 3. A change to one of them sets its bit in onFieldChange, and executeBindings then
 * takes and clears the bits and refreshes only the views they cover. The checkbox is bound both
 * ways: checkedListener copies the checked state back into the view model. Seek bar and click
 * listeners are installed only once setItem and setViewModel have been given non-null values.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

public class InstantBlockBindingImpl extends InstantBlockBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get their slots here; the time range
        // picker layout lands in bindings[8] and is passed to the base as the last view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_ranger_picker_layout, 8);
    }
    // views
    private final LinearLayout mRootLayout;
    // variables
    private ClickListener clickListener;
    /**
     * These listener adapters are created on first use in executeBindings and then reused, with
     * only their target swapped on each rebind.
     */
    private DurationSeekListener durationListener;
    private TimeSeekListener timeListener;
    /**
     * Inverse binding for the checkbox, attached on a full bind; it pushes the user's checked
     * state into viewModel.getIncludeSystemApps().
     */
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean callbackArg_0 = includeSystemAppsCheckBox.isChecked();
            // The view model is read when the callback fires, so one set after the last bind still
            // receives the value.
            InstantBlockViewModel viewModel = InstantBlockBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidx.databinding.ObservableBoolean viewModelIncludeSystemApps = viewModel.getIncludeSystemApps();

                boolean viewModelIncludeSystemAppsJavaLangObjectNull = (viewModelIncludeSystemApps) != (null);
                if (viewModelIncludeSystemAppsJavaLangObjectNull) {
                    // When the value differs, setting the observable fires onChangeFlagModel,
                    // which marks 0x8 so setChecked runs again with the same state.
                    viewModelIncludeSystemApps.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
    public InstantBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills nine slots: 0 is the root, 1 to 7 are the bound views and 8 comes from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InstantBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the updateRegistration ids 0 to 3. The casts decide
        // which slot feeds which base field; for example, bindings[5] is the time seek bar and
        // bindings[6] the duration seek bar.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.useAppsButton.setTag(null);
        this.statusLayout.setTag(null);
        this.includeSystemAppsCheckBox.setTag(null);
        this.timeSeekBar.setTag(null);
        this.durationSeekBar.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class TimeSeekListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private InstantBlockListener listener;
        /**
         * Returns null when given null, so the seek bar adapter gets no callback at all rather
         * than one whose listener field is null.
         */
        public TimeSeekListener setListener(InstantBlockListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1,boolean arg2) {
            // Passes the seek bar, the progress and the fromUser flag unchanged to onHoursChanged.
            listener.onHoursChanged(arg0, arg1, arg2);
        }
    }
    public static class DurationSeekListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private InstantBlockListener listener;
        public DurationSeekListener setListener(InstantBlockListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1,boolean arg2) {
            listener.onMinutesChanged(arg0, arg1, arg2);
        }
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        private InstantBlockViewModel viewModel;
        public ClickListener setViewModel(InstantBlockViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields a null listener, which executeBindings installs, clearing
            // any earlier click handler.
            return this.viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on the use-apps button go to onGoProClicked on the view model that was
            // current at the last 0x60 rebind.
            viewModel.onGoProClicked(arg0);
        }
    }
    /**
     * Replaces the flags with 0x40 instead of ORing it in. Every branch mask in executeBindings
     * includes 0x40, so the next pass rebinds everything and the other bits are not needed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the id passed to updateRegistration: 0 minutes, 1 hours, 2 slider-enabled, 3
     * include-system-apps. Returning true asks for a rebind; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDurationModel((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeTimeModel((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateModel((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlagModel((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDurationModel(androidx.databinding.ObservableInt DurationModel
            , int fieldId) {
        // Only fieldId 0, the whole-value notification an ObservableInt sends from set, marks the
        // minutes bit 0x1; it feeds the 0x61 branches.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeModel(androidx.databinding.ObservableInt TimeModel
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateModel(androidx.databinding.ObservableBoolean StateModel
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagModel(androidx.databinding.ObservableBoolean FlagModel
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 on its own matches only the 0x50 masks, so a new item reinstalls the two seek bar
     * listeners and leaves the view model values alone.
     */
    @Override
    public void setItem(InstantBlockListener Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is part of every view-model mask (0x61, 0x62, 0x64, 0x68, 0x60), so a new view
     * model re-reads and re-registers all four observables and rebuilds the click listener.
     */
    @Override
    public void setViewModel(InstantBlockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets a new bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: progress 0, the text
        // "0" from Integer.toString(0), the checkbox unchecked and the status layout GONE.
        int durationModelH = 0;
        int timeModelH = 0;
        java.lang.String durationModelHToString = null;
        InstantBlockViewModel viewModel = this.viewModel;
        InstantBlockListener item = this.item;
        boolean flagModelH = false;
        java.lang.String timeModelHToString = null;
        DurationSeekListener ItemOnSeekProgressChangedAndroidWidgetSeekBarIntBoolean = null;
        ClickListener ViewModelOnClickAndroidViewView = null;
        boolean stateModelH = false;
        int stateModelHViewVISIBLEViewGONE = 0;
        TimeSeekListener ItemOnSeekStateChangedAndroidWidgetSeekBarIntBoolean = null;
        androidx.databinding.ObservableInt durationModel = null;
        androidx.databinding.ObservableInt timeModel = null;
        androidx.databinding.ObservableBoolean flagModel = null;
        androidx.databinding.ObservableBoolean stateModel = null;

        // With a null item both listener locals stay null, so the 0x50 block below removes the
        // progress callbacks from both seek bars.
        if ((dirtyFlags & 0x50L) != 0) {
                if (item != null) {
                    // read item::onMinutesChanged
                    ItemOnSeekProgressChangedAndroidWidgetSeekBarIntBoolean = (((durationListener == null) ? (durationListener = new DurationSeekListener()) : durationListener).setListener(item));
                    // read item::onHoursChanged
                    ItemOnSeekStateChangedAndroidWidgetSeekBarIntBoolean = (((timeListener == null) ? (timeListener = new TimeSeekListener()) : timeListener).setListener(item));
                }
        }
        // 0x6f gathers bits 0, 1, 2, 3, 5 and 6, that is, any observable, the view model or a full
        // invalidation.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Example: with minutes at 25, the duration seek bar gets progress 25 and durationText
            // shows "25".
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel::durationModel
                    durationModel = (((viewModel) != (null)) ? (viewModel.getMinutes()) : (null));
                    // Re-registering under id 0 moves observation from the previous minutes
                    // observable to the current one; a null observable just drops the old
                    // registration.
                    updateRegistration(0, durationModel);


                    // read ViewModel.duration.get()
                    durationModelH = (((durationModel) != (null)) ? (durationModel.get()) : (0));
                    // read Integer.toString(ViewModel.duration.get())
                    durationModelHToString = java.lang.Integer.toString(durationModelH);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel::timeModel
                    timeModel = (((viewModel) != (null)) ? (viewModel.getHours()) : (null));
                    updateRegistration(1, timeModel);


                    // read ViewModel.time.get()
                    timeModelH = (((timeModel) != (null)) ? (timeModel.get()) : (0));
                    // read Integer.toString(ViewModel.time.get())
                    timeModelHToString = java.lang.Integer.toString(timeModelH);
            }
            // This observable (id 3) drives only the checkbox; the other direction is handled by
            // checkedListener.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel::includeSystemApps
                    flagModel = (((viewModel) != (null)) ? (viewModel.getIncludeSystemApps()) : (null));
                    updateRegistration(3, flagModel);


                    // read ViewModel.includeSystemApps.get()
                    flagModelH = (((flagModel) != (null)) ? (flagModel.get()) : (false));
            }
            // This observable (id 2) controls only statusLayout: true gives VISIBLE, while false
            // or a missing observable gives GONE.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel::statusModel
                    stateModel = (((viewModel) != (null)) ? (viewModel.getSliderEnabled()) : (null));
                    updateRegistration(2, stateModel);


                    // read ViewModel.statusModel.get()
                    stateModelH = (((stateModel) != (null)) ? (stateModel.get()) : (false));
                if((dirtyFlags & 0x64L) != 0) {
                    if(stateModelH) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.statusModel.get() ? View.VISIBLE : View.GONE
                    stateModelHViewVISIBLEViewGONE = ((stateModelH) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read (ViewModel) -> (v) -> ViewModel.useApps(v)
                    ViewModelOnClickAndroidViewView = (((clickListener == null) ? (clickListener = new ClickListener()) : clickListener).setViewModel(viewModel));
                }
            }
        }
        if ((0x60L & dirtyFlags) != 0) {
            this.useAppsButton.setOnClickListener(ViewModelOnClickAndroidViewView);
        }
        if ((0x64L & dirtyFlags) != 0) {
            this.statusLayout.setVisibility(stateModelHViewVISIBLEViewGONE);
        }
        if ((0x68L & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.includeSystemAppsCheckBox, flagModelH);
        }
        // Only the 0x40 bit is checked here, because checkedListener does not depend on the item
        // or the view model; no plain change listener is passed.
        if ((0x40L & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.includeSystemAppsCheckBox, (null), checkedListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.timeSeekBar, timeModelH);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeModelHToString);
        }
        // Only the progress callback is wired, and the start and stop tracking slots get null.
        // Hours go to timeSeekBar and minutes to durationSeekBar.
        if ((0x50L & dirtyFlags) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.timeSeekBar, (null), (null), ItemOnSeekStateChangedAndroidWidgetSeekBarIntBoolean, (null));
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.durationSeekBar, (null), (null), ItemOnSeekProgressChangedAndroidWidgetSeekBarIntBoolean, (null));
        }
        // This block runs after the 0x50 block, so on a full bind the minutes listener is already
        // in place when the duration progress is set, while the time bar's progress is set before
        // its listener exists.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.durationSeekBar, durationModelH);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationModelHToString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel::durationModel
        flag 1 (0x2L): viewModel::timeModel
        flag 2 (0x4L): viewModel::statusModel
        flag 3 (0x8L): viewModel::includeSystemApps
        flag 4 (0x10L): item
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.statusModel ? View.VISIBLE : View.GONE (false)
        flag 8 (0x100L): viewModel.statusModel ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
