/*
 * Drawing action types for the doodle view, each tied to a fixed integer code so a stored code can
 * be turned back into its constant.
 */
package com.evvatec.studyabroad.student.view.doodle;

public enum ActionTypeEnum {

    UnKnow(0),
    Point(1),
    Path(2),
    Line(3),
    Rect(4),
    Circle(5),
    FilledRect(6),
    FilledCircle(7),

    IsoscelesTriangle1(8), //等腰三角形
    IsoscelesTriangle2(9), //等腰三角形
    Triangle1(10),          //三角形
    Triangle2(11),          //三角形
    Triangle4(12),
    Triangle5(13),

    Quadrilateral1(14),
    Quadrilateral2(15),
    Quadrilateral3(16),
    Quadrilateral4(17),
    Quadrilateral5(18),
    Quadrilateral6(19),
    Quadrilateral7(20),
    Quadrilateral8(21),

    Arrow(22),
    Ruler(23),
    Coordinate(24),
    CartesianCoordinates(25),
    Ball(26),
    Ellipse1(27), //椭圆
    Ellipse2(28), //椭圆
    Waveform(29), //波形折线
    Broken(30), //折线
    Arc1(31), //弧形
    Arc2(32), //弧形
    Arc3(33), //弧形
    Arc4(34), //弧形

    Eraser(35); //橡皮擦
    /**
     * Codes run from 0 to 35 with no repeats, so a lookup matches at most one constant.
     */
    private int value = 0;

    private ActionTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Scans every constant in turn; for example, 22 yields Arrow, while an unlisted code such as
     * 99 or -1 returns UnKnow rather than null.
     */
    public static ActionTypeEnum typeOfValue(int value) {
        for (ActionTypeEnum ate : values()) {
            if (ate.getValue() == value) {
                return ate;
            }
        }
        return UnKnow;
    }

    public int getValue() {
        return value;
    }
}
