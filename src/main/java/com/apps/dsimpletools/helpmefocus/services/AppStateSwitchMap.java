/*
 * Holds static int tables indexed by enum ordinal that turn listed enum constants into small case
 * numbers, filled once in the static initializer when the class loads. Any slot not assigned below
 * keeps the default value 0.
 */
package com.apps.dsimpletools.helpmefocus.services;

import com.apps.dsimpletools.helpmefocus.util.ProfileState;

/**
 * Ordinal lookup tables for switches over block sources and profile states.
 */
public final class AppStateSwitchMap
{
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$services$BlockState$ActiveSource = new int[AppBlockManager.ActiveState.values().length];
    /**
     * Both ProfileState tables are blank finals, so the static block must allocate each one before
     * it writes entries.
     */
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState;
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$;

    static
    {
        // The array is sized by AppBlockManager.ActiveState, giving every constant a slot; the
        // four listed map to 1 through 4 in this order.
        $SwitchMap$com$apps$dsimpletools$helpmefocus$services$BlockState$ActiveSource[AppBlockManager.ActiveState.USAGE_BASED_APP_FOREGROUND.ordinal()] = 1;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$services$BlockState$ActiveSource[AppBlockManager.ActiveState.PROFILE_ACTIVE.ordinal()] = 2;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$services$BlockState$ActiveSource[AppBlockManager.ActiveState.NONE_ACTIVE.ordinal()] = 3;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$services$BlockState$ActiveSource[AppBlockManager.ActiveState.INSTANT_BLOCK_ACTIVE.ordinal()] = 4;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState = new int[ProfileState.values().length];
        // Only ACTIVE is mapped in each ProfileState table, so every other state reads 0.
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState[ProfileState.ACTIVE.ordinal()] = 1;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$ = new int[ProfileState.values().length];
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$[ProfileState.ACTIVE.ordinal()] = 1;
    }
}
