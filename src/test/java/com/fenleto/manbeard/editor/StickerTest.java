/*
 * Checks StickerViews added through StickerviewAct. The picker leaves its asset path in Utils.str,
 * the editor reads and clears it when the result arrives, and the sticker is drawn in the middle
 * of fl in edit mode. The second test reads the private mViews list by reflection to see how
 * raising a sticker and deleting it change the stacking order.
 */
package com.fenleto.manbeard.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.stickerview.StickerViews;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.List;

/** Asset stickers from StickerviewAct and their handles. */
public class StickerTest extends EditorCase {
	static final int HEART = 0xffff4081;

	/**
	 * The result is delivered with no intent because the editor takes the path from Utils.str. The
	 * newest sticker is then editor.mstickerView.
	 */
	StickerViews addSticker(String path) {
		tap(editor.findViewById(R.id.btntext));
		Intent started = shadowOf(editor).getNextStartedActivity();
		Utils.str = path;
		shadowOf(editor).receiveResult(started, Activity.RESULT_OK, null);
		idle();
		return editor.mstickerView;
	}

	@SuppressWarnings("unchecked")
	List<Object> stickerOrder() throws Exception {
		Field field = MainFlowerEdt.class.getDeclaredField("mViews");
		field.setAccessible(true);
		return (List<Object>) field.get(editor);
	}

	@Test
	public void assetStickerPickedInStickerviewActLandsOnThePhoto() {
		open();
		tap(editor.findViewById(R.id.btntext));
		IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		pick(StickerviewAct.class, started.intent, 0);
		assertEquals("stickers/heart.png", Utils.str);
		shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
		idle();
		assertTrue(editor.fl.getChildAt(editor.fl.getChildCount() - 1) instanceof StickerViews);
		assertEquals("", Utils.str);
		int middle = editor.fl.getHeight() / 2;
		assertEquals(HEART, pixel(editor.fl, 160, middle));
		// The delete handle sits 46 px above and 46 px left of the sticker's centre at 160.
		assertEquals(HANDLE, pixel(editor.fl, 114, middle - 46));
	}

	@Test
	public void touchMovesEditModeTopAndDelete() throws Exception {
		open();
		StickerViews first = addSticker("stickers/heart.png");
		StickerViews second = addSticker("stickers/leaf.png");
		// Both lie 80 px square in the middle; the second, in edit mode, is dragged 80 px up.
		int top = editor.fl.getHeight() / 2 - 40;
		swipe(editor.fl, 160, top + 40, 160, top);
		assertNotEquals(HANDLE, pixel(editor.fl, 114, top - 6));
		swipe(editor.fl, 160, top + 60);
		assertSame(first, editor.mstickerView);
		assertEquals(HANDLE, pixel(editor.fl, 114, top - 6));
		assertNotEquals(HANDLE, pixel(editor.fl, 114, top - 86));
		// The control near the first sticker's top right moves it after the second in mViews. The
		// one near its top left, tapped next, deletes it.
		swipe(editor.fl, 204, top + 2);
		assertEquals(List.of(second, first), stickerOrder());
		swipe(editor.fl, 116, top + 2);
		assertNull(first.getParent());
		assertEquals(List.of(second), stickerOrder());
	}
}
