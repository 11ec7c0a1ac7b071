/*
 * Binds one expanded profile row. executeBindings reads a ProfileWithAppsTimeSlots and turns its
 * inner profile and time slots into section visibilities, a plural launch-count string, the
 * usage-time text and the time-frame list. The delete, edit and copy buttons route clicks to the
 * view model. All shared state goes through mDirtyFlags, a bit mask guarded by synchronized(this):
 * setProfile sets 0x1, setViewModel 0x2 and invalidateAll 0x8, and executeBindings takes and
 * clears the mask before acting. The constructor maps the tagged views, creates the three click
 * callbacks and then calls invalidateAll, so the first pass always wires the listeners.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.model.Profile;
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots;
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt;

import java.util.List;

/**
 * Binds one profile list row. It has no observable slots, so the row refreshes only when
 * setProfile or invalidateAll is called.
 */
public class ProfileListItemExpandedLayoutStubBindingImpl extends com.apps.dsimpletools.helpmefocus.binding.ProfileListItemExpandedLayoutStubBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout carries a binding tag; all 11 slots come from tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mProfileContainer;
    /**
     * Hidden only for time-frame type 1; a null profile counts as type 0 and leaves it visible.
     */
    @NonNull
    private final android.widget.LinearLayout mProfileSection;
    @NonNull
    private final android.widget.LinearLayout mUsageTimeSection;
    @NonNull
    private final android.widget.TextView mUsageTimeText;
    /**
     * Visible only while the profile restricts app launches; a null profile hides it.
     */
    @NonNull
    private final android.widget.LinearLayout mLaunchCountSection;
    /**
     * Holds the plural string built from the daily launch-count limit; it is set even while its
     * section is hidden.
     */
    @NonNull
    private final android.widget.TextView mLaunchCount;
    // runtime flags
    private long mDirtyFlags = -1;
    /**
     * Each callback is built once with its click id and reused, so executeBindings always installs
     * the same listener instance.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public ProfileListItemExpandedLayoutStubBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array from the tagged views; each index must match the cast
        // applied to it in the private constructor, or inflation fails with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * bindings holds the views found by mapBindings; the super call takes the five views it
     * exposes as fields.
     */
    private ProfileListItemExpandedLayoutStubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
, (android.widget.Button) bindings[8]
, (android.widget.Button) bindings[10]
, (android.widget.Button) bindings[9]
, (androidx.recyclerview.widget.RecyclerView) bindings[2]
, (android.widget.TextView) bindings[3]
);
        this.mProfileContainer = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, and setRootTag then links the root
        // back to this binding.
        this.mProfileContainer.setTag(null);
        this.mProfileSection = (android.widget.LinearLayout) bindings[1];
        this.mProfileSection.setTag(null);
        this.mUsageTimeSection = (android.widget.LinearLayout) bindings[4];
        this.mUsageTimeSection.setTag(null);
        this.mUsageTimeText = (android.widget.TextView) bindings[5];
        this.mUsageTimeText.setTag(null);
        this.mLaunchCountSection = (android.widget.LinearLayout) bindings[6];
        this.mLaunchCountSection.setTag(null);
        this.mLaunchCount = (android.widget.TextView) bindings[7];
        this.mLaunchCount.setTag(null);
        this.deleteButton.setTag(null);
        this.copyButton.setTag(null);
        this.editButton.setTag(null);
        this.profileTimeFrameList.setTag(null);
        this.noTimeFramesText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        // Runs last, after the callbacks exist, so the first executeBindings (flag 0x8) can
        // install them on the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the everything bit. 0x9 covers the profile content and 0x8 alone covers
                // the button callbacks.
                mDirtyFlags = 0x8L;
        }
        // Only schedules the rebind; views change when executeBindings later runs, not inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use, so a bit set on another thread is seen; any
        // nonzero mask, including the initial -1, means work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 alone makes the next pass rebuild every profile-derived view but leaves the click
     * listeners alone, since 0x1 & 0x8 is 0.
     */
    @Override
    public void setProfile(@Nullable ProfileWithAppsTimeSlots Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProfileActionListener ViewModel) {
        // The view model is read only when a click happens in handleClick. No executeBindings mask
        // contains 0x2, so setting it updates no view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
        }
        return false;
    }

    /**
     * Any sourceId outside 1 to 3 falls through the switch and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the buttons wired below: 1 delete, 2 edit, 3 copy.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // profile
                ProfileWithAppsTimeSlots profile = mProfile;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileActionListener viewModel = mViewModel;



                // Both fields are read at click time. A null view model drops the click, while a
                // null profile is still passed on.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onProfileEdit(profile);
                }
                break;
            }
            // Copy follows the same rule as edit: with no view model there is no call.
            case 3: {
                // localize variables for thread safety
                // profile
                ProfileWithAppsTimeSlots profile = mProfile;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileActionListener viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onProfileCopy(profile);
                }
                break;
            }
            // Delete reads the view model before the profile, but both are local snapshots, so the
            // order has no effect on the result.
            case 1: {
                // localize variables for thread safety
                // viewModel
                ProfileActionListener viewModel = mViewModel;
                // profile
                ProfileWithAppsTimeSlots profile = mProfile;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProfileDelete(profile);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setter that runs while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // profile
        ProfileWithAppsTimeSlots profile = mProfile;
        Profile profileProfile = null;
        List<ProfileTimeSlot> profileTimeSlots = null;
        String launchCountText = null;
        long profileDayUsageLimit = 0;
        int profileSectionVisibility = 0;
        int usageTimeSectionVisibility = 0;
        int restrictAppLaunchVisibility = 0;
        int copyButtonVisibility = 0;
        int timeSlotsVisibility = 0;
        int emptyTextVisibility = 0;

        // 0x9 is setProfile's 0x1 or invalidateAll's 0x8. Example: setProfile alone gives 0x1, and
        // 0x1 & 0x9 = 0x1, so these values are recomputed; setViewModel alone gives 0x2, and 0x2 &
        // 0x9 = 0, so nothing here runs.
        if ((dirtyFlags & 0x9L) != 0) {
                // profileProfile and profileTimeSlots stay null when the row has no profile, and
                // each is null-checked separately below.
                if (profile != null) {
                    // read profile.profile
                    profileProfile = profile.getProfile();
                    // read profile.timeSlots
                    profileTimeSlots = profile.getTimeSlots();
                }

                int profileDayLaunchCountLimit = 0;
                boolean restrictAppLaunch = false;
                int profileTimeFrameType = 0;
                // A null profile or inner profile leaves the defaults: limits 0, restriction off,
                // frame type 0.
                if (profileProfile != null) {
                    // These four values are the only parts of the inner profile that the row
                    // reads.
                    profileDayUsageLimit = profileProfile.getProfileDayUsageLimit();
                    profileDayLaunchCountLimit = profileProfile.getProfileDayLaunchCountLimit();
                    restrictAppLaunch = profileProfile.getRestrictAppLaunch();
                    profileTimeFrameType = profileProfile.getProfileTimeFrameType();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(restrictAppLaunch) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                boolean timeSlotsEmpty = false;
                // A null slot list counts as non-empty, so timeFramesList stays visible and
                // noTimeFramesText is hidden.
                if (profileTimeSlots != null) {
                    // read profile.timeSlots.isEmpty()
                    timeSlotsEmpty = profileTimeSlots.isEmpty();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(timeSlotsEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // The limit both selects the plural form and fills the format argument. With a 0
                // default the zero/other form is shown.
                launchCountText = mLaunchCount.getResources().getQuantityString(R.plurals.profile_list_app_launch_count_detail_plural, profileDayLaunchCountLimit, profileDayLaunchCountLimit);

                // read profile.profile.getRestrictAppLaunch() ? View.VISIBLE : View.GONE
                restrictAppLaunchVisibility = restrictAppLaunch ? View.VISIBLE : View.GONE;

                // Frame type 0: copy button and profile section shown, usage time section hidden.
                // Type 1: copy button and profile section hidden, usage time section shown. Any
                // other value, e.g. 2: copy button hidden, profile section shown, usage time
                // section hidden.
                boolean timeFrameTypeZero = profileTimeFrameType == 0;
                boolean timeFrameTypeOne = profileTimeFrameType == 1;

                // The list and the empty text always take opposite visibilities; an empty list
                // gives list GONE and text VISIBLE.
                timeSlotsVisibility = timeSlotsEmpty ? View.GONE : View.VISIBLE;
                emptyTextVisibility = timeSlotsEmpty ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x9L) != 0) {
                    if(timeFrameTypeZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(timeFrameTypeOne) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }

                copyButtonVisibility = timeFrameTypeZero ? View.VISIBLE : View.GONE;
                profileSectionVisibility = timeFrameTypeOne ? View.GONE : View.VISIBLE;
                usageTimeSectionVisibility = timeFrameTypeOne ? View.VISIBLE : View.GONE;
        }
        // Views are written only on the same 0x9 condition that computed the values, so they never
        // receive placeholder defaults from a pass that skipped the block above.
        if ((dirtyFlags & 0x9L) != 0) {
                this.mProfileSection.setVisibility(profileSectionVisibility);
                this.mUsageTimeSection.setVisibility(usageTimeSectionVisibility);
                // Receives the raw daily usage limit, which is 0 when there is no profile.
                EditProfileBindingAdapters.setUsageTimeText(this.mUsageTimeText, profileDayUsageLimit);
                this.mLaunchCountSection.setVisibility(restrictAppLaunchVisibility);
                // TextViewBindingAdapter.setText leaves the view alone when the new text equals
                // the current one.
                TextViewBindingAdapter.setText(this.mLaunchCount, launchCountText);
                this.copyButton.setVisibility(copyButtonVisibility);
                this.profileTimeFrameList.setVisibility(timeSlotsVisibility);
                // Passes the slot list as read, which is null when the profile or its list is
                // null.
                ProfileBindingAdaptersKt.setTimeFrames(this.profileTimeFrameList, profileTimeSlots);
                this.noTimeFramesText.setVisibility(emptyTextVisibility);
        }
        // The callbacks are final fields, so they are wired only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
                this.deleteButton.setOnClickListener(mCallback1);
                this.copyButton.setOnClickListener(mCallback3);
                this.editButton.setOnClickListener(mCallback2);
        }
    }
}
