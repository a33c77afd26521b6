// Stand-in for the picker library's listener for a time picker's wheels moving (not served by
// any registry).
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
