package unnamed;

import java.util.List;

/**
 * A message field's list that can hand out a mutable copy with room for more elements.
 */
public interface MessageCopy2 extends List {

    /** A mutable copy holding this list's elements, with room for {@code capacity} of them. */
    MessageCopy2 getCopy(int capacity);
}
