/*
 * Binds a BlockedNotificationsViewModel's observable notification list to a RecyclerView and
 * switches between that list and an empty-state text. The list occupies the only observable slot.
 * A change to it, a new model or invalidateAll each sets a bit inside mask 0x7. executeBindings
 * then re-reads the list, hands it to BlockedNotificationsUpdaterKt and recomputes both
 * visibilities.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.model.NotificationData;
import com.apps.dsimpletools.helpmefocus.ui.blockedNotifications.BlockedNotificationsUpdaterKt;
import com.apps.dsimpletools.helpmefocus.ui.blockedNotifications.BlockedNotificationsViewModel;

public class BlockedNotificationsBindingImpl extends BlockedNotificationsBinding  {

    // IDs for views that have them
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public BlockedNotificationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 3 views: a FrameLayout, a RecyclerView and a TextView at indices 0 to 2, as the
        // casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BlockedNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the notifications list.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        this.list.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, which lies inside mask 0x7, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Bit 0x2 falls inside mask 0x7, so the next pass reads and registers the new model's list.
     */
    @Override
    public void setViewModel(BlockedNotificationsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlockedList((ObservableList<NotificationData>) object, fieldId);
        }
        return false;
    }
    /**
     * List changes arrive with field id 0. Setting bit 0x1 makes the next pass recount the list
     * and refresh both views.
     */
    private boolean onChangeBlockedList(ObservableList<NotificationData> BlockedList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * All three triggers share one mask, so every pass does the full work: read the list, register
     * it in slot 0, count it, set both visibilities and call the updater.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNotificationsSizeInt0ViewVISIBLEViewGONE = 0;
        int viewModelNotificationsSizeInt0ViewGONEViewVISIBLE = 0;
        ObservableList<NotificationData> viewModelNotifications = null;
        BlockedNotificationsViewModel viewModel = this.viewModel;
        boolean viewModelNotificationsSizeInt0 = false;
        int viewModelNotificationsSize = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.notifications
                    viewModelNotifications = viewModel.getNotifications();
                }
                updateRegistration(0, viewModelNotifications);


                // Example: 3 notifications give size 3 > 0, so the list is VISIBLE and the empty
                // text GONE. An empty list, or no model, leaves size at 0 and shows the empty text
                // instead.
                if (viewModelNotifications != null) {
                    // read viewModel.notifications.size()
                    viewModelNotificationsSize = viewModelNotifications.size();
                }


                // read viewModel.notifications.size() > 0
                viewModelNotificationsSizeInt0 = (viewModelNotificationsSize) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNotificationsSizeInt0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.notifications.size() > 0 ? View.GONE : View.VISIBLE
                viewModelNotificationsSizeInt0ViewGONEViewVISIBLE = (viewModelNotificationsSizeInt0) ? android.view.View.GONE : android.view.View.VISIBLE;


                // read viewModel.notifications.size() > 0 ? View.VISIBLE : View.GONE
                viewModelNotificationsSizeInt0ViewVISIBLEViewGONE = (viewModelNotificationsSizeInt0) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both visibilities come from the same boolean with opposite results, so exactly one
            // of the list and the empty text is visible.
            this.list.setVisibility(viewModelNotificationsSizeInt0ViewVISIBLEViewGONE);
            // The list, or null without a model, is passed to the updater even while the
            // RecyclerView is hidden.
            BlockedNotificationsUpdaterKt.updateBlockedNotifications(this.list, viewModelNotifications);
            this.emptyText.setVisibility(viewModelNotificationsSizeInt0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notifications
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): viewModel.notifications.size() > 0 is false
        flag 4 (0x10L), flag 6 (0x40L): viewModel.notifications.size() > 0 is true
    flag mapping end*/
}
