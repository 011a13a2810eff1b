/*
 * A MeasurementFlag whose transform returns the input object itself, including null, with no
 * conversion.
 */
package unnamed;

import javax.annotation.Nullable;

public final class PassThroughTransform extends MeasurementFlag {
    public PassThroughTransform(FlagBuilder parent, String name, String value) {
        super(parent, name, value);
    }

    @Override
    @Nullable
    public final Object transform(Object input) {
        return input;
    }
}
