/*
 * Maps a notification row's views by id into the fields of ListItemBinding and keeps the root
 * FrameLayout. It binds no variables: executeBindings only clears the dirty flags. After
 * construction the views show whatever the layout or other code puts in them.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;

public class NotificationItemBinding extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds= new SparseIntArray();
        // Each non-root view is found by id. mapBindings stores it at the index given here, and
        // the constructor casts those indexes in the order ListItemBinding expects.
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.delete_icon, 2);
        sViewsWithIds.put(R.id.view_foreground, 3);
        sViewsWithIds.put(R.id.notification_info_view, 4);
        sViewsWithIds.put(R.id.notification_sender_app_icon, 5);
        sViewsWithIds.put(R.id.notification_sender_app_view, 6);
        sViewsWithIds.put(R.id.notification_sub_text, 7);
        sViewsWithIds.put(R.id.notification_time, 8);
        sViewsWithIds.put(R.id.notification_title, 9);
        sViewsWithIds.put(R.id.notification_info_text, 10);
        sViewsWithIds.put(R.id.notification_sender_icon, 11);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at index 0 plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 watched observables. The casts read indexes 2, 10, 4, 5, 6, 11, 7, 8, 9, 1 and 3, so
        // any renumbering above must be matched here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 only makes hasPendingBindings return true until the next pass, which
                // changes no view.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched observables no change can arrive, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply; clearing the flags is all that lets hasPendingBindings return
            // false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
