/*
 * Holds membership pricing and status. It has a price for each card (monthly, season, half-year
 * and annual) and an automatic renewal figure. The season, half-year and annual plans also have
 * original, per-month and province figures. Tips and a due date complete it.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class MyMemberInfoEntity {

    var monthly_card : Double = 0.0
    var season_card : Double = 0.0
    var half_year_card : Double = 0.0
    var annual_card : Double = 0.0
    var automatic_renewal : Double = 0.0
    var membership_rights : String ? =null
    var season_card_original_price:Double = 0.0
    var season_card_month:Double = 0.0
    var season_card_province:Double = 0.0
    var half_year_card_original_price:Double = 0.0
    var half_year_card_month:Double = 0.0
    var half_year_card_province:Double = 0.0
    var annual_card_original_price:Double = 0.0
    var annual_card_month:Double = 0.0
    var annual_card_province:Double = 0.0
    var status:Int = 0
    var tips:String ? =null
    var due_date:String ? =null
    /**
     * Private, so outside the class it can only be read through is_automatic_renewal().
     */
    private var is_automatic_renewal:Int = 0

    fun is_automatic_renewal() = is_automatic_renewal

}
