package com.evvatec.studyabroad.student.view.doodle.action;

/**
 * Takes the angle in degrees and flips the sine, so on a screen whose y axis points down, 90
 * degrees lands above the center.
 */
public class CircleRotate {
    /**
     * Gets the X-axis value of the point on the circle at the given angle.
     * @param circleX Circle X Axis Center Coordinate
     * @param circleY Angle in degrees
     * @param rotate Radius
     * @return x-axis value of the point on the circle
     */
    public static double rotateX(float circleX,float circleY,float rotate){
        double rx = circleX + rotate * Math.cos(circleY*Math.PI/180);
        return rx;
    }

    public static double rotateY(float circleX,float circleY,float rotate){
        // The first argument is the center on whichever axis is asked for; callers pass y here.
        double ry = circleX - rotate * Math.sin(circleY*Math.PI/180);
        return ry;
    }
}
