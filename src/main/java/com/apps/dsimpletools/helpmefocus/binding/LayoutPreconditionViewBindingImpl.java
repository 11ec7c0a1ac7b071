/*
 * Keeps the preconditions card in step with a ProfileListener and a ProfileViewModel. The setters
 * and the two observable callbacks only set dirty bits and request a rebind. executeBindings
 * snapshots the bits and rebuilds the click listeners when the profile changed. It re-registers
 * and reads each ObservableBoolean when that observable or the view model changed, then applies
 * only the view updates whose bits were set. The two listener holders are created once and reused,
 * each carrying the current profile.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

/**
 * Binds the preconditions card. The admin and pro layouts send clicks to the profile listener,
 * and the admin and pro buttons are enabled from the view model's hasProLicense and isPro
 * observables. Dirty bits: 0x1 hasProLicense, 0x2 isPro, 0x4 profile, 0x8 view model, 0x10 full
 * rebind.
 */
public class LayoutPreconditionViewBindingImpl extends LayoutPreconditionViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the card includes no other layouts.
        sIncludes = null;
        // Slots 5 to 11 are views with ids but no expressions; slots 0 to 4 are found by tag. Both
        // must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        // Example: the dependency items title has no expression, so it is found by id, lands in
        // slot 5, and the constructor casts it to TextView.
        sViewsWithIds.put(R.id.ssm_dependency_items_title, 5);
        sViewsWithIds.put(R.id.ssm_admin_access_header, 6);
        sViewsWithIds.put(R.id.ssm_admin_access_desc, 7);
        sViewsWithIds.put(R.id.ssm_admin_access_barrier, 8);
        sViewsWithIds.put(R.id.ssm_pro_user_card_header, 9);
        sViewsWithIds.put(R.id.ssm_pro_user_card_desc, 10);
        sViewsWithIds.put(R.id.ssm_pro_user_card_barrier, 11);
    }

    // listener holders
    @Nullable
    private LayoutPreconditionViewBindingImpl.AdminClickListener adminClickListener;
    /**
     * Each holder is created the first time a profile is bound and reused afterwards. withProfile
     * only swaps the profile inside it.
     */
    @Nullable
    private LayoutPreconditionViewBindingImpl.ProClickListener proClickListener;
    // flag bindings
    private long dirtyFlags = -1;

    public LayoutPreconditionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutPreconditionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for hasProLicense and 1 for isPro, matching onFieldChange and
        // the updateRegistration calls.
        super(bindingComponent, root, 2
                , (Barrier) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (Button) bindings[2]
                , (CardView) bindings[0]
                , (TextView) bindings[5]
                , (Barrier) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[3]
                , (Button) bindings[4]
        );
        // The five bound views carried tags only so mapBindings could find them. The tags are
        // cleared once the fields hold the views.
        this.adminLayout.setTag(null);
        this.adminButton.setTag(null);
        this.cardView.setTag(null);
        this.proLayout.setTag(null);
        this.proButton.setTag(null);
        setRootTag(root);
        // The first pass, driven by bit 0x10, sets both listeners and both button states.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The -1 set at construction and the 0x10 set by invalidateAll are both nonzero, so a
            // new binding reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x10. Every mask in executeBindings includes 0x10, so every
            // update runs again.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A callback from any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAdminValue((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeProValue((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdminValue(ObservableBoolean AdminValue, int fieldId) {
        // Observable booleans report a new value with field id 0. Other ids return false and
        // schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProValue(ObservableBoolean ProValue, int fieldId) {
        // Same rule as onChangeAdminValue, marking bit 0x2 for the pro button.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable ProfileListener Profile) {
        this.profile = Profile;
        synchronized(this) {
            // Bit 0x4 affects only the click listeners. The button states are not read again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 re-reads both observables and so refreshes both buttons, but it leaves the
            // listeners alone.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass set bits for the
            // next one.
            this.dirtyFlags = 0;
        }
        // Each of these reaches its button only under that button's mask.
        boolean hasProSub = false;
        boolean isPro = false;

        ProfileListener Profile = this.profile;
        ProClickListener profileViewModelProClickListener = null;
        ProfileViewModel ViewModel = this.viewModel;
        AdminClickListener profileViewModelAdminClickListener = null;

        // 0x14 means profile (0x4) or full rebind (0x10). Both listeners are rebuilt together.
        // With no profile both stay null, and the layouts lose their click handlers.
        if ((dirtyFlags & 0x14L) != 0) {



                // On later passes the same holder instance receives the new profile through
                // withProfile, so the layout gets the same listener object back.
                if (Profile != null) {
                    // read Profile::proClickListener
                    profileViewModelProClickListener = (((proClickListener == null) ? (proClickListener = new ProClickListener()) : proClickListener).withProfile(Profile));
                    // read Profile::adminClickListener
                    profileViewModelAdminClickListener = (((adminClickListener == null) ? (adminClickListener = new AdminClickListener()) : adminClickListener).withProfile(Profile));
                }
        }
        // 0x1b covers either observable, the view model or a full rebind. The inner checks read
        // each observable only when it or the view model changed.
        if ((dirtyFlags & 0x1bL) != 0) {





            // 0x19 means hasProLicense (0x1), view model (0x8) or full rebind. A missing view
            // model or observable gives false, which leaves the admin button disabled.
            if ((dirtyFlags & 0x19L) != 0) {



                    ObservableBoolean hasProLicense = null;
                    if (ViewModel != null) {
                        // read ViewModel.hasProLicense
                        hasProLicense = ViewModel.getHasProLicense();
                    }
                    // Slot 0 is registered again here, so a new view model stops updates from the
                    // old observable.
                    updateRegistration(0, hasProLicense);
                    // read ViewModel.hasProLicense.get()
                    hasProSub = hasProLicense != null ? hasProLicense.get() : false;
            }
            // 0x1a means isPro (0x2), view model (0x8) or full rebind. A missing value gives
            // false, which disables the pro button.
            if ((dirtyFlags & 0x1aL) != 0) {



                    // Example: when isPro turns true, onChangeProValue sets 0x2. This pass matches
                    // 0x2 against 0x1b and 0x1a, reads true and enables the pro button, while 0x19
                    // does not match, so the admin button is left as it was.
                    ObservableBoolean isPro1 = null;
                    if (ViewModel != null) {
                        // read ViewModel.isPro
                        isPro1 = ViewModel.isPro();
                    }
                    // Registering again on every pass moves slot 1's watch to the current view
                    // model's isPro, or drops the watch when that is null.
                    updateRegistration(1, isPro1);
                    // read ViewModel.isPro.get()
                    isPro = isPro1 != null ? isPro1.get() : false;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // A change of profile alone does not reach this line, because 0x4 is not in 0x19.
            this.adminButton.setEnabled(hasProSub);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.proButton.setEnabled(isPro);
        }
        // The click handlers go on the two layouts, not on the buttons.
        if ((dirtyFlags & 0x14L) != 0) {
            // Both layouts always receive the listeners built in the same pass.
            this.adminLayout.setOnClickListener(profileViewModelAdminClickListener);
            this.proLayout.setOnClickListener(profileViewModelProClickListener);
        }
    }
    /**
     * Sends pro layout clicks to the profile's onProClicked. withProfile returns null for a null
     * profile, which clears the view's listener.
     */
    public static class ProClickListener implements android.view.View.OnClickListener{
        /**
         * Read at click time, so a click goes to the profile from the latest withProfile call.
         */
        private ProfileListener value;
        @Override
        public void onClick(android.view.View view) {
            value.onProClicked(view);
        }
        public ProClickListener withProfile(ProfileListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Sends admin layout clicks to the profile's onAdminClicked, with the same reuse and null rules.
     */
    public static class AdminClickListener implements android.view.View.OnClickListener{
        private ProfileListener value;
        @Override
        public void onClick(android.view.View view) {
            value.onAdminClicked(view);
        }
        public AdminClickListener withProfile(ProfileListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
