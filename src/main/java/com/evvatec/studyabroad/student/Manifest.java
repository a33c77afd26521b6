/*
 * Defines the app's custom permission names for receiving messages and push messages as string
 * constants.
 */
package com.evvatec.studyabroad.student;

public final class Manifest {
    public final static class permission{
        public static final String RECEIVE_MSG = "com.evvatec.studyabroad.student.permission.RECEIVE_MSG";
        public static final String JPUSH_MESSAGE = "com.evvatec.studyabroad.student.permission.JPUSH_MESSAGE";
    }
}
