package com.amazon.gear.androidclientlib.identifier;

import com.amazon.gear.androidclientlib.GearSDK;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.d_2;
import com.google.android.gms.common.e_2;

import java.io.IOException;

/**
 * This class serves as a wrapper for Google Advertising Id Client
 */
public class GoogleAdvertisingIdClientWrapper {
	/**
	 * This method obtains the {@link AdvertisingIdClient.Info} instance using the getAdvertisingIdInfo method on
	 * {@link AdvertisingIdClient}
	 * 
	 * @return {@link AdvertisingIdClient.Info}
	 * @throws IOException
	 * @throws d_2
	 * @throws e_2
	 */
	public AdvertisingIdClient.Info getAdvertisingIdInfo() throws d_2, IOException, e_2 {
		// Exceptions pass through unchanged; GooglePlayIdentifierManager retries only e_2 and
		// turns IOException and d_2 into an unavailable identifier.
		return AdvertisingIdClient.getAdvertisingIdInfo(GearSDK.get().getContext());
	}
}
