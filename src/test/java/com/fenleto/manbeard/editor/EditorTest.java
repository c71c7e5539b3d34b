/*
 * Checks editor-wide behaviour of MainFlowerEdt. A tap on empty photo area ends editing of every
 * layer, and btnSave writes fl to a PNG under Pictures once the interstitial has run or failed.
 * The wake lock follows the activity lifecycle, and the back sheet either stays or returns to
 * MainActivity. save() is the shared path: it checks the dialog shown while the ad is pending,
 * follows the intent to SaveActivity and decodes the file whose path that screen prints.
 */
package com.fenleto.manbeard.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stickertext.DragTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** The background tap, saving and leaving. */
public class EditorTest extends EditorCase {

	@Test
	public void backgroundTapTakesEverythingOutOfEdit() {
		open();
		tap(editor.findViewById(R.id.btntatto));
		tap(editor.findViewById(R.id.i22));
		tap(editor.findViewById(R.id.btntext));
		// The sticker result is delivered with no intent, so the editor takes the asset path from
		// Utils.str, which must be set first.
		Utils.str = "stickers/heart.png";
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, null);
		editor.add_text("Hi");
		tap(editor.findViewById(R.id.btnTrans));
		// Before the background tap both handles show: the beard's at 74,76 and the sticker's at
		// 114,86.
		assertEquals(HANDLE, pixel(editor.fl, 74, 76));
		assertEquals(HANDLE, pixel(editor.fl, 114, 86));
		// 300,250 lies outside every layer. Afterwards no handle is drawn, the slider is hidden,
		// and the text loses its border and its delete control.
		swipe(editor.fl, 300, 250);
		assertEquals(View.GONE, editor.slider_my_view.getVisibility());
		assertNotEquals(HANDLE, pixel(editor.fl, 74, 76));
		assertNotEquals(HANDLE, pixel(editor.fl, 114, 86));
		DragTextView text = (DragTextView) editor.flTextManager.getChildAt(0);
		assertNull(((ViewGroup) text.getChildAt(0)).getBackground());
		assertEquals(View.INVISIBLE, text.getChildAt(1).getVisibility());
	}

	/** Taps save, lets the ad run, opens the save screen and returns the picture it wrote. */
	Bitmap save() {
		editor.findViewById(R.id.btnSave).performClick();
		// The dialog is up before idle() and closes only once the ad request answers on the
		// looper, after which SaveActivity is started.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent started = shadowOf(editor).getNextStartedActivity();
		SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, started).setup().get();
		ViewGroup screen = (ViewGroup) ((ViewGroup) saved.findViewById(android.R.id.content)).getChildAt(0);
		String where = ((TextView) screen.getChildAt(0)).getText().toString();
		assertTrue(where, where.matches("Saved to .*/Pictures/Man Beard Editor/.*\\.png"));
		// The file path is the text after the fixed "Saved to " prefix.
		return BitmapFactory.decodeFile(where.substring("Saved to ".length()));
	}

	@Test
	public void saveWritesThePhotoWithItsLayersAfterTheAd() {
		open();
		tap(editor.findViewById(R.id.btntatto));
		tap(editor.findViewById(R.id.i22));
		Bitmap picture = save();
		assertEquals(editor.fl.getWidth(), picture.getWidth());
		assertEquals(editor.fl.getHeight(), picture.getHeight());
		assertEquals(BeardTest.P1, picture.getPixel(160, 132));
		// 0xff888888 is Color.GRAY, the colour of the photo open() installs, so the base photo is
		// in the picture along with the beard, but not the edit handle.
		assertEquals(0xff888888, picture.getPixel(100, 60));
		assertNotEquals(HANDLE, picture.getPixel(74, 76));
	}

	@Test
	public void saveGoesOnWhenNoAdLoads() {
		String unit = Utils.full;
		// With Utils.full empty the ad fails and save must still reach SaveActivity. Utils fields
		// are static, so the finally block restores the unit for later tests.
		Utils.full = "";
		try {
			open();
			assertEquals(editor.fl.getWidth(), save().getWidth());
		} finally {
			Utils.full = unit;
		}
	}

	@Test
	public void saveGoesOnWhenTheAdCannotShow() {
		open();
		editor.findViewById(R.id.btnSave).performClick();
		// The editor is finished before the looper runs, so the ad has nowhere to show. The dialog
		// still closes and SaveActivity is still started.
		editor.finish();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(SaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void screenIsKeptLitOnlyWhileTheEditorIsInFront() {
		open();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// getLatestWakeLock returns the lock the editor created, so the same object is checked
		// across each lifecycle step.
		screen.pause().stop();
		assertFalse(lock.isHeld());
		screen.restart().resume();
		assertTrue(lock.isHeld());
		screen.pause().stop().destroy();
		assertFalse(lock.isHeld());
	}

	@Test
	public void leaveSheetYesOpensTheStartNoStays() {
		open();
		editor.onBackPressed();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// not_v dismisses the sheet and keeps the editor. exit_vvv, reached here through btnBack,
		// starts MainActivity and finishes the editor.
		tap(sheet.findViewById(R.id.not_v));
		assertFalse(sheet.isShowing());
		assertFalse(editor.isFinishing());
		tap(editor.findViewById(R.id.btnBack));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.exit_vvv));
		assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}
}
