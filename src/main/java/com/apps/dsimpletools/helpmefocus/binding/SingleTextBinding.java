/*
 * Keeps one TextView reference for a layout binding, and passes its first and third constructor
 * arguments straight to ViewDataBinding as the binding component and the local field count.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    protected SingleTextBinding(Object localFieldCount, View root, int localFieldCount2
            , TextView textView
        ) {
        super(localFieldCount, root, localFieldCount2);
        this.textView = textView;
    }
}
