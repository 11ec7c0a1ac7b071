/*
 * Binds the password string both ways to the setup screen's edit text. setPassword stores the
 * value, sets bit 0x2 and requests a rebind. executeBindings then writes the text, and on a full
 * invalidation (bit 0x4) it also installs the text watcher. The watcher sends each edit back
 * through setPassword, so typed and programmatic values take the same path.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordSetupBindingImpl extends PasswordSetupBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final LinearLayout rootLayout;
    // Pushes edits of the password field back into the bound value.
    private InverseBindingListener passwordWatcher;
    /**
     * Pending-update bits: 0x1 for a field change, 0x2 for setPassword and 0x4 for a full
     * invalidation. executeBindings reads and clears them together.
     */
    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.pwd_setup_edit_text_input_layout, 2);
        VIEWS_WITH_IDS.put(R.id.pwd_setup_validation_line1, 3);
    }


    public PasswordSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means that bits set while this pass runs are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String newEvent = password;

        // 6 is 0x2|0x4, so the text is written after setPassword or a full invalidation.
        // TextViewBindingAdapter.setText compares the new text with the view's current text first.
        // A value that the watcher has just read back therefore does not rewrite the field.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, newEvent);
        }

        // The watcher is attached only when bit 0x4 is set, and only invalidateAll sets that bit.
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, this.passwordWatcher);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs, so the single 0x4 bit stands for every update and replaces
            // the constructor's -1.
            this.dirtyFlags = 0x4;
        }

        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int index, Object field, int setterOrGetterId) {

        switch (index) {
            case 0:
                return onChangePasswordField((androidx.databinding.ObservableBoolean) field, setterOrGetterId);
        }

        return false;
    }

    private boolean onChangePasswordField(androidx.databinding.ObservableBoolean field, int setterOrGetterId) {

        if (setterOrGetterId == 0) {
            synchronized (this) {

                this.dirtyFlags |= 0x1;
            }

            return true;
        }

        return false;
    }


    public void setPassword(String value) {
        this.password = value;

        synchronized (this) {

            this.dirtyFlags |= 0x2;
        }

        notifyPropertyChanged(BR.password);

        super.requestRebind();
    }

    private PasswordSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1, (TextInputEditText) objects[1], (TextInputLayout) objects[2], (TextView) objects[3]);

        // On each edit, the field's text is read with getTextString and passed to setPassword,
        // which marks bit 0x2 and notifies BR.password observers.
        this.passwordWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String new_val = TextViewBindingAdapter.getTextString(PasswordSetupBindingImpl.this.passwordEditText);
                PasswordSetupBindingImpl binding = PasswordSetupBindingImpl.this;
                String old_val = binding.password;
                if (binding != null) {
                    binding.setPassword(new_val);
                }
            }
        };

        this.dirtyFlags = -1;

        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.passwordEditText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
