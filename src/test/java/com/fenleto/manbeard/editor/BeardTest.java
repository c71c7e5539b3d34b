/*
 * Exercises the beard layer of MainFlowerEdt: the strip behind btntatto, the crown picker
 * FlowerViewAct and a crown fetched from a local HTTP server. It then covers the touches and
 * controls that select, move, scale, delete, fade and tint an ImageSticker. Results are read back
 * as pixels of editor.fl, so the coordinates here depend on the grey photo that EditorCase.open()
 * installs and on where a new sticker is placed.
 */
package com.fenleto.manbeard.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;
import com.stickerview.ImageSticker;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Beards from the strip and the crown picker, and what a user does to them. */
public class BeardTest extends EditorCase {
	/**
	 * The colour the i22 beard shows. EditorTest reuses it to find the beard in the saved picture.
	 */
	static final int P1 = 0xff3e2723;

	/**
	 * Opens the beard strip, taps one item and returns the newest child of fl, which is the
	 * sticker that tap added.
	 */
	ImageSticker addBeard(int button) {
		tap(editor.findViewById(R.id.btntatto));
		tap(editor.findViewById(button));
		return (ImageSticker) editor.fl.getChildAt(editor.fl.getChildCount() - 1);
	}

	@Test
	public void bundledBeardLandsOnThePhoto() {
		open();
		tap(editor.findViewById(R.id.btntatto));
		assertEquals(View.VISIBLE, editor.findViewById(R.id.hairview).getVisibility());
		ImageSticker beard = addBeard(R.id.i22);
		assertSame(beard, editor.selectedSticker);
		assertTrue(Utils.Stricker_list.contains(beard));
		// 160,132 falls inside the new beard and 74,76 on its delete handle. The handle is visible
		// because a newly added sticker is in edit mode.
		assertEquals(P1, pixel(editor.fl, 160, 132));
		assertEquals(HANDLE, pixel(editor.fl, 74, 76));
	}

	@Test
	public void crownPickedInFlowerViewActLandsOnThePhoto() {
		open();
		tap(editor.findViewById(R.id.i11));
		IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		// Position 0 of the picker only sets Utils.SelectedTattooName; the editor reads it once
		// the result is delivered below.
		Activity picker = pick(FlowerViewAct.class, started.intent, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("assets://crown/gold.png", Utils.SelectedTattooName);
		shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
		idle();
		assertTrue(editor.fl.getChildAt(editor.fl.getChildCount() - 1) instanceof ImageSticker);
		assertEquals(0xffffd700, pixel(editor.fl, 160, 132));
	}

	@Test
	public void crownAtAnAddressIsDownloaded() throws Exception {
		Bitmap crown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		crown.eraseColor(0xff00ff00);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		crown.compress(Bitmap.CompressFormat.PNG, 100, png);
		CountDownLatch reply = new CountDownLatch(1);
		// Port 0 lets the system choose a free port. The handler blocks on reply for up to 5
		// seconds, so the response is held back until the test has timed receiveResult and counts
		// down.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				reply.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			open();
			tap(editor.findViewById(R.id.i11));
			IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
			Utils.SelectedTattooName = "http://127.0.0.1:" + server.getAddress().getPort() + "/crown.png";
			long start = System.nanoTime();
			shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
			// The server holds its reply: the screen must not wait for the download.
			assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(3));
			reply.countDown();
			// Polls up to 100 times at 50 ms, about 5 seconds, running the looper each time so the
			// downloaded bitmap can be added and become the selected sticker.
			for (int i = 0; i < 100 && editor.selectedSticker == null; i++) {
				Thread.sleep(50);
				idle();
			}
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
		assertSame(editor.selectedSticker, editor.fl.getChildAt(editor.fl.getChildCount() - 1));
		assertEquals(0xff00ff00, pixel(editor.fl, 160, 132));
	}

	@Test
	public void tapSelectsOneBeardAndHidesTheOthersHandles() {
		open();
		ImageSticker first = addBeard(R.id.i22);
		addBeard(R.id.i33);
		// The drag starts on the second beard, which is selected, and moves it up by 82 px,
		// bringing its delete handle to the top edge.
		swipe(editor.fl, 160, 132, 160, 50);
		assertEquals(HANDLE, pixel(editor.fl, 74, 0));
		// 160,150 now lies only on the first beard, so this tap selects it and moves the edit
		// handles from the second beard to the first.
		swipe(editor.fl, 160, 150);
		assertSame(first, editor.selectedSticker);
		assertEquals(HANDLE, pixel(editor.fl, 74, 76));
		assertNotEquals(HANDLE, pixel(editor.fl, 74, 0));
	}

	@Test
	public void dragMovesAndTheCornerScales() {
		open();
		addBeard(R.id.i22);
		// Two moves take the beard 40 px left and 40 px up, so 60,60 becomes covered and 220,160
		// is left bare.
		swipe(editor.fl, 130, 120, 110, 100, 90, 80);
		assertEquals(P1, pixel(editor.fl, 60, 60));
		assertNotEquals(P1, pixel(editor.fl, 220, 160));
		// The corner is now at 200,142 and the middle at 120,92: half as far again scales it by 1.5.
		swipe(editor.fl, 200, 142, 240, 167);
		// Scaled by 1.5 about 120,92, the corner offset 80,50 becomes 120,75. The beard then spans
		// from about 0,17 to 240,167, covering both points.
		assertEquals(P1, pixel(editor.fl, 215, 150));
		assertEquals(P1, pixel(editor.fl, 20, 40));
	}

	@Test
	public void deleteHandleRemovesTheBeard() {
		open();
		ImageSticker beard = addBeard(R.id.i22);
		// 80,82 is on the selected beard's delete handle. The tap removes the beard from fl and
		// clears the selection, so btnTrans has nothing left to act on.
		swipe(editor.fl, 80, 82);
		assertNull(beard.getParent());
		assertNull(editor.selectedSticker);
		tap(editor.findViewById(R.id.btnTrans));
		assertEquals("Please Select Beard!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opacitySliderSetsTheBeardsOpacity() {
		open();
		tap(editor.findViewById(R.id.btnTrans));
		assertEquals("Please Select Beard!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, editor.slider_my_view.getVisibility());
		ImageSticker beard = addBeard(R.id.i22);
		tap(editor.findViewById(R.id.btnTrans));
		SeekBar bar = editor.findViewById(R.id.slider_view_seek_bar);
		assertEquals(View.VISIBLE, editor.slider_my_view.getVisibility());
		// The slider runs from 0 to 255 and starts full; 51 of 255 gives the opacity of 0.2
		// checked below.
		assertEquals(255, bar.getMax());
		assertEquals(255, bar.getProgress());
		bar.setProgress(51);
		assertEquals(0.2f, beard.getOpacity(), 0.001f);
		// Deleting the beard also hides the slider.
		swipe(editor.fl, 80, 82);
		assertNull(beard.getParent());
		assertEquals(View.GONE, editor.slider_my_view.getVisibility());
	}

	@Test
	public void colourTapTintsTheBeardAndMarksTheSwatch() {
		open();
		tap(editor.findViewById(R.id.Btncolor));
		assertEquals("Please Select Beard!", ShadowToast.getTextOfLatestToast());
		addBeard(R.id.i22);
		tap(editor.findViewById(R.id.Btncolor));
		assertEquals(View.VISIBLE, editor.colorv.getVisibility());
		assertEquals(25, editor.color_list.getChildCount());
		// Swatches are 60 px wide: scrolled by 200, a tap at 10 lands on the fourth.
		swipe(editor.color_list, 300, 28, 200, 28, 100, 28);
		// The tap picks swatch index 3. It stores the index in Utils.colopo, gives only that
		// swatch a background and tints the beard with its colour.
		swipe(editor.color_list, 10, 28);
		assertEquals(3, Utils.colopo);
		assertNotNull(editor.color_list.getChildAt(3).getBackground());
		assertNull(editor.color_list.getChildAt(2).getBackground());
		assertEquals(0xff9b23af, pixel(editor.fl, 160, 132));
	}
}
