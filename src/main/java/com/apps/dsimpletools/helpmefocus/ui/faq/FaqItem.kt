/*
 * Holds one FAQ entry, which Gson fills from the FAQ JSON.
 */
package com.apps.dsimpletools.helpmefocus.ui.faq

class FaqItem(
    var question : String,
    var answer : String,
    var deviceType : String
)
