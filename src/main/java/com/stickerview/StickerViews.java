/*
 * A full-size overlay that draws one bitmap through a Matrix and changes that matrix from touches.
 * points() maps the bitmap's corners and centre through the matrix. onDraw uses those points to
 * place the border and handles, and onTouchEvent uses them to hit-test the handles and to scale
 * and rotate about the centre. A press picks a mode that the following moves apply, and the
 * release resets it. Handle taps and a drag that starts outside edit mode call the
 * OperationListener, so the listener must be set before touches arrive.
 */
package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.fenleto.manbeard.editor.R;

/**
 * A sticker over the whole of its parent that draws its bitmap where the user puts it. In edit
 * mode it draws a border and three handles: delete (top left), top (top right) and resize/rotate
 * (bottom right). Dragging the bitmap moves it. A touch outside the bitmap and its handles is not
 * taken, so the views beneath get it.
 */
public class StickerViews extends View {

	public interface OperationListener {
		void onDeleteClick();

		void onEdit(StickerViews stickerView);

		void onTop(StickerViews stickerView);
	}

	/**
	 * ACTION_DOWN sets the mode, ACTION_MOVE applies it and ACTION_UP resets it to NONE.
	 */
	private static final int NONE = 0, DRAG = 1, RESIZE = 2;
	Bitmap bitmap;
	final Bitmap deleteIcon, resizeIcon, topIcon;
	final Matrix matrix = new Matrix();
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	final Paint border = new Paint();
	boolean inEdit;
	OperationListener operationListener;
	int mode = NONE;
	float downX, downY, lastX, lastY, lastDistance, lastAngle;

	public StickerViews(Context context) {
		super(context);
		deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
		resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
		topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
		border.setColor(Color.WHITE);
		border.setStrokeWidth(2);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		center();
		invalidate();
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	private void center() {
		if (bitmap != null) {
			matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Centres only on the first real size, when the old width is 0. setBitmap may run before
		// measuring, while getWidth() is still 0, and later size changes keep the user's
		// placement.
		if (oldw == 0) {
			center();
		}
	}

	/** The bitmap's corners as shown (top left, top right, bottom right, bottom left), then its middle. */
	float[] points() {
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		float[] points = { 0, 0, w, 0, w, h, 0, h, w / 2, h / 2 };
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, paint);
		if (inEdit) {
			float[] p = points();
			// i takes the values 0, 2, 4 and 6, and the modulo wraps the last edge from bottom
			// left back to top left, closing the outline.
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], border);
			}
			canvas.drawBitmap(deleteIcon, p[0] - deleteIcon.getWidth() / 2f, p[1] - deleteIcon.getHeight() / 2f, null);
			canvas.drawBitmap(topIcon, p[2] - topIcon.getWidth() / 2f, p[3] - topIcon.getHeight() / 2f, null);
			canvas.drawBitmap(resizeIcon, p[4] - resizeIcon.getWidth() / 2f, p[5] - resizeIcon.getHeight() / 2f, null);
		}
	}

	private boolean onHandle(float x, float y, float[] p, int corner) {
		// A handle counts as hit within one delete-icon width of its corner, for example within 48
		// px for a 48 px icon.
		return inEdit && Math.hypot(x - p[corner], y - p[corner + 1]) < deleteIcon.getWidth();
	}

	private boolean onBitmap(float x, float y) {
		// Maps the touch back into the bitmap's own coordinates, so the test also holds when the
		// bitmap is rotated or scaled.
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (bitmap == null) {
				return false;
			}
			float[] p = points();
			if (onHandle(x, y, p, 0)) {
				operationListener.onDeleteClick();
				return true;
			} else if (onHandle(x, y, p, 2)) {
				operationListener.onTop(this);
				return true;
			} else if (onHandle(x, y, p, 4)) {
				mode = RESIZE;
				lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
				lastAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
			} else if (onBitmap(x, y)) {
				mode = DRAG;
				if (!inEdit) {
					operationListener.onEdit(this);
				}
			} else {
				// Returning false leaves the touch for the views beneath.
				return false;
			}
			downX = lastX = x;
			downY = lastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.postTranslate(x - lastX, y - lastY);
			} else if (mode == RESIZE) {
				float[] m = points();
				float distance = (float) Math.hypot(x - m[8], y - m[9]);
				float angle = (float) Math.toDegrees(Math.atan2(y - m[9], x - m[8]));
				// For example, a finger moving from 100 to 150 px away from the centre scales by
				// 1.5. Its angle moving from 30 to 45 degrees rotates by 15. Both happen about the
				// centre, so the centre stays in place.
				matrix.postScale(distance / lastDistance, distance / lastDistance, m[8], m[9]);
				matrix.postRotate(angle - lastAngle, m[8], m[9]);
				lastDistance = distance;
				lastAngle = angle;
			}
			lastX = x;
			lastY = y;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A touch on the bitmap that hardly moved is a tap.
			if (mode == DRAG && Math.hypot(x - downX, y - downY) < 10) {
				performClick();
			}
			mode = NONE;
			break;
		}
		return true;
	}
}
