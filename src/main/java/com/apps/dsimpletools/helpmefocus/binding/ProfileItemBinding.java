/*
 * Binds one profile row. The name label shows title, ProfileBindingAdaptersKt.loadAppIcon loads
 * the avatar from the profile's application id, and the action button gets one fixed
 * OnClickListener. Each setter stores its value, sets its own bit (handler 0x1, profile 0x2,
 * position 0x4, title 0x8) and requests a rebind. executeBindings then redraws only the views
 * whose masks those bits hit. Handler and position never reach a view; _internalCallbackOnClick
 * reads them when the button is clicked.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.model.ProfileApplication;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ItemPositionListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt;

public class ProfileItemBinding extends EditProfileItemBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots and no id table: root 0, avatarImage 1, nameText 2 and actionButton 3, matching
        // the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so the first pass sets the listener,
                // the avatar and the text; the listener is installed only on such full passes.
                mDirtyFlags = 0x10L;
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
    public void setHandler(@Nullable ItemPositionListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Sets 0x1, which no mask in executeBindings includes, so no view changes; the click
            // path reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            // 0x4 is in no mask either, so a new position takes effect on the next click without
            // redrawing anything.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable ProfileApplication Profile) {
        this.profile = Profile;
        synchronized(this) {
            // 0x2 is in mask 0x12, so a new profile reloads only the avatar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is watched, so no field change ever triggers a rebind.
        return false;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // 0x8 is in mask 0x18 only; for example, flags of 0x8 update the name text and leave
            // the avatar and listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileApplication profile = this.profile;
        java.lang.String title = this.title;
        java.lang.String profileApplicationId = null;

        if ((dirtyFlags & 0x12L) != 0) {

                // A null profile leaves the id null, and loadAppIcon is still called with it.
                if (profile != null) {
                    // read profile.applicationId
                    profileApplicationId = profile.getApplicationId();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Always the same mCallback3, installed only when 0x10 is set, that is after
            // construction or invalidateAll.
            this.actionButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            ProfileBindingAdaptersKt.loadAppIcon(this.avatarImage, profileApplicationId);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, title);
        }
    }
    // callback impls

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ItemPositionListener handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        java.lang.Integer position = this.position;

        // A null handler makes the click do nothing; position may be null and is passed on
        // unchanged.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // Uses the position held at click time, so a recycled row that gets setPosition
            // reports the new value without a rebind.
            handler.onPositionChanged(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): profile
    flag mapping end*/
}
