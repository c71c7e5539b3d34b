package com.fenleto.manbeard.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;

/**
 * A grid of the images in assets/crown. A tap names the picked one in Utils.SelectedTattooName
 * and returns RESULT_OK. The other pickers reuse the grid with their own items.
 */
public class FlowerViewAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] items = items();
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<String>(this, 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView thumb = new ImageView(getContext());
				thumb.setAdjustViewBounds(true);
				thumb.setImageBitmap(thumb(items[position]));
				return thumb;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				picked(items[position]);
				setResult(RESULT_OK);
				finish();
			}
		});
		setContentView(grid);
	}

	protected String[] items() {
		return assets("crown");
	}

	protected Bitmap thumb(String item) {
		return MainFlowerEdt.getbitmapfromsticker(this, item);
	}

	protected void picked(String item) {
		Utils.SelectedTattooName = "assets://" + item;
	}

	/** The asset paths of the files in folder. */
	String[] assets(String folder) {
		try {
			String[] files = getAssets().list(folder);
			for (int i = 0; i < files.length; i++) {
				files[i] = folder + "/" + files[i];
			}
			return files;
		} catch (IOException e) {
			return new String[0];
		}
	}
}
