/*
 * Gives screen code typed access to the views of the dialog_fragment_apps_selection layout and to
 * the ProfileEditViewModel bound to it. The static inflate methods inflate that layout through
 * ViewDataBinding and cast the result to this type. Subclasses pass the located views into the
 * constructor and implement setViewModel to store the model and schedule a rebind. getViewModel
 * returns whatever such a setter last stored.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DialogFragmentAppsSelectionBinding extends ViewDataBinding {

    /**
     * Subclasses call this after they have located each view in the inflated layout.
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
     * watches.
     */
    protected DialogFragmentAppsSelectionBinding(Object bindingComponent, View root, int localFieldCount,
                                                 TextView textView1, TextView textView2, RecyclerView appsSelectionList, Toolbar toolbar, FloatingActionButton fabAppSelDone, FloatingSearchView floatingSearchView, TextView textView3) {
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.appsSelectionList = appsSelectionList;
        this.toolbar = toolbar;
        this.fabAppSelDone = fabAppSelDone;
        this.floatingSearchView = floatingSearchView;
        this.textView3 = textView3;
    }

    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel viewModel);

    /**
     * Set by subclass setViewModel implementations and read there when binding. It stays null
     * until a model is set.
     */
    protected com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel mViewModel;

    public final TextView textView1;
    public final RecyclerView appsSelectionList;
    public final TextView textView2;
    public final Toolbar toolbar;
    public final FloatingActionButton fabAppSelDone;
    public final TextView textView3;
    public final FloatingSearchView floatingSearchView;

    @Deprecated
    public static DialogFragmentAppsSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                             Object bindingComponent) {
        // The cast holds only if the binding that inflateInternal creates for this layout is a
        // subclass of this type.
        return (DialogFragmentAppsSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_apps_selection,
                root, attachToRoot, bindingComponent);
    }

    public com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel getViewModel() {
        return mViewModel;
    }

    public static DialogFragmentAppsSelectionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                             boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
