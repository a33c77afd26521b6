// Stand-in for the emoticon keyboard library's click listener (not served by any registry): a key
// of the emoticon panel was tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    /** emoticon: the text of the key; isDelBtn: the delete key (emoticon is then null). */
    void onEmoticonClick(String emoticon, boolean isDelBtn);
}
