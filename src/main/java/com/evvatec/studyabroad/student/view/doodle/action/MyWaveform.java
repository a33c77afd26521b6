/*
 * Draws a wave made of four arc segments laid side by side to the right of the start point. onDraw
 * puts all of them into one path for the canvas, while send streams them as four separate strokes
 * through the transaction manager. Each segment is sampled one degree at a time through
 * CircleRotate. onDraw and send walk the same four offsets and angle ranges in the same order, so
 * they must stay matched. onMove is empty, so the shape depends only on constructor values.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

/**
 * 绘制波形
 *
 */
public class MyWaveform extends Action {
	private int bili = 2;
	private int type = 0;
	private Float x;
	private Float y;
	private Float xZoom;
	private Float yZoom;
	private String doodleId;

	private Path path;
	private Paint paint;
	private TransactionManager transactionManager;
	private String userId;

	public MyWaveform(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom,
			TransactionManager transactionManager, int type, String userId, int brushType) {
		super(x, y, color, size, userId, brushType);
		this.x = x;
		this.y = y;
		this.xZoom = xZoom;
		this.yZoom = yZoom;
		this.bili = bili;
		this.type = type;
		this.transactionManager = transactionManager;
		this.doodleId = doodleId;
		this.userId = userId;
		path = new Path();
	}

	@Override
	public void onMove(float x, float y) {

	}

	/**
	 * Scratch coordinates shared by both sampling methods. Each sample is truncated to int, so
	 * every point lands on a whole pixel.
	 */
	int circleX;
	int circleY;

	@Override
	public void onDraw(Canvas canvas) {
		if (null == canvas) {
			return;
		}
		if (null == paint) {
			paint = new Paint();
			// 设置无锯齿
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(color);
			// 画笔粗细
			paint.setStrokeWidth(size);
			// 空心描边
			paint.setStyle(Paint.Style.STROKE);
			// 设置结合处样子，平滑
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}
		// Segments are placed widthBase apart and alternate between angles 0–180 and 180–360. With
		// bili=2 they are passed x, x+120, x+240 and x+360.
		float widthBase = bili * 60;
		float waveX = x;
		float waveY = y;
		drawWaveform(waveX, waveY, 0, 180);
		waveX = x + widthBase;
		drawWaveform(waveX, waveY, 180, 360);
		waveX = x + 2 * widthBase;
		drawWaveform(waveX, waveY, 0, 180);
		waveX = x + 3 * widthBase;
		drawWaveform(waveX, waveY, 180, 360);
		// All four segments sit in the one path and are stroked in a single call.
		canvas.drawPath(path, paint);
	}

	@Override
	public void send(TransactionManager transactionManager) {
		float widthBase = bili * 60;
		float waveX = x;
		float waveY = y;
		drawWaveformSend(waveX, waveY, 0, 180);
		waveX = x + widthBase;
		drawWaveformSend(waveX, waveY, 180, 360);
		waveX = x + 2 * widthBase;
		drawWaveformSend(waveX, waveY, 0, 180);
		waveX = x + 3 * widthBase;
		drawWaveformSend(waveX, waveY, 180, 360);

	}

	private void drawWaveform(float x, float y, int startAngle, int endAngle) {
		// The radii handed to CircleRotate are width/2 and height/2, that is 60 and 120 when
		// bili=2. The loop includes both end angles, so a 0–180 range gives 181 points: one moveTo
		// followed by 180 lineTo calls.
		float width = bili * 60;
		float height = bili * 120;
		int perAngle = 1;
		for (int angle = startAngle; angle <= endAngle; angle = angle + perAngle) {
			circleX = (int) CircleRotate.rotateX(x, angle, width / 2);
			circleY = (int) CircleRotate.rotateY(y, angle, height / 2);
			if (angle == startAngle) {
				path.moveTo(circleX, circleY);
			} else if (angle == endAngle) {
				path.lineTo(circleX, circleY);
			} else {
				path.lineTo(circleX, circleY);
			}
		}
	}

	private void drawWaveformSend(float x, float y, int startAngle, int endAngle) {
		float width = bili * 60;
		float height = bili * 120;
		int perAngle = 1;
		for (int angle = startAngle; angle <= endAngle; angle = angle + perAngle) {
			circleX = (int) CircleRotate.rotateX(x, angle, width / 2);
			circleY = (int) CircleRotate.rotateY(y, angle, height / 2);
			// Each segment opens a new stroke at its first angle. Later angles are streamed as
			// moves, and the last one closes the stroke as its end.
			if (angle == startAngle) {
				// Zoom is divided out after the int truncation, so sent points keep the
				// whole-pixel rounding. Each segment sends 1 start, 179 moves and 1 end.
				transactionManager.sendStartTransaction(doodleId, (float) circleX / xZoom, (float) circleY / yZoom,
						color, size, userId);
			} else if (angle == endAngle) {
				transactionManager.sendEndTransaction(doodleId, (float) circleX / xZoom, (float) circleY / yZoom,
						color, size, userId);
			} else {
				transactionManager.sendMoveTransaction(doodleId, (float) circleX / xZoom, (float) circleY / yZoom,
						color, size, userId);
			}
		}
	}

}
