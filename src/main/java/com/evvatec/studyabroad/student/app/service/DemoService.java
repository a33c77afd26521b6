/*
 * Service stub whose overridden BaseService init() does nothing at all.
 */
package com.evvatec.studyabroad.student.app.service;

import me.jessyan.art.base.BaseService;

public class DemoService extends BaseService {

    @Override
    public void init() {
    }
}
