/*
 * Value holder that pairs an Android Context with optional hermetic file overrides. Equality,
 * hashing and text are all built from these two fields. equals accepts any FlagsContextBase and
 * reads its values through getters, so it can match other implementations of that base.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

public final class FlagsContext extends FlagsContextBase {
    public final Context context;
    public final HermeticOverridesSource hermeticFileOverrides;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof FlagsContextBase) {
            FlagsContextBase that = (FlagsContextBase) object;
            if (this.context.equals(that.getContext())) {
                HermeticOverridesSource overrides = this.hermeticFileOverrides;
                // A null overrides field matches only a null from the other side; otherwise the
                // overrides' own equals decides.
                if (overrides == null ? that.getHermeticFileOverrides() == null : overrides.equals(that.getHermeticFileOverrides())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.context.hashCode();
        // XOR with 1000003 and then multiply spreads the context hash before the overrides hash is
        // folded in, with a null overrides counted as 0.
        int mixed = (hash ^ 1000003) * 1000003;
        HermeticOverridesSource overrides = this.hermeticFileOverrides;
        return mixed ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        String contextStr = this.context.toString();
        // String.valueOf renders a null overrides field as the text null instead of throwing.
        String hermeticStr = String.valueOf(this.hermeticFileOverrides);
        return "FlagsContext{context=" + contextStr + ", hermeticFileOverrides=" + hermeticStr + "}";
    }

    public FlagsContext(Context context, @Nullable HermeticOverridesSource hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    @Nullable
    public final HermeticOverridesSource getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }
}
