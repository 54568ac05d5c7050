/*
 * Lets an implementer supply the Uri of a default banner.
 */
package com.drabenex.adsinterface;

import android.net.Uri;

public interface IApplicationDefaultBanner {
	public Uri getDefaultBannerUri();	
}
