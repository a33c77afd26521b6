/*
 * Holds one process-wide set of short-answer practice state (a subject id, a subtopic flag and an
 * adapter) that any caller can read once it has been set.
 */
package com.evvatec.studyabroad.student.utils;

import com.evvatec.studyabroad.student.mvp.adapter.DailyPracticeAdapter;

public class ShortAnswerSingleton{

    private ShortAnswerSingleton() {}

    /**
     * 科目id
     */
    private String Subject_id="";

    /**
     * 题目下是否有小题
     */
    private Boolean is_Subtopic=false;

    /**
     * 适配器对象
     */
    private DailyPracticeAdapter dailyPracticeAdapter;

    /**
     * volatile makes the fully built instance visible to other threads once it is assigned, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile ShortAnswerSingleton singleton;

    /**
     * 使用双重同步锁Double-Check
     */
    public static ShortAnswerSingleton getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if(singleton == null) {
            synchronized (ShortAnswerSingleton.class) {
                if(singleton == null) {
                    singleton = new ShortAnswerSingleton();
                }
            }
        }
        return singleton;
    }


    public String getSubject_id() {
        return Subject_id;
    }

    public Boolean getIs_Subtopic() {
        return is_Subtopic;
    }

    public DailyPracticeAdapter getDailyPracticeAdapter() {
        return dailyPracticeAdapter;
    }

    /**
     * Replaces all three values at once; until the first call, the id is empty, the flag is false
     * and the adapter is null.
     */
    public void setAnswerSing(String subject_id, Boolean is_subtopic, DailyPracticeAdapter dailyPracticeAdapters){
        is_Subtopic=is_subtopic;
        Subject_id=subject_id;
        dailyPracticeAdapter=dailyPracticeAdapters;
    }


}
