/*
 * Connects the restriction settings layout to an InstantBlockViewModel and an
 * InstantBlockListener. Four model observables occupy slots 0 to 3. A change to one of them, a new
 * model or a full invalidation sets bits in mDirtyFlags. executeBindings then reads back only the
 * values whose masks match and writes them to the views. User edits flow the other way: two check
 * boxes write into the model through inverse listeners, while the notifications box and the text
 * click go to the listener, which is read only when an event fires.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.generated.callback.CheckedCallback;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

/**
 * Two-way binds allowSkipping and strictMode to check boxes and one-way binds
 * restrictNotifications. It shows blockTitle or a placeholder, and forwards the text click and
 * restrictAppNotificationsCheckbox changes to the listener.
 */
public class RestrictionSettingsBindingImpl extends RestrictionSettingsBinding implements ClickCallback.Listener, CheckedCallback.Listener {

    // IDs for views that have them
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of the seven views that are only looked up to indices 6 to 12; indices 0 to 5
     * are the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_restriction_settings_header, 6);
        sViewsWithIds.put(R.id.restrict_app_launch_layout, 7);
        sViewsWithIds.put(R.id.restrict_app_launch_label, 8);
        sViewsWithIds.put(R.id.restrict_app_notifications_layout, 9);
        sViewsWithIds.put(R.id.restrict_app_notifications_label, 10);
        sViewsWithIds.put(R.id.restrict_app_access_with_pwd_label, 11);
        sViewsWithIds.put(R.id.profile_restriction_motivational_quote_header, 12);
    }
    private final LinearLayout mboundView0;
    /**
     * The click callback uses source id 2 and the checked callback source id 1. Each handler has a
     * single source, so neither checks sourceId.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener allowSkippingListener = new InverseBindingListener() {
        // Runs whenever restrictAppAccessWithPwdCheckbox changes, whether by the user or by
        // setChecked in executeBindings. A missing model or observable makes it a no-op.
        @Override
        public void onChange() {
            // Inverse of viewModel.allowSkipping
            boolean allowSkipping = restrictAppAccessWithPwdCheckbox.isChecked();
            // viewModel
            InstantBlockViewModel viewModel = mViewModel;
            // viewModel.allowSkipping != null
            boolean viewModelAllowSkippingJavaLangObjectNull = false;
            // viewModel.allowSkipping
            ObservableBoolean viewModelAllowSkipping = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAllowSkipping = viewModel.getAllowSkipping();

                viewModelAllowSkippingJavaLangObjectNull = (viewModelAllowSkipping) != (null);
                if (viewModelAllowSkippingJavaLangObjectNull) {




                    // ObservableBoolean.set notifies only when the value differs, and
                    // CompoundButtonBindingAdapter.setChecked skips an unchanged state. This write
                    // therefore causes at most one rebind (bit 0x4) and no loop between box and
                    // model.
                    viewModelAllowSkipping.set(allowSkipping);
                }
            }
        }
    };
        /**
         * Copies restrictAppLaunchCheckbox's state into viewModel.strictMode, with the same null
         * handling as allowSkippingListener.
         */
        private InverseBindingListener strictModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strictMode
            boolean strictMode = restrictAppLaunchCheckbox.isChecked();
            // viewModel
            InstantBlockViewModel viewModel = mViewModel;
            // viewModel.strictMode != null
            boolean viewModelStrictModeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.strictMode
            ObservableBoolean viewModelStrictMode = null;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelStrictMode = viewModel.getStrictMode();

                viewModelStrictModeJavaLangObjectNull = (viewModelStrictMode) != (null);
                if (viewModelStrictModeJavaLangObjectNull) {



                    // The rebind this triggers (bit 0x8) also re-evaluates layoutContainer's
                    // visibility, so ticking restrictAppLaunchCheckbox shows that layout and
                    // unticking it hides it.
                    viewModelStrictMode.set(strictMode);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40 before the
     * first pass.
     */
    private    long mDirtyFlags = 0xffffffffffffffffL;

    public RestrictionSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RestrictionSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observables use slots 0 to 3. Argument order follows the superclass parameters, so
        // slot 5 becomes statusText, 4 restrictAppAccessWithPwdCheckbox, 3 layoutContainer, 1
        // restrictAppLaunchCheckbox and 2 restrictAppNotificationsCheckbox.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        this.restrictAppAccessWithPwdCheckbox.setTag(null);
        this.layoutContainer.setTag(null);
        this.restrictAppLaunchCheckbox.setTag(null);
        this.restrictAppNotificationsCheckbox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 2);
        mCallback3 = new CheckedCallback(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x40, which is inside every mask, so the next pass re-reads the
     * whole model and reattaches all listeners.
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
     * Bit 0x20 is inside masks 0x61, 0x62, 0x64 and 0x68 but not the 0x40-only listener block. The
     * callbacks read mViewModel when they fire, so they follow the new model without being
     * reattached.
     */
    @Override
    public void setViewModel(InstantBlockViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is not tested by executeBindings. The callbacks read mListener when they fire, so a
     * new listener takes effect on the next click or toggle without any view update.
     */
    @Override
    public void setListener(InstantBlockListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map as 0 restrictNotifications, 1 blockTitle, 2 allowSkipping and 3 strictMode,
        // per the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRestrictNotifications((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBlockTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelAllowSkipping((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelStrictMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change of the whole value; other ids return false and request nothing.
     * The three handlers below work the same way with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelRestrictNotifications(ObservableBoolean RestrictNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockTitle(ObservableField<String> BlockTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllowSkipping(ObservableBoolean AllowSkipping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrictMode(ObservableBoolean StrictMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The lock makes taking and clearing the flags one step. Example: setting viewModel.strictMode
     * elsewhere sets only 0x8. Only the 0x68 branch then reads strictMode, re-registers slot 3 and
     * updates layoutContainer and restrictAppLaunchCheckbox; the text and other boxes are left
     * alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean booleanStrictMode = null;
        java.lang.String textQuoteTextD1024D512 = null;
        ObservableBoolean booleanRestrictNotifications = null;
        boolean booleanRestrictNotifications1 = false;
        int strictModeViewVISIBLEViewGONE = 0;
        ObservableBoolean booleanAllowSkipping = null;
        ObservableField<String> textQuoteText = null;
        boolean textQuoteTextIsEmpty = false;
        boolean booleanStrictMode1 = false;
        boolean booleanAllowSkipping1 = false;
        InstantBlockViewModel viewModel = this.mViewModel;

        // Mask 0x6f covers every bit the observables, the model or invalidateAll can set; a pass
        // caused by setListener's 0x10 alone skips the whole block.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                // Without a model or observable each boolean stays false, so the boxes end up
                // unchecked and layoutContainer hidden.
                if (viewModel != null) {
                    // read viewModel.restrictNotifications
                    booleanRestrictNotifications = viewModel.getRestrictNotifications();
                }
                updateRegistration(0, booleanRestrictNotifications);


                if (booleanRestrictNotifications != null) {
                    // read viewModel.restrictNotifications.get()
                    booleanRestrictNotifications1 = booleanRestrictNotifications.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.blockTitle
                    textQuoteText = viewModel.getBlockTitle();
                }
                updateRegistration(1, textQuoteText);


                if (textQuoteText != null) {
                    // read viewModel.blockTitle.get()
                    textQuoteTextD1024D512 = textQuoteText.get();
                }


                // read TextUtils.isEmpty(viewModel.blockTitle.get())
                textQuoteTextIsEmpty = TextUtils.isEmpty(textQuoteTextD1024D512);
                if((dirtyFlags & 0x62L) != 0) {
                    if(textQuoteTextIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.allowSkipping
                    booleanAllowSkipping = viewModel.getAllowSkipping();
                }
                updateRegistration(2, booleanAllowSkipping);


                if (booleanAllowSkipping != null) {
                    // read viewModel.allowSkipping.get()
                    booleanAllowSkipping1 = booleanAllowSkipping.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.strictMode
                    booleanStrictMode = viewModel.getStrictMode();
                }
                updateRegistration(3, booleanStrictMode);


                if (booleanStrictMode != null) {
                    // read viewModel.strictMode.get()
                    booleanStrictMode1 = booleanStrictMode.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(booleanStrictMode1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.strictMode.get() ? View.VISIBLE : View.GONE
                strictModeViewVISIBLEViewGONE = (booleanStrictMode1) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
            if((dirtyFlags & 0x62L) != 0) {
                // Example: a blockTitle of "Stay focused" is shown as is. Null, an empty string or
                // no model at all is replaced by the add_motivational_text_str resource, looked up
                // through statusText's resources.
                if(textQuoteTextIsEmpty) {
                        // read TextUtils.isEmpty(viewModel.blockTitle.get()) ? @string/add_motivational_text_str : viewModel.blockTitle.get()
                        textQuoteTextD1024D512 = this.statusText.getResources().getString(R.string.add_motivational_text_str);
                }
            }
        // Only a full invalidation attaches listeners, and the constructor always requests one.
        // Because this block runs before the setChecked calls below, those calls already fire the
        // new listeners when a stored value is true.
        if ((dirtyFlags & 0x40L) != 0) {

            this.statusText.setOnClickListener(mCallback4);
            // These two boxes get no plain listener, so their changes reach the model only through
            // the inverse listeners, never the InstantBlockListener.
            CompoundButtonBindingAdapter.setListeners(this.restrictAppAccessWithPwdCheckbox, (CompoundButton.OnCheckedChangeListener) null, allowSkippingListener);
            CompoundButtonBindingAdapter.setListeners(this.restrictAppLaunchCheckbox, (CompoundButton.OnCheckedChangeListener) null, strictModeListener);
            // There is no inverse listener, so restrictAppNotificationsCheckbox toggles reach only
            // the listener through mCallback3 and never the model.
            CompoundButtonBindingAdapter.setListeners(this.restrictAppNotificationsCheckbox, mCallback3, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, textQuoteTextD1024D512);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.restrictAppAccessWithPwdCheckbox, booleanAllowSkipping1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: strictMode true makes layoutContainer VISIBLE and ticks
            // restrictAppLaunchCheckbox; false sets GONE and unticks it.
            this.layoutContainer.setVisibility(strictModeViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(this.restrictAppLaunchCheckbox, booleanStrictMode1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // When the state actually changes, this model-driven update also fires mCallback3, so
            // InstantBlockListener.onCheckedChanged sees such changes, not only user taps.
            CompoundButtonBindingAdapter.setChecked(this.restrictAppNotificationsCheckbox, booleanRestrictNotifications1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        InstantBlockListener listener = mListener;
        // viewModel
        InstantBlockViewModel viewModel = mViewModel;
        // viewModel.blockTitle
        ObservableField<String> viewModelBlockTitle = null;
        // viewModel.blockTitle != null
        boolean viewModelBlockTitleJavaLangObjectNull = false;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;




        // The listener, the model and the blockTitle observable must all be present, or the click
        // is ignored. The listener gets the model's raw title, which may be null or empty, not the
        // placeholder shown in statusText.
        listenerJavaLangObjectNull = (listener) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (listenerJavaLangObjectNull && viewModelJavaLangObjectNull) {

                // read viewModel.blockTitle
                viewModelBlockTitle = viewModel.getBlockTitle();


                viewModelBlockTitleJavaLangObjectNull = (viewModelBlockTitle) != (null);
                if (viewModelBlockTitleJavaLangObjectNull) {




                    listener.onEditMotivationalText(viewModelBlockTitle.get());
                }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The local named viewModel holds mListener. The button and its new state are forwarded,
        // or dropped when no listener is set.
        InstantBlockListener viewModel = mListener;
        // listener != null
        boolean viewModelJavaLangObjectNull = false;




        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.restrictNotifications
        flag 1 (0x2L): viewModel.blockTitle
        flag 2 (0x4L): viewModel.allowSkipping
        flag 3 (0x8L): viewModel.strictMode
        flag 4 (0x10L): listener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.strictMode.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.strictMode.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.blockTitle.get()) ? @string/add_motivational_text_str : viewModel.blockTitle.get()
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.blockTitle.get()) ? @string/add_motivational_text_str : viewModel.blockTitle.get()
    flag mapping end*/
}
