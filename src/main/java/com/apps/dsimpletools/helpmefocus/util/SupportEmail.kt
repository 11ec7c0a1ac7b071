/*
 * Fixed sender address that MailSender puts in every message's From header.
 */
package com.apps.dsimpletools.helpmefocus.util

object SupportEmail {
    val email  = "contact@sender.example"
}
