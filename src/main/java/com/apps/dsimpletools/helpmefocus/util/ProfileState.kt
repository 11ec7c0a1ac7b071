/*
 * Names the three states a profile can take; the enum carries no data or behaviour of its own.
 */
package com.apps.dsimpletools.helpmefocus.util

enum class ProfileState {
    ACTIVE,
    INACTIVE,
    DISABLED
}
