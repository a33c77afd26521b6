package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class ModifyPhoneBean implements Serializable {
}
