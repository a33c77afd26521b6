// Stand-in for the wheel library's selection listener (not served by any registry).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    /** The wheel came to rest on the item at index. */
    void onItemSelected(int index);
}
