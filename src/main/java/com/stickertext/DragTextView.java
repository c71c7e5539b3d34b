package com.stickertext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tech.flower.sticker.view.StickerTextView;

/**
 * A text on the photo that reports what the user does to its context, a TextManagerListener. The
 * TextView sits in a frame that carries the border, so the tapped view's parent's parent is this
 * view. The delete, top and resize handles show only with the border.
 */
public class DragTextView extends FrameLayout implements StickerTextView {
	final TextManagerListener listener;
	final FrameLayout frame;
	final TextView text;
	final GestureDetector detector;
	ImageView resize, delete, top;
	float lastX, lastY;

	public DragTextView(Context context, String str) {
		super(context);
		listener = (TextManagerListener) context;
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		frame = new FrameLayout(context);
		text = new TextView(context);
		text.setText(str);
		frame.addView(text);
		LayoutParams frameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		frameParams.setMargins(16, 16, 16, 16);
		addView(frame, frameParams);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				listener.onDoubleTapOnTextView();
				return true;
			}
		});
		// A touch selects the text; dragging it hands the moved position to the listener.
		text.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					listener.onTapListener(v);
					listener.onSingleTapOnTextView();
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					LayoutParams params = (LayoutParams) getLayoutParams();
					params.leftMargin += Math.round(event.getRawX() - lastX);
					params.topMargin += Math.round(event.getRawY() - lastY);
					listener.onLayoutParamsTvModified(params);
				}
				lastX = event.getRawX();
				lastY = event.getRawY();
				return true;
			}
		});
		listener.onAddViewListener(this);
	}

	/** Sets the handles' and border's drawables and the text size in pixels, and shows the border. */
	public void intializeview(int resizeRes, int deleteRes, int topRes, int borderRes, int textSize) {
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		delete = handle(deleteRes, Gravity.TOP | Gravity.LEFT);
		top = handle(topRes, Gravity.TOP | Gravity.RIGHT);
		resize = handle(resizeRes, Gravity.BOTTOM | Gravity.RIGHT);
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTextDeleteTapListener();
			}
		});
		top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTextTopTapListener();
			}
		});
		// Dragging the handle down or right grows the text, up or left shrinks it while the
		// listener allows.
		resize.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					float grow = (event.getRawX() - lastX + event.getRawY() - lastY) / 2;
					if (grow > 0 || !listener.onSizeLessExceed(true)) {
						text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1, text.getTextSize() + grow));
					}
				}
				lastX = event.getRawX();
				lastY = event.getRawY();
				return true;
			}
		});
		ShowBorderView(borderRes);
	}

	private ImageView handle(int drawable, int gravity) {
		ImageView handle = new ImageView(getContext());
		handle.setImageResource(drawable);
		addView(handle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
		return handle;
	}

	public void SetTextString(String str) {
		text.setText(str);
	}

	public void SetTextColor(int color) {
		text.setTextColor(color);
	}

	public void SetTextFontStyle(Typeface typeface) {
		text.setTypeface(typeface);
	}

	public float getTextSize() {
		return text.getTextSize();
	}

	public void ShowBorderView(int border) {
		frame.setBackgroundResource(border);
		showHandles(VISIBLE);
	}

	public void HideBorderView() {
		frame.setBackground(null);
		showHandles(INVISIBLE);
	}

	private void showHandles(int visibility) {
		delete.setVisibility(visibility);
		top.setVisibility(visibility);
		resize.setVisibility(visibility);
	}

	@Override
	public void hideButtonAndBorder() {
		HideBorderView();
	}

	public void setLayoutParmasExistView(LayoutParams params) {
		setLayoutParams(params);
	}

	public void setLayoutParmasExistView(LayoutParams params, float rotation) {
		setLayoutParams(params);
		setRotation(rotation);
	}
}
