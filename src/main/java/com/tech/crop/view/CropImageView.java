/*
 * A crop tool that shows the bitmap fitted and centred in the rect shown, and keeps a frame rect
 * inside it in view coordinates. onSizeChanged sets both rects, touches move or resize the frame,
 * and getCroppedBitmap maps the frame back to bitmap pixels, so that method needs a layout first.
 */
package com.tech.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo fitted to the view with a crop frame over it. Dragging inside the frame moves it,
 * dragging its bottom right corner resizes it; the frame stays on the photo.
 */
public class CropImageView extends View {
	final Bitmap bitmap;
	final RectF shown = new RectF(), frame = new RectF();
	final Paint paint = new Paint();
	boolean resizing;
	float lastX, lastY;

	public CropImageView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// For example, a 2000x1000 photo in a 1000x1000 view gives scale 0.5 and a 1000x500
		// picture with 250 px above and below it. The frame is inset by 125 and 62.5 px, making it
		// 750x375.
		float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
		float left = (w - bitmap.getWidth() * scale) / 2, top = (h - bitmap.getHeight() * scale) / 2;
		shown.set(left, top, w - left, h - top);
		frame.set(shown);
		frame.inset(shown.width() / 8, shown.height() / 8);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, null, shown, null);
		canvas.drawRect(frame, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press within 48 px of the frame's bottom right corner resizes the frame, and a
			// press anywhere else moves it.
			resizing = Math.hypot(x - frame.right, y - frame.bottom) < 48;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = x - lastX, dy = y - lastY;
			if (resizing) {
				// Keeps the frame at least 20 px wide and high, with its corner inside the photo.
				frame.right = Math.max(frame.left + 20, Math.min(shown.right, frame.right + dx));
				frame.bottom = Math.max(frame.top + 20, Math.min(shown.bottom, frame.bottom + dy));
			} else {
				frame.offset(Math.max(shown.left - frame.left, Math.min(shown.right - frame.right, dx)),
						Math.max(shown.top - frame.top, Math.min(shown.bottom - frame.bottom, dy)));
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		return true;
	}

	/** The part of the photo inside the frame, at the photo's own resolution. */
	public Bitmap getCroppedBitmap() {
		// Continuing the example, the scale is 2000/1000 = 2, so a frame 125 px right of
		// shown.left starts at pixel 250. The min stops rounding from reaching past the bitmap's
		// edge.
		float scale = bitmap.getWidth() / shown.width();
		int left = Math.round((frame.left - shown.left) * scale), top = Math.round((frame.top - shown.top) * scale);
		int width = Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale));
		int height = Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale));
		return Bitmap.createBitmap(bitmap, left, top, width, height);
	}
}
