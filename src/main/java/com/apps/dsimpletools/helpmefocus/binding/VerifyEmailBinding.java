/*
 * Binds a password-reset dialog's views to a PasswordResetViewModel and a SettingsClickListener.
 * Observable fields in the view model push visibility, enabled state, text and an error colour
 * into the views. Three text watchers push what the user types in the email, token and password
 * boxes back into the model's string fields. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and touches
 * only the views whose bits were set, while three reusable click-listener holders forward button
 * taps to the presenter.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.settings.PasswordResetViewModel;
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsClickListener;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Supplies view lookup, dirty tracking and rebinding on top of DialogEmailPasswordResetBinding,
 * which holds the bound views and the mSettingsHandler and mSettingsPresenter fields used here.
 */
public class VerifyEmailBinding extends DialogEmailPasswordResetBinding  {

    /**
     * No included sub-layouts, so mapBindings has only this layout's own views to place.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array. The toolbar, email label and button group have
     * no bound values and are found by id into slots 15, 16 and 17.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dialogFragmentPrimaryToolbar, 15);
        viewsWithIds.put(R.id.pwd_recovery_email_label, 16);
        viewsWithIds.put(R.id.verify_email_btn_group, 17);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    /**
     * The root layout and headerText are kept in this class rather than handed to the parent.
     * headerText is only ever changed through its visibility, which follows the password section
     * value.
     */
    @NonNull
    private final TextView headerText;
    // variables
    private ConfirmClickListener confirmListener;
    /**
     * Click-listener holders are created on the first pass that has a presenter and then reused. A
     * later presenter only swaps the handler inside them instead of allocating new listeners.
     */
    private BackClickListener backListener;
    private ResendClickListener resendListener;
    // listeners
    private InverseBindingListener firstTextCallback = new InverseBindingListener() {
        // Runs after each edit of emailField and copies its text into the model's email field.
        // When no handler is set, or its email field is null, nothing is written and the typed
        // text lives only in the view.
        @Override
        public void onChange() {
            // Inverse of TextViewBindingAdapter.getTextString(emailField)
            //         is settingsHandler.getUserEnteredEmail()
            String userEnteredEmailInTextInputAsString = TextViewBindingAdapter.getTextString(emailField);
            PasswordResetViewModel passwordResetViewModel = mSettingsHandler;
            // localize variables for thread safety
            // settingsHandler != null
            boolean passwordResetViewModelJavaLangObjectNull = false;
            // settingsHandler
            passwordResetViewModelJavaLangObjectNull = (passwordResetViewModel) != (null);
            if (passwordResetViewModelJavaLangObjectNull) {


                ObservableField<java.lang.String> userEnteredEmailState = passwordResetViewModel.getEmail();
                // localize variables for thread safety
                // settingsHandler.getUserEnteredEmail() != null
                boolean userEnteredEmailStateJavaLangObjectNull = false;
                // settingsHandler.getUserEnteredEmail()
                userEnteredEmailStateJavaLangObjectNull = (userEnteredEmailState) != (null);
                if (userEnteredEmailStateJavaLangObjectNull) {


                    // set notifies the field's observers. When registration slot 2 is on this same
                    // field, onChangeEmailText marks bit 0x4 and a rebind writes the text back to
                    // emailField.
                    userEnteredEmailState.set(((java.lang.String) (userEnteredEmailInTextInputAsString)));
                }
            }
        }
    };
    private InverseBindingListener secondTextCallback = new InverseBindingListener() {
        // The same view-to-model round trip for tokenField, writing into the model's reset-token
        // field, which slot 9 and bit 0x200 observe.
        @Override
        public void onChange() {
            // Inverse of TextViewBindingAdapter.getTextString(tokenField)
            //         is settingsHandler.getPasswordResetToken()
            String passwordResetTokenInTextInputAsString = TextViewBindingAdapter.getTextString(tokenField);
            PasswordResetViewModel passwordResetViewModel = mSettingsHandler;
            // localize variables for thread safety
            // settingsHandler != null
            boolean passwordResetViewModelJavaLangObjectNull = false;
            // settingsHandler
            passwordResetViewModelJavaLangObjectNull = (passwordResetViewModel) != (null);
            if (passwordResetViewModelJavaLangObjectNull) {


                ObservableField<java.lang.String> passwordResetTokenState = passwordResetViewModel.getPwdResetToken();
                // localize variables for thread safety
                // settingsHandler.getPasswordResetToken() != null
                boolean passwordResetTokenStateJavaLangObjectNull = false;
                // settingsHandler.getPasswordResetToken()
                passwordResetTokenStateJavaLangObjectNull = (passwordResetTokenState) != (null);
                if (passwordResetTokenStateJavaLangObjectNull) {


                    passwordResetTokenState.set(((java.lang.String) (passwordResetTokenInTextInputAsString)));
                }
            }
        }
    };
    private InverseBindingListener thirdTextCallback = new InverseBindingListener() {
        // The same view-to-model round trip for passwordField, writing into the model's password
        // field, which slot 4 and bit 0x10 observe.
        @Override
        public void onChange() {
            // Inverse of TextViewBindingAdapter.getTextString(passwordField)
            //         is settingsHandler.getPassword()
            String passwordInTextInputAsString = TextViewBindingAdapter.getTextString(passwordField);
            PasswordResetViewModel passwordResetViewModel = mSettingsHandler;
            // localize variables for thread safety
            // settingsHandler != null
            boolean passwordResetViewModelJavaLangObjectNull = false;
            // settingsHandler
            passwordResetViewModelJavaLangObjectNull = (passwordResetViewModel) != (null);
            if (passwordResetViewModelJavaLangObjectNull) {


                ObservableField<java.lang.String> passwordState = passwordResetViewModel.getPassword();
                // localize variables for thread safety
                // settingsHandler.getPassword() != null
                boolean passwordStateJavaLangObjectNull = false;
                // settingsHandler.getPassword()
                passwordStateJavaLangObjectNull = (passwordState) != (null);
                if (passwordStateJavaLangObjectNull) {


                    passwordState.set(((java.lang.String) (passwordInTextInputAsString)));
                }
            }
        }
    };

    /**
     * Collects the inflated layout's views into an 18-entry array, indices 0 to 17 as used by the
     * casts below, then delegates to the private constructor.
     */
    public VerifyEmailBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18,
                includes, viewsWithIds));
    }
    /**
     * Hands the parent each view cast from its slot. The count 13 is the number of observable
     * registrations, matching slots 0 to 12 in onFieldChange and executeBindings.
     */
    private VerifyEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                13 /* numBoundListeners */,
                (Toolbar) bindings[15],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (Button) bindings[14],
                (TextInputLayout) bindings[11],
                (EditText) bindings[1],
                (TextView) bindings[16],
                (Button) bindings[8],
                (Button) bindings[9],
                (EditText) bindings[6],
                (LinearLayout) bindings[4],
                (TextView) bindings[13],
                (EditText) bindings[12],
                (TextView) bindings[3],
                (LinearLayout) bindings[17]);

        // Initialize Views
        this.messageText.setTag(null);
        // mapBindings finds these views through their layout tags, and each tag is cleared once
        // its view has been taken from the array.
        this.passwordManagementText.setTag(null);
        this.firstTextBox.setTag(null);
        // Slot 0 holds the root view, kept in this class.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.headerText = (TextView) bindings[10];
        this.headerText.setTag(null);
        this.confirmButton.setTag(null);
        this.passwordLayout.setTag(null);
        this.emailField.setTag(null);
        this.backButton.setTag(null);
        this.resendButton.setTag(null);
        this.tokenField.setTag(null);
        this.tokenLayout.setTag(null);
        this.passwordHintText.setTag(null);
        this.passwordField.setTag(null);
        this.emailStatusText.setTag(null);

        // setRootTag ties the root view to this binding. invalidateAll then schedules the first
        // full pass, which is also the pass that attaches the three text watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits, including the all-ones starting value, with bit 0x8000 alone.
     * Every read and write mask in executeBindings contains 0x8000, so one pass refreshes every
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. There are no included bindings to ask, so this one check is
     * the whole answer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks only bit 0x2000 and reports property id 9. The read mask 0xdfff excludes that bit, so
     * a presenter change rewires the three click listeners without re-reading any view-model
     * value.
     */
    @Override
    public void setSettingsPresenter(@Nullable SettingsClickListener settingsPresenter) {
        this.mSettingsPresenter = settingsPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Marks bit 0x4000, which every per-field mask from 0xc001 to 0xd000 contains, so the next
     * pass re-reads and re-registers all thirteen observables. 0x4000 & 0xa000 is 0, so the click
     * listeners are left as they are.
     */
    @Override
    public void setSettingsHandler(@Nullable PasswordResetViewModel settingsHandler) {
        this.mSettingsHandler = settingsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. A true
     * result asks the base class to rebind, while an unknown slot returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeEmailText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFirstTextBoxVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangePasswordText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeBackButtonVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeResendButtonText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeVisibilityGroup((ObservableInt) object, fieldId);
            case 8 :
                return onChangeTokenLayoutVisibility((ObservableInt) object, fieldId);
            case 9 :
                return onChangeTokenText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangePasswordHintEnabled((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeMessageVisibility((ObservableInt) object, fieldId);
            case 12 :
                return onChangePasswordManagementVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    // fieldId 0 is BR._all
    private boolean onChangeEmailText(ObservableField<String> emailText, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0x4 and returns true. Any other property
        // id is ignored, so it triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the handler's email error flag. Bit 0x1 re-reads the flag and sets whether
     * emailField is enabled.
     */
    private boolean onChangeEnabledState(ObservableBoolean enabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, from getSendCodeVisibility. Bit 0x1000 re-reads it and sets
     * passwordManagementText's visibility.
     */
    private boolean onChangePasswordManagementVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the model password. Bit 0x10 re-reads it and writes it into passwordField.
     */
    private boolean onChangePasswordText(ObservableField<String> passwordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, from getPasswordFormVisibility. Bit 0x80 re-reads one value that sets the visibility
     * of five views together: header, confirm button, password layout, hint text and password
     * field.
     */
    private boolean onChangeVisibilityGroup(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, the password error flag. Bit 0x400 re-reads it and recolours passwordHintText
     * through EditProfileBindingAdapters.setErrorTextColor.
     */
    private boolean onChangePasswordHintEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, from getTokenInputVisibility. Bit 0x100 re-reads it and sets tokenLayout's
     * visibility.
     */
    private boolean onChangeTokenLayoutVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, the reset token. Bit 0x200 re-reads it and writes it into tokenField.
     */
    private boolean onChangeTokenText(ObservableField<String> tokenText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, from getEmailInputVisibility. Bit 0x8 re-reads it and sets firstTextBox's
     * visibility.
     */
    private boolean onChangeFirstTextBoxVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, from getEmailErrorVisibility. Bit 0x2 re-reads it and sets emailStatusText's
     * visibility.
     */
    private boolean onChangeViewVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, from getInitialStateVisibility. Bit 0x800 re-reads it and sets messageText's
     * visibility.
     */
    private boolean onChangeMessageVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, from getSendButtonText. Bit 0x40 re-reads it and writes it as resendButton's text.
     */
    private boolean onChangeResendButtonText(ObservableField<String> buttonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, from getResetStepVisibility. Bit 0x20 re-reads it and sets backButton's visibility.
     */
    private boolean onChangeBackButtonVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A change that arrives while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Both variables are read once, so the whole pass works with one presenter and one
        // handler.
        SettingsClickListener settingsPresenter = mSettingsPresenter;
        // variables for views
        PasswordResetViewModel settingsHandler = mSettingsHandler;
        // 0xa000 is bit 0x8000 (full invalidation) plus bit 0x2000 (presenter changed). Click
        // listeners are only rewired when one of these is set.
        long presenterFlags = dirtyFlags & 0xa000L;
        ConfirmClickListener settingsPresenterConfirmClickListener = null;
        BackClickListener settingsPresenterBackClickListener = null;
        ResendClickListener settingsPresenterResendClickListener = null;

        // With a null presenter the three locals stay null, so the setOnClickListener calls below
        // clear the buttons' listeners.
        if (presenterFlags != 0 && settingsPresenter != null) {
            ConfirmClickListener confirmListener = this.confirmListener;
            if (confirmListener == null) {
                confirmListener = new ConfirmClickListener();
                this.confirmListener = confirmListener;
            }
            // setValue returns the holder itself here because the presenter is known to be
            // non-null.
            settingsPresenterConfirmClickListener = confirmListener.setValue(settingsPresenter);

            BackClickListener backListener = this.backListener;
            if (backListener == null) {
                backListener = new BackClickListener();
                this.backListener = backListener;
            }
            settingsPresenterBackClickListener = backListener.setValue(settingsPresenter);

            ResendClickListener resendListener = this.resendListener;
            if (resendListener == null) {
                resendListener = new ResendClickListener();
                this.resendListener = resendListener;
            }
            settingsPresenterResendClickListener = resendListener.setValue(settingsPresenter);
        }

        // Defaults used when the handler or one of its fields is null: visibility 0
        // (View.VISIBLE), false for both flags, and null text.
        boolean settingsEnabledStateValue = false;
        int emailStatusVisibilityValue = 0;
        String userEnteredEmailValue = null;
        int firstTextBoxVisibilityValue = 0;
        String passwordValue = null;
        int backButtonVisibilityValue = 0;
        String resendButtonTextValue = null;
        int passwordSectionVisibilityValue = 0;
        int tokenLayoutVisibilityValue = 0;
        String passwordResetTokenValue = null;
        boolean passwordHintEnabledValue = false;
        int messageVisibilityValue = 0;
        int passwordManagementVisibilityValue = 0;

        // 0xdfff is every bit except 0x2000. With only the presenter changed, dirtyFlags is
        // 0x2000, the AND is 0, and no view-model value is read.
        if ((dirtyFlags & 0xdfffL) != 0) {
            // Each block pairs one field bit with 0xc000, meaning full invalidation or a new
            // handler. For an email-text change alone, dirtyFlags is 0x4, so 0x4 & 0xc004 is
            // nonzero while 0x4 & 0xc001 is 0, and only the email block runs.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableBoolean settingsEnabledState = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getSettingsEnabledState()
                    settingsEnabledState = settingsHandler.getEmailErrorFlag();
                }
                // Points slot 0 at the flag now read, or at null when there is no handler. A flag
                // the handler no longer returns then stops marking this binding dirty.
                updateRegistration(0, settingsEnabledState);
                if (settingsEnabledState != null) {
                    settingsEnabledStateValue = settingsEnabledState.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableInt emailStatusVisibility = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getEmailStatusVisibility()
                    emailStatusVisibility = settingsHandler.getEmailErrorVisibility();
                }
                updateRegistration(1, emailStatusVisibility);
                if (emailStatusVisibility != null) {
                    emailStatusVisibilityValue = emailStatusVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                ObservableField<String> userEnteredEmail = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getUserEnteredEmail()
                    userEnteredEmail = settingsHandler.getEmail();
                }
                updateRegistration(2, userEnteredEmail);
                if (userEnteredEmail != null) {
                    userEnteredEmailValue = userEnteredEmail.get();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableInt firstTextBoxVisibility = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getFirstTextBoxVisibility()
                    firstTextBoxVisibility = settingsHandler.getEmailInputVisibility();
                }
                updateRegistration(3, firstTextBoxVisibility);
                if (firstTextBoxVisibility != null) {
                    firstTextBoxVisibilityValue = firstTextBoxVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableField<String> password = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getPassword()
                    password = settingsHandler.getPassword();
                }
                updateRegistration(4, password);
                if (password != null) {
                    passwordValue = password.get();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                ObservableInt backButtonVisibility = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getBackButtonVisibility()
                    backButtonVisibility = settingsHandler.getResetStepVisibility();
                }
                updateRegistration(5, backButtonVisibility);
                if (backButtonVisibility != null) {
                    backButtonVisibilityValue = backButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableField<String> resendButtonText = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getResendButtonText()
                    resendButtonText = settingsHandler.getSendButtonText();
                }
                updateRegistration(6, resendButtonText);
                if (resendButtonText != null) {
                    resendButtonTextValue = resendButtonText.get();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                ObservableInt passwordSectionVisibility = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getPasswordSectionVisibility()
                    passwordSectionVisibility = settingsHandler.getPasswordFormVisibility();
                }
                // One visibility value read here drives five views in the write phase.
                updateRegistration(7, passwordSectionVisibility);
                if (passwordSectionVisibility != null) {
                    passwordSectionVisibilityValue = passwordSectionVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableInt tokenLayoutVisibility = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getTokenLayoutVisibility()
                    tokenLayoutVisibility = settingsHandler.getTokenInputVisibility();
                }
                updateRegistration(8, tokenLayoutVisibility);
                if (tokenLayoutVisibility != null) {
                    tokenLayoutVisibilityValue = tokenLayoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableField<String> passwordResetToken = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getPasswordResetToken()
                    passwordResetToken = settingsHandler.getPwdResetToken();
                }
                updateRegistration(9, passwordResetToken);
                if (passwordResetToken != null) {
                    passwordResetTokenValue = passwordResetToken.get();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableBoolean passwordHintEnabled = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getPasswordHintEnabled()
                    passwordHintEnabled = settingsHandler.getPasswordErrorFlag();
                }
                updateRegistration(10, passwordHintEnabled);
                if (passwordHintEnabled != null) {
                    passwordHintEnabledValue = passwordHintEnabled.get();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableInt messageVisibility = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getMessageVisibility()
                    messageVisibility = settingsHandler.getInitialStateVisibility();
                }
                updateRegistration(11, messageVisibility);
                if (messageVisibility != null) {
                    messageVisibilityValue = messageVisibility.get();
                }
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000, the same pairing as the other blocks for flag
            // 12.
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableInt passwordManagementVisibility = null;
                if (settingsHandler != null) {
                    // read settingsHandler.getPasswordManagementVisibility()
                    passwordManagementVisibility = settingsHandler.getSendCodeVisibility();
                }
                updateRegistration(12, passwordManagementVisibility);
                if (passwordManagementVisibility != null) {
                    passwordManagementVisibilityValue = passwordManagementVisibility.get();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xc800L) != 0) {
            // Writes come after all reads, and each write uses the same mask as its read, so a
            // view only receives a value that this pass just recomputed.
            this.messageText.setVisibility(messageVisibilityValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.passwordManagementText.setVisibility(passwordManagementVisibilityValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.firstTextBox.setVisibility(firstTextBoxVisibilityValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // All five views share the password section value, so they are always shown or hidden
            // together.
            this.headerText.setVisibility(passwordSectionVisibilityValue);
            this.confirmButton.setVisibility(passwordSectionVisibilityValue);
            this.passwordLayout.setVisibility(passwordSectionVisibilityValue);
            this.passwordHintText.setVisibility(passwordSectionVisibilityValue);
            this.passwordField.setVisibility(passwordSectionVisibilityValue);
        }
        // Runs on full invalidation or a presenter change. The listeners are set, or cleared with
        // null, as a group.
        if (presenterFlags != 0) {
            this.confirmButton.setOnClickListener(settingsPresenterConfirmClickListener);
            this.backButton.setOnClickListener(settingsPresenterBackClickListener);
            this.resendButton.setOnClickListener(settingsPresenterResendClickListener);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // With no handler, or no flag object, settingsEnabledStateValue stays false and the
            // email field is disabled.
            this.emailField.setEnabled(settingsEnabledStateValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, userEnteredEmailValue);
        }
        // Only a full pass attaches the watchers that feed each field's edits to its inverse
        // listener: the constructor's pass or a later invalidateAll. Other passes leave the
        // watchers in place.
        if ((dirtyFlags & 0x8000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, firstTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.tokenField, null, null, null, secondTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, thirdTextCallback);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.backButton.setVisibility(backButtonVisibilityValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.resendButton, resendButtonTextValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.tokenField, passwordResetTokenValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.tokenLayout.setVisibility(tokenLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // The hint's colour follows the password error flag, and false is passed when the
            // handler or flag is absent.
            EditProfileBindingAdapters.setErrorTextColor(this.passwordHintText, passwordHintEnabledValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.passwordField, passwordValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.emailStatusText.setVisibility(emailStatusVisibilityValue);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener {
        /**
         * The presenter this holder forwards to. Back-button taps reach its onVerifyClicked.
         */
        private SettingsClickListener handler;

        /**
         * Returns null for a null handler, so the result can be handed straight to
         * setOnClickListener to clear the listener.
         */
        public BackClickListener setValue(SettingsClickListener handler) {
            this.handler = handler;
            return ((handler == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.handler.onVerifyClicked(view);
        }
    }
    /**
     * Holder wired to resendButton. Taps reach the presenter's onSendCodeClicked.
     */
    public static class ResendClickListener implements android.view.View.OnClickListener {
        private SettingsClickListener handler;

        public ResendClickListener setValue(SettingsClickListener handler) {
            this.handler = handler;
            return ((handler == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.handler.onSendCodeClicked(view);
        }
    }
    /**
     * Holder wired to confirmButton. Taps reach the presenter's onSavePasswordClicked.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener {
        private SettingsClickListener handler;

        public ConfirmClickListener setValue(SettingsClickListener handler) {
            this.handler = handler;
            return ((handler == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.handler.onSavePasswordClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsHandler.getEmailErrorFlag()
        flag 1 (0x2L): settingsHandler.getEmailErrorVisibility()
        flag 2 (0x4L): settingsHandler.getEmail()
        flag 3 (0x8L): settingsHandler.getEmailInputVisibility()
        flag 4 (0x10L): settingsHandler.getPassword()
        flag 5 (0x20L): settingsHandler.getResetStepVisibility()
        flag 6 (0x40L): settingsHandler.getSendButtonText()
        flag 7 (0x80L): settingsHandler.getPasswordFormVisibility()
        flag 8 (0x100L): settingsHandler.getTokenInputVisibility()
        flag 9 (0x200L): settingsHandler.getPwdResetToken()
        flag 10 (0x400L): settingsHandler.getPasswordErrorFlag()
        flag 11 (0x800L): settingsHandler.getInitialStateVisibility()
        flag 12 (0x1000L): settingsHandler.getSendCodeVisibility()
        flag 13 (0x2000L): settingsPresenter
        flag 14 (0x4000L): settingsHandler
        flag 15 (0x8000L): null
    flag mapping end*/
}
