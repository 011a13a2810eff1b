/*
 * Keeps its own clone of the array, so later changes to the caller's array do not reach it; a null
 * array throws NullPointerException.
 */
package unnamed;

public final class ShortArrayWrapper {
    public final short[] values;

    public ShortArrayWrapper(short[] values) {
        this.values = values.clone();
    }
}
