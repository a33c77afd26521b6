/*
 * Implemented by an adapter to report which positions start selected when FlowTagLayout reloads.
 */
package com.evvatec.studyabroad.student.view.Flowlayout;

/**
 * 由适配器告诉FlowTagLayout哪些tag一开始就是选中的
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
