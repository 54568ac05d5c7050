package com.drabenex.quickreturn.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that reports each scroll change to a single listener and can switch over-scrolling off.
 */
public class NotifyingListView extends ListView {

	/**
	 * Interface definition for a callback to be invoked when the list has
	 * been scrolled.
	 */
	public interface OnScrollChangedListener {
		/**
		 * Called when the list has been scrolled.
		 * 
		 * @param source
		 *            the ListView that has been scrolled
		 */
		void onScrollChanged(ListView source, int l, int t, int oldL, int oldT);
	}

	/**
	 * Only one listener is held; setting another replaces it.
	 */
	private OnScrollChangedListener mOnScrollChangedListener;

	/**
	 * Over-scroll is on until setOverScrollEnabled(false) is called.
	 */
	private boolean mIsOverScrollEnabled = true;

	/** Construct an instance programmatically with the specified context. */
	public NotifyingListView(Context c) {
		super(c);
	}

	public NotifyingListView(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public NotifyingListView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
	}

	/**
	 * Checks whether the over-scroll state is enabled.
	 * 
	 * @return true if and only if over scrolling state is enabled on this view,
	 *         false otherwise.
	 */
	public boolean isOverScrollEnabled() {
		return mIsOverScrollEnabled;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base handling runs before the listener is told.
		super.onScrollChanged(l, t, oldl, oldt);

		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Passes a maximum over-scroll distance of 0 in both directions when
	 * over-scrolling is disabled.
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The flag is read on every call, so a change applies from the next over-scroll.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, mIsOverScrollEnabled ? maxOverScrollX : 0, mIsOverScrollEnabled ? maxOverScrollY : 0, isTouchEvent);
	}

	/**
	 * Register a callback to be invoked when this view has been scrolled.
	 * 
	 * @param listener
	 *            The listener to attach, or null
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		// Passing null stops notifications.
		this.mOnScrollChangedListener = listener;
	}

	/**
	 * Sets the over-scroll state for this view.
	 * 
	 * @param overScrollEnabled
	 *            true to turn over-scroll feature on, false to turn it off.
	 */
	public void setOverScrollEnabled(boolean overScrollEnabled) {
		this.mIsOverScrollEnabled = overScrollEnabled;
	}

}
