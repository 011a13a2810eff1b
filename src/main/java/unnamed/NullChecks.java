/*
 * Each method just reorders its arguments into the value-first order of
 * kotlin.jvm.internal.Intrinsics and calls it. The exception types and messages are therefore
 * those of Intrinsics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks Kotlin puts into its code, in the form the merged Java callbacks call them: the
 * name of the checked value comes first. Each one throws as Kotlin's own check does.
 */
public final class NullChecks {

    /**
     * The constructor is private and the class is final, so only the static methods are meant to
     * be used.
     */
    private NullChecks() {
    }

    /** A parameter a lambda captured must not be null. */
    public static void checkNotNullParameter(String name, Object value) {
        // When value is null this throws, and name appears in the message.
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Same check as {@link #checkNotNullParameter}. */
    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A value asserted non-null ({@code !!}) must not be null. */
    public static void checkNotNull(Object value) {
        // No name is passed, so the exception describes nothing about which value was null.
        Intrinsics.checkNotNull(value);
    }

    /** A value a platform call returned, named by {@code expression}, must not be null. */
    public static void checkExpression(String expression, Object value) {
        // The expression text becomes the second argument of Intrinsics so that it shows up in the
        // exception message.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A lateinit property was read before it was set. */
    public static void throwUninitializedProperty(String name) {
        // Intrinsics.throwUninitializedPropertyAccessException always throws, so no code after a
        // call to it runs.
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** Same as {@link #throwUninitializedProperty}. */
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** Kotlin's {@code ==}: null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // Returns true when both values are null, or when first.equals(second); first is only
        // dereferenced when it is non-null.
        return Intrinsics.areEqual(first, second);
    }
}
