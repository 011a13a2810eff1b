/*
 * No toInt here, unlike the library's PriorityMapping, which also maps priorities back to numbers.
 */
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

/**
 * Stand-in for Data Transport's PriorityMapping (its library is not in the build): the number each
 * priority is stored under.
 */
public final class PriorityMapping {

    private PriorityMapping() {
    }

    /** The priority stored as {@code value}: 0 default, 1 very low, 2 highest. */
    public static Priority valueOf(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            default:
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
