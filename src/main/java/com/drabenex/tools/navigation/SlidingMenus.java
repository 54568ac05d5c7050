/*
 * Wraps a DrawerLayout holding a left and a right FrameLayout drawer, keeping each locked closed
 * until its enable method runs. The constructor installs the listener from getPanelListener, which
 * relays open and close events to per-panel listeners and an optional ActionBarDrawerToggle, hides
 * the soft keyboard, and locks the opposite drawer while one is open. The enabled flags decide
 * which drawers onAttachedToWindow locks, onDrawerClosed unlocks and onKeyUp may toggle.
 */
package com.drabenex.tools.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class SlidingMenus {

	private DrawerLayout mDrawerLayout;
	private FrameLayout mLeftPanel, mRightPanel;
	private IPanelEventListener leftPanelEventListener, rightPanelEventListener;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Set only by the enable methods and never cleared, so the disable methods lock a drawer
	 * without stopping onDrawerClosed from unlocking it again.
	 */
	private boolean leftPanelEnabled = false, rightPanelEnabled = false;

	public SlidingMenus(DrawerLayout drawerLayout, FrameLayout leftPanel,
			FrameLayout rightPanel) {
		mDrawerLayout = drawerLayout;
		mLeftPanel = leftPanel;
		mRightPanel = rightPanel;

		mDrawerLayout.setDrawerListener(getPanelListener());
	}

	/**
	 * Locks every drawer not yet enabled, so a panel the host never enabled cannot be swiped open.
	 */
	public void onAttachedToWindow() {
		if (!leftPanelEnabled)
			disableLeftPanel();
		if (!rightPanelEnabled)
			disableRightPanel();
	}

	public void disableLeftPanel() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.LEFT);
	}

	/**
	 * Leaves the enabled flags untouched, so a later drawer close unlocks enabled panels again.
	 */
	public void disablePanels() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void disableRightPanel() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.RIGHT);
	}

	/**
	 * A null view only re-unlocks the drawer without adding content, which onDrawerClosed relies
	 * on; a null listener keeps the previous one. Unlocking by view applies to whichever edge the
	 * drawer sits on.
	 */
	public void enableLeftPanel(View leftPanelView,
			IPanelEventListener eventListener) {
		if (leftPanelView != null)
			mLeftPanel.addView(leftPanelView);
		if (eventListener != null)
			leftPanelEventListener = eventListener;
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
				mLeftPanel);
		leftPanelEnabled = true;
	}

	public void enablePanels() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	public void enableRightPanel(View rightPanelView,
			IPanelEventListener eventListener) {
		if (rightPanelView != null)
			mRightPanel.addView(rightPanelView);
		if (eventListener != null)
			rightPanelEventListener = eventListener;
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
				mRightPanel);
		rightPanelEnabled = true;
	}

	public DrawerLayout.DrawerListener getPanelListener() {
		return new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerClosed(View drawerView) {
				// Re-unlock enabled panels, undoing the lock onDrawerOpened put on the opposite
				// side.
				if (leftPanelEnabled)
					enableLeftPanel(null, null);
				if (rightPanelEnabled)
					enableRightPanel(null, null);

				if (drawerView == mLeftPanel && leftPanelEventListener != null)
					leftPanelEventListener.onPanelClose();
				else if (drawerView == mRightPanel
						&& rightPanelEventListener != null)
					rightPanelEventListener.onPanelClose();
				// Hide the keyboard for the focused view; the cast needs the layout's context to
				// be an Activity.
				InputMethodManager inputManager = (InputMethodManager) mDrawerLayout
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					View currentFocus = ((Activity) mDrawerLayout.getContext())
							.getCurrentFocus();
					if (currentFocus != null)
						inputManager.hideSoftInputFromWindow(
								currentFocus.getWindowToken(), 0);
				}
				if (mDrawerToggle != null)
					mDrawerToggle.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// While one panel is open, the opposite one stays locked closed
				if (drawerView == mLeftPanel) {
					if (leftPanelEventListener != null)
						leftPanelEventListener.onPanelOpen();
					mDrawerLayout.setDrawerLockMode(
							DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mRightPanel);
				} else if (drawerView == mRightPanel) {
					if (rightPanelEventListener != null)
						rightPanelEventListener.onPanelOpen();
					mDrawerLayout.setDrawerLockMode(
							DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mLeftPanel);
				}

				InputMethodManager inputManager = (InputMethodManager) mDrawerLayout
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					View currentFocus = ((Activity) mDrawerLayout.getContext())
							.getCurrentFocus();
					if (currentFocus != null)
						inputManager.hideSoftInputFromWindow(
								currentFocus.getWindowToken(), 0);
				}
				if (mDrawerToggle != null)
					mDrawerToggle.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Slide and state changes reach only the toggle, which animates the action bar
				// indicator.
				if (mDrawerToggle != null)
					mDrawerToggle.onDrawerSlide(drawerView, slideOffset);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				if (mDrawerToggle != null)
					mDrawerToggle.onDrawerStateChanged(newState);
			}
		};
	}

	public void hidePanels() {
		mDrawerLayout.closeDrawers();
	}

	public boolean isLeftPanelOpen() {
		return mDrawerLayout.isDrawerOpen(Gravity.LEFT);
	}

	public boolean isRightPanelOpen() {
		return mDrawerLayout.isDrawerOpen(Gravity.RIGHT);
	}

	/**
	 * Acts only on the menu key while the left drawer is unlocked and enabled; with the right
	 * drawer open the left one is locked, so the key does nothing until it closes.
	 */
	public void onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU
				&& mDrawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED
				&& leftPanelEnabled) {
			toggleLeftPanel();
		}
	}

	public void setDrawerToggle(ActionBarDrawerToggle custom_drawer_toggle) {
		mDrawerToggle = custom_drawer_toggle;
	}

	/**
	 * Checks left first and opens it only when both drawers are closed; with the right drawer
	 * open, a call closes it rather than switching sides.
	 */
	public void toggleLeftPanel() {
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		else if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
			mDrawerLayout.closeDrawer(Gravity.RIGHT);
		else
			mDrawerLayout.openDrawer(Gravity.LEFT);
	}

	public void toggleRightPanel() {
		if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
			mDrawerLayout.closeDrawer(Gravity.RIGHT);
		else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		else
			mDrawerLayout.openDrawer(Gravity.RIGHT);
	}

	/**
	 * Per-panel callbacks, called from the drawer listener once that panel fully opens or closes.
	 */
	public interface IPanelEventListener {
		public void onPanelClose();

		public void onPanelOpen();
	}
}
