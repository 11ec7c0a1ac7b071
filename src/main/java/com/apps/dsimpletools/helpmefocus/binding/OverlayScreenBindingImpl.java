/*
 * Connects the overlay screen's views to an OverlayViewModel. Each of sixteen observable fields on
 * the model has its own dirty bit. A change to a field sets that bit and requests a rebind, and
 * executeBindings then copies and clears the bits, re-reads only the affected fields and writes
 * the matching views. The constructor finds the views once through mapBindings, which fills a
 * 22-slot array that the superclass constructor unpacks. Button clicks, the icon long-click and
 * radio-group selection reach view model methods through numbered callbacks and a reused
 * OverlayCheckedListener. Text typed into the edit text is pushed back into the model's passphrase
 * field. After setViewModel, the new model's observables are only watched once the next
 * executeBindings pass has moved each registration.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayViewModel;
import com.apps.dsimpletools.helpmefocus.util2.WidgetBindingsKt;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.textfield.TextInputLayout;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds the overlay layout to an OverlayViewModel. It handles icon long-clicks and button clicks
 * through numbered callbacks and tracks pending view updates as bits in dirtyFlags.
 */
public class OverlayScreenBindingImpl extends OverlayScreenBinding implements com.apps.dsimpletools.helpmefocus.generated.callback.LongClickCallback.Listener, com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback.Listener {

    /**
     * Stays null because this layout has no included layouts, so mapBindings has no include table
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array, for views that mapBindings cannot find by
     * a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots here: 20 and 21, after the
        // expression-bound views in slots 1–19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_layout_password, 20);
        // The private constructor casts slot 20 to TextInputLayout and slot 21 to LinearLayout, so
        // any change to these indices must be matched by a change to those casts.
        sViewsWithIds.put( R.id.native_banner_ad_container_last, 21);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // variables
    @Nullable
    private final View.OnLongClickListener longClickListener;
    /**
     * Built with id 4 and attached to actionButton only on a full invalidation.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Built with id 3 and attached to confirmButton.
     */
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    /**
     * Built with id 2 and attached to cancelButton.
     */
    @Nullable
    private final View.OnClickListener tertiaryClickListener;
    /**
     * Created on the first pass that has both a view model and a 0x10000 or 0x20000 bit, then kept
     * and re-pointed at each later model.
     */
    @Nullable
    private OverlayCheckedListener checkedListener;
    /**
     * Two-way binding for passwordInput: copies the typed text back into the view model's
     * getPasswordText() field. If there is no view model or that field is null at the time of the
     * change, the edit is dropped.
     */
    private InverseBindingListener inputCallback = new InverseBindingListener() {
        // Runs after each text change, through the watcher that executeBindings installs on the
        // edit text.
        @Override
        public void onChange() {
            // Reads the edit text's current content as a String, taken from the view rather than
            // from the model.
            String passphraseValue = TextViewBindingAdapter.getTextString(restrictionAllowAccessPwdEditText);
            // Set the Model.
            OverlayViewModel viewModel = OverlayScreenBindingImpl.this.viewModel;
            if (viewModel != null) {
                // This is the observable registered in slot 4. Setting it marks 0x10, and the next
                // pass writes it back into the edit text, where TextViewBindingAdapter.setText
                // skips unchanged text so the round trip ends.
                ObservableField<String> backingString = viewModel.getPassphrase();
                if (backingString != null) {
                    backingString.set(passphraseValue);
                }
            }

        }
    };
    // stateful
    private long dirtyFlags = -1L;

    /**
     * The 22 slots cover the root at 0, the bound views at 1–19 and the two id-only views at 20
     * and 21.
     */
    public OverlayScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and puts each tagged or listed view at its slot
        // in a 22-element array, with the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the real view type at that index, or construction fails with a
     * ClassCastException.
     */
    private OverlayScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable fields watched, matching cases 0–15 in onFieldChange and
        // bits 0x1–0x8000 of dirtyFlags.
        super(bindingComponent, root, 16
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[12]
                , (FancyButton) bindings[15]
                , (FancyButton) bindings[16]
                , (Group) bindings[17]
                , (ImageView) bindings[5]
                , (TextInputLayout) bindings[20]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (NativeAdLayout) bindings[2]
                , (LinearLayout) bindings[21]
                , (FancyButton) bindings[18]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (Group) bindings[19]
                , (EditText) bindings[9]
                , (RadioGroup) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
        );

        // view declarations
        this.radioButtonOne.setTag(null);
        // Each view's tag is cleared once mapBindings has used it to find that view.
        this.radioButtonTwo.setTag(null);
        this.radioButtonThree.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.optionsGroup.setTag(null);
        this.overlayIcon.setTag(null);
        this.titleText.setTag(null);
        // The root is slot 0 and is not passed to the superclass, so this class holds its own
        // reference.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.nativeAdContainer.setTag(null);
        this.actionButton.setTag(null);
        this.hintText.setTag(null);
        this.summaryText.setTag(null);
        this.inputGroup.setTag(null);
        this.restrictionAllowAccessPwdEditText.setTag(null);
        this.radioGroup.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);

        // XML declarations
        setRootTag(root);

        // Instantiate out local variables
        this.longClickListener = new com.apps.dsimpletools.helpmefocus.generated.callback.LongClickCallback(this, 1);
        // The ids passed here pick the onClick branch: 4 is actionButton, 3 is confirmButton and 2
        // is cancelButton. The long-click id 1 is not checked. Keep these in step with onClick.
        this.clickListener = new com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback(this, 4);
        this.secondaryClickListener = new com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback(this, 3);
        this.tertiaryClickListener = new com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback(this, 2);

        // Replaces the initial -1 with only 0x20000, so the first executeBindings also attaches
        // the listeners and text watcher.
        invalidateAll();
    }

    /**
     * Each onChange handler below only reacts to whole-field changes (index 0). It sets the one
     * dirty bit that matches its field's registration slot, so the next pass refreshes just that
     * view.
     */
    private boolean onChangeViewModelActive(@Nullable ObservableBoolean o, int index) {
        if (index != 0) {
            return false;
        }
        // The lock guards dirtyFlags because notifications can arrive while executeBindings is
        // swapping the flags out.
        synchronized (this) {
            // Bit 13 pairs with slot 13, the getRestrictedApp observable, so only optionsGroup and
            // actionButton visibility are redone.
            this.dirtyFlags |= 0x2000L;
        }
        // A true return makes the framework request a rebind. A false return, for any property
        // index other than 0, ignores the notification.
        return true;
    }

    private boolean onChangeViewModelTitle(@Nullable ObservableField<String> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0 pairs with slot 0, getPackageName, which reloads the overlay icon.
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(@Nullable ObservableField<String> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 pairs with slot 1, getRestrictionReason, which fills labelOne.
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelCount(@Nullable ObservableField<Integer> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 3 pairs with slot 3, getBypassCount, which sets labelThree's visibility.
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelFlag(@Nullable ObservableField<Boolean> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 15 pairs with slot 15, getBypassAllowed, which enables or disables cancelButton.
            this.dirtyFlags |= 0x8000L;
        }
        return true;
    }

    private boolean onChangeViewModelHint(@Nullable ObservableField<String> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 6 pairs with slot 6, getBypassInfo, which fills hintText.
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewModelOpenCount(@Nullable ObservableInt q, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 7 pairs with slot 7, getUsageMinutes, which is formatted into titleText.
            this.dirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeViewModelLabel(@Nullable ObservableField<String> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 pairs with slot 8, getOverlayDescription, which fills messageText.
            this.dirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangeViewModelColor(@Nullable ObservableField<Integer> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 12 pairs with slot 12, getBypassLimit, which sets nativeAdContainer's
            // visibility.
            this.dirtyFlags |= 0x1000L;
        }
        return true;
    }

    private boolean onChangeViewModelSummary(@Nullable ObservableField<String> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 10 pairs with slot 10, getExpectedPassphrase, which fills summaryText.
            this.dirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onChangeViewModelIcon(@Nullable ObservableField<Integer> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 5 pairs with slot 5, getPassphraseLength, which sets summaryText's visibility.
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelProgress(@Nullable ObservableField<Integer> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 11 pairs with slot 11, getButtonTextDrawable, which restyles the three radio
            // buttons' text.
            this.dirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onChangeViewModelVisibility(@Nullable ObservableField<Integer> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 14 pairs with slot 14, getButtonBgDrawable, which sets the three radio buttons'
            // backgrounds.
            this.dirtyFlags |= 0x4000L;
        }
        return true;
    }

    private boolean onChangeViewModelEnabled(@Nullable ObservableBoolean o, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 pairs with slot 2, getRestrictionActive, which switches the icon, title,
            // labelTwo and inputGroup visibility.
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelSecondary(@Nullable ObservableField<String> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 pairs with slot 4, getPassphrase, which fills the edit text.
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelDescription(@Nullable ObservableField<String> p, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 9 pairs with slot 9, getTotalUsageText, which fills labelTwo.
            this.dirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Any bit left set, including a full invalidation or a new view model, means a rebind is still
     * owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens under the same lock the change handlers use, so a bit set by
            // another thread is seen.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs. 0x20000 is on every mask tested in executeBindings, so every view
     * is rewritten and the listeners are reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Field bits set before this are discarded, which does no harm because 0x20000 already
            // selects every view.
            this.dirtyFlags = 0x20000L;
        }

        // Only schedules executeBindings to run later, so several invalidations before that pass
        // collapse into one.
        requestRebind();
    }

    /**
     * index is the slot given to updateRegistration, and bit (1 << index) is the dirty flag. For
     * example, slot 12 (getAdVisibility) sets 0x1000 and is read under mask 0x31000.
     */
    @Override
    protected boolean onFieldChange(int index, @Nullable Object object, int bindingIndex) {
        // Each cast must match the observable type that executeBindings registers in that slot. A
        // slot whose type changes needs both places changed.
        switch (index) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, bindingIndex);
            case 1:
                return onChangeViewModelSubtitle((ObservableField<String>) object, bindingIndex);
            case 2:
                return onChangeViewModelEnabled((ObservableBoolean) object, bindingIndex);
            case 3:
                return onChangeViewModelCount((ObservableField<Integer>) object, bindingIndex);
            case 4:
                return onChangeViewModelSecondary((ObservableField<String>) object, bindingIndex);
            case 5:
                return onChangeViewModelIcon((ObservableField<Integer>) object, bindingIndex);
            case 6:
                return onChangeViewModelHint((ObservableField<String>) object, bindingIndex);
            case 7:
                return onChangeViewModelOpenCount((ObservableInt) object, bindingIndex);
            case 8:
                return onChangeViewModelLabel((ObservableField<String>) object, bindingIndex);
            case 9:
                return onChangeViewModelDescription((ObservableField<String>) object, bindingIndex);
            case 10:
                return onChangeViewModelSummary((ObservableField<String>) object, bindingIndex);
            case 11:
                return onChangeViewModelProgress((ObservableField<Integer>) object, bindingIndex);
            case 12:
                return onChangeViewModelColor((ObservableField<Integer>) object, bindingIndex);
            case 13:
                return onChangeViewModelActive((ObservableBoolean) object, bindingIndex);
            case 14:
                return onChangeViewModelVisibility((ObservableField<Integer>) object, bindingIndex);
            case 15:
                return onChangeViewModelFlag((ObservableField<Boolean>) object, bindingIndex);
        }
        // An index with no case is ignored and causes no rebind.
        return false;
    }

    /**
     * 0x10000 marks the view model as replaced. Every field block then reads from the new model
     * and moves its registration onto the new model's observables.
     */
    @Override
    public void setViewModel(@Nullable OverlayViewModel viewModel) {
        // The field is written outside the lock. executeBindings copies it into a local once per
        // pass.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        // Informs observers of the binding object itself that the viewModel variable changed,
        // apart from the view refresh.
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass that moves all sixteen registrations to the new model's observables.
        super.requestRebind();
    }

    /**
     * Returns false with no view model, so the long click is not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int i, View view) {
        OverlayViewModel localViewModel = viewModel;
        // The callback id is not read, so any long-click listener built here calls
        // handleSelfAppClose. Its result decides whether the long click is consumed.
        return localViewModel != null && localViewModel.handleSelfAppClose();

    }
    /**
     * variable is the id given when the listener was built. A click with no view model attached
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int variable, View view) {
        // The ids match those given to the ClickCallback instances in the constructor: 2 is
        // cancelButton, 3 is confirmButton and 4 is actionButton.
        switch (variable) {
            case 2: {
                OverlayViewModel localViewModel = viewModel;
                if (localViewModel != null) {
                    localViewModel.dismissOverlay();
                }
                return;
            }
            // Ids 3 and 4 run the same call, so confirmButton and actionButton both trigger
            // refreshRestrictionState.
            case 3: {
                OverlayViewModel localViewModel = viewModel;
                if (localViewModel != null) {
                    localViewModel.refreshRestrictionState();
                }
                return;
            }
            case 4: {
                OverlayViewModel localViewModel = viewModel;
                if (localViewModel != null) {
                    localViewModel.refreshRestrictionState();
                }
                return;
            }
        // Any other id, including the long-click id 1 if it came here, does nothing.
        default:
            break;        }

    }

    /**
     * Each block runs when its own field bit, 0x10000 (new view model) or 0x20000 (full
     * invalidation) is set. That is why every mask includes 0x30000.
     */
    @Override
    protected void executeBindings() {
        // dirty flags
        long dirtyFlags;
        // local fields
        String viewModelTitle = null;
        // Locals start at default values. Each is written to a view only under the same mask that
        // filled it, so a default never overwrites a view whose field did not change.
        int viewModelCount = 0;
        String viewModelHint = null;
        int viewModelVisibility2 = 0;
        String viewModelSummary = null;
        int viewModelProgressVisibility = 0;
        String viewModelTitle2 = null;
        boolean bypassActive = false;
        boolean showInput = false;
        boolean cancelEnabled = false;
        int viewModelAdVisibility = 0;
        int viewModelInputMessageVisibility = 0;
        String viewModelInputHint = null;
        OverlayViewModel localViewModel = null;
        int viewModelOverlayVisibility = 0;
        int optionsGroupVisibility = 0;
        int actionButtonVisibility = 0;
        String viewModelSecondary = null;
        OverlayCheckedListener checkedListener = null;
        int labelColor = 0;
        String totalCount = null;
        String openCount = null;

        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // written then schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the field once so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        localViewModel = viewModel;
        // 0x3ffff covers bits 0 to 17. If none of them is set, the whole read phase is skipped.
        if ((0x3ffffL & dirtyFlags) != 0) {
            // For example, a package name change sets 0x1, and 0x1 & 0x30001 is nonzero, so only
            // this block and the icon load under the same mask run.
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableField<String> $viewModelTitle = localViewModel != null ? localViewModel.getPackageName() : null;
                // updateRegistration with null drops the listener for slot 0, so the old model's
                // title stops triggering rebinds.
                updateRegistration(0, $viewModelTitle);
                if ($viewModelTitle != null) {
                    // A null observable leaves viewModelTitle null, and that null is passed to
                    // loadAppIcon.
                    viewModelTitle = $viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                ObservableField<String> $viewModelSubtitle = localViewModel != null ? localViewModel.getRestrictionReason() : null;
                updateRegistration(1, $viewModelSubtitle);
                if ($viewModelSubtitle != null) {
                    // The reason string goes to labelOne's text.
                    viewModelTitle2 = $viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableBoolean $viewModelActive = localViewModel != null ? localViewModel.getRestrictionActive() : null;
                updateRegistration(2, $viewModelActive);
                // A missing observable counts as false: the icon, title and labelTwo stay visible
                // and the input group stays hidden.
                bypassActive = $viewModelActive != null ? $viewModelActive.get() : false;
                if ((dirtyFlags & 0x30004L) != 0) {
                    if(bypassActive) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                // For example, when active is true, the icon, title and labelTwo become GONE and
                // inputGroup becomes VISIBLE. When it is false, the reverse happens.
                viewModelOverlayVisibility = bypassActive ? View.GONE : View.VISIBLE;
                viewModelInputMessageVisibility = bypassActive ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                ObservableField<Integer> $viewModelCount = localViewModel != null ? localViewModel.getBypassCount(): null;
                updateRegistration(3, $viewModelCount);
                // A missing observable and a null value both end as null here, and safeUnbox turns
                // that into 0.
                Integer viewModelCount_ = $viewModelCount != null ? $viewModelCount.get() : null;
                // A null Integer unboxes to 0. Used as a visibility, 0 is View.VISIBLE, so
                // labelThree shows when the count is unset.
                viewModelCount = ViewDataBinding.safeUnbox(viewModelCount_);
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableField<String> $viewModelInputHint = localViewModel != null ? localViewModel.getPassphrase() : null;
                updateRegistration(4, $viewModelInputHint);
                if ($viewModelInputHint != null) {
                    // The passphrase stays null when the observable is missing, and that null is
                    // then written to the edit text.
                    viewModelInputHint = $viewModelInputHint.get();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableField<Integer> $viewModelAdVisibility = localViewModel != null ? localViewModel.getPassphraseLength() : null;
                updateRegistration(5, $viewModelAdVisibility);
                // The passphrase length is used directly as summaryText's visibility value.
                Integer viewModelAdVisibility_ = $viewModelAdVisibility != null ? $viewModelAdVisibility.get() : null;
                // As with the count, a null summary visibility unboxes to 0 and leaves summaryText
                // visible.
                viewModelAdVisibility = ViewDataBinding.safeUnbox(viewModelAdVisibility_);
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                ObservableField<String> $viewModelHint = localViewModel != null ? localViewModel.getBypassInfo() : null;
                updateRegistration(6, $viewModelHint);
                if ($viewModelHint != null) {
                    // The bypass info text is later written to hintText.
                    viewModelHint = $viewModelHint.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableInt $viewModelOpenCount = localViewModel != null ? localViewModel.getUsageMinutes() : null;
                updateRegistration(7, $viewModelOpenCount);
                // ObservableInt has no null value, so only a missing field falls back to 0. That
                // number fills the overlay_open_count format string.
                Integer viewModelOpenCount_ = $viewModelOpenCount != null ? $viewModelOpenCount.get() : 0;

                // The resources come from titleText because the formatted string is shown there.
                // With no model, 0 is the format argument.
                openCount = titleText.getResources().getString(R.string.overlay_open_count, viewModelOpenCount_);
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                ObservableField<String> $viewModelLabel = localViewModel != null ? localViewModel.getOverlayDescription() : null;
                updateRegistration(8, $viewModelLabel);
                if ($viewModelLabel != null) {
                    // The overlay description is stored in viewModelSecondary and later written to
                    // messageText.
                    viewModelSecondary = $viewModelLabel.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableField<String> $viewModelDescription = localViewModel != null ? localViewModel.getTotalUsageText() : null;
                updateRegistration(9, $viewModelDescription);
                if ($viewModelDescription != null) {
                    // The total usage text becomes labelTwo's text, while labelTwo's visibility
                    // comes from the restriction flag.
                    totalCount = $viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableField<String> $viewModelSummary = localViewModel != null ? localViewModel.getExpectedPassphrase() : null;
                updateRegistration(10, $viewModelSummary);
                if ($viewModelSummary != null) {
                    // The expected passphrase is shown in summaryText.
                    viewModelSummary = $viewModelSummary.get();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                ObservableField<Integer> $viewModelProgress = localViewModel != null ? localViewModel.getButtonTextDrawable() : null;
                updateRegistration(11, $viewModelProgress);
                Integer viewModelProgress_ = $viewModelProgress != null ? $viewModelProgress.get() : null;
                // The unboxed int is passed as a resource value to bindTextSelector. With no value
                // it is 0.
                viewModelProgressVisibility = ViewDataBinding.safeUnbox(viewModelProgress_);
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                ObservableField<Integer> $viewModelVisibility2 = localViewModel != null ? localViewModel.getBypassLimit() : null;
                updateRegistration(12, $viewModelVisibility2);
                // The bypass limit value is used directly as nativeAdContainer's visibility.
                Integer viewModelVisibility2_ = $viewModelVisibility2 != null ? $viewModelVisibility2.get() : null;
                // A null value unboxes to 0, which leaves nativeAdContainer visible.
                viewModelVisibility2 = ViewDataBinding.safeUnbox(viewModelVisibility2_);
            }
            // With no view model the listener is null, and the radio group's listener is removed
            // further down.
            if ((dirtyFlags & 0x30000L) != 0 && localViewModel != null) {
                if (this.checkedListener == null) {
                    // Only one listener instance ever exists per binding.
                    this.checkedListener = new OverlayCheckedListener();
                }

                // The same listener object is reused and pointed at the current view model rather
                // than created again on each change.
                checkedListener = this.checkedListener.setOverlay(localViewModel);
            } else {
                // This branch also runs when only field bits are set. The radio group write below
                // is then skipped by the same 0x30000 mask, so the listener already installed
                // stays in place.
                checkedListener = null;
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                // Registered in slot 13, which is why onChangeViewModelActive sets 0x2000.
                ObservableBoolean $viewModelEnabled = localViewModel != null ? localViewModel.getRestrictedApp() : null;
                updateRegistration(13, $viewModelEnabled);
                // True shows optionsGroup and hides actionButton. A missing observable counts as
                // false.
                showInput = $viewModelEnabled != null ? $viewModelEnabled.get() : false;
                if ((dirtyFlags & 0x32000L) != 0) {
                    if(showInput) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // For example, when the value is true, optionsGroup is VISIBLE and actionButton is
                // GONE. The two views are never both visible.
                optionsGroupVisibility = showInput ? View.VISIBLE : View.GONE;
                actionButtonVisibility = showInput ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                ObservableField<Integer> $viewModelColor = localViewModel != null ? localViewModel.getButtonBgDrawable() : null;
                updateRegistration(14, $viewModelColor);
                Integer viewModelColor_ = $viewModelColor != null ? $viewModelColor.get() : null;
                // The unboxed value is used as the background resource for all three radio
                // buttons. A missing value gives 0.
                labelColor = ViewDataBinding.safeUnbox(viewModelColor_);
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                ObservableField<Boolean> $viewModelFlag = localViewModel != null ? localViewModel.getBypassAllowed() : null;
                updateRegistration(15, $viewModelFlag);
                // Registered in slot 15. Its value is the only input to cancelButton's enabled
                // state.
                Boolean viewModelFlag_ = $viewModelFlag != null ? $viewModelFlag.get() : null;
                // A null Boolean unboxes to false, which disables cancelButton.
                cancelEnabled = ViewDataBinding.safeUnbox(viewModelFlag_);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30800L) != 0) {
            // All three radio buttons get the same resource, so they always share one text style.
            WidgetBindingsKt.bindTextSelector(this.radioButtonOne, viewModelProgressVisibility);
            WidgetBindingsKt.bindTextSelector(this.radioButtonTwo, viewModelProgressVisibility);
            WidgetBindingsKt.bindTextSelector(this.radioButtonThree, viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // The background resource is likewise shared by all three buttons.
            WidgetBindingsKt.bindBackgroundDrawable(this.radioButtonOne, labelColor);
            WidgetBindingsKt.bindBackgroundDrawable(this.radioButtonTwo, labelColor);
            WidgetBindingsKt.bindBackgroundDrawable(this.radioButtonThree, labelColor);
        }
        // Listeners and the text watcher do not depend on the view model, so they are attached
        // only on a full invalidation.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.cancelButton.setOnClickListener(this.tertiaryClickListener);
            this.confirmButton.setOnClickListener(this.secondaryClickListener);
            this.overlayIcon.setOnLongClickListener(this.longClickListener);
            this.actionButton.setOnClickListener(this.clickListener);
            // Only the after-change hook is set, so inputCallback runs once per edit and the
            // before and on-change hooks are left unset.
            TextViewBindingAdapter.setTextWatcher(this.restrictionAllowAccessPwdEditText, null, null, null, this.inputCallback);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            // Runs only for bit 15 or a new or fully invalidated model. A plain text change leaves
            // the button state alone.
            this.cancelButton.setEnabled(cancelEnabled);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            // Both views are written together from the same flag, which keeps them complementary.
            this.optionsGroup.setVisibility(optionsGroupVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            // The icon, title and labelTwo share one visibility value, and inputGroup gets its
            // opposite.
            this.overlayIcon.setVisibility(viewModelOverlayVisibility);
            this.titleText.setVisibility(viewModelOverlayVisibility);
            this.inputGroup.setVisibility(viewModelInputMessageVisibility);
            this.labelTwo.setVisibility(viewModelOverlayVisibility);        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // The package name string is passed to loadAppIcon even when it is null.
            ProfileBindingAdaptersKt.loadAppIcon(this.overlayIcon, viewModelTitle);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // openCount holds the formatted usage text built during the read phase.
            TextViewBindingAdapter.setText(this.titleText, openCount);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelSecondary);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // The model value must be a View visibility constant, since no mapping is applied to
            // it.
            this.nativeAdContainer.setVisibility(viewModelVisibility2);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHint);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // summaryText's text and its visibility use separate bits (0x400 and 0x20), so either
            // can refresh without the other.
            TextViewBindingAdapter.setText(this.summaryText, viewModelSummary);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.summaryText.setVisibility(viewModelAdVisibility);
        }
        // Writing the model's text into passwordInput also fires inputCallback, which stores the
        // same value back.
        if ((dirtyFlags & 0x30010L) != 0) {
            TextViewBindingAdapter.setText(this.restrictionAllowAccessPwdEditText, viewModelInputHint);
        }

        if ((dirtyFlags & 0x30000L) != 0) {
            // Runs on a view model change or full invalidation, so the radio group never keeps a
            // listener for a model that has been replaced.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, checkedListener, null);
        }

        if ((dirtyFlags & 0x30002L) != 0) {
            // labelOne's text comes from getRestrictionReason, through viewModelTitle2.
            TextViewBindingAdapter.setText(this.labelOne, viewModelTitle2);
        }

        if ((dirtyFlags & 0x30200L) != 0) {
            // labelTwo's text and visibility are set from different fields, so a text update does
            // not undo a GONE set under 0x4.
            TextViewBindingAdapter.setText(this.labelTwo, totalCount);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // The bypass count is used directly as a visibility value, so any value other than a
            // visibility constant reaches setVisibility unchanged.
            this.labelThree.setVisibility(viewModelCount);
        }
    }

    /**
     * Forwards radio group selection changes to whichever view model was last given to setOverlay.
     */
    public static class OverlayCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
        /**
         * Null until setOverlay is called, and replaced on each later call.
         */
        private OverlayViewModel overlay;

        /**
         * executeBindings calls this on every pass with a new model or a full invalidation, so the
         * listener always follows the latest model.
         */
        public OverlayCheckedListener setOverlay(OverlayViewModel value) {
            this.overlay = value;
            // Returns null for a null model so the caller installs no listener. This also keeps
            // onCheckedChanged from running with a null overlay.
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The group and checked id are forwarded unchanged. The view model decides what each
            // selected button means.
            this.overlay.onContinueTimeSelected(group, checkedId);
        }
    }

}
