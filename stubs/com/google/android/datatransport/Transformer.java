package com.google.android.datatransport;

/**
 * Stand-in for Data Transport's Transformer (its library is not in the build): turns an event's
 * payload into the form its transport sends.
 */
public interface Transformer<T, U> {

    U apply(T input);
}
