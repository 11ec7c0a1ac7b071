/*
 * Mutable holder for an email login and password, both starting empty.
 */
package com.apps.dsimpletools.helpmefocus.util

class EmailCreds{
    var email : String = ""
      get() = field

    var pwd : String = ""
        get() = field
}
