/*
 * Declares no members, so it supplies no event tag constants.
 */
package com.evvatec.studyabroad.student.app;

public interface EventBusTags {

}
