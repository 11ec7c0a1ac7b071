package com.apps.dsimpletools.helpmefocus.util

enum class AdminStatus {
    ACTIVE,
    INACTIVE,
    DISABLED
}
