/*
 * Binds the pre-Nougat notification row: it maps seven ids to views, hands them to
 * NotificationItemBaseBinding and keeps the root FrameLayout. No variables are bound, so
 * executeBindings only clears the dirty flags, and the views show whatever other code sets on
 * them.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;

public class NotificationItemPreNougatBinding extends NotificationItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds= new SparseIntArray();
        // The root takes index 0, and these ids fill 1 to 7; the constructor's casts depend on
        // these exact numbers.
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.delete_icon, 2);
        sViewsWithIds.put(R.id.view_foreground, 3);
        sViewsWithIds.put(R.id.notification_sender_icon_pre_nougat, 4);
        sViewsWithIds.put(R.id.notification_title_pre_nougat, 5);
        sViewsWithIds.put(R.id.notification_info_text_pre_nougat, 6);
        sViewsWithIds.put(R.id.notification_time_pre_nougat, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public NotificationItemPreNougatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NotificationItemPreNougatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base fields map by cast order: notificationInfoTextPreNougat gets the info text
        // view, notificationSenderIconPreNougat the sender icon, notificationTimePreNougat the
        // time view, and notificationTitlePreNougat the title view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            );
        // Kept privately, since the base class has no field for the root.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit. It only makes hasPendingBindings true until executeBindings
                // clears it.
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
        // With zero watched observables no slot can report a change, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass, because the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
