/*
 * Keeps four ordinal-indexed tables that turn ProfileState constants into case numbers, built once
 * in the static initializer when the class loads. The first two map DISABLED, ACTIVE and INACTIVE
 * to 1, 2 and 3. The last two map only DISABLED to 1, so ACTIVE and INACTIVE read 0 there.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles;

import com.apps.dsimpletools.helpmefocus.util.ProfileState;

/**
 * Ordinal lookup tables for switches over profile states.
 */
public final class ProfileStateSwitchMap
{
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState = new int[ProfileState.values().length];
    /**
     * These three tables are blank finals, so the static block must create each array before
     * setting its entries.
     */
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$;
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$$;
    public static final int[] $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$$$;

    static
    {
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState[ProfileState.DISABLED.ordinal()] = 1;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState[ProfileState.ACTIVE.ordinal()] = 2;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState[ProfileState.INACTIVE.ordinal()] = 3;
        // A separate array with the same contents as the first, so writing to one does not change
        // the other.
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$ = new int[ProfileState.values().length];
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$[ProfileState.DISABLED.ordinal()] = 1;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$[ProfileState.ACTIVE.ordinal()] = 2;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$[ProfileState.INACTIVE.ordinal()] = 3;
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$$ = new int[ProfileState.values().length];
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$$[ProfileState.DISABLED.ordinal()] = 1;
        // Sized from values() like the others, leaving any unlisted state at 0.
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$$$ = new int[ProfileState.values().length];
        $SwitchMap$com$apps$dsimpletools$helpmefocus$util$ProfileState$$$[ProfileState.DISABLED.ordinal()] = 1;
    }
}
