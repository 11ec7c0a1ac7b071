/*
 * Values match GeneralSettings.passwordType: 0 is a random passphrase, 1 a user-set password.
 */
package com.apps.dsimpletools.helpmefocus.model

enum class PasswordMode(val value : Int) {
    RANDOM_PASSPHRASE(0),
    USER_SET_PASSWORD (1)
}
