/*
 * Carries the wrong-question count and a daily training block whose quantity and total default to
 * 0.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

/**
 * 描述：我的错题实体类
 */

class MyWrongProblemEntity {


    var wrong_quantity : Int = 0
    var daily_training_times: Daily_Training_Times?= null

    class Daily_Training_Times{

        var quantity : Int = 0
        var total : Int = 0

    }
}
