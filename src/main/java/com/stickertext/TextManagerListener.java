package com.stickertext;

import android.view.View;
import android.widget.FrameLayout;

/**
 * What a DragTextView reports to the screen that holds it.
 */
public interface TextManagerListener {
	void onAddViewListener(DragTextView view);

	/** view is the tapped TextView; its parent's parent is the DragTextView. */
	void onTapListener(View view);

	void onSingleTapOnTextView();

	void onDoubleTapOnTextView();

	void onTextDeleteTapListener();

	/** The dragged text's new position, for the screen to apply. */
	void onLayoutParamsTvModified(FrameLayout.LayoutParams params);

	void onTextTopTapListener();

	/** Asked before the text shrinks; true stops the shrinking. */
	boolean onSizeLessExceed(boolean b);
}
