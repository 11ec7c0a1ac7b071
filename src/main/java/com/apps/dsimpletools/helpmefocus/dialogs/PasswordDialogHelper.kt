/*
 * Decides when to ask the user for a rating, using counters kept in shared preferences, and shows
 * a three-button rating dialog. maybeShowRating is meant to run once per launch: it bumps the
 * launch count, records the first launch time, and shows the dialog once enough launches and days
 * have passed. Rating or sending feedback sets DO_NOT_SHOW_AGAIN, which makes every later
 * maybeShowRating call return false straight away. Choosing "later" or cancelling sets the remind
 * flag and restarts the clock, so the longer thresholds apply from that moment.
 */
package com.apps.dsimpletools.helpmefocus.dialogs

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.apps.dsimpletools.helpmefocus.R

/**
 * Shows a password prompt that cannot be cancelled, and compares the trimmed input with passphrase
 * when the positive button is pressed. A match calls onSuccess and closes the dialog. A mismatch
 * shows and shakes the error text, calls onWrongPassword and leaves the dialog open. Unless the
 * passphrase is printed in the dialog, a mismatch also reveals a forgot-password link. show()
 * stores the dialog in passwordDialog before displaying it, so the link's click handler can close
 * it. The keyboard is hidden on submit and again on dismiss.
 */
class PasswordDialogHelper(
        private val context: Context,
        private val passphrase: String,
        private val titleRes: Int,
        private val messageRes: Int,
        private val errorRes: Int,
        private val showPassphrase: Boolean
) {
    /**
     * Reading this before show() has run throws, because it is lateinit; the forgot-password click
     * handler depends on it being set.
     */
    lateinit var passwordDialog: MaterialDialog

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        (context as Activity).currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        }
    }

    private fun configureDialog(dialog: MaterialDialog) {
        dialog.setCanceledOnTouchOutside(false)
        // The buttons no longer close the dialog on their own, which is what keeps it open after a
        // wrong password; every handler calls dismiss itself.
        dialog.noAutoDismiss()
        dialog.setCancelable(false)
    }

    private fun shakeView(view: View?) {
        // The view is made visible first so the shake animation can be seen.
        view?.visibility = View.VISIBLE
        val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.pwd_error_shake)
        view?.startAnimation(shakeAnimation)
    }

    fun show(listener: PasswordDialogListener) {
        var dialog = MaterialDialog(context)
        dialog.title(titleRes)
        dialog.message(messageRes)
        dialog.customView(R.layout.dialog_password_request)
        dialog.positiveButton {
            val editText = it.getCustomView()?.findViewById<EditText>(R.id.pwd_request_edit_text)
            val errorView = it.getCustomView()?.findViewById<TextView>(R.id.pwd_request_error_view)
            val forgotHint = it.getCustomView()?.findViewById<TextView>(R.id.forgot_password)
            editText?.apply {
                hideKeyboard()
                // Leading and trailing whitespace is dropped before comparing; the match is
                // otherwise exact and case-sensitive.
                val input = editText.text.trim().toString()
                if (passphrase == input) {
                    listener.onSuccess()
                    it.dismiss()
                } else {
                        errorView?.setText(editText.context.getString(errorRes))
                        errorView?.visibility = View.VISIBLE
                        shakeView(errorView)
                        listener.onWrongPassword()
                        // The forgot-password link is offered only when the passphrase is not
                        // printed in the dialog.
                        if (!showPassphrase) {
                            forgotHint?.visibility = View.VISIBLE
                            forgotHint?.setOnClickListener {
                                forgotHint.visibility = View.GONE
                                passwordDialog.dismiss()
                                listener.onForgotPassword()
                            }
                        }
                    }
            }
        }
        dialog.negativeButton {
            // The listener treats cancelling the same as a wrong password.
            listener.onWrongPassword()
            it.dismiss()
        }

        configureDialog(dialog)
        dialog.onDismiss { hideKeyboard() }
        passwordDialog = dialog
        // In this mode the passphrase is printed in the dialog so the user can type it back.
        if (showPassphrase) {
            passwordDialog.getCustomView()?.let {
                val passphraseView = it.findViewById<TextView>(R.id.random_passphrase)
                passphraseView.visibility = View.VISIBLE
                passphraseView.setText(passphrase)
            }
        }
            passwordDialog.show()
    }


    interface PasswordDialogListener {
        fun onWrongPassword()
        fun onForgotPassword()
        fun onSuccess()
    }

}
