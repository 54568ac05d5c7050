/*
 * Base class for banner views, a FrameLayout carrying the banner-manager contract. It holds the ad
 * event listener that subclasses can read, which is a DefaultEventListener until setEventListener
 * replaces it.
 */
package com.drabenex.adsinterface;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabenex.ads.core.event.listener.AdEventListener;
import com.drabenex.ads.core.event.listener.DefaultEventListener;
import com.drabenex.utils.AdsLogger;

public abstract class AdBannerDefaultView extends FrameLayout implements IAdsBannerManager {
	private final static String TAG = "AdBannerDefaultView";
	private final Handler handler = new Handler();

    protected AdEventListener eventListener = new DefaultEventListener();

	public AdBannerDefaultView(Context context) {
		super(context);
	}

	public AdBannerDefaultView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setEventListener(AdEventListener listener){
		// The argument must be non-null, because the log line below dereferences it to get its
		// class name.
		this.eventListener = listener;
		AdsLogger.d(TAG, "Listener has been attached: " + listener.getClass().getSimpleName());
	}
	
}
