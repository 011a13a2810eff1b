package com.google.android.datatransport.runtime.retries;

/**
 * Stand-in for Data Transport's retries Function (its library is not in the build): one attempt
 * that the retry loop runs with its input.
 */
public interface Function<TInput, TResult> {

    TResult apply(TInput input);
}
