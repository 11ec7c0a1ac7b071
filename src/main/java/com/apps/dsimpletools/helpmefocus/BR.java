/*
 * Holds the integer ids that data binding uses to name bindable properties, in alphabetical order
 * of the property names. A binding passes one of these ids to notifyPropertyChanged, or receives
 * one in onFieldChange, to say which property changed. For example,
 * LayoutPreconditionViewBindingImpl.setViewModel reports BR.viewModel.
 */
package com.apps.dsimpletools.helpmefocus;

/**
 * Field ids for data binding, numbered in alphabetical order of their names. Only the ids whose
 * names the code pins are listed; the bindings use a listed name or the bare number, and the
 * @Bindable models use the numbers directly.
 */
public class BR {
  /**
   * _all means that every property of an object changed at once. FragmentInstantBlockBindingImpl
   * marks an included binding dirty only when it receives this id.
   */
  public static final int _all = 0;

  public static final int appPaused = 5;

  public static final int blockScreenTheme = 6;

  public static final int block_bypass_count = 7;

  public static final int block_screen_shown_count = 8;

  public static final int date = 11;

  public static final int generalPassword = 14;

  public static final int ignoreUserEmail = 15;

  public static final int isExpanded = 16;

  public static final int last_bypass_timestamp = 20;

  public static final int listener = 21;

  public static final int password = 24;

  public static final int passwordType = 25;

  public static final int profile = 28;

  public static final int profileStatusMap = 30;

  public static final int restrictionBypassCount = 34;

  public static final int scheduleSuperStrictModeDeactivation = 35;

  public static final int superStrictModeActivated = 40;

  public static final int superStrictModeDeactivationTimeStamp = 41;

  public static final int superStrictModeDefaultDeActivationTime = 42;

  public static final int uninstallPreventionEnabled = 46;

  public static final int userEmail = 47;

  /**
   * Passed by LayoutPreconditionViewBindingImpl.setViewModel, so listeners of that binding see 48
   * when its view model is replaced.
   */
  public static final int viewModel = 48;

  public static final int weekdaysListener = 49;
}
