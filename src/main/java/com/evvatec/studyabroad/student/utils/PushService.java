/*
 * Provides an app-owned subclass of JPush's JCommonService with no added behavior.
 */
package com.evvatec.studyabroad.student.utils;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
