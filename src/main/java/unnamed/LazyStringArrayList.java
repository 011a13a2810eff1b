package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Elements are stored as String, ByteStringRef or byte[]. Every read decodes them to String with
 * Charsets.CHARSET.
 */
public final class LazyStringArrayList extends AbstractLazyList implements RandomAccess, LazyStringList {
    public final List list;

    static {
        new LazyStringArrayList((Object) null);
    }

    public LazyStringArrayList() {
        this(10);
    }

    @Override
    public final Object getRaw(int i) {
        return this.list.get(i);
    }

    /**
     * Returns the removed element decoded, whatever form it was stored in; an empty ByteStringRef
     * yields an empty string.
     */
    @Override
    public final Object remove(int i) {
        ensureMutable();
        Object obj = this.list.remove(i);
        modCount++;
        String str;
        if (obj instanceof String) {
            str = (String) obj;
        } else if (obj instanceof ByteStringRef) {
            ByteStringRef byteString = (ByteStringRef) obj;
            str = byteString.size() == 0 ? "" : byteString.toString(Charsets.CHARSET);
        } else {
            byte[] bArr = (byte[]) obj;
            str = new String(bArr, Charsets.CHARSET);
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
    public final void add(int i, Object obj) {
        // The cast comes first, so a non-String argument fails before the list changes.
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        // Another lazy list hands over its raw elements, so bytes are not decoded on the way in.
        if (collection instanceof LazyStringList) {
            collection = ((LazyStringList) collection).getUnderlyingElements();
        }
        boolean addAll = this.list.addAll(i, collection);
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
    public final String get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteStringRef) {
            ByteStringRef byteString = (ByteStringRef) obj;
            String decoded = byteString.size() == 0 ? "" : byteString.toString(Charsets.CHARSET);
            // Only valid UTF-8 is cached as a String. Other bytes stay stored and are decoded
            // again on each get, so the original bytes are kept.
            if (byteString.isValidUtf8()) {
                // Swapping in the decoded form leaves modCount alone, as the logical content is
                // unchanged.
                this.list.set(i, decoded);
            }
            return decoded;
        }
        byte[] bArr = (byte[]) obj;
        String str = new String(bArr, Charsets.CHARSET);
        // Cache the decoded string only when the bytes are valid UTF-8.
        if (Utf8Validation.isValid(bArr, 0, bArr.length)) {
            this.list.set(i, str);
        }
        return str;
    }

    @Override
    public final LazyStringList getUnmodifiableView() {
        // A list that is already immutable is returned as it is.
        if (isMutable) {
            return new UnmodifiableLazyStringList(this);
        }
        return this;
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        Object obj2 = this.list.set(i, str);
        String previous;
        if (obj2 instanceof String) {
            previous = (String) obj2;
        } else if (obj2 instanceof ByteStringRef) {
            ByteStringRef byteString = (ByteStringRef) obj2;
            previous = byteString.size() == 0 ? "" : byteString.toString(Charsets.CHARSET);
        } else {
            byte[] bArr = (byte[]) obj2;
            previous = new String(bArr, Charsets.CHARSET);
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

    public LazyStringArrayList(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    @Override
    public final List getUnderlyingElements() {
        // Read-only view of the raw stored elements, not decoded.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final MessageCopy2 getCopy(int i) {
        // The new capacity must be at least the current size, else IllegalArgumentException.
        if (i >= size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(this.list);
            return new LazyStringArrayList(arrayList);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Backed by Collections.emptyList and built with false, unlike the other constructors.
     */
    public LazyStringArrayList(Object object) {
        super(false);
        this.list = Collections.emptyList();
    }
}
