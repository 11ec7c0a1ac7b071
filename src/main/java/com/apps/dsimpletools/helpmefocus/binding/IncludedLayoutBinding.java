/*
 * Abstract holder for the hours and minutes seek bars and for the SeekBarCallback and
 * ProfileEditViewModel. A concrete binding stores those two values in setCallback and setViewModel
 * and reads them during executeBindings. The getters return the stored values, which stay null
 * until set.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.SeekBarCallback;

public abstract class IncludedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar hoursSeekBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar minutesSeekBar;
    /**
     * Written by the subclass setters and read without a lock when bindings run.
     */
    protected SeekBarCallback mCallback;
    protected ProfileEditViewModel mViewModel;

    protected IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatSeekBar hoursSeekBar
        , androidx.appcompat.widget.AppCompatSeekBar minutesSeekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hoursSeekBar = hoursSeekBar;
        this.minutesSeekBar = minutesSeekBar;
    }
    public abstract void setCallback(@Nullable SeekBarCallback callback);
    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

    @Nullable
    public SeekBarCallback getCallback() {
        return mCallback;
    }

    @Nullable
    public ProfileEditViewModel getViewModel() {
        return mViewModel;
    }
}
