/*
 * Declares a raw List of strings whose elements can stay in byte form until they are read. It also
 * gives access to the stored form, adds byte strings directly and offers read-only views; stored
 * bytes decode as UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A list of strings whose elements may still be stored as the bytes they were read as, decoded
 * only when they are read.
 */
public interface LazyStringList extends List {

    /** The element as it is stored: a String, a ByteStringRef or a byte array. */
    Object getRaw(int index);

    /**
     * Adds an element that is kept in its byte form.
     */
    void addByteString(ByteStringRef element);

    /** The stored elements, not decoded, as a read-only list. */
    List getUnderlyingElements();

    /** A read-only view of this list. */
    LazyStringList getUnmodifiableView();

    /** The charset that stored bytes are decoded with. */
    final class Charsets {

        public static final Charset CHARSET = StandardCharsets.UTF_8;

        private Charsets() {
        }
    }
}
