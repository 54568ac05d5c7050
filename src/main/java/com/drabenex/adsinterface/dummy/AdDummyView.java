/*
 * Banner view whose IAdsBannerManager methods, setSegmentProperties included, all have empty
 * bodies. Callers can start, stop, destroy and configure it like any other banner without any
 * effect, and as a plain FrameLayout it adds no child views.
 */
package com.drabenex.adsinterface.dummy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;
import com.drabenex.adsinterface.IAdsBannerManager;

import java.util.Map;

public class AdDummyView extends FrameLayout implements IAdsBannerManager {

	public AdDummyView(Context context) {
		super(context);
	}

	public AdDummyView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void stop() {
	}

	@Override
	public void start(Context context, AdSpace adSpace) {
	}

    @Override
    public void startChildDirected(final Context context, AdSpace adSpace) {
    }

    @Override
	public void destroy() {
	}

    @Override
	public void setPlacement(String network) {
	}

    @Override
    public void setSegmentProperties(Map<String, String> properties) {
    }

    /**
     * The listener is dropped, so no ad events are ever delivered through this view.
     */
    @Override
	public void setEventListener(AdEventListener listener) {
	}

}
