/*
 * Shows the finished picture from Utility_ex.bitmap and writes it as a full-quality PNG into a
 * folder named after the app inside the shared Pictures directory. The text line above the picture
 * reports either the saved file's full path or the error message. The save runs on the main
 * thread, once each time the screen is created.
 */
package com.fenleto.manbeard.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes Utility_ex.bitmap as a PNG under Pictures/<app name>/ and shows it with where it went.
 */
public class SaveActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView where = new TextView(this);
		ImageView picture = new ImageView(this);
		picture.setImageBitmap(Utility_ex.bitmap);
		layout.addView(where);
		layout.addView(picture);
		setContentView(layout);

		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getString(R.string.app_name));
		// The timestamped name keeps each save from overwriting the last one.
		File file = new File(dir, "beard_" + System.currentTimeMillis() + ".png");
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			Utility_ex.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			where.setText("Saved to " + file.getAbsolutePath());
		} catch (IOException e) {
			where.setText("Could not save: " + e.getMessage());
		}
	}
}
