/*
 * Opens a named file as an InputStream, starting from the storage location that last worked, which
 * is the app's resources at first. When that fails it falls back to the other locations.
 * openStream and tryNextLocation call each other and share one list of the locations already
 * tried, so a single lookup stops once the list covers them. The SD location always yields null,
 * and mLocation is the only state kept between calls.
 */
package com.drabenex.gamescommon.resources;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Resource {

	private String mPath;
	private StorageLocation mLocation = StorageLocation.RES;
	private String mName;

	/**
	 * @param pName
	 *            resource name
	 */
	public Resource(String pName) {

		mName = pName;
	}



	/**
	 * Returns null when no location opens. For example, with RES failing and the asset present,
	 * RES is added to the list, ASSETS opens, and mLocation becomes ASSETS, so the next call reads
	 * assets first.
	 */
	private InputStream openStream(Context pCtx,
			StorageLocation pNewLocation, List<StorageLocation> pTriedLocations) {

		InputStream ris = null;
		int id;

		switch (pNewLocation) {
		case SD:
			// nothing is read from external storage
			break;

		case RES:
			try {
				// getIdentifier returns 0 for an unknown name, and openRawResource then throws,
				// which the catch below turns into a fallback.
				id = pCtx.getResources().getIdentifier(mName, null,
						pCtx.getPackageName());

				ris = pCtx.getResources().openRawResource(id);
			}
			catch (Exception e) {
				pTriedLocations.add(StorageLocation.RES);
				ris = tryNextLocation(pCtx, pTriedLocations);
			}

			break;

		case ASSETS:
			try {
				// With no path set, the asset name is used as a path relative to the assets root.
				ris = pCtx.getAssets().open(mPath == null ? mName : mPath + "/" + mName);
			}
			catch (IOException e) {
				pTriedLocations.add(StorageLocation.ASSETS);
				ris = tryNextLocation(pCtx, pTriedLocations);
			}
			break;
		}
		// The location is remembered only when a stream opened, so a failing location never
		// becomes the starting point.
		if (ris != null) {
			mLocation = pNewLocation;
		}

		return ris;
	}

	// Opens the first untried location in the order assets, resources, SD;
	// a location that opens becomes the one used next time.
	private InputStream tryNextLocation(Context pCtx,
			List<StorageLocation> pTriedLocations) {

		if (pTriedLocations.contains(StorageLocation.ASSETS)) {
			if (pTriedLocations.contains(StorageLocation.RES)) {
				if (!pTriedLocations.contains(StorageLocation.SD)) {
					return openStream(pCtx, StorageLocation.SD, pTriedLocations);
				}
			}
			else {
				return openStream(pCtx, StorageLocation.RES, pTriedLocations);
			}

		}
		else {
			return openStream(pCtx, StorageLocation.ASSETS, pTriedLocations);
		}
		return null;
	}

	public String getName() {
		return mName;
	}

	public InputStream getResource(Context pCtx) {
		// A fresh list for each call lets every lookup try all the locations again.
		return openStream(pCtx, mLocation, new ArrayList<StorageLocation>());
	}

	static enum StorageLocation {
		SD,
		/**
		 * Project's assets
		 */
		ASSETS,
		/**
		 * Project's resources
		 */
		RES
	}
}
