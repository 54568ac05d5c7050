package com.drabenex.quickreturn.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes and, after a touch is released, checks every nextCheck ms
 * whether scrolling has stopped.
 */
public class NotifyingScrollView extends ScrollView {

	public interface OnScrollStoppedListener {
		void onScrollStopped();
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);

		void onScrollStopped();
	}

	private int initialPosition;

	/**
	 * Delay between position checks, in milliseconds.
	 */
	private final int nextCheck = 100;

	/**
	 * Set by the instance initializer, so every constructor has it.
	 */
	private Runnable scrollerTask;

	private OnScrollChangedListener mOnScrollChangedListener;

	private boolean mIsOverScrollEnabled = true;

	/** Construct an instance programmatically with the specified context. */
	public NotifyingScrollView(Context c) {
		super(c);
	}

	public NotifyingScrollView(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	{
		// Polls the scroll position until it stops changing
		scrollerTask = new Runnable() {

			public void run() {

				int newPosition = getScrollY();
				// No change over one interval counts as stopped: the listener is told once and
				// polling ends.
				if (initialPosition - newPosition == 0) {
					if (mOnScrollChangedListener != null) {
						mOnScrollChangedListener.onScrollStopped();
					}
				} else {
					// Still moving, for example during a fling, so record the new position and
					// check again.
					initialPosition = getScrollY();
					NotifyingScrollView.this.postDelayed(scrollerTask, nextCheck);
				}
			}
		};
	}

	public NotifyingScrollView(Context c, AttributeSet attrs, int defStyle) {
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
		super.onScrollChanged(l, t, oldl, oldt);

		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();

		switch (action) {
		// Polling starts when the finger lifts, because a fling can keep scrolling after release.
		case MotionEvent.ACTION_UP:
			startScrollerTask();
			break;
		}

		// The event still goes to the base class so normal scrolling is kept.
		return super.onTouchEvent(ev);
	}

	/**
	 * Passes a maximum over-scroll distance of 0 in both directions when
	 * over-scrolling is disabled.
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, mIsOverScrollEnabled ? maxOverScrollX : 0, mIsOverScrollEnabled ? maxOverScrollY : 0, isTouchEvent);
	}

	/**
	 * Register a callback to be invoked when this view has been scrolled.
	 * 
	 * @param listener
	 *            The listener to attach, or null
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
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

	/**
	 * Also callable from outside the touch path; each call restarts the check chain.
	 */
	public void startScrollerTask() {

		initialPosition = getScrollY();
		NotifyingScrollView.this.removeCallbacks(scrollerTask);
		NotifyingScrollView.this.postDelayed(scrollerTask, nextCheck);
	}
}
