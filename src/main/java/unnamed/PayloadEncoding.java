/*
 * Keeps the format name in a final field, accepting any string, null included.
 */
package unnamed;

/**
 * The name of the format an event payload is stored in, such as "proto" or "json".
 */
public final class PayloadEncoding {

    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
