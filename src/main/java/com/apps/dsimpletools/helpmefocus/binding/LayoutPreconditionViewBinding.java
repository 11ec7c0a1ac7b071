/*
 * Base binding for the preconditions card, which has an admin row and a pro row, each with a
 * layout and a button. The constructor sets the view fields once. The two variables are written by
 * the setters in LayoutPreconditionViewBindingImpl, which also mark them dirty and schedule a
 * rebind.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * <b><i>Overview</i></b>
 * <p>
 * Defines abstract properties required for data-binding
 */
public abstract class LayoutPreconditionViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button adminButton;
    /**
     * Comes from the ssmBtnManageDependencies argument, which the Impl takes from slot 0.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.Button proButton;
    // variables
    protected com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener profile;// 0x4
    /**
     * The trailing values here and on profile are the dirty bits LayoutPreconditionViewBindingImpl
     * sets when each variable changes.
     */
    protected com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel viewModel;// 0x8
    /**
     * The Impl puts the click listeners on adminLayout and proLayout. The buttons are only enabled
     * or disabled.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout adminLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout proLayout;

    /**
     * Takes all twelve views in a fixed order but keeps only the five that are bound. The argument
     * order must match the bindings-array casts in LayoutPreconditionViewBindingImpl.
     */
    protected LayoutPreconditionViewBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Barrier ssmAdminAccessBarrier
            , androidx.constraintlayout.widget.ConstraintLayout ssmAdminLayout
            , android.widget.TextView ssmAdminAccessDesc
            , android.widget.TextView ssmAdminAccessHeader
            , android.widget.Button ssmBtnManageAdmin
            , androidx.cardview.widget.CardView ssmBtnManageDependencies
            , android.widget.TextView ssmDependencyItemsTitle
            , androidx.constraintlayout.widget.Barrier ssmProUserCardBarrier
            , android.widget.TextView ssmProUserCardDesc
            , android.widget.TextView ssmProUserCardHeader
            , androidx.constraintlayout.widget.ConstraintLayout ssmProLayout
            , android.widget.Button ssmUpgrade
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field names differ from the parameter names: adminButton is ssmBtnManageAdmin and
        // proButton is ssmUpgrade, the two buttons the Impl enables from the view model.
        this.adminButton = ssmBtnManageAdmin;
        this.cardView = ssmBtnManageDependencies;
        this.adminLayout = ssmAdminLayout;
        this.proButton = ssmUpgrade;
        this.proLayout = ssmProLayout;
    }
    /**
     * In LayoutPreconditionViewBindingImpl, the profile supplies the two layout click listeners and
     * the view model sets whether both buttons are enabled.
     */
    public abstract void setProfile(@Nullable com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener Profile);
    /**
     * A null view model leaves both buttons disabled in the Impl.
     */
    public abstract void setViewModel(@Nullable com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel ViewModel);
}
