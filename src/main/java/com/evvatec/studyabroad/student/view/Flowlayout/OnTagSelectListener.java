package com.evvatec.studyabroad.student.view.Flowlayout;

import java.util.List;

/**
 * tag被点后回调
 */
public interface OnTagSelectListener {
    /**
     * @param position     点的tag位置
     * @param selectedList 现在选中的所有位置，从小到大
     */
    void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
}
