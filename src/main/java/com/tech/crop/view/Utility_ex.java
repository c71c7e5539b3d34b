package com.tech.crop.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands pictures between the screens: bits is the photo the editor shows, bitmap the snapshot to
 * save, pth and image the picked photo's file path and Uri.
 */
public class Utility_ex {
	public static Bitmap bits, bitmap;
	public static String pth;
	public static Uri image;
}
