// Stand-in for the picker library's option listener (not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The positions of the first, second and third wheel (0 where a wheel is not shown). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
