/*
 * Never instantiated; DEFAULT_ENCODING is created once at class initialization, so every use sees
 * the same object.
 */
package unnamed;

/**
 * Settings of the SQLite event store that its row readers share: the encoding a stored payload
 * has when its row names none.
 */
public final class EventStore {

    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    private EventStore() {
    }
}
