package com.apps.dsimpletools.helpmefocus.util;

import java.util.HashSet;

/**
 * Days are kept as a bitmask with bit 0 for Monday through bit 6 for Sunday.
 */
public final class DaysOfWeek
{
    private int bitSet;

    /**
     * Any int is stored as given, with no masking to seven bits.
     */
    public DaysOfWeek(int bitSet)
    {
        this.bitSet = bitSet;
    }

    /**
     * Converts a bit index of bitSet back to a Calendar day of a week.
     *
     * @param	bitIndex	A bit index (0 is Monday)
     * @return	A Calendar day of a week (ex. Calendar.MONDAY)
     */
    static int toCalendarDay(int bitIndex) 
    {
    	// With Calendar.DAY_OF_WEEK as 1-indexed, and bits as 0-indexed...
    	return (( bitIndex + 1 ) % 7 ) + 1;
    }

    /**
     * Converts day of a week to a bit index that can be checked in bitSet
     * to see if that day is included.
     *
     * @param	day		A Calendar day of a week (ex. Calendar.MONDAY)
     * @return	The bit index representing that day (ex. 0 for Monday)
     */
    static int toBitIndex(int day) 
    {
    	// With Calendar.DAY_OF_WEEK as 1-indexed, and bits as 0-indexed...
    	return ( day + 5 ) % 7;
    }

    /**
     * Testing if the bit index exists in the bit set.
     */
    private boolean isDaySet(int bitIndex) 
    {
        // Callers pass only 0 to 6, so the sign bit is never tested and a check for greater than
        // zero is enough.
        return ((1 << bitIndex) & bitSet) > 0;
    }

    /**
     * Setting or clearing the bitIndex bit in bitSet.
     */
    private void setBit(int bitIndex, boolean set) 
    {
        if (set) 
        {
            bitSet |= 1 << bitIndex;
        } 
        else 
        {
            bitSet &= ~(1 << bitIndex);
        }
    }

    /**
     * Getting integer representation of bitset.
     */
    public int getBitSet() 
    {
        return bitSet;
    }

    /**
     * Getting Set of Calendar days contained in the bit set.
     */
    public HashSet<Integer> getDays() 
    {
        HashSet<Integer> result = new HashSet<Integer>();

        // Bits above 6 are ignored here but still returned by getBitSet.
        for (int i = 0; i < 7; i++) 
        {
            if (isDaySet(i))
            {
                // Bit 6 gives (6 + 1) % 7 + 1 = 1, Calendar.SUNDAY, and bit 0 gives 2, MONDAY.
                result.add(toCalendarDay(i));
            }
        }

        return result;
    }

    /**
     * Sets or clears the days specified.
     *
     * @param set Whether the days are set or cleared
     * @param daysOfWeek As defined in Calendar.DAY_OF_WEEK.
     */
    public void setDays(boolean set, int... daysOfWeek) 
    {
        for (int day : daysOfWeek) 
        {
            // Calendar.SUNDAY (1) becomes (1 + 5) % 7 = 6 and MONDAY (2) becomes 0. Repeated days
            // have no further effect, and an empty list changes nothing.
            setBit(toBitIndex(day), set);
        }
    }

    @Override
    public String toString() 
    {
        return "DaysOfWeek{" +
                "mBitSet=" + bitSet +
                '}';
    }
}
