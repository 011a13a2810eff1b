/*
 * Base for typed flags: a subclass supplies transform, and get passes the default through it on
 * every call, so no result is cached.
 */
package unnamed;

/**
 * A named measurement flag and its default value. No value is stored for a flag here, so it reads
 * as its default, converted by the flag's transform.
 */
public abstract class MeasurementFlag {
    public final FlagBuilder source;
    public final String name;
    public final Object defaultValue;

    public MeasurementFlag(FlagBuilder source, String name, Object defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Converts a raw flag value to the flag's type.
     */
    public abstract Object transform(Object input);

    /**
     * Final, so a subclass can change only transform and not how a value is read.
     */
    public final Object get() {
        return transform(defaultValue);
    }
}
