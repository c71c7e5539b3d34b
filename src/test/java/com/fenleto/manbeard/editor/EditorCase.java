package com.fenleto.manbeard.editor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tech.crop.view.Utility_ex;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Opens the editor on a grey photo as the app does, and touches and reads its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorCase {
	/** The colour of the delete handle, drawn only while a sticker is in edit mode. */
	static final int HANDLE = 0xffe53935;
	MainFlowerEdt editor;
	ActivityController<MainFlowerEdt> screen;

	MainFlowerEdt open() {
		Utility_ex.bits = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		Utility_ex.bits.eraseColor(Color.GRAY);
		screen = Robolectric.buildActivity(MainFlowerEdt.class).setup().windowFocusChanged(true);
		editor = screen.get();
		idle();
		return editor;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks v and lets the app answer, as a user's tap does. */
	static void tap(View v) {
		v.performClick();
		idle();
	}

	/** A finger put down at the first point, moved through the others and lifted at the last. */
	static void swipe(View v, float... xy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
		idle();
	}

	/** Taps item position of the picker that intent opens, as a user picks, and returns the picker. */
	static <T extends FlowerViewAct> T pick(Class<T> type, Intent intent, int position) {
		T picker = Robolectric.buildActivity(type, intent).setup().get();
		ViewGroup content = picker.findViewById(android.R.id.content);
		((GridView) content.getChildAt(0)).performItemClick(null, position, position);
		idle();
		return picker;
	}

	/** The colour that v shows at x, y. */
	static int pixel(View v, int x, int y) {
		Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}
}
