/*
 * Holds the FAQ row's five bindable values as protected fields that FaqItemBinding's setters
 * write. The getters return whatever was last set, or null before any setter has run.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.faq.FaqItemClickListener;

/**
 * <b><i>Overview</i></b>
 * <p>
 * Defines abstract properties required for data-binding
 */
public abstract class FaqItemBindingBase extends ViewDataBinding {
    /**
     * The trailing hex values are the dirty bits that FaqItemBinding sets when each field's setter
     * runs.
     */
    protected String answer;// 0x2
    protected FaqItemClickListener listener;// 0x8
    /**
     * Boxed so it can be null; FaqItemBinding unboxes null as false and shows the row collapsed.
     */
    protected Boolean expanded;// 0x4
    protected String question;// 0x10
    protected Integer position;// 0x1

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
     * subclass may register; FaqItemBinding passes 0.
     */
    protected FaqItemBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAnswer(@Nullable String Answer);
    public abstract void setPosition(@Nullable Integer Position);
    public abstract void setExpanded(@Nullable Boolean Expanded);
    public abstract void setListener(@Nullable com.apps.dsimpletools.helpmefocus.ui.faq.FaqItemClickListener Listener);
    public abstract void setQuestion(@Nullable String Question);

    @Nullable
    public String getAnswer() {
        return answer;
    }

    @Nullable
    public FaqItemClickListener getListener() {
        return listener;
    }

    @Nullable
    public Boolean isExpanded() {
        return expanded;
    }

    @Nullable
    public String getQuestion() {
        return question;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }
}
