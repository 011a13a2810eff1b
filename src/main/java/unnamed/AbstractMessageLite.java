package unnamed;

/**
 * Base of the generated protocol buffer message classes.
 */
public abstract class AbstractMessageLite {
}
