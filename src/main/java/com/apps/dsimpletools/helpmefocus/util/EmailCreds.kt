package com.apps.dsimpletools.helpmefocus.util

class EmailCreds{
    val email:String = ""
      get() = field

    val pwd:String = ""
        get() = field
}
