/*
 * Two static helpers each return the first argument plus the third times the cosine, or minus the
 * third times the sine, of the second argument read as degrees.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

public class EllipseRotate {

    public static double rotateX(float circleX,float circleY,float rotate){
        double rx = circleX + rotate * Math.cos(circleY*Math.PI/180);
        return rx;
    }

    public static double rotateY(float circleX,float circleY,float rotate){
        double ry = circleX - rotate * Math.sin(circleY*Math.PI/180);
        return ry;
    }
}
