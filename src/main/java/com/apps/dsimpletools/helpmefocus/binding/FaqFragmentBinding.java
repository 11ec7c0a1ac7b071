/*
 * Shows either the FAQ list or a loading container, chosen by the view model's loadingState
 * ObservableBoolean. setViewModel sets bit 0x2. A change in the watched loadingState sets bit 0x1
 * through onFieldChange, and invalidateAll sets bit 0x4. Any of the three makes executeBindings
 * read loadingState again, re-register the watch on the current observable and set both views'
 * visibility, so that exactly one of the two shows.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.faq.FaqViewModel;

public class FaqFragmentBinding extends FragmentFaqLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds= new SparseIntArray();
        // These views carry no binding expressions; mapBindings stores them at indexes 3 to 6,
        // after the root at 0, the container at 1 and faqList at 2.
        sViewsWithIds.put(R.id.faqFragmentPrimaryToolbar, 3);
        sViewsWithIds.put(R.id.faq_title, 4);
        sViewsWithIds.put(R.id.loading_spinner, 5);
        sViewsWithIds.put(R.id.progressBarinsideText, 6);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FaqFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots in total: the three views the bindings update plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FaqFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can watch; slot 0 is used for
        // loadingState.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (Toolbar) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[6]
            );
        this.container.setTag(null);
        this.faqList.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit. Mask 0x7 in executeBindings contains it, so the first pass sets
                // visibility even before any view model exists.
                mDirtyFlags = 0x4L;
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

    @Override
    public void setViewModel(@Nullable FaqViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the view model dirty, so the next pass reads the new model's loadingState and
            // moves the watch in slot 0 to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loadingState observable registered in executeBindings; any other
                // slot is ignored.
                return onDirtyChanged(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onDirtyChanged(ObservableBoolean DirtyField, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    // Marks loadingState dirty; returning true tells the base class that this
                    // change needs a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetLoadingStateGet = false;
        ObservableBoolean viewModelLoadingState = null;
        int viewModelLoadingRecyclerViewViewGONEViewVISIBLE = 0;
        int viewModelErrorRecyclerViewVISIBLEGoneGONE = 0;

        // 0x7 covers loadingState, viewModel and full rebind, so any one of them re-evaluates both
        // visibilities together.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Points slot 0 at whichever observable is current, so swapping view models stops
                // listening to the old loadingState; a null here leaves nothing watched.
                updateRegistration(0, viewModelLoadingState);

                // With no view model or no observable the value stays false, so the list is shown
                // and the container hidden.
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.get()
                    viewModelGetLoadingStateGet = viewModelLoadingState.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelGetLoadingStateGet) {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }

            // read viewModel.loadingState.get() ? View.GONE : View.VISIBLE
            viewModelLoadingRecyclerViewViewGONEViewVISIBLE = ((viewModelGetLoadingStateGet) ? (View.GONE) : (View.VISIBLE));
            // read viewModel.loadingState.get() ? View.VISIBLE : View.GONE
            viewModelErrorRecyclerViewVISIBLEGoneGONE = ((viewModelGetLoadingStateGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Example: loadingState true gives container VISIBLE and faqList GONE, and false
                // gives the reverse.
                this.container.setVisibility(viewModelErrorRecyclerViewVISIBLEGoneGONE);
                this.faqList.setVisibility(viewModelLoadingRecyclerViewViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
