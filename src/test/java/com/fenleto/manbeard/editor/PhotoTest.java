/*
 * Feeds three generated PNGs to the app through a ContentProvider registered under the media
 * authority. It follows them through album grouping in MediaGalleryController, the
 * ImagePickerActivity grid, the editor's photo button and the CroperView crop screen. Each photo
 * is a solid colour with a red top-left block, so one pixel read tells both which photo arrived
 * and whether it was cut. rows is static because Robolectric builds the provider instance, which
 * reads the rows from there, so photos() must run before anything queries.
 */
package com.fenleto.manbeard.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tech.crop.view.Utility_ex;

import customgallery.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import photoart.media.MediaGalleryController;

/** Photos from MediaStore through the picker, and the crop screen. */
public class PhotoTest extends EditorCase {
	/**
	 * Body colours of the three photos; the red corner is shared by all of them.
	 */
	static final int BLUE = 0xff0000ff, GREEN = 0xff00ff00, YELLOW = 0xffffff00;
	/**
	 * Each row holds a file path and an album name, in the order the provider returns them.
	 */
	static String[][] rows;

	/** The device's photos as MediaStore gives them: file path and album. */
	public static class Photos extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns follow the caller's projection: the DATA column gets the path and every
			// other column gets the album, so a query of any shape is answered.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? row[0] : row[1];
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		/**
		 * The remaining overrides do nothing, because the code under test only queries.
		 */
		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** An 80 x 120 photo file in colour, with a red 20 x 30 top left corner. */
	static String photo(String name, int colour) throws Exception {
		Bitmap photo = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		for (int x = 0; x < 20; x++) {
			for (int y = 0; y < 30; y++) {
				photo.setPixel(x, y, 0xffff0000);
			}
		}
		// The photo is written to the app's cache directory, and the returned path is what the
		// DATA column reports.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	static void photos() throws Exception {
		rows = new String[][] { { photo("a.png", BLUE), "Camera" }, { photo("b.png", GREEN), "Trips" },
				{ photo("c.png", YELLOW), "Camera" } };
		Robolectric.setupContentProvider(Photos.class, "media");
	}

	static Bitmap shown(MainFlowerEdt editor) {
		return ((BitmapDrawable) editor.iv.getDrawable()).getBitmap();
	}

	@Test
	public void albumsGroupTheDevicesPhotos() throws Exception {
		MediaGalleryController controller = new MediaGalleryController();
		// No provider is registered yet, so the album map stays empty.
		controller.loadGalleryPhotosAlbums(RuntimeEnvironment.getApplication());
		assertTrue(controller.albums.isEmpty());
		photos();
		controller.loadGalleryPhotosAlbums(RuntimeEnvironment.getApplication());
		// Albums appear in first-seen order and collect paths in row order: Camera holds a.png and
		// c.png, and Trips holds b.png.
		assertEquals("[Camera, Trips]", controller.albums.keySet().toString());
		assertEquals(java.util.List.of(rows[0][0], rows[2][0]), controller.albums.get("Camera"));
	}

	@Test
	public void startPicksAPhotoAndOpensItInTheEditor() throws Exception {
		photos();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first child of MainActivity's content view is the one tapped to start picking.
		tap(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// Grid position 1 is c.png, the yellow photo, not b.png, so grid order is not provider row
		// order.
		Activity picker = pick(ImagePickerActivity.class, started.intent, 1);
		GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, grid.getCount());
		assertEquals(rows[2][0], Utility_ex.pth);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		Intent next = shadowOf(main).getNextStartedActivity();
		MainFlowerEdt opened = Robolectric.buildActivity(MainFlowerEdt.class, next).setup().get();
		// 40,60 lies outside the red corner, so yellow shows the editor opened on c.png.
		assertEquals(YELLOW, shown(opened).getPixel(40, 60));
	}

	@Test
	public void photoButtonChangesTheBasePhoto() throws Exception {
		photos();
		open();
		tap(editor.findViewById(R.id.BtnPickImage));
		IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(1905, started.requestCode);
		// Position 2 of this grid is b.png, the green photo.
		pick(ImagePickerActivity.class, started.intent, 2);
		shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals(GREEN, shown(editor).getPixel(40, 60));
	}

	@Test
	public void galleryPhotoIsCroppedIntoANewEditor() throws Exception {
		photos();
		open();
		Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
		// The URI for item 1 is answered by Photos with a.png. The editor records that path,
		// finishes itself and starts CroperView.
		editor.onActivityResult(MainFlowerEdt.RESULT_FROM_GALLERY, Activity.RESULT_OK, picked);
		assertTrue(editor.isFinishing());
		assertEquals(rows[0][0], Utility_ex.pth);
		CroperView cropper = Robolectric.buildActivity(CroperView.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		View frame = cropper.cropImageView;
		// The photo is fitted at scale s; the frame starts an eighth in from each side. Its corner
		// is dragged in by 20 x 30 photo pixels, then the frame is pushed to the bottom right.
		float w = frame.getWidth(), h = frame.getHeight(), s = Math.min(w / 80, h / 120);
		// right and bottom are the frame's lower-right corner: the fitted photo's edge pulled in
		// by an eighth of 80 and of 120, that is 10 and 15 photo pixels.
		float right = (w + 80 * s) / 2 - 10 * s, bottom = (h + 120 * s) / 2 - 15 * s;
		swipe(frame, right, bottom, right - 20 * s, bottom - 30 * s);
		swipe(frame, w / 2 - 10, h / 2 - 10, w, h);
		// The frame's sibling at index 1 is the button that confirms the crop.
		tap(((ViewGroup) frame.getParent()).getChildAt(1));
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		Bitmap crop = BitmapFactory.decodeFile(shadowOf(cropper).getResultIntent().getStringExtra(CroperView.IMAGE_PATH));
		// The frame starts at 60 x 90 photo pixels, three quarters of 80 x 120. Less 20 x 30 it is
		// 40 x 60, and pushed to the bottom right it covers x 40 to 80 and y 60 to 120, missing
		// the red corner, so its first pixel is blue.
		assertEquals(40, crop.getWidth());
		assertEquals(60, crop.getHeight());
		assertEquals(BLUE, crop.getPixel(0, 0));
		MainFlowerEdt opened = Robolectric.buildActivity(MainFlowerEdt.class, shadowOf(cropper).getNextStartedActivity()).setup().get();
		// The new editor shows Utility_ex.bits itself, which now holds the 40 px wide crop.
		assertSame(Utility_ex.bits, shown(opened));
		assertEquals(40, Utility_ex.bits.getWidth());
	}

	@Test
	public void cropResultBecomesTheBasePhoto() throws Exception {
		open();
		Intent cropped = new Intent().putExtra(CroperView.IMAGE_PATH, photo("crop.png", GREEN));
		// A request code of 786 with an IMAGE_PATH extra makes that file the base photo, kept at
		// its full 80 x 120 size.
		editor.onActivityResult(786, Activity.RESULT_OK, cropped);
		assertEquals(80, shown(editor).getWidth());
		assertEquals(GREEN, shown(editor).getPixel(79, 119));
	}
}
