package com.evvatec.studyabroad.student.view.doodle.action;

/**
 * Takes the angle in degrees and flips the sine, so on a screen whose y axis points down, 90
 * degrees lands above the center.
 */
public class CircleRotate {
    /**
     * Gets the X-axis value of the point on the circle at the given angle.
     * @param center Circle X Axis Center Coordinate
     * @param angle Angle in degrees
     * @param radius Radius
     * @return x-axis value of the point on the circle
     */
    public static double rotateX(float center,float angle,float radius){
        double rx = center + radius * Math.cos(angle*Math.PI/180);
        return rx;
    }

    public static double rotateY(float center,float angle,float radius){
        // The first argument is the center on whichever axis is asked for; callers pass y here.
        double ry = center - radius * Math.sin(angle*Math.PI/180);
        return ry;
    }
}
