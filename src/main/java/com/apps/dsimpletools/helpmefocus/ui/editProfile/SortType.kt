/*
 * Two sort options, ALPHABETICAL and USAGE_BASED, with no behavior attached.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

enum class SortType { ALPHABETICAL, USAGE_BASED }
