// Stands in for SmartRefreshLayout's SpinnerStyle (library not served). Used by the app as a class
// with a static values array and an ordinal field, not as an enum.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled. */
public class SpinnerStyle {

    /** Moves with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    /** Stays behind the content, which slides off it. */
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(1);

    public static final SpinnerStyle[] values = {Translate, FixedBehind};

    public final int ordinal;

    protected SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
