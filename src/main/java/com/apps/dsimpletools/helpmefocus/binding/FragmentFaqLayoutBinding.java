/*
 * Base binding for the FAQ screen. inflate turns fragment_faq_layout into a binding instance
 * through the data-binding library, and the subclass created there implements setViewModel. The
 * constructor keeps the container, toolbar and list as public non-null fields for callers.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;

/**
 * Binding for the FAQ screen. It exposes the container, toolbar and list views and takes a
 * FaqViewModel through setViewModel.
 */
public abstract class FragmentFaqLayoutBinding extends ViewDataBinding {

    /**
     * Holds the FaqViewModel for the subclass. No getter is declared here, so callers cannot read
     * it back through this type.
     */
    protected com.apps.dsimpletools.helpmefocus.ui.faq.FaqViewModel viewModel;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView faqList;

    protected FragmentFaqLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull RelativeLayout container, @NonNull Toolbar toolbar, @NonNull RecyclerView faqList
     , @NonNull TextView emptyText, @NonNull ProgressBar progressBar, @NonNull TextView textErrorMessage) {
        // Hands the root and the count of observable slots to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
        this.faqList = faqList;
    }

    @NonNull
    public static FragmentFaqLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean _attachToParent) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, _attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFaqLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean _attachToParent, @Nullable Object _bindingComponent) {
        // Inflates fragment_faq_layout, attaching it to root only when _attachToParent is true.
        return ViewDataBinding.<FragmentFaqLayoutBinding>inflateInternal(inflater, R.layout.fragment_faq_layout, root, _attachToParent, _bindingComponent);
    }

    /**
     * The argument may be null, and the subclass decides what a null does.
     */
    public abstract void setViewModel(@Nullable com.apps.dsimpletools.helpmefocus.ui.faq.FaqViewModel v);

}
