/*
 * Binds a single ImageView by passing the text value to ProfileBindingAdaptersKt.loadAppIcon
 * whenever text changes or a full rebind is requested. There are no observable fields, so calling
 * setText is the only way to trigger an update.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileListAppIconsItemBinding extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ProfileListAppIconsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, because the root view is the ImageView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProfileListAppIconsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. The 0x3 mask in executeBindings covers both it and
                // bit 0, the text bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        // The value is stored before bit 0 is raised, because executeBindings reads the field only
        // after taking the flags.
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null text is passed on unchanged; loadAppIcon decides what to show for it.
            com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt.loadAppIcon(this.imageView, text);
        }
    }
    // bit 0: text, bit 1: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
