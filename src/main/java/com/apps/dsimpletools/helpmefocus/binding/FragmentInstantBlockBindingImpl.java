/*
 * Ties the instant-block screen's root layout to its two included bindings, the main content and
 * the bottom sheet. invalidateAll and hasPendingBindings reach into both included bindings.
 * onFieldChange marks this binding dirty when an included binding reports a whole-object change,
 * and executeBindings then runs both included bindings in turn. mapBindings must see sIncludes and
 * sViewsWithIds built with the same slot numbers that the constructor casts.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;

/**
 * Binds the instant-block fragment layout. It has no variables of its own, only two included
 * layouts and the start button, so every rebind is passed on to the two included bindings.
 */
public class FragmentInstantBlockBindingImpl extends FragmentInstantBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four view slots: 0 is the root coordinator layout, 1 and 2 are the included layouts, and
        // 3 is the start button. This count must match the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the root that holds both includes. The names, slots and layout ids are matched
        // by position, so content_instant_block_main_layout becomes slot 1 and
        // instant_block_bottom_sheet_layout becomes slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"content_instant_block_main_layout", "instant_block_bottom_sheet_layout"},
            new int[] {1, 2},
            new int[] {R.layout.content_instant_block_main_layout,
                R.layout.instant_block_bottom_sheet_layout});
        sViewsWithIds = new SparseIntArray();
        // The button has an id but no binding expression, so it is found by id and placed in slot
        // 3.
        sViewsWithIds.put(R.id.instant_block_start_fab_btn, 3);
    }

    public FragmentInstantBlockBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInstantBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, 0 for appSelectionLayout and 1 for content, matching
        // onFieldChange. bindings[2] is appSelectionLayout and bindings[1] is the content,
        // following the include indices set up above.
        super(bindingComponent, root, 2
            , (com.apps.dsimpletools.helpmefocus.binding.InstantBlockBinding) bindings[2]
            , (com.apps.dsimpletools.helpmefocus.binding.RestrictionSettingsBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            );
        this.instantBlockMainContent.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, which also invalidates both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set here. The included bindings are invalidated directly below, so
                // their bits are not needed.
                mDirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        appSelectionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (appSelectionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAppSelectionLayout((com.apps.dsimpletools.helpmefocus.binding.InstantBlockBinding) object, fieldId);
            case 1 :
                return onChangeContentBinding((com.apps.dsimpletools.helpmefocus.binding.RestrictionSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppSelectionLayout(com.apps.dsimpletools.helpmefocus.binding.InstantBlockBinding AppSelectionLayout, int fieldId) {
        // An included binding reports BR._all when it was invalidated as a whole. Only then is bit
        // 0x1 set and true returned, which schedules a rebind of this binding. Changes to single
        // properties are left to the included binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentBinding(com.apps.dsimpletools.helpmefocus.binding.RestrictionSettingsBinding ContentBinding, int fieldId) {
        // Same rule for the content binding, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing checks which bit was set. Every rebind runs both included bindings, so the
            // flags only decide whether a rebind is pending.
            mDirtyFlags = 0;
        }
        // The content binding runs first and the app selection layout second. Each one's pending
        // bindings run during this pass.
        executeBindingsOn(contentBinding);
        executeBindingsOn(appSelectionLayout);
    }
    // bit 0: appSelectionLayout, bit 1: contentBinding, bit 2: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
