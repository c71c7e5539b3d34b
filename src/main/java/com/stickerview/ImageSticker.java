package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;

import tech.flower.sticker.view.StickerImageView;

/**
 * A beard on the photo: a StickerViews whose opacity and tint can be set. It starts with its
 * handles shown; its delete handle removes it from its parent and then tells its listener.
 */
public class ImageSticker extends StickerViews implements StickerImageView {

	public interface OperationListener {
		void onDeleteClick();
	}

	public ImageSticker(Context context, Bitmap bitmap) {
		super(context);
		setBitmap(bitmap);
		setInEdit(true);
	}

	public void setOperationListener(final OperationListener listener) {
		super.setOperationListener(new StickerViews.OperationListener() {
			@Override
			public void onDeleteClick() {
				((ViewGroup) getParent()).removeView(ImageSticker.this);
				listener.onDeleteClick();
			}

			@Override
			public void onEdit(StickerViews stickerView) {
			}

			@Override
			public void onTop(StickerViews stickerView) {
				bringToFront();
			}
		});
	}

	public void visiball() {
		setInEdit(true);
	}

	public void disableAll() {
		setInEdit(false);
	}

	@Override
	public void hideButtonAndBorder() {
		setInEdit(false);
	}

	/** opacity runs from 0 (clear) to 1 (solid). */
	public void setOpacity(float opacity) {
		paint.setAlpha(Math.round(opacity * 255));
		invalidate();
	}

	public float getOpacity() {
		return paint.getAlpha() / 255f;
	}

	/** Tints the beard with a "#rrggbb" colour, keeping its shape. */
	public void applyColorFilter(String color) {
		paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP));
		invalidate();
	}
}
