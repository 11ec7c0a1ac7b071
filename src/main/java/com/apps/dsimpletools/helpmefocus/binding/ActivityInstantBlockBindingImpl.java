/*
 * Keeps the instant-block overlay views in step with an InstantBlockViewModel. The countdown
 * progress and its text go to the circular progress view, the selected apps to the RecyclerView,
 * the title to a text view, and includeSystemApps decides whether the action button is shown. Each
 * model observable sits in one of five slots. A change to one sets that slot's bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits, re-reads only the
 * matching model values and writes them to their views. A click on the action button calls the
 * model's stopBlock.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.customviews.CustomCircularProgressView;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.BlockedAppsBindingKt;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public class ActivityInstantBlockBindingImpl extends InstantBlockOverlayBinding implements ClickCallback.Listener {

    // IDs for views that have them
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout IDs of the views that are only looked up to their indices 5 to 7 in the
     * bindings array; indices 0 to 4 are the views bound below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_ad_container, 5);
        sViewsWithIds.put(R.id.activity_instant_block_overlay_desc_text_view, 6);
        sViewsWithIds.put(R.id.banner_container, 7);
    }
    private final RelativeLayout mboundView0;
    /**
     * The one click listener, routed through ClickCallback with source id 1 to
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ActivityInstantBlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 8 views into the array the private constructor casts from; sIncludes is
        // null, so no nested bindings are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityInstantBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching cases 0 to 4 of onFieldChange.
        super(bindingComponent, root, 5
            , (CustomCircularProgressView) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (FancyButton) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            );
        this.circularProgress.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Replaces the all-ones initial flags with 0x40. Every mask in executeBindings includes
        // 0x40, so the first pass binds every view and attaches the click listener.
        invalidateAll();
    }

    /**
     * Bit 0x20 is in every per-view mask but not in the 0x40-only listener mask. A new model
     * therefore re-reads and re-registers all five observables and refreshes every view, but does
     * not reattach the click listener.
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites rather than ORs the flags; 0x40 alone triggers a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    /**
     * Slot numbers come from the updateRegistration calls in executeBindings. Returning true asks
     * the base class to schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIntField((ObservableInt) object, fieldId);
            case 1 :
                return onChangeBooleanField((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSubtitleField((ObservableField) object, fieldId);
            case 3 :
                return onChangeListField((ObservableList<String>) object, fieldId);
            case 4 :
                return onChangeTitleField((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change of the whole value. Any other id leaves the flags alone and
     * returns false, so no rebind follows. The four handlers below work the same way, each with
     * its own bit.
     */
    private boolean onChangeIntField(ObservableInt Int, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleField(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListField(ObservableList<String> ListField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleField(ObservableField<String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The snapshot and reset of mDirtyFlags happen under the lock. A change that arrives while
     * views are being set therefore adds a fresh bit and leads to another pass instead of being
     * lost. Example: a new countdownProgress value sets only 0x1, so only the 0x61 branch runs and
     * only setProgress is called.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int integerGetProgress = 0;
        int actionButtonVisibilityBooleanIncludeSystemAppsD256D128 = 0;
        ObservableInt integerCountdownProgress = null;
        ObservableBoolean booleanIncludeSystemApps = null;
        boolean booleanIncludeSystemApps1 = false;
        InstantBlockViewModel viewModel = this.viewModel;
        String subtitleTextStringRes = null;
        ObservableField<String> subtitleCountdownText = null;
        ObservableList<String> listSelectedApps = null;
        java.lang.String titleTextStringRes = null;
        ObservableField<String> titleBlockTitle = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                // With no model every local keeps its default: progress 0, null texts, a null list
                // and a hidden action button.
                if (viewModel != null) {
                    // read viewModel.countdownProgress
                    integerCountdownProgress = viewModel.getCountdownProgress();
                }
                // Ties slot 0 to the current model's countdownProgress, or to nothing when there
                // is no model, so later set calls on it reach onFieldChange as slot 0.
                updateRegistration(0, integerCountdownProgress);


                if (integerCountdownProgress != null) {
                    // read viewModel.countdownProgress.get()
                    integerGetProgress = integerCountdownProgress.get();
                }
            }
            // Example: includeSystemApps true gives VISIBLE. False, or no observable at all,
            // leaves the boolean false and gives GONE, so the button takes no layout space.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.includeSystemApps
                    booleanIncludeSystemApps = viewModel.getIncludeSystemApps();
                }
                updateRegistration(1, booleanIncludeSystemApps);


                if (booleanIncludeSystemApps != null) {
                    // read viewModel.includeSystemApps.get()
                    booleanIncludeSystemApps1 = booleanIncludeSystemApps.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(booleanIncludeSystemApps1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.includeSystemApps.get() ? View.VISIBLE : View.GONE
                actionButtonVisibilityBooleanIncludeSystemAppsD256D128 = (booleanIncludeSystemApps1) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countdownText
                    subtitleCountdownText = viewModel.getCountdownText();
                }
                updateRegistration(2, subtitleCountdownText);


                if (subtitleCountdownText != null) {
                    // read viewModel.countdownText.get()
                    subtitleTextStringRes = subtitleCountdownText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedApps
                    listSelectedApps = viewModel.getSelectedApps();
                }
                // selectedApps is registered but not read. The list itself goes to setBlockedApps,
                // and item changes set bit 0x8 through slot 3.
                updateRegistration(3, listSelectedApps);

            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.blockTitle
                    titleBlockTitle = viewModel.getBlockTitle();
                }
                updateRegistration(4, titleBlockTitle);


                if (titleBlockTitle != null) {
                    // read viewModel.blockTitle.get()
                    titleTextStringRes = titleBlockTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.circularProgress.setProgress(integerGetProgress);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // countdownText is shown inside the circular progress view, not on a separate text
            // view.
            this.circularProgress.setProgressText(subtitleTextStringRes);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // When there is no model, a null list is passed on unchanged.
            BlockedAppsBindingKt.setBlockedApps(this.recyclerView, listSelectedApps);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextStringRes);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only a full invalidation attaches the listener, because the callback reads
            // this.viewModel at click time and so follows a model change anyway.
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.actionButton.setVisibility(actionButtonVisibilityBooleanIncludeSystemAppsD256D128);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time; with no model the click does nothing. sourceId is not
        // checked because only callback id 1 exists.
        InstantBlockViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.stopBlock();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countdownProgress
        flag 1 (0x2L): includeSystemApps
        flag 2 (0x4L): countdownText
        flag 3 (0x8L): selectedApps
        flag 4 (0x10L): blockTitle
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): includeSystemApps ? View.VISIBLE : View.GONE
        flag 8 (0x100L): includeSystemApps ? View.VISIBLE : View.GONE
    flag mapping end*/
}
