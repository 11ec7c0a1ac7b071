/*
 * Binds a profile view model and profile callbacks to the super strict mode card and its three
 * included layouts. Each view-model observable is registered at a local slot, and a change in slot
 * n sets dirty bit 1<<n. setProfileCallbacks sets 0x4000, setViewModel sets 0x8000 and
 * invalidateAll sets 0x10000. executeBindings snapshots the bits and re-reads only the observables
 * whose bit, or the view-model or full bit, is set. It then writes the matching views and finally
 * runs the included bindings. hasPendingBindings and invalidateAll also cover the includes.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public class SuperStrictModeBinding extends ProfileDetailBinding {

    /**
     * Fifteen binding slots in total; the included layouts sit under slot 1, the container.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Cached click listeners, rebound on each pass with the current view model or callbacks
     * instead of being recreated.
     */
    private ViewModelClickListener actionListener;
    private ProfileClickListener clickListener;

    // Bit set of pending binding updates; -1 marks everything as dirty.
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // The three layouts included inside slot 1 take slots 8, 9 and 10, in the order named.
        INCLUDES.setIncludes(1, new String[]{"layout_precondition_view", "layout_deactivation_timer_view", "layout_deactivated_timer"}, new int[]{8, 9, 10}, new int[]{R.layout.layout_precondition_view, R.layout.layout_deactivation_timer_view, R.layout.layout_deactivated_timer});
        // Views with ids but no binding expressions go in slots 11 to 14, so the constructor can
        // pass them to the superclass.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.super_strict_mode_title, 11);
        VIEWS_WITH_IDS.put(R.id.ssm_desc_view_1, 12);
        VIEWS_WITH_IDS.put(R.id.ssm_desc_view_2, 13);
        VIEWS_WITH_IDS.put(R.id.ssm_desc_view_3, 14);
    }

    public SuperStrictModeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Every slot handler follows one pattern. fieldId 0 means the whole object changed, so the
     * slot's bit is set and true is returned to request a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeField5(SsmTimerBinding ssmTimer, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField12(ProfileSeekBarBinding seekBarBinding, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField8(LayoutPreconditionViewBinding profileBinding2, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField10(ObservableBoolean observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField9(ObservableBoolean observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField0(ObservableBoolean observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField4(ObservableBoolean observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField1(ObservableBoolean observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * String fields follow the same pattern; slot 11 carries the status text shown in
     * subtitleText.
     */
    private boolean onChangeField11(ObservableField<String> observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField13(ObservableBoolean observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField3(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField2(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField6(ObservableField<String> observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField7(ObservableBoolean observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first. Each include is then asked, so a pending
        // change in any included layout also counts.
        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailsInclude.hasPendingBindings()) {
            return true;
        }
        if (statusInclude.hasPendingBindings()) {
            return true;
        }
        return timerInclude.hasPendingBindings();
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x10000 is the full-rebind bit, and every mask tested in executeBindings contains
            // it. Assigning it alone therefore rewrites every view. The includes keep their own
            // dirty state, so they are invalidated separately.
            this.mDirtyFlags = 0x10000;
        }
        detailsInclude.invalidateAll();
        statusInclude.invalidateAll();
        timerInclude.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {

        // The index is the one given to updateRegistration, so it decides both the cast and the
        // bit. For example, slot 2 arrives as an ObservableField and sets 0x4.
        switch (index) {
            case 0:
                return onChangeField0((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeField1((ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeField2((ObservableField) observable, fieldId);
            case 3:
                return onChangeField3((ObservableBoolean) observable, fieldId);
            case 4:
                return onChangeField4((ObservableBoolean) observable, fieldId);
            case 5:
                return onChangeField5((SsmTimerBinding) observable, fieldId);
            case 6:
                return onChangeField6((ObservableField) observable, fieldId);
            case 7:
                return onChangeField7((ObservableBoolean) observable, fieldId);
            case 8:
                return onChangeField8((LayoutPreconditionViewBinding) observable, fieldId);
            case 9:
                return onChangeField9((ObservableBoolean) observable, fieldId);
            case 10:
                return onChangeField10((ObservableBoolean) observable, fieldId);
            case 11:
                return onChangeField11((ObservableField) observable, fieldId);
            case 12:
                return onChangeField12((ProfileSeekBarBinding) observable, fieldId);
            case 13:
                return onChangeField13((ObservableBoolean) observable, fieldId);
            default:
                return false;
        }
    }


    @Override
    public void setProfileCallbacks(ProfileListener callback) {

        // Bit 0x4000 drives the profile-dependent work in executeBindings: rebuilding the permit
        // button's click listener and passing the callbacks to two includes.
        profileCallbacks = callback;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }


    @Override
    public void setViewModel(ProfileViewModel viewmodel) {

        // Bit 0x8000 is in every view-model mask (0x18000 plus a slot bit), so a new view model
        // re-reads and re-registers all of its observables.
        this.viewModel= viewmodel;

        synchronized (this) {
            this.mDirtyFlags |= 0x8000;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {

        long flags;
        synchronized (this) {
            // Bits set by observers while this pass runs are kept for the next pass, because the
            // snapshot and clear happen together under the lock.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ProfileListener profileCallbacks1 = profileCallbacks;
        ProfileViewModel viewModel2 = viewModel;
        ProfileClickListener edit;

        // 0x14000 means the callbacks changed (0x4000) or a full rebind is due (0x10000). The
        // cached ProfileClickListener is rebound through withProfile. Null callbacks leave edit
        // null, so the permit button gets no listener.
        if ((flags & 0x14000) != 0) {

            if (profileCallbacks1 != null) {
                ProfileClickListener mOldProfile = this.clickListener;
                if (mOldProfile == null) {
                    mOldProfile = new ProfileClickListener();
                    this.clickListener = mOldProfile;
                }

                edit = mOldProfile.withProfile(profileCallbacks1);
            } else {
                edit = null;
            }
        } else {
            edit = null;
        }

        // Each local is filled only under its own mask and written only under the same mask, so
        // these initial values never reach a view.
        ViewModelClickListener viewModel1 = null;
        int titleTextVisibility = 0;
        int titleLayoutVisibility = 0;
        int notifySettingsArrowVisibility = 0;
        int timerLayoutVisibility2 = 0;
        String footerText = null;
        int timerLayoutVisibility = 0;
        int removePermitPermissionVisibility = 0;
        String textPermitMessage = null;
        Drawable typeNotificationDrawable = null;
        boolean permitButtonEnabled = false;
        boolean subtitleError = false;
        String notificationDeviceText = null;

        // 0x1aedf combines the full and view-model bits with every observable slot bit (0x1, 0x2,
        // 0x4, 0x8, 0x10, 0x40, 0x80, 0x200, 0x400, 0x800, 0x2000). The include slots and the
        // callbacks bit are left out, so a change only in an include skips this block.
        if ((flags & 0x1aedfL) != 0) {

            if ((flags & 0x18001) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getLoadingFlag();
                }

                // updateRegistration moves slot 0's listener to the current observable, or drops
                // it when the observable is null. A later flag change then reaches onChangeField0.
                updateRegistration(0, observable);

                boolean value = (observable != null ? observable.get() : false);

                if ((flags & 0x18001) != 0) {
                    flags |= (value ? 0x40000000L : 0x20000000L);
                }
                // A null view model gives false, which yields 8 (View.GONE) and hides the timer
                // include; true yields 0 (View.VISIBLE).
                timerLayoutVisibility = value ? 0 : 8;
            }
            if ((flags & 0x18002) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getShowProHint();
                }

                updateRegistration(1, observable);

                boolean value = (observable != null ? observable.get() : false);

                if ((flags & 0x18002) != 0) {
                    flags |= (value ? 0x400000L : 0x200000L);
                }

                // The pro-hint flag decides the details include's visibility: true shows it (0),
                // false hides it (8).
                timerLayoutVisibility2 = value ? 0 : 8;
            }

            if ((flags & 0x18004) != 0) {

                ObservableField<String> textField = null;
                if (viewModel2 != null) {
                    textField = viewModel2.getPromptText();
                }

                updateRegistration(2, textField);

                footerText = (textField != null ? textField.get() : null);
            }

            // Only 0x18000 is tested: the root click listener depends on the view model alone, not
            // on any observable, and is null when there is no view model.
            if ((flags & 0x18000) != 0) {

                if (viewModel2 != null) {
                    ViewModelClickListener mOldViewModel = this.actionListener;
                    if (mOldViewModel == null) {
                        mOldViewModel = new ViewModelClickListener();
                        this.actionListener = mOldViewModel;
                    }

                    viewModel1 = mOldViewModel.withViewModel(viewModel2);
                }
            }
            if ((flags & 0x18008) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getNotifyFlag();
                }

                updateRegistration(3, observable);

                boolean value = (observable != null ? observable.get() : false);

                if ((flags & 0x18008) != 0) {
                    flags |= (value ? 0x1000000L : 0x800000L);

                    flags |= (value ? 0x10000000L : 0x8000000L);
                }

                // The two visibilities are opposite. With the notify flag true, the details group
                // shows (0) and the title text is gone (8); with false or no view model, the
                // reverse holds.
                titleLayoutVisibility = value ? 0 : 8;
                titleTextVisibility = value ? 8 : 0;
            }
            if ((flags & 0x18010) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getTimerSwitch();
                }

                updateRegistration(4, observable);

                boolean value = (observable != null ? observable.get() : false);

                if ((flags & 0x18010) != 0) {
                    flags |= (value ? 0x100000L : 0x80000L);
                }
                // The timer switch decides the status include's visibility: shown when true, gone
                // when false.
                notifySettingsArrowVisibility = value ? 0 : 8;
            }
            if ((flags & 0x18040) != 0) {

                ObservableField<String> textField = null;
                if (viewModel2 != null) {
                    textField = viewModel2.getTitleText();
                }

                updateRegistration(6, textField);

                textPermitMessage = (textField != null ? textField.get() : null);
            }

            if ((flags & 0x18080) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getToggled();
                }

                updateRegistration(7, observable);

                boolean value = (observable != null ? observable.get() : false);

                if ((flags & 0x18080) != 0) {
                    flags |= (value ? 0x40000L : 0x20000L);
                }
                // The toggled flag picks an up arrow when true and a down arrow when false, loaded
                // with the header image's context.
                typeNotificationDrawable = AppCompatResources.getDrawable(headerImage.getContext(), value ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
            }

            if ((flags & 0x18200) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getNotifyShown();
                }

                updateRegistration(9, observable);

                subtitleError = (observable != null ? observable.get() : false);
            }

            if ((flags & 0x18400) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getTimerEnabled();
                }

                updateRegistration(10, observable);

                permitButtonEnabled = (observable != null ? observable.get() : false);
            }

            if ((flags & 0x18800) != 0) {

                ObservableField<String> textField = null;
                if (viewModel2 != null) {
                    textField = viewModel2.getStatusText();
                }

                updateRegistration(11, textField);

                notificationDeviceText = (textField != null ? textField.get() : null);
            }

            // 0x1a000 is the minute-flag bit 0x2000 plus the view-model and full bits. True shows
            // subtitleText and false hides it.
            if ((flags & 0x1a000) != 0) {

                ObservableBoolean observable = null;
                if (viewModel2 != null) {
                    observable = viewModel2.getMinuteFlag();
                }

                updateRegistration(13, observable);

                boolean value = (observable != null ? observable.get() : false);

                if ((flags & 0x1a000) != 0) {
                    flags |= (value ? 0x4000000L : 0x2000000L);
                }
                removePermitPermissionVisibility = value ? 0 : 8;
            }
        }

        if ((flags & 0x18001) != 0) {
            this.timerInclude.getRoot().setVisibility(timerLayoutVisibility);
        }
        // The new view model is handed to all three includes here, so their bindings run against
        // it at the end of this pass.
        if ((flags & 0x18000) != 0) {
            this.timerInclude.setViewModel(viewModel2);
            this.statusInclude.setViewModel(viewModel2);
            this.rootLayout.setOnClickListener(viewModel1);


            this.detailsInclude.setViewModel(viewModel2);
        }
        if ((flags & 0x18010) != 0) {
            this.statusInclude.getRoot().setVisibility(notifySettingsArrowVisibility);
        }

        if ((flags & 0x14000) != 0) {

            this.statusInclude.setProfile(profileCallbacks1);
            // edit is the cached ProfileClickListener or null, and it replaces any listener
            // already on the permit button.
            this.permButton.setOnClickListener(edit);

            this.detailsInclude.setProfile(profileCallbacks1);
        }

        // The permit button is enabled only while the timer-enabled flag is true; a null view
        // model disables it.
        if ((flags & 0x18400) != 0) {
            this.permButton.setEnabled(permitButtonEnabled);
        }

        if ((flags & 0x18040) != 0) {

            this.permButton.setText(textPermitMessage);
        }

        if ((flags & 0x18008) != 0) {
            this.detailsGroup.setVisibility(titleLayoutVisibility);

            this.titleText.setVisibility(titleTextVisibility);
        }

        if ((flags & 0x18080) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.headerImage, typeNotificationDrawable);
        }

        if ((flags & 0x18002) != 0) {

            this.detailsInclude.getRoot().setVisibility(timerLayoutVisibility2);
        }

        if ((flags & 0x18800) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, notificationDeviceText);
        }

        if ((flags & 0x1a000) != 0) {

            this.subtitleText.setVisibility(removePermitPermissionVisibility);
        }

        // The notify-shown flag is passed to EditProfileBindingAdapters.setErrorTextColor for
        // subtitleText.
        if ((flags & 0x18200) != 0) {

            EditProfileBindingAdapters.setErrorTextColor(this.subtitleText, subtitleError);
        }

        if ((flags & 0x18004) != 0) {

            TextViewBindingAdapter.setText(this.footerText, footerText);
        }

        // Included bindings run last, after this pass has pushed the view model and callbacks into
        // them, so they apply the new values in the same pass.
        ViewDataBinding.executeBindingsOn(this.detailsInclude);

        ViewDataBinding.executeBindingsOn(this.statusInclude);

        ViewDataBinding.executeBindingsOn(this.timerInclude);
    }


    private SuperStrictModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fourteen observable slots (0 to 13) match the onFieldChange cases. Views are taken
        // from the mapped array by slot: the includes are at 8, 9 and 10, and the id-only text
        // views at 11 to 14.
        super(bindingComponent, root, 14, (SsmTimerBinding) bindings[10], (ProfileSeekBarBinding) bindings[9], (FancyButton) bindings[7], (Group) bindings[6], (ImageView) bindings[2], (LayoutPreconditionViewBinding) bindings[8], (FrameLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[3]);

        // The binding tags on the mapped views are cleared once the views are found. setRootTag
        // links this binding to the root view, and invalidateAll schedules the first full pass.
        this.permButton.setTag(null);
        this.detailsGroup.setTag(null);
        this.headerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A click calls onSuperStrictButtonClicked on the stored listener. withProfile returns null for a null
     * listener, so no handler is attached that could dereference null.
     */
    public static class ProfileClickListener implements View.OnClickListener {

        private ProfileListener profile;

        /**
         * Stores the listener and returns this, or null for null. The caller can pass the result
         * straight to setOnClickListener and reuse one instance.
         */
        public ProfileClickListener withProfile(ProfileListener value) {
            this.profile = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(View arg0) {
            this.profile.onSuperStrictButtonClicked(arg0);
        }
    }

    /**
     * Click handler for the card root: each click forwards the view to onSuperStrictToggle on the
     * stored view model.
     */
    public static class ViewModelClickListener implements View.OnClickListener {

        private ProfileViewModel viewModel;

        /**
         * Same contract as withProfile: null in gives null out, so no handler is set without a
         * view model.
         */
        public ViewModelClickListener withViewModel(ProfileViewModel value) {
            this.viewModel= value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(View arg0) {
            this.viewModel.onSuperStrictToggle(arg0);
        }
    }
}
