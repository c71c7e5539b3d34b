/*
 * Drives DragTextView items in flTextManager. It covers add_text and the add and edit results, a
 * tap and a drag on the inner TextView, the resize handle at child 3 and the delete handle at
 * child 1. The helpers rely on the item's fixed child layout: child 0 is a frame holding the
 * TextView. An item counts as bordered when that frame has a background and child 1 is visible.
 */
package com.fenleto.manbeard.editor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stickertext.DragTextView;

import org.junit.Test;

/** Texts on the text layer: added, selected, dragged, resized, deleted and edited. */
public class TextTest extends EditorCase {

	DragTextView last() {
		return (DragTextView) editor.flTextManager.getChildAt(editor.flTextManager.getChildCount() - 1);
	}

	static TextView textOf(DragTextView view) {
		return (TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
	}

	static boolean bordered(DragTextView view) {
		return view.getChildAt(0).getBackground() != null && view.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	@Test
	public void addedTextJoinsTheLayerInUtilsColour() {
		open();
		Utils.fontcolorcode = Color.RED;
		editor.add_text("Hello");
		assertEquals("Hello", textOf(last()).getText().toString());
		assertEquals(Color.RED, textOf(last()).getCurrentTextColor());
		Utils.savedtxt = "World";
		// The add result carries no intent: the text comes from Utils.savedtxt, and the new item
		// is also recorded in Utils.Stricker_text_list.
		editor.onActivityResult(MainFlowerEdt.RESULT_FROM_ADDTEXT, Activity.RESULT_OK, null);
		assertEquals(2, editor.flTextManager.getChildCount());
		assertEquals("World", textOf(last()).getText().toString());
		assertTrue(Utils.Stricker_text_list.contains(last()));
	}

	@Test
	public void tapSelectsAndDragMoves() {
		open();
		editor.add_text("A");
		DragTextView a = last();
		editor.add_text("B");
		DragTextView b = last();
		// The drag moves 100 right and 50 down in two steps, and the item's left margin follows
		// it, so it lands at 100,50.
		swipe(textOf(b), 5, 5, 55, 30, 105, 55);
		idle();
		assertEquals(100, ((FrameLayout.LayoutParams) b.getLayoutParams()).leftMargin);
		assertEquals(100, b.getLeft());
		assertEquals(50, b.getTop());
		swipe(textOf(a), 5, 5);
		assertSame(a, editor.selectview);
		assertTrue(bordered(a));
		assertFalse(bordered(b));
	}

	@Test
	public void resizeGrowsAndStopsShrinkingWhereTheEditorSays() {
		open();
		editor.add_text("Size");
		View resize = last().getChildAt(3);
		// The size starts at 24 px. A 20 px diagonal drag on the handle adds 20, giving 44.
		assertEquals(editor.dpToPx(24), last().getTextSize(), 0.01f);
		swipe(resize, 0, 0, 20, 20);
		assertEquals(44, last().getTextSize(), 0.01f);
		// The editor lets it shrink while it is at least 24 px: 44, 34, 24, 14, and no further.
		swipe(resize, 0, 0, -10, -10, -20, -20, -30, -30, -40, -40, -50, -50);
		assertEquals(14, last().getTextSize(), 0.01f);
	}

	@Test
	public void deleteHandleRemovesTheTextAndResetsTheColour() {
		open();
		Utils.fontcolorcode = Color.RED;
		editor.add_text("Gone");
		// Tapping the delete handle removes the item, clears the selection and resets
		// Utils.fontcolorcode to black.
		tap(last().getChildAt(1));
		assertEquals(0, editor.flTextManager.getChildCount());
		assertNull(editor.selectview);
		assertEquals(Color.BLACK, Utils.fontcolorcode);
	}

	@Test
	public void editResultChangesTheSelectedText() {
		open();
		editor.add_text("Old");
		Utils.savedtxt = "New";
		Utils.fontcolorcode = Color.BLUE;
		// Result_from_edittxt rewrites the selected text, here the only one, from Utils.savedtxt
		// and Utils.fontcolorcode.
		editor.onActivityResult(MainFlowerEdt.Result_from_edittxt, Activity.RESULT_OK, null);
		assertEquals("New", textOf(last()).getText().toString());
		assertEquals(Color.BLUE, textOf(last()).getCurrentTextColor());
	}
}
