package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with one button. Subclasses hold its text and click listener in the
 * protected fields.
 */
public abstract class SingleButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    protected String text;
    protected View.OnClickListener clickListener;

    protected SingleButtonBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull Button btn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = btn;
    }

}
