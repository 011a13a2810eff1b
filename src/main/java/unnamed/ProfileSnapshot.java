/*
 * AutoValue value type with a count, a name and a timestamp; AutoValue generates its
 * implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProfileSnapshot {

    public abstract int count();

    public abstract String name();

    public abstract long timestamp();
}
