package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing a single title TextView, with no variables.
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    protected SingleTextBinding(Object localFieldCount, View root, int localFieldCount2
            , TextView titleText
        ) {
        super(localFieldCount, root, localFieldCount2);
        this.titleText = titleText;
    }
}
