package com.amazon.gear.androidclientlib.identifier;

import com.amazon.gear.androidclientlib.GearSDK;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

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
	 * @throws GooglePlayServicesNotAvailableException
	 * @throws GooglePlayServicesRepairableException
	 */
	public AdvertisingIdClient.Info getAdvertisingIdInfo() throws GooglePlayServicesNotAvailableException, IOException, GooglePlayServicesRepairableException {
		// Exceptions pass through unchanged; GooglePlayIdentifierManager retries only the repairable
		// one and turns IOException and the not-available one into an unavailable identifier.
		return AdvertisingIdClient.getAdvertisingIdInfo(GearSDK.get().getContext());
	}
}
