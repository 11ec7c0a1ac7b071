/*
 * Gives typed access to a blocked-notifications screen's container, empty-state text and list, and
 * holds the BlockedNotificationsViewModel bound to it. Callers create it through the static
 * inflateLayout methods, which inflate content_blocked_notifications and return the subclass the
 * data binding library makes for that layout. They then pass a view model through setViewModel,
 * which that subclass must implement.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.blockedNotifications.BlockedNotificationsViewModel;

public abstract class BlockedNotificationsBinding extends ViewDataBinding {

    @Nullable
    protected BlockedNotificationsViewModel viewModel;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView list;
    // variable setters
    public abstract void setViewModel(@Nullable BlockedNotificationsViewModel ViewModel);
    protected BlockedNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , RecyclerView list
            , TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
        this.emptyText = emptyText;
    }
    @NonNull
    public static BlockedNotificationsBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the library's default binding component, so most callers need only the
        // three-argument form.
        return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BlockedNotificationsBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast succeeds only when the library's binding for this layout resource is a subclass
        // of this type; otherwise it throws ClassCastException.
        return (BlockedNotificationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_blocked_notifications, parent, attachToParent, bindingComponent);
    }

    @Nullable
    public BlockedNotificationsViewModel getViewModel() {
        return viewModel;
    }
}
