/*
 * Wraps an EditText so that construction attaches an EmojiWatcher text listener and installs one
 * shared EditableFactory, created the first time it is needed through a null check repeated inside
 * a lock on INSTANCE_LOCK. A null EditText is rejected with a NullPointerException before any of
 * this wiring runs.
 */
package unnamed;

import android.widget.EditText;

public final class EmojiInputHelper {
  public final HelperImpl mHelper;

  public static final class HelperImpl extends HelperBase {
    public final EditText mEditText;
    public final EmojiWatcher mEmojiTextWatcher;

    public HelperImpl(EditText editText) {
      this.mEditText = editText;
      EmojiWatcher watcher = new EmojiWatcher(editText);
      this.mEmojiTextWatcher = watcher;
      editText.addTextChangedListener(watcher);
      // Lazily creates the shared editable factory.
      if (EditableFactory.instance == null) {
        synchronized (EditableFactory.INSTANCE_LOCK) {
          if (EditableFactory.instance == null) {
            EditableFactory.instance = new EditableFactory();
          }
        }
      }
      // Every HelperImpl installs the same factory instance on its EditText.
      editText.setEditableFactory(EditableFactory.instance);
    }
  }

  public static class HelperBase {
  }

  public EmojiInputHelper(EditText editText) {
    if (editText != null) {
      this.mHelper = new HelperImpl(editText);
      return;
    }
    throw new NullPointerException("editText cannot be null");
  }
}
