/*
 * Binds a password and recovery-email setup layout to a PasswordSetupViewModel and a
 * SettingsClickListener. Each observable the view model exposes is registered in one of eleven
 * local slots. When one changes, onFieldChange raises that slot's bit in mDirtyFlags, and the
 * library later calls executeBindings, which takes and clears the flags under the lock, re-reads
 * only the flagged observables and pushes their values into the views. Setting the handler or the
 * view model, or calling invalidateAll, raises higher bits that widen what the next pass
 * refreshes. Edits and checkbox toggles flow back into the same observables through four inverse
 * listeners, and clicks go through cached adapter objects that forward to the handler.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.settings.PasswordSetupViewModel;
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsClickListener;

public class SettingsFragmentBinding extends DialogEmailPasswordSetupBinding {
  /**
   * There are no included sub-layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // views without bindings and their slots in the bindings array
    viewIdMap.put(com.apps.dsimpletools.helpmefocus.R.id.dialogFragmentPrimaryToolbar, 12);
    viewIdMap.put(com.apps.dsimpletools.helpmefocus.R.id.pwd_recovery_email_label, 13);
    viewIdMap.put(com.apps.dsimpletools.helpmefocus.R.id.enter_confirmation_code_text, 14);
    viewIdMap.put(com.apps.dsimpletools.helpmefocus.R.id.email_confirmation_code_error, 15);
    viewIdMap.put(com.apps.dsimpletools.helpmefocus.R.id.verify_email_btn_group, 16);
    viewIdMap.put(com.apps.dsimpletools.helpmefocus.R.id.password_Setup_field, 17);
  }
  /**
   * Bit n, from 0x1 through 0x400, belongs to local slot n, and 0x800 belongs to the handler.
   * Starting at -1 sets every bit, but the constructor's invalidateAll replaces the value with
   * 0x2000 before any bind runs.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final CoordinatorLayout rootLayout;
  /**
   * These listener adapters are built lazily on the first handler bind and reused afterwards. A
   * new handler is stored into the same instance through withListener, so views already holding an
   * adapter forward to the new handler.
   */
  private NegativeClickHandler mHandlerOnItemClickedAndroidVie3;
  private CheckedChangeHandler mHandlerOnSwitchChangedAndroid2;
  private PositiveClickHandler mHandlerOnCardClickedAndroidVie2;
  private ToggleClickHandler mHandlerOnLinkClickedAndroidViewV;

  public SettingsFragmentBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills an 18-slot array: tagged bound views by their tag
    // index, untagged ones by viewIdMap, and the root in slot 0, as the cast below expects.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, viewIdMap));
  }

  private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 11 is the number of observable slots, matching cases 0 to 10 in onFieldChange; the
    // view arguments are picked from the array in the order the superclass constructor declares
    // them.
    super(bindingComponent, root, 11
        , (androidx.appcompat.widget.Toolbar) bindings[12]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.Button) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[17]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.EditText) bindings[9]
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[16]
    );
    // These calls clear the tags mapBindings used to locate each bound view; the untagged views
    // found through viewIdMap need no reset.
    this.showPasswordCheckBox.setTag(null);
    this.emailErrorText.setTag(null);
    this.passwordMismatchText.setTag(null);
    // The root comes from slot 0 and is kept in this class rather than passed to the superclass.
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveButton.setTag(null);
    this.pwdRecoveryEmailConfirmationCodeField.setTag(null);
    this.emailInput.setTag(null);
    this.verifyEmailButton.setTag(null);
    this.pwdRecoveryEmailVerifySendAgainBtn.setTag(null);
    this.hintText.setTag(null);
    this.newPasswordInput.setTag(null);
    this.resetButton.setTag(null);
    // setRootTag stores this binding on the root view. invalidateAll comes last because the bind
    // it requests reads every view field assigned above.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Slot 0 holds viewModel.formEnabled, which feeds emailInput's enabled state. Field id 0 is what
   * an Observable* sends when its value is set, so only then is the slot's bit raised and true
   * returned, which makes the library schedule a rebind. Any other id returns false and changes
   * nothing.
   */
  private boolean onChangeEnabled(ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 holds whatever executeBindings last registered there, which is viewModel.emailInput, so
   * bit 0x2 drives the re-read of emailInput and its setText.
   */
  private boolean onChangeFirstName(ObservableField<String> ObservableString, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 holds viewModel.password, and bit 0x4 refreshes newPasswordInput.
   */
  private boolean onChangeLastName(ObservableField<String> ObservableString, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 holds viewModel.emailGroupVisibility, and bit 0x8 refreshes the verify button's
   * visibility.
   */
  private boolean onChangeDuration(ObservableInt ObservableInt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 holds viewModel.buttonsEnabled, and bit 0x10 refreshes the verify button's enabled
   * state.
   */
  private boolean onChangeChecked(ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 holds viewModel.passwordMismatchVisibility, and bit 0x20 drives passwordMismatchText.
   */
  private boolean onChangeCount(ObservableInt ObservableInt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 holds viewModel.tokenInput, and bit 0x40 refreshes the confirmation code field's text.
   */
  private boolean onChangeEmail(ObservableField<String> ObservableString, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7 holds what getEmailHintVisibility returned, and bit 0x80 drives resetButton's
   * visibility.
   */
  private boolean onChangeVisibility(ObservableInt ObservableInt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 8 holds viewModel.passwordErrorVisibility, and bit 0x100 recolours hintText.
   */
  private boolean onChangeSwitch(ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9 holds viewModel.emailErrorVisibility, and bit 0x200 drives emailErrorText.
   */
  private boolean onChangeTimeout(ObservableInt ObservableInt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10 holds viewModel.showPasswordFields, and bit 0x400 sets the checkbox state.
   */
  private boolean onChangeToggle(ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // Any raised bit counts as pending, including the handler and view model bits; executeBindings
    // clears them all at once.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, because 0x2000 alone is enough: every refresh mask in
      // executeBindings includes it.
      mDirtyFlags = 8192L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch dispatches by the slot number passed to updateRegistration, and each cast matches
    // the type registered there; slot 0, for example, is registered with an ObservableBoolean.
    switch (localFieldId) {
      case 0 :
        return onChangeEnabled((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeFirstName((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeLastName((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeDuration((ObservableInt) object, fieldId);
      case 4 :
        return onChangeChecked((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeCount((ObservableInt) object, fieldId);
      case 6 :
        return onChangeEmail((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeVisibility((ObservableInt) object, fieldId);
      case 8 :
        return onChangeSwitch((ObservableBoolean) object, fieldId);
      case 9 :
        return onChangeTimeout((ObservableInt) object, fieldId);
      case 10 :
        return onChangeToggle((ObservableBoolean) object, fieldId);
    }
    // An unknown slot is ignored and schedules nothing.
    return false;
  }
  @Override
  public void setHandler(@Nullable SettingsClickListener Handler) {
    // Only bit 0x800 is raised. The next pass therefore rebuilds the click and checked-change
    // listeners but skips every view model read, since 0x800 & 0x37ff is 0.
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PasswordSetupViewModel ViewModel) {
    // Bit 0x1000 is inside every per-observable mask from 0x3001 to 0x3400, so the next pass
    // re-reads and re-registers all eleven observables from the new model. It lies outside 0x2800
    // and 0x2000, so the listeners and text watchers stay as they are.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a change arriving during this pass raises
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults apply when the view model or an observable is null: visibilities are 0, which
    // is View.VISIBLE, booleans are false and texts are null.
    int viewModelEmailGroupVisibilityInt0 = 0;
    java.lang.String viewModelEmailInputGet = null;
    ObservableBoolean viewModelButtonsEnabled = null;
    ObservableBoolean viewModelFormEnabled = null;
    int viewModelEmailErrorVisibilityInt0 = 0;
    SettingsClickListener handler = mHandler;
    int viewModelPasswordMismatchVisibilityInt0 = 0;
    java.lang.String viewModelPasswordGet = null;
    PasswordSetupViewModel viewModel = mViewModel;
    ObservableField<String> viewModelTokenInput = null;
    ObservableBoolean viewModelPasswordErrorVisibility = null;
    ObservableInt viewModelEmailErrorVisibility = null;
    ObservableField<String> viewModelPassword = null;
    boolean viewModelButtonsEnabledGet = false;
    int viewModelEmailHintVisibilityValueInt0 = 0;
    ObservableInt viewModelEmailHintVisibilityValue = null;
    boolean viewModelFormEnabledGet = false;
    ObservableInt viewModelPasswordMismatchVisibility = null;
    boolean viewModelShowPasswordFieldsGet = false;
    ObservableField<String> viewModelEmailInput = null;
    ObservableBoolean viewModelShowPasswordFields = null;
    android.view.View.OnClickListener handlerOnLinkClickedAndroidViewVie5 = null;
    boolean viewModelPasswordErrorVisibilityGet = false;
    java.lang.String viewModelTokenInputGet = null;
    ObservableInt viewModelEmailGroupVisibility = null;
    android.view.View.OnClickListener handlerOnCardClickedAndroidVie1 = null;
    android.view.View.OnClickListener handlerOnItemClickedAndroidVie2 = null;
    android.widget.CompoundButton.OnCheckedChangeListener handlerOnSwitchChangedAndroid1 = null;

    // 0x1000 marks a new view model, 0x2000 a full rebind; the low bits mark single observables
    if (((dirtyFlags & 0x37ffL) != 0)) {

        // Each block re-reads one observable when its own bit, the view model bit or the
        // full-rebind bit is set; the mask 0x3001, for example, is 0x1 plus 0x3000.
        if (((dirtyFlags & 0x3001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.formEnabled
                    viewModelFormEnabled = viewModel.getFormEnabled();
                }
                // Registration runs even when the model is null. Passing null, or a new
                // observable, moves the slot's listener off the observable held before.
                updateRegistration(0, viewModelFormEnabled);


                if (viewModelFormEnabled != null) {
                    // read viewModel.formEnabled.get()
                    viewModelFormEnabledGet = viewModelFormEnabled.get();
                }
        }
        // Example: the user types into emailInput, the watcher sets viewModel.emailInput, and slot
        // 1 raises 0x2. Since 0x2 passes only 0x37ff and 0x3002, just this block runs, and further
        // down only emailInput's setText is applied.
        if (((dirtyFlags & 0x3002L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.emailInput
                    viewModelEmailInput = viewModel.getEmailInput();
                }
                updateRegistration(1, viewModelEmailInput);


                if (viewModelEmailInput != null) {
                    // read viewModel.emailInput.get()
                    viewModelEmailInputGet = viewModelEmailInput.get();
                }
        }
        if (((dirtyFlags & 0x3004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        if (((dirtyFlags & 0x3008L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.emailGroupVisibility
                    viewModelEmailGroupVisibility = viewModel.getEmailGroupVisibility();
                }
                updateRegistration(3, viewModelEmailGroupVisibility);


                if (viewModelEmailGroupVisibility != null) {
                    // read viewModel.emailGroupVisibility.get()
                    viewModelEmailGroupVisibilityInt0 = viewModelEmailGroupVisibility.get();
                }
        }
        if (((dirtyFlags & 0x3010L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.buttonsEnabled
                    viewModelButtonsEnabled = viewModel.getButtonsEnabled();
                }
                updateRegistration(4, viewModelButtonsEnabled);


                if (viewModelButtonsEnabled != null) {
                    // read viewModel.buttonsEnabled.get()
                    viewModelButtonsEnabledGet = viewModelButtonsEnabled.get();
                }
        }
        if (((dirtyFlags & 0x3020L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.passwordMismatchVisibility
                    viewModelPasswordMismatchVisibility = viewModel.getPasswordMismatchVisibility();
                }
                updateRegistration(5, viewModelPasswordMismatchVisibility);


                if (viewModelPasswordMismatchVisibility != null) {
                    // read viewModel.passwordMismatchVisibility.get()
                    viewModelPasswordMismatchVisibilityInt0 = viewModelPasswordMismatchVisibility.get();
                }
        }
        if (((dirtyFlags & 0x3040L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.tokenInput
                    viewModelTokenInput = viewModel.getTokenInput();
                }
                updateRegistration(6, viewModelTokenInput);


                if (viewModelTokenInput != null) {
                    // read viewModel.tokenInput.get()
                    viewModelTokenInputGet = viewModelTokenInput.get();
                }
        }
        if (((dirtyFlags & 0x3080L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.emailHintVisibilityValue
                    viewModelEmailHintVisibilityValue = viewModel.getEmailHintVisibility();
                }
                updateRegistration(7, viewModelEmailHintVisibilityValue);


                if (viewModelEmailHintVisibilityValue != null) {
                    // read viewModel.emailHintVisibilityValue.get()
                    viewModelEmailHintVisibilityValueInt0 = viewModelEmailHintVisibilityValue.get();
                }
        }
        if (((dirtyFlags & 0x3100L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.passwordErrorVisibility
                    viewModelPasswordErrorVisibility = viewModel.getPasswordErrorVisibility();
                }
                updateRegistration(8, viewModelPasswordErrorVisibility);


                if (viewModelPasswordErrorVisibility != null) {
                    // read viewModel.passwordErrorVisibility.get()
                    viewModelPasswordErrorVisibilityGet = viewModelPasswordErrorVisibility.get();
                }
        }
        if (((dirtyFlags & 0x3200L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.emailErrorVisibility
                    viewModelEmailErrorVisibility = viewModel.getEmailErrorVisibility();
                }
                updateRegistration(9, viewModelEmailErrorVisibility);


                if (viewModelEmailErrorVisibility != null) {
                    // read viewModel.emailErrorVisibility.get()
                    viewModelEmailErrorVisibilityInt0 = viewModelEmailErrorVisibility.get();
                }
        }
        if (((dirtyFlags & 0x3400L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.showPasswordFields
                    viewModelShowPasswordFields = viewModel.getShowPasswordFields();
                }
                updateRegistration(10, viewModelShowPasswordFields);


                if (viewModelShowPasswordFields != null) {
                    // read viewModel.showPasswordFields.get()
                    viewModelShowPasswordFieldsGet = viewModelShowPasswordFields.get();
                }
        }
    }
    // This block runs for a new handler (0x800) or a full rebind (0x2000). With a null handler the
    // four locals stay null, so the buttons get null click listeners and the checkbox keeps only
    // its write-back listener.
    if (((dirtyFlags & 0x2800L) != 0)) {

        // Each adapter is created once and then reused; withListener stores the current handler
        // and returns the adapter.
        if (handler != null) {
            // read handler::onSavePasswordClicked
            handlerOnLinkClickedAndroidViewVie5 = (((mHandlerOnLinkClickedAndroidViewV == null) ? (mHandlerOnLinkClickedAndroidViewV = new ToggleClickHandler()) : mHandlerOnLinkClickedAndroidViewV).withListener(handler));
            // read handler::onVerifyClicked
            handlerOnCardClickedAndroidVie1 = (((mHandlerOnCardClickedAndroidVie2 == null) ? (mHandlerOnCardClickedAndroidVie2 = new PositiveClickHandler()) : mHandlerOnCardClickedAndroidVie2).withListener(handler));
            // read handler::onSendCodeClicked
            handlerOnItemClickedAndroidVie2 = (((mHandlerOnItemClickedAndroidVie3 == null) ? (mHandlerOnItemClickedAndroidVie3 = new NegativeClickHandler()) : mHandlerOnItemClickedAndroidVie3).withListener(handler));
            // read handler::onSkipEmailChanged
            handlerOnSwitchChangedAndroid1 = (((mHandlerOnSwitchChangedAndroid2 == null) ? (mHandlerOnSwitchChangedAndroid2 = new CheckedChangeHandler()) : mHandlerOnSwitchChangedAndroid2).withListener(handler));
        }
    }
    if (((dirtyFlags & 0x3400L) != 0)) {
        CompoundButtonBindingAdapter.setChecked(this.showPasswordCheckBox, viewModelShowPasswordFieldsGet);
    }
    if (((dirtyFlags & 0x2800L) != 0)) {
        // setListeners installs one combined listener, so a toggle first calls the handler's
        // onSkipEmailChanged and then the inverse listener that writes the state into
        // showPasswordFields.
        CompoundButtonBindingAdapter.setListeners(this.showPasswordCheckBox, handlerOnSwitchChangedAndroid1, showPasswordCheckBoxandroidCheckedAttrChanged);
        this.saveButton.setOnClickListener(handlerOnLinkClickedAndroidViewVie5);
        this.verifyEmailButton.setOnClickListener(handlerOnCardClickedAndroidVie1);
        this.pwdRecoveryEmailVerifySendAgainBtn.setOnClickListener(handlerOnItemClickedAndroidVie2);
    }
    if (((dirtyFlags & 0x3200L) != 0)) {
        // The observables hold raw visibility ints, which are handed to setVisibility as they are.
        this.emailErrorText.setVisibility(viewModelEmailErrorVisibilityInt0);
    }
    if (((dirtyFlags & 0x3020L) != 0)) {
        this.passwordMismatchText.setVisibility(viewModelPasswordMismatchVisibilityInt0);
    }
    if (((dirtyFlags & 0x3040L) != 0)) {
        // TextViewBindingAdapter.setText returns early when the view already holds the same text.
        // A value the watcher has just written back therefore does not reset the view or fire the
        // watcher again.
        TextViewBindingAdapter.setText(this.pwdRecoveryEmailConfirmationCodeField, viewModelTokenInputGet);
    }
    if ((dirtyFlags & 0x2000L) != 0) {
        // The watchers are attached only on a full rebind, because the listener fields they use
        // never change. Each fires after an edit and copies the text into the view model: the code
        // field into tokenInput, emailInput into emailInput, and newPasswordInput into password.
        TextViewBindingAdapter.setTextWatcher(this.pwdRecoveryEmailConfirmationCodeField, null, null, null, emailInputandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, passwordInputandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, confirmInputandroidTextAttrChanged);
    }
    if (((dirtyFlags & 0x3002L) != 0)) {
        // emailInput shows viewModel.emailInput, and its watcher writes back to that same
        // field.
        TextViewBindingAdapter.setText(this.emailInput, viewModelEmailInputGet);
    }
    if (((dirtyFlags & 0x3001L) != 0)) {
        // formEnabled controls only emailInput's enabled state.
        this.emailInput.setEnabled(viewModelFormEnabledGet);
    }
    if (((dirtyFlags & 0x3008L) != 0)) {
        this.verifyEmailButton.setVisibility(viewModelEmailGroupVisibilityInt0);
    }
    if (((dirtyFlags & 0x3010L) != 0)) {
        // buttonsEnabled controls only the verify button; the other buttons are not bound to it.
        this.verifyEmailButton.setEnabled(viewModelButtonsEnabledGet);
    }
    if (((dirtyFlags & 0x3100L) != 0)) {
        // The boolean read from passwordErrorVisibility goes to a project binding adapter that
        // sets hintText's colour.
        EditProfileBindingAdapters.setErrorTextColor(this.hintText, viewModelPasswordErrorVisibilityGet);
    }
    if (((dirtyFlags & 0x3004L) != 0)) {
        // newPasswordInput is bound both ways to viewModel.password.
        TextViewBindingAdapter.setText(this.newPasswordInput, viewModelPasswordGet);
    }
    if (((dirtyFlags & 0x3080L) != 0)) {
        // resetButton's visibility comes from getEmailHintVisibility, read through slot 7.
        this.resetButton.setVisibility(viewModelEmailHintVisibilityValueInt0);
    }
  }
  // Listener Stub Implementations

  private InverseBindingListener showPasswordCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.showPasswordFields.get()
      //         is viewModel.showPasswordFields.set((boolean) callbackArg_0)
      boolean callbackArg_0 = showPasswordCheckBox.isChecked();
      // This runs after each checked change. If the view model or its showPasswordFields is null,
      // the new state is dropped. Otherwise set stores it and, when the value differs, notifies
      // slot 10, and the next pass sets the checkbox to the same state.
      PasswordSetupViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.showPasswordFields != null
      boolean viewModelShowPasswordFieldsJavaLangObjectNull = false;
      // viewModel.showPasswordFields
      ObservableBoolean viewModelShowPasswordFields = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelShowPasswordFields = viewModel.getShowPasswordFields();

        viewModelShowPasswordFieldsJavaLangObjectNull = (viewModelShowPasswordFields) != (null);
        if (viewModelShowPasswordFieldsJavaLangObjectNull) {




          viewModelShowPasswordFields.set(((boolean) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Attached to pwdRecoveryEmailConfirmationCodeField in executeBindings, this copies the field's
   * text into tokenInput. Typing raises slot 6, and the following pass finds the text unchanged; a
   * null model or field drops the edit.
   */
  private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.tokenInput.get()
      //         is viewModel.tokenInput.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwdRecoveryEmailConfirmationCodeField);
      PasswordSetupViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.tokenInput != null
      boolean viewModelTokenInputJavaLangObjectNull = false;
      // viewModel.tokenInput
      ObservableField<String> viewModelTokenInput = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelTokenInput = viewModel.getTokenInput();

        viewModelTokenInputJavaLangObjectNull = (viewModelTokenInput) != (null);
        if (viewModelTokenInputJavaLangObjectNull) {




          viewModelTokenInput.set((callbackArg_0));
        }
      }
    }
  };
  /**
   * Attached to the emailInput view, this writes into viewModel.emailInput, which slot 1 watches;
   * a null model or field drops the edit.
   */
  private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.emailInput.get()
      //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
      PasswordSetupViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.emailInput != null
      boolean viewModelEmailInputJavaLangObjectNull = false;
      // viewModel.emailInput
      ObservableField<String> viewModelEmailInput = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelEmailInput = viewModel.getEmailInput();

        viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
        if (viewModelEmailInputJavaLangObjectNull) {




          viewModelEmailInput.set((callbackArg_0));
        }
      }
    }
  };
  /**
   * Attached to newPasswordInput, this writes into viewModel.password, which slot 2 watches; a
   * null model or field drops the edit.
   */
  private InverseBindingListener confirmInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.password.get()
      //         is viewModel.password.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(newPasswordInput);
      PasswordSetupViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.password != null
      boolean viewModelPasswordJavaLangObjectNull = false;
      // viewModel.password
      ObservableField<String> viewModelPassword = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelPassword = viewModel.getPassword();

        viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {




          viewModelPassword.set((callbackArg_0));
        }
      }
    }
  };
  // Listeners
  public static class ToggleClickHandler implements android.view.View.OnClickListener {
    /**
     * This forwards clicks to onSavePasswordClicked. onClick relies on the instance having been
     * returned by withListener, which returns it only for a non-null listener.
     */
    private SettingsClickListener value;
    public ToggleClickHandler withListener(SettingsClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onSavePasswordClicked(arg0); 
    }
  }
  /**
   * Forwards to onSkipEmailChanged. withListener never returns an instance holding a null listener.
   */
  public static class CheckedChangeHandler implements android.widget.CompoundButton.OnCheckedChangeListener {
    private SettingsClickListener value;
    public CheckedChangeHandler withListener(SettingsClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0,boolean isChecked) {
      this.value.onSkipEmailChanged(arg0, isChecked); 
    }
  }
  /**
   * Same contract as above; clicks go to onVerifyClicked.
   */
  public static class PositiveClickHandler implements android.view.View.OnClickListener {
    private SettingsClickListener value;
    public PositiveClickHandler withListener(SettingsClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onVerifyClicked(arg0); 
    }
  }
  /**
   * Same contract as above; clicks go to onSendCodeClicked.
   */
  public static class NegativeClickHandler implements android.view.View.OnClickListener {
    private SettingsClickListener value;
    public NegativeClickHandler withListener(SettingsClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onSendCodeClicked(arg0); 
    }
  }
}
