/*
 * Subclasses supply both accessors; getHermeticFileOverrides is nullable, so callers must handle
 * null.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

/**
 * Where flags are read: the app's context and the hermetic overrides that replace stored flag
 * values, if any.
 */
public abstract class FlagsContextBase {

    public abstract Context getContext();

    @Nullable
    public abstract HermeticOverridesSource getHermeticFileOverrides();
}
