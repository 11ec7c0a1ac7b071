/*
 * Abstract binding with one ImageView and a text variable; a subclass stores the value through
 * setText, and getText returns it, null until set.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected String text;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setText(String Text);

  @Nullable
  public String getText() {
    return text;
  }
}
