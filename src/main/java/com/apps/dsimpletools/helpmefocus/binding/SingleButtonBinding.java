/*
 * Gives a one-button layout a binding that holds its Button plus two protected variables, a label
 * text and a click listener, for subclasses to set.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button singleButton;
    /**
     * Both fields stay null until a subclass assigns them.
     */
    protected String mText;
    protected View.OnClickListener mClickListener;

    protected SingleButtonBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull Button singleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.singleButton = singleButton;
    }

}
