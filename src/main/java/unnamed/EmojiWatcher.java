/*
 * Turns emoji in freshly changed text into spans. All the work happens in onTextChanged, which
 * processes only the range from start to start plus count, the characters just inserted.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Watches an edit text and, once the emoji font is loaded, turns the emoji of newly typed text into
 * emoji spans.
 */
public final class EmojiWatcher implements TextWatcher {
    public final EditText editText;

    public EmojiWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Pure deletions return here: replacing 1 character with 3 gives before 1 and count 3, so
        // the 3 new ones are processed; deleting 2 gives before 2 and count 0, so nothing is.
        if (editText.isInEditMode() || before > count || !(text instanceof Spannable) || !EmojiCompat.isConfigured()) {
            return;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojiCompat.process(text, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
