package tech.flower.sticker.view;

/**
 * A sticker on the photo whose handles and border the editor can hide.
 */
public interface StickerImageView {
	void hideButtonAndBorder();
}
