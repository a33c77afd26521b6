package com.evvatec.studyabroad.student.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the answer analysis list; its type (1, 2 or 3) picks the row layout.
 */
public class DailyPracticeItemBean implements MultiItemEntity {

    private int itemType;

    public DailyPracticeItemBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
