package com.fenleto.manbeard.editor;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * State shared between the screens and the ad helpers.
 */
public class Utils {
	public static boolean splashprogress, isopenads, isopen, isinteratial, textadded, gallery, b6, camera;
	// Google's published test ad units (interstitial, native).
	public static String full = "ca-app-pub-3940256099942544/1033173712";
	public static String nativeunit = "ca-app-pub-3940256099942544/2247696110";
	public static String SelectedTattooName, str, savedtxt;
	public static String fontname = "default";
	public static int fontcolorcode = Color.BLACK;
	public static int width, height, positions, view_id, colopo, fono, pos;
	public static ArrayList<StickerImageView> Stricker_list = new ArrayList<StickerImageView>();
	public static ArrayList<StickerTextView> Stricker_text_list = new ArrayList<StickerTextView>();
	public static ArrayList<Integer> seekbar_progress = new ArrayList<Integer>();

	/**
	 * Called after a tap has acted: the view ignores taps for half a second, so a quick second tap
	 * does not act twice.
	 */
	public static void preventTwoClick(final View view) {
		view.setEnabled(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, 500);
	}
}
