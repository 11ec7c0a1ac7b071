/*
 * Maps StartupSettings.StartupMode ordinals to case numbers once at class load: NORMAL 1,
 * FIRST_TIME 2, FIRST_TIME_VERSION 3.
 */
package com.apps.dsimpletools.helpmefocus.ui.initialScreen;

import com.apps.dsimpletools.helpmefocus.util.StartupSettings;

/**
 * Ordinal lookup table for switches over launch types.
 */
public final class InitialScreenSwitchMap
{
    /**
     * Sized from values(), so a mode with no entry below still has a slot that reads 0.
     */
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$util$StartupSettings$StartupMode = new int[StartupSettings.StartupMode.values().length];

    static
    {
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$StartupSettings$StartupMode[StartupSettings.StartupMode.NORMAL.ordinal()] = 1;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$StartupSettings$StartupMode[StartupSettings.StartupMode.FIRST_TIME.ordinal()] = 2;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$StartupSettings$StartupMode[StartupSettings.StartupMode.FIRST_TIME_VERSION.ordinal()] = 3;
    }
}
