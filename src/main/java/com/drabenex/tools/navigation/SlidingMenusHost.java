/*
 * Contract for a host that controls two sliding panels, left and right: enabling, disabling,
 * hiding, toggling and reporting open state.
 */
package com.drabenex.tools.navigation;

import android.view.View;

public interface SlidingMenusHost {

	void disableLeftPanel();

	void disablePanels();

	void disableRightPanel();

	/**
	 * Takes the panel's view plus a listener for its events.
	 */
	void enableLeftPanel(View panel, SlidingMenus.IPanelEventListener eventListener);

	void enablePanels();

	void enableRightPanel(View panel, SlidingMenus.IPanelEventListener eventListener);

	void hidePanels();

	boolean isLeftPanelOpen();

	boolean isRightPanelOpen();

	void toggleLeftPanel();

	void toggleRightPanel();

}
