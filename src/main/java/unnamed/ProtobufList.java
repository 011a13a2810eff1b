package unnamed;

import java.util.List;

/**
 * A message field's list that can hand out a mutable copy with room for more elements.
 */
public interface ProtobufList extends List {

    /** A mutable copy holding this list's elements, with room for {@code capacity} of them. */
    ProtobufList mutableCopyWithCapacity(int capacity);
}
