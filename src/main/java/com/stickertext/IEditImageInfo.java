package com.stickertext;

import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Saved texts that the editor rebuilds on its text layer; null when there are none.
 */
public class IEditImageInfo {
	public ArrayList<TextInfo> textarr;

	public static class TextInfo {
		public String usertext;
		public int usercolor;
		public FrameLayout.LayoutParams params;
		public float paramsRotation;
	}
}
