/*
 * Callbacks of the drop-down: an item was chosen, or a click had nothing to choose.
 */
package com.evvatec.studyabroad.student.view.nicespinner;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);

    /**
     * 只有一项（或没有数据）时被点了：没有别的可选
     */
    void zeroclick();
}
