package com.drabenex.animation.resourcemanager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ResourceManager {
	/**
	 * Returns the sufix for the resources of the current screen
	 * @param context Current context in the screen.
	 * @param defaultDensity Highest density that may be returned.
	 * @return Sufix of the resources
	 */
	public static String getResourcePrefix(Context context, ScreenDensity defaultDensity){
		// The prefix is the density's string value, for example "xhdpi".
		ScreenDensity density = getScreenDensity(context,defaultDensity);
		return density.getValue();
	}
	
	/**
	 * Fills metrics from the default display and returns a ScreenDensity index. If the display
	 * cannot be read, returns MDPI's index and leaves metrics as constructed.
	 */
	private static int getDensityIndex(Context context, DisplayMetrics metrics) {
		try{
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			display.getMetrics(metrics);
		}
		catch (Exception e) {
			return ScreenDensity.MDPI.getIntValue();
		}
		
		switch (metrics.densityDpi){
			case DisplayMetrics.DENSITY_LOW:
				return ScreenDensity.LDPI.getIntValue();
				
			case DisplayMetrics.DENSITY_MEDIUM:
				return ScreenDensity.MDPI.getIntValue();
				
			case DisplayMetrics.DENSITY_TV:
				return ScreenDensity.XHDPI.getIntValue();
				
			case DisplayMetrics.DENSITY_HIGH:
				return ScreenDensity.HDPI.getIntValue();
				
			case DisplayMetrics.DENSITY_XHIGH:
				return ScreenDensity.XHDPI.getIntValue();
				
			case DisplayMetrics.DENSITY_XXHIGH:
				return ScreenDensity.XXHDPI.getIntValue();
				
			// Any densityDpi not listed above maps to XXXHDPI, whether it is lower or higher.
			default:
				return ScreenDensity.XXXHDPI.getIntValue();
		}
	}

	/**
	 * Returns the best screen density
	 * 	ScreenDensity.LDPI,
	 *	ScreenDensity.MDPI,
	 *	ScreenDensity.HDPI,
	 * 	ScreenDensity.XHDPI,
	 *	ScreenDensity.XXHDPI,
	 *	ScreenDensity.XXXHDPI
	 * @param context current context
	 * @param defaultDensity highest density that may be returned
	 */
	public static ScreenDensity getScreenDensity(Context context, ScreenDensity defaultDensity) {
		// Two extra XXXHDPI entries keep index + 2 in range: the highest index is 5 + 2 = 7, the
		// last slot.
		final ScreenDensity[] DENSITIES = {
				ScreenDensity.LDPI,
				ScreenDensity.MDPI,
				ScreenDensity.HDPI,
				ScreenDensity.XHDPI,
				ScreenDensity.XXHDPI,
				ScreenDensity.XXXHDPI,
				ScreenDensity.XXXHDPI,
				ScreenDensity.XXXHDPI
		};
		
		final ScreenDensity[] SIZES = {
				ScreenDensity.LDPI,
				ScreenDensity.MDPI,
				ScreenDensity.HDPI,
				ScreenDensity.XHDPI,
				ScreenDensity.XHDPI,
				ScreenDensity.XHDPI,
				ScreenDensity.XHDPI,
				ScreenDensity.XHDPI
		};

		DisplayMetrics metrics = new DisplayMetrics();
		
		//Gets the initial density
		int density = getDensityIndex(context, metrics);
		
		// Each axis is converted from pixels to inches. For example, 1080 px at 480 dpi gives 2.25
		// inches and 1920 px gives 4 inches, so the diagonal is sqrt(5.0625 + 16), about 4.59
		// inches.
		double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
		double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
		
		double screenInches = Math.sqrt(x + y);
		
		//Valida que la densidad no supere el valor máximo indicado en el argumento.
		int cont = 0;
		// Any entry above defaultDensity is replaced by it. With XHDPI this gives LDPI, MDPI,
		// HDPI, XHDPI, and then XHDPI in every remaining slot.
		ScreenDensity[] densities_ = new ScreenDensity[DENSITIES.length];
		for(ScreenDensity scrd : DENSITIES){
			if(scrd.getIntValue() <= defaultDensity.getIntValue())
				densities_[cont++] = scrd;
			else
				densities_[cont++] = defaultDensity;
		}
		
		// Below 7 inches the density is kept. From 7 to under 9.5 inches it moves one step up, and
		// from 9.5 inches on it moves two. For example, an MDPI 10 inch screen reads index 3.
		if (screenInches < 7.0)
			return densities_[density];
		else if(screenInches < 9.5)
			return densities_[density + 1];
		else
			return densities_[density + 2];
	}

	/**
	 * The cardinal is both the DENSITIES index and the order used for clamping, so values must
	 * stay 0 to 5 in ascending order.
	 */
	public enum ScreenDensity{
		LDPI	("ldpi"		, 0),
		MDPI	("mdpi"		, 1),
		HDPI	("hdpi"		, 2),
		XHDPI	("xhdpi"	, 3),
		XXHDPI	("xxhdpi"	, 4),
		XXXHDPI	("xxxhdpi"	, 5);
		
		private String mValue;
		private int mCardinal;
		
		ScreenDensity(String value, int cardinal){
			this.mValue = value;
			this.mCardinal = cardinal;
		}

		public int getIntValue(){
			return mCardinal;
		}
		
		public String getValue(){
			return mValue;
		}
	}
}
