/*
 * Turns the letters X, Y and Z into line strokes sized by bili and placed relative to (x, y). Each
 * letter has a pair of methods. One appends the strokes to the caller's Path; the other computes
 * the same points and streams them through the transaction manager as start, move and end events,
 * divided by xZoom and yZoom. Both members of a pair must keep identical point lists. Only X is
 * rotated, turning around (x, y) through RotatePoint.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

/**
 * 显示文字辅助类
 *
 */
public class ShowText {

	/* 显示文字"X" */
	public static void showXText(String doodleId, float x, float y, float angle, Path path,
			int bili, float xZoom, float yZoom, int color, int size, TransactionManager transactionManager,
			String userId) {
		// X is two diagonals crossing in the box from (x−4·bili, y+5·bili) to (x, y+13·bili). With
		// bili=2 and x=y=0, before rotation, the first runs from (0,10) to (−8,26) and the second
		// from (−8,10) to (0,26).
		float x1 = x;
		float y1 = y + 5 * bili;
		float x2 = x1 - 4 * bili;
		float y2 = y + 13 * bili;
		// 画第一条线
		float x1_fin = (float) RotatePoint.rotateX(x1, y1, x, y, angle);
		// RotatePoint turns by 90 minus angle, so passing 90 leaves the X upright.
		float y1_fin = (float) RotatePoint.rotateY(x1, y1, x, y, angle);
		float x2_fin = (float) RotatePoint.rotateX(x2, y2, x, y, angle);
		float y2_fin = (float) RotatePoint.rotateY(x2, y2, x, y, angle);
		// Each diagonal opens with its own moveTo, so no connecting line joins the two.
		path.moveTo(x1_fin, y1_fin);
		path.lineTo(x2_fin, y2_fin);
		// 画第二条线
		float x3_fin = (float) RotatePoint.rotateX(x2, y1, x, y, angle);
		float y3_fin = (float) RotatePoint.rotateY(x2, y1, x, y, angle);
		float x4_fin = (float) RotatePoint.rotateX(x1, y2, x, y, angle);
		float y4_fin = (float) RotatePoint.rotateY(x1, y2, x, y, angle);
		// 新建形状利用moveTo和lineTo方法
		path.moveTo(x3_fin, y3_fin);
		path.lineTo(x4_fin, y4_fin);
	}

	public static void showXTextSend(String doodleId, float x, float y, float angle, Path path,
			int bili, float xZoom, float yZoom, int color, int size, TransactionManager transactionManager,
			String userId) {
		float x1 = x;
		float y1 = y + 5 * bili;
		float x2 = x1 - 4 * bili;
		float y2 = y + 13 * bili;
		// 画第一条线
		float x1_fin = (float) RotatePoint.rotateX(x1, y1, x, y, angle);
		float y1_fin = (float) RotatePoint.rotateY(x1, y1, x, y, angle);
		float x2_fin = (float) RotatePoint.rotateX(x2, y2, x, y, angle);
		float y2_fin = (float) RotatePoint.rotateY(x2, y2, x, y, angle);
		// Each diagonal is sent as its own stroke. Its end event repeats the point already sent by
		// the move instead of adding a new one.
		transactionManager.sendStartTransaction(doodleId, (float) x1_fin / xZoom, (float) y1_fin / yZoom, color,
				size, userId);
		transactionManager.sendMoveTransaction(doodleId, (float) x2_fin / xZoom, (float) y2_fin / yZoom, color,
				size, userId);
		transactionManager.sendEndTransaction(doodleId, (float) x2_fin / xZoom, (float) y2_fin / yZoom, color,
				size, userId);
		// 画第二条线
		float x3_fin = (float) RotatePoint.rotateX(x2, y1, x, y, angle);
		float y3_fin = (float) RotatePoint.rotateY(x2, y1, x, y, angle);
		float x4_fin = (float) RotatePoint.rotateX(x1, y2, x, y, angle);
		float y4_fin = (float) RotatePoint.rotateY(x1, y2, x, y, angle);

		transactionManager.sendStartTransaction(doodleId, (float) x3_fin / xZoom, (float) y3_fin / yZoom, color,
				size, userId);
		transactionManager.sendMoveTransaction(doodleId, (float) x4_fin / xZoom, (float) y4_fin / yZoom, color,
				size, userId);
		transactionManager.sendEndTransaction(doodleId, (float) x4_fin / xZoom, (float) y4_fin / yZoom, color,
				size, userId);

	}

	/* 显示文字"Y" */
	public static void showYText(String doodleId, float x, float y, Path path, int bili, float xZoom,
			float yZoom, int color, int size, TransactionManager transactionManager, String userId) {
		// Y is one polyline through five points relative to (x, y): (7,0), (9,4), (12,0), (7,8)
		// and (8,8), each scaled by bili and drawn in that order.
		float x1 = x + 7 * bili;
		float y1 = y;
		float x2 = x + 9 * bili;
		float y2 = y + 4 * bili;
		float x3 = x + 12 * bili;
		float y3 = y;
		float x4 = x + 7 * bili;
		float y4 = y + 8 * bili;
		float x5 = x + 8 * bili;
		float y5 = y + 8 * bili;
		// 新建形状点
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.lineTo(x4, y4);
		path.lineTo(x5, y5);
	}

	public static void showYTextSend(String doodleId, float x, float y, Path path, int bili, float xZoom,
			float yZoom, int color, int size, TransactionManager transactionManager, String userId) {
		float x1 = x + 7 * bili;
		float y1 = y;
		float x2 = x + 9 * bili;
		float y2 = y + 4 * bili;
		float x3 = x + 12 * bili;
		float y3 = y;
		float x4 = x + 7 * bili;
		float y4 = y + 8 * bili;
		float x5 = x + 8 * bili;
		float y5 = y + 8 * bili;
		// Sent as one stroke: the start carries the first point and three moves carry the middle
		// ones. The end carries the fifth point, so unlike in showXTextSend it adds a vertex.
		transactionManager.sendStartTransaction(doodleId, (float) x1 / xZoom, (float) y1 / yZoom, color, size,
				userId);
		transactionManager.sendMoveTransaction(doodleId, (float) x2 / xZoom, (float) y2 / yZoom, color, size,
				userId);
		transactionManager.sendMoveTransaction(doodleId, (float) x3 / xZoom, (float) y3 / yZoom, color, size,
				userId);
		transactionManager.sendMoveTransaction(doodleId, (float) x4 / xZoom, (float) y4 / yZoom, color, size,
				userId);
		transactionManager.sendEndTransaction(doodleId, (float) x5 / xZoom, (float) y5 / yZoom, color, size,
				userId);
	}

	/* 显示文字"Z" */
	public static void showZText(String doodleId, float x, float y, Path path, int bili, float xZoom,
			float yZoom, int color, int size, TransactionManager transactionManager, String userId) {
		// Z runs top bar, diagonal, bottom bar through (0,0), (5,0), (0,7) and (5,7), each scaled
		// by bili from (x, y). With bili=2 the letter is 10 wide and 14 tall.
		float x1 = x;
		float y1 = y;
		float x2 = x + 5 * bili;
		float y2 = y;
		float x3 = x;
		float y3 = y + 7 * bili;
		float x4 = x + 5 * bili;
		float y4 = y + 7 * bili;
		// new Path shapes and load them
		// with moveTo, lineTo methods.
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.lineTo(x4, y4);
	}

	public static void showZTextSend(String doodleId, float x, float y, Path path, int bili, float xZoom,
			float yZoom, int color, int size, TransactionManager transactionManager, String userId) {
		float x1 = x;
		float y1 = y;
		float x2 = x + 5 * bili;
		float y2 = y;
		float x3 = x;
		float y3 = y + 7 * bili;
		float x4 = x + 5 * bili;
		float y4 = y + 7 * bili;
		// The four points map to one start, two moves and an end, and the end carries the
		// bottom-right corner.
		transactionManager.sendStartTransaction(doodleId, (float) x1 / xZoom, (float) y1 / yZoom, color, size,
				userId);
		transactionManager.sendMoveTransaction(doodleId, (float) x2 / xZoom, (float) y2 / yZoom, color, size,
				userId);
		transactionManager.sendMoveTransaction(doodleId, (float) x3 / xZoom, (float) y3 / yZoom, color, size,
				userId);
		transactionManager.sendEndTransaction(doodleId, (float) x4 / xZoom, (float) y4 / yZoom, color, size,
				userId);
	}
}
