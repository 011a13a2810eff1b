/*
 * A string list whose slots may hold a String, a ByteStringRef or a byte[]. get decodes a slot and
 * writes the String back only when its bytes are valid UTF-8, while getRaw returns the slot as
 * stored. Every mutator checks mutability first and then bumps modCount. remove and set return the
 * decoded old value without caching it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractLazyList implements RandomAccess, LazyStringList {
    /**
     * Any slot that is not a String or a ByteStringRef is cast to byte[], so any other type stored
     * here throws ClassCastException when decoded.
     */
    public final List list;

    static {
        new LazyStringArrayList((Object) null);
    }

    public LazyStringArrayList() {
        // The default starting capacity is 10.
        this(10);
    }

    @Override
    public final Object getRaw(int index) {
        return this.list.get(index);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object element = this.list.remove(index);
        modCount++;
        String str;
        if (element instanceof String) {
            str = (String) element;
        } else if (element instanceof ByteStringRef) {
            ByteStringRef byteString = (ByteStringRef) element;
            // An empty ByteStringRef gives "" without being decoded.
            str = byteString.size() == 0 ? "" : byteString.toString(Charsets.CHARSET);
        } else {
            byte[] bytes = (byte[]) element;
            str = new String(bytes, Charsets.CHARSET);
        }
        return str;
    }

    @Override
    public final void addByteString(ByteStringRef byteString) {
        ensureMutable();
        this.list.add(byteString);
        modCount++;
    }

    @Override
    public final void add(int index, Object element) {
        // The cast runs before ensureMutable, so a non-String element throws ClassCastException
        // and the list stays unchanged.
        String str = (String) element;
        ensureMutable();
        this.list.add(index, str);
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ensureMutable();
        // Another lazy list is unwrapped to its raw slots, so byte-backed elements are copied
        // undecoded instead of being forced through get.
        if (collection instanceof LazyStringList) {
            collection = ((LazyStringList) collection).getUnderlyingElements();
        }
        boolean addAll = this.list.addAll(index, collection);
        // modCount goes up even when addAll returns false, for example for an empty collection.
        modCount++;
        return addAll;
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        modCount++;
    }

    @Override
    public final String get(int index) {
        Object element = this.list.get(index);
        if (element instanceof String) {
            return (String) element;
        }
        if (element instanceof ByteStringRef) {
            ByteStringRef byteString = (ByteStringRef) element;
            String decoded = byteString.size() == 0 ? "" : byteString.toString(Charsets.CHARSET);
            // Slots whose bytes are not valid UTF-8 keep their original form, so getRaw still
            // returns the exact bytes; the decoded string is returned but not stored.
            if (byteString.isValidUtf8()) {
                this.list.set(index, decoded);
            }
            return decoded;
        }
        byte[] bytes = (byte[]) element;
        String str = new String(bytes, Charsets.CHARSET);
        // Cache the decoded string only when the bytes are valid UTF-8.
        if (Utf8Validation.isValid(bytes, 0, bytes.length)) {
            this.list.set(index, str);
        }
        return str;
    }

    @Override
    public final LazyStringList getUnmodifiableView() {
        // A mutable list is wrapped in a read-only view; a list that is already immutable is
        // returned as is.
        if (isMutable) {
            return new UnmodifiableLazyStringList(this);
        }
        return this;
    }

    @Override
    public final Object set(int index, Object element) {
        String str = (String) element;
        ensureMutable();
        Object previousElement = this.list.set(index, str);
        String previous;
        if (previousElement instanceof String) {
            previous = (String) previousElement;
        } else if (previousElement instanceof ByteStringRef) {
            ByteStringRef byteString = (ByteStringRef) previousElement;
            previous = byteString.size() == 0 ? "" : byteString.toString(Charsets.CHARSET);
        } else {
            byte[] bytes = (byte[]) previousElement;
            previous = new String(bytes, Charsets.CHARSET);
        }
        return previous;
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    public LazyStringArrayList(int capacity) {
        super(true);
        ArrayList arrayList = new ArrayList(capacity);
        this.list = arrayList;
    }

    /**
     * Takes ownership of the given ArrayList without copying it, so the caller must not keep
     * changing it.
     */
    public LazyStringArrayList(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    @Override
    public final List getUnderlyingElements() {
        // A read-only view over the live list, so it shows later changes, including slots that get
        // has since replaced with Strings.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final ProtobufList mutableCopyWithCapacity(int capacity) {
        // The new capacity must be at least the current size: size 3 with capacity 5 gives a
        // mutable shallow copy, while capacity 2 throws IllegalArgumentException.
        if (capacity >= size()) {
            ArrayList arrayList = new ArrayList(capacity);
            arrayList.addAll(this.list);
            return new LazyStringArrayList(arrayList);
        }
        throw new IllegalArgumentException();
    }

    public LazyStringArrayList(Object object) {
        // false marks the instance immutable, and Collections.emptyList() itself rejects any
        // addition.
        super(false);
        this.list = Collections.emptyList();
    }
}
