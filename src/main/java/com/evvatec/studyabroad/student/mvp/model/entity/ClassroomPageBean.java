package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One page of a live classroom whiteboard. The screens only keep a list of them, so it has no
 * fields yet.
 */
public class ClassroomPageBean implements Serializable {
}
