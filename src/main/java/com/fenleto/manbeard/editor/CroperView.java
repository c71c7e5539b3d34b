/*
 * Lets the user cut a part out of the photo at Utility_ex.pth and passes the result on. onCreate
 * stacks a CropImageView over a Done button. done() asks that view for the cropped bitmap, writes
 * it as a PNG in app-private storage, stores it in Utility_ex.bits and returns the file path under
 * IMAGE_PATH. When the starting intent carries isFromMain set to true, the editor opens before
 * this screen finishes.
 */
package com.fenleto.manbeard.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tech.crop.view.CropImageView;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the photo at Utility_ex.pth. Done writes the crop to a file, puts it in Utility_ex.bits,
 * returns the file's path under IMAGE_PATH and, when started with isFromMain, opens the editor.
 */
public class CroperView extends Activity {
	public static final String IMAGE_PATH = "image_path";
	CropImageView cropImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		cropImageView = new CropImageView(this, BitmapFactory.decodeFile(Utility_ex.pth));
		// Height 0 with weight 1 gives the crop view all the height the button leaves.
		layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button done = new Button(this);
		done.setText("Done");
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				done();
			}
		});
		layout.addView(done);
		setContentView(layout);
	}

	void done() {
		Bitmap crop = cropImageView.getCroppedBitmap();
		// The millisecond timestamp gives each crop its own file name.
		File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			crop.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, "Could not save the crop", Toast.LENGTH_LONG).show();
			// When the write fails, nothing is stored or returned and the screen stays open.
			return;
		}
		Utility_ex.bits = crop;
		setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, file.getAbsolutePath()));
		if (getIntent().getBooleanExtra("isFromMain", false)) {
			startActivity(new Intent(this, MainFlowerEdt.class));
		}
		finish();
	}
}
