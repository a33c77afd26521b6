package com.evvatec.studyabroad.student.utils.emoj;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

/**
 * The emoticon panel of the class chat: the Unicode face emoji as pages of keys, typed into the
 * chat's text field at the cursor; the delete key removes the character before it.
 */
public class SimpleCommonUtils {

    /** Ties the panel's pager to its page indicator. */
    public static void initEmoticonsEditText(EmoticonsEditText editText, EmoticonsFuncView funcView, EmoticonsIndicatorView indicatorView) {
        funcView.setIndicatorView(indicatorView);
    }

    /** Types a tapped emoticon into the field at the cursor, or deletes as the delete key would. */
    public static EmoticonClickListener getCommonEmoticonClickListener(final EditText editText) {
        return (emoticon, isDelBtn) -> {
            if (isDelBtn) {
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else if (emoticon != null) {
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), emoticon);
            }
        };
    }

    /** Adds the face emoji (U+1F600 to U+1F64F) as pages of the panel. */
    public static void addEmojiPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener listener) {
        List<String> emoji = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emoji.add(new String(Character.toChars(codePoint)));
        }
        pageSetAdapter.add(emoji, listener);
    }
}
