package unnamed;

import javax.annotation.Nullable;

public final class PassThroughTransform extends TransformBase {
    public PassThroughTransform(FlagSource parent, String name, String value) {
        super(parent, name, value);
    }

    @Override
    @Nullable
    public final Object transform(Object input) {
        return input;
    }
}
