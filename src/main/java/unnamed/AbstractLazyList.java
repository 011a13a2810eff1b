/*
 * Base for list fields whose mutators must call ensureMutable first; setting the public isMutable
 * flag to false freezes the list, and later changes then throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A message field's list that can be frozen: each change first checks that it is still mutable.
 */
public abstract class AbstractLazyList extends AbstractList implements ProtobufList {

    public boolean isMutable;

    protected AbstractLazyList(boolean isMutable) {
        this.isMutable = isMutable;
    }

    /** Throws when the list has been frozen. */
    protected final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
