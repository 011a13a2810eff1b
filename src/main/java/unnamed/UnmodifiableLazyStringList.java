/*
 * Holds the wrapped LazyStringList by reference, so reads always show its current contents,
 * including changes made later through the list itself.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * A read-only view of a lazy string list: reads go to the list, and every change throws.
 */
public final class UnmodifiableLazyStringList extends AbstractList implements RandomAccess, LazyStringList {

    private final LazyStringList list;

    public UnmodifiableLazyStringList(LazyStringList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }

    /**
     * AbstractList already throws UnsupportedOperationException for add, set and remove, and this
     * override extends the same refusal to adding byte strings.
     */
    @Override
    public void addByteString(ByteStringRef element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List getUnderlyingElements() {
        return list.getUnderlyingElements();
    }

    /**
     * Returning this keeps repeated calls from stacking wrapper on wrapper.
     */
    @Override
    public LazyStringList getUnmodifiableView() {
        return this;
    }
}
