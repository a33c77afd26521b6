/*
 * Static helpers that turn a point around a center by an angle in degrees.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

public class RotatePoint {

	/**
	 * x和y是要旋转的点，rx0和ry0是旋转的中心坐标，angleHude是要旋转的角度(角度制)
	 * 返回的就是旋转之后的坐标
	 */
	public static double rotateX(float x, float y, float rx0, float ry0, float angleHude) {
		double angleHude2 = (angleHude * Math.PI) / 180;
		// Equals a standard rotation by 90 minus the angle: 90 returns the point unchanged, and 0
		// maps an offset (dx, dy) from the center to (−dy, dx).
		double rx = ((x - rx0) * Math.sin(angleHude2)) - ((y - ry0) * Math.cos(angleHude2)) + rx0;
		return rx;
	}

	public static double rotateY(float x, float y, float rx0, float ry0, float angleHude) {
		double angleHude2 = (angleHude * Math.PI) / 180;
		double ry = ((x - rx0) * Math.cos(angleHude2)) + ((y - ry0) * Math.sin(angleHude2)) + ry0;
		return ry;
	}

}
