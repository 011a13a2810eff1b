package unnamed;

/**
 * What a message and its builder both offer.
 */
public interface MessageLiteOrBuilder {
}
