// Stand-in for the settings the picker library's builders hand to its pickers (not served by any
// registry).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    /** 0: the picker shows its own bar with cancel, title and confirm. */
    public int layoutRes;
    public CustomListener customListener;
    /** Where a picker that is not a dialog is added; null: the activity's content view. */
    public ViewGroup decorView;
    public boolean isDialog;
    public String titleText = "";
    public float lineSpacingMultiplier = 2.0f;
    public boolean cyclic1, cyclic2, cyclic3;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = Color.BLACK;
    /** sp */
    public int textSizeContent = 18;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /** Year, month, day, hours, minutes, seconds: which wheels a time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
