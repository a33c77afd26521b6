/*
 * Process-wide registry that maps an action type value to the Action class that draws it. It is
 * filled by addSupportActionType calls.
 */
package com.evvatec.studyabroad.student.view.doodle;

import com.evvatec.studyabroad.student.view.doodle.action.Action;

import java.util.HashMap;
import java.util.Map;

/**
 * 白板支持的笔迹类型：类型值 -> 画这种笔迹的Action类
 */
public class SupportActionType {

    private static SupportActionType instance;

    private final Map<Integer, Class<? extends Action>> supportActionMap = new HashMap<>();

    /**
     * Created on first call. The method is synchronized, so concurrent first calls share one
     * instance.
     */
    public static synchronized SupportActionType getInstance() {
        if (instance == null) {
            instance = new SupportActionType();
        }
        return instance;
    }

    public void addSupportActionType(int type, Class<? extends Action> actionClass) {
        // Registering a type again replaces the class stored for it.
        supportActionMap.put(type, actionClass);
    }
}
