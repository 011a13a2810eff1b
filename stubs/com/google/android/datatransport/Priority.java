package com.google.android.datatransport;

/**
 * Stand-in for Data Transport's Priority (its library is not in the build): how urgently an event
 * is sent.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
