/*
 * Auto-scrolling view pager that lets an outside listener see each touch event it is asked to
 * intercept. The pager's own interception decision stays unchanged. The banner slideshow installs
 * the listener through setOnInterceptTouchListener.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabenex.preguntados.widgets.legacy.viewpager.AutoScrollViewPager;

public class BannerAutoScrollViewPager extends AutoScrollViewPager {
	public interface OnInterceptTouchEventListener {
		void onInterceptTouchEvent(MotionEvent ev);
	}

	/**
	 * Optional observer. While it is null, no one is notified.
	 */
	private OnInterceptTouchEventListener mOnInterceptTouchListener;

	/*
	 * Required constructors
	 */
	public BannerAutoScrollViewPager(Context context) {
		super(context);
	}

	public BannerAutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * Exposed methods to override the view callbacks
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mOnInterceptTouchListener != null) {
			// The listener only observes. Nothing it does changes the return value, which is
			// always the parent pager's own decision.
			mOnInterceptTouchListener.onInterceptTouchEvent(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	/*
	 * Configuration methods.
	 */
	public void setOnInterceptTouchListener(OnInterceptTouchEventListener onInterceptTouchListener) {
		mOnInterceptTouchListener = onInterceptTouchListener;
	}
}
