/*
 * Declares no members; instances carry no data but are Serializable.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class WeChatBean implements Serializable{
}
