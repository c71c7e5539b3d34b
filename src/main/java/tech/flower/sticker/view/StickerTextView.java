package tech.flower.sticker.view;

/**
 * A text on the photo whose handles and border the editor can hide.
 */
public interface StickerTextView {
	void hideButtonAndBorder();
}
