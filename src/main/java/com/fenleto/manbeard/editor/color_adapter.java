/*
 * Turns an array of drawable resource ids into padded image swatches, one per id, with each item
 * id equal to its position. The swatch at position Utils.colopo gets a white background. Through
 * the 6 px padding that background shows as a frame around the current choice, and a fresh view is
 * built on every getView call.
 */
package com.fenleto.manbeard.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One swatch per drawable; the one at Utils.colopo gets a white frame.
 */
public class color_adapter extends BaseAdapter {
	Context context;
	int[] imgarr;

	public color_adapter(Context context, int[] imgarr) {
		this.context = context;
		this.imgarr = imgarr;
	}

	public int getCount() {
		return imgarr.length;
	}

	public Object getItem(int position) {
		return imgarr[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView swatch = new ImageView(context);
		swatch.setImageResource(imgarr[position]);
		swatch.setPadding(6, 6, 6, 6);
		if (position == Utils.colopo) {
			swatch.setBackgroundColor(Color.WHITE);
		}
		return swatch;
	}
}
