/*
 * Start screen whose only content is a button that opens ImagePickerActivity for a result. When
 * the picker returns RESULT_OK, the photo it left in Utility_ex.bits is copied to selectedImage
 * and the MainFlowerEdt editor starts.
 */
package com.fenleto.manbeard.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tech.crop.view.Utility_ex;

import customgallery.ImagePickerActivity;

/**
 * Start screen: its button opens the photo picker, and the picked photo opens in the editor.
 */
public class MainActivity extends Activity {
	public static Bitmap selectedImage;
	public static boolean isFirstActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirstActivity = true;
		Button start = new Button(this);
		start.setText("Start");
		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(MainActivity.this, ImagePickerActivity.class), 1);
				// Disables the button for half a second, so a double tap does not open two
				// pickers.
				Utils.preventTwoClick(v);
			}
		});
		setContentView(start);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			selectedImage = Utility_ex.bits;
			startActivity(new Intent(this, MainFlowerEdt.class));
		}
	}
}
