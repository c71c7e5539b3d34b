/*
 * Shows a ListAdapter's items in one row that scrolls sideways. Each layout pass discards the
 * children, asks the adapter for every item again, places them left to right and adds their widths
 * into contentWidth. The observer starts such a pass whenever the adapter's data changes. Touch
 * handling uses contentWidth to bound scrolling and turns a short release into a click on the
 * child under the finger.
 */
package com.fenleto.manbeard.editor;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items out in one row and scrolls them sideways with a drag. A tap that did
 * not drag is an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	float downX, lastX;
	int contentWidth;

	DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		removeAllViewsInLayout();
		contentWidth = 0;
		int height = bottom - top;
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
			// An unspecified width lets each item take its natural width, while the height is
			// forced to the row's height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(contentWidth, 0, contentWidth + child.getMeasuredWidth(), height);
			contentWidth += child.getMeasuredWidth();
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// For example, items totalling 900 px in a 400 px view give max 500, so scrollX stays
			// within 0..500. A row narrower than the view gives 0 and never scrolls.
			int max = Math.max(0, contentWidth - getWidth());
			scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - x)), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			// A release less than 10 px from the press counts as a tap. The finger's x plus
			// scrollX gives the content position that is matched against each child's bounds.
			if (Math.abs(x - downX) < 10) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x + getScrollX() >= child.getLeft() && x + getScrollX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
					}
				}
			}
			break;
		}
		return true;
	}
}
