/*
 * The view shows purchased and total frame counts; the presenter is released when the view goes
 * away.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames;

public interface ProfileFrameShopPagerTabContract {
	
	interface View {
		
		void showPurchasedCount(long purchased, long total);
		
		boolean isActive();
	}
	
	interface Presenter {
		
		void onViewRelease();
	}
}
