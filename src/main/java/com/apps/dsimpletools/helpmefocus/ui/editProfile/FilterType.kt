/*
 * Three filter modes, held in an AppsFilter's filterType.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

enum class FilterType { ALL, SELECTED, NON_SELECTED }
