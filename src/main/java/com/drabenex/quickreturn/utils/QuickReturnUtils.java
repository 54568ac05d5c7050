/*
 * Converts between dp and pixels using the default display's density, and estimates how far an
 * AbsListView has scrolled. getScrollY stores the first visible row's height under its position in
 * a per-list map from heightsFor, then adds that row's hidden part to the stored heights of every
 * row above it; rows never seen first count as zero.
 */
package com.drabenex.quickreturn.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Adapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class QuickReturnUtils {

	public static float dp2px(Context context, int dp) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// For density 2.0 and 16 dp this returns 32.5.
		return (dp * metrics.density) + 0.5f;
	}

	/**
	 * Row heights keyed by adapter position for the list being measured, kept apart per list and
	 * cleared when its data changes; a row's height is stored only once it has been the first
	 * visible row.
	 */
	@SuppressLint("UseSparseArrays")
	static private Map<Integer, Integer> heightsList = new HashMap<Integer, Integer>();

	/**
	 * Lists are weak keys, so an entry is dropped once nothing else refers to that list.
	 */
	static private final Map<AbsListView, Map<Integer, Integer>> heightsByList = new WeakHashMap<AbsListView, Map<Integer, Integer>>();
	/**
	 * Last adapter seen per list, held weakly, so heightsFor can tell when a list's adapter has
	 * been swapped.
	 */
	static private final Map<AbsListView, WeakReference<Adapter>> adapterByList = new WeakHashMap<AbsListView, WeakReference<Adapter>>();

	@SuppressLint("UseSparseArrays")
	private static Map<Integer, Integer> heightsFor(AbsListView listview) {
		Map<Integer, Integer> heights = heightsByList.get(listview);
		if (heights == null) {
			heights = new HashMap<Integer, Integer>();
			heightsByList.put(listview, heights);
		}
		Adapter adapter = listview.getAdapter();
		WeakReference<Adapter> known = adapterByList.get(listview);
		// A new or replaced adapter makes positions stored for the old data meaningless, so the
		// map is emptied, and an observer clears it on later data changes.
		if (adapter != null && (known == null || known.get() != adapter)) {
			heights.clear();
			final Map<Integer, Integer> stored = heights;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					stored.clear();
				}

				@Override
				public void onInvalidated() {
					stored.clear();
				}
			});
			adapterByList.put(listview, new WeakReference<Adapter>(adapter));
		}
		return heights;
	}

	public static int getScrollY(AbsListView listview) {
		View c = listview.getChildAt(0); // this is the first visible row
		if (c == null) {
			return 0;
		}
		heightsList = heightsFor(listview);
		int scrollY = 0;
		int firstVisibleChild = listview.getFirstVisiblePosition();
		// A row scrolled partly above the top has a negative top; a top of -30 gives 30.
		scrollY = -c.getTop();
		heightsList.put(listview.getFirstVisiblePosition(), c.getHeight());
		if (scrollY < 0) {
			scrollY = 0;
		}

		Integer sumHeight = 0;
		// With position 3 first, heights of 100 stored for 0 and 2, none for 1, and 30 hidden,
		// this sums to 230.
		for (int i = 0; i < firstVisibleChild; i++) {
			sumHeight = heightsList.get(i);
			if (sumHeight != null) {
				scrollY += sumHeight;
			}
		}
		return scrollY;
	}

	public static int px2dp(Context context, int px) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Adding 0.5 before the cast rounds to nearest: 33 px at density 2.0 gives 17.
		return (int) ((px / metrics.density) + 0.5f);
	}
}
