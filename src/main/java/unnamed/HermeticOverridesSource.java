package unnamed;

/**
 * A source of hermetic flag overrides: fixed flag values that a test run reads instead of the
 * stored ones.
 */
public interface HermeticOverridesSource {
}
