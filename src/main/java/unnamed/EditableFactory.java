/*
 * Holds only the shared lock and a volatile instance field; volatile lets a lock-free read see the
 * instance once it is published.
 */
package unnamed;

import android.text.Editable;

/**
 * The editable factory that every emoji-aware edit text shares; EmojiInputHelper makes the one
 * instance under INSTANCE_LOCK.
 */
public final class EditableFactory extends Editable.Factory {
    public static final Object INSTANCE_LOCK = new Object();
    public static volatile EditableFactory instance;
}
