package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One live class category. No caller reads its fields yet, so it has none.
 */
public class LiveCategoryBean implements Serializable {
}
