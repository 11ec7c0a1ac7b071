/*
 * Binds one time-slot row: a clock view showing a ProfileTimeSlot, start and end time texts, and a
 * delete button. Each setter stores its value, marks a dirty bit and requests a rebind.
 * executeBindings then updates only the clock or the text whose bit is set. Clicks on the row and
 * on the delete button go through ClickCallback to _internalCallbackOnClick. That method reads the
 * current schedule, time range, edit handler and item position at click time, so setting these
 * needs no view rebind. The row has no observable fields.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.customviews.TimeFrameClockView;
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AppItemCallback;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ItemPositionListener;

/**
 * Implements ClickCallback.Listener so the ClickCallback instances created in the constructor can
 * call back into this binding.
 */
public class TimeFrameBinding extends EditProfileBinding implements ClickCallback.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout mRootLayout;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;

    static {
        // The separator has an id but no binding expression, so it is mapped to slot 5 of the
        // 6-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.apps.dsimpletools.helpmefocus.R.id.time_slot_separator, 5);
    }

    // dirty bits: 0x1 itemPosition, 0x2 timeRange, 0x4 endTime, 0x8 editHandler, 0x10 schedule, 0x20 startTime, 0x40 invalidate all
    private long mDirtyFlags = -1;

    public TimeFrameBinding(DataBindingComponent bindingComponent, View view) {
        // Fills a 6-slot array, with slot 0 as the root ConstraintLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private TimeFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: every value arrives through a setter, so onFieldChange is never used
        // to schedule a rebind.
        super(bindingComponent, root, 0
                , (TimeFrameClockView) bindings[1]
                , (Button) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                );
        this.clockView.setTag(null);
        this.deleteButton.setTag(null);
        this.endTimeText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.startTimeText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new ClickCallback(this, 2);
        // ClickCallback sends clicks to _internalCallbackOnClick with this source id. The root
        // layout sends 1 and the delete button sends 2.
        this.mCallback5 = new ClickCallback(this, 1);
        // Called after the callbacks exist, because the invalidate-all bind is the pass that
        // installs them on the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is the only bit that installs the click listeners, and it is part of every
                // mask in executeBindings, so a full rebind refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids match those given to the ClickCallback instances. Any other id is ignored.
        switch (sourceId) {
            case 1: {
                // Copies the fields into locals so the null check and the call use the same
                // values. A click with no schedule set does nothing, and a null mTimeRange is
                // passed on as is.
                AppItemCallback schedule = mSchedule;
                ProfileTimeSlot timeRange4 = mTimeRange;
                if (schedule != null) {
                    schedule.onItemChanged(timeRange4);
                }
                break;
            }
            case 2: {
                ItemPositionListener profile1 = mEditHandler;
                Integer action1 = mItemPosition;
                if (profile1 != null) {
                    // mItemPosition is passed through as is, and it may be null.
                    profile1.onPositionChanged(action1);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observables.
        return false;
    }

    // Properties
    @Override
    public void setEditHandler(ItemPositionListener Profile) {
        // The click path reads mEditHandler directly, so the new listener is used on the next click.
        this.mEditHandler = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setEndTime(String Name) {
        // The value is stored in mEndTime and is shown in endTimeText.
        this.mEndTime = Name;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSchedule(AppItemCallback Schedule) {
        // No view update tests 0x10, because the schedule is used only when the row is clicked.
        // The bit still makes hasPendingBindings report true until the next pass.
        this.mSchedule = Schedule;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(Integer Limit) {
        // As with the schedule, bit 0x1 drives no view update. The position is read only when the
        // delete button is clicked.
        this.mItemPosition = Limit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setTimeRange(ProfileTimeSlot TimeRange) {
        // The clock view picks up the new range on the next pass through mask 0x42.
        this.mTimeRange = TimeRange;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setStartTime(String Email) {
        // The value is stored in mStartTime and is shown in startTimeText.
        this.mStartTime = Email;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the setters' lock, so a setter call during binding
            // marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        ProfileTimeSlot TimeRange = this.mTimeRange;
        String stringCustomWarningsAddedToProfiles = this.mEndTime;
        String stringCustomWarningsAddedToProfilesFormat = this.mStartTime;

        // 0x42 is the time-range bit or invalidate-all. For example, setTimeRange alone sets 0x2,
        // so only the clock is updated and both texts are left as they are.
        if ((dirtyFlags & 0x42L) != 0) {
            this.clockView.setProfileTimeFrame(TimeRange);
        }
        // Listeners are set only on invalidate-all. They never need rebinding, because they read
        // the current fields at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.deleteButton.setOnClickListener(mCallback6);
            this.mRootLayout.setOnClickListener(mCallback5);
        }
        // 0x44 is the end-time bit or invalidate-all, so a start-time change alone leaves this
        // text untouched.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeText, stringCustomWarningsAddedToProfiles);
        }
        // 0x60 is the start-time bit (0x20) or invalidate-all (0x40).
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeText, stringCustomWarningsAddedToProfilesFormat);
        }
    }
}
