/*
 * Turns a notification's content string of key=value pairs joined by & into extras on a
 * DISPLAY_MESSAGE_ACTION broadcast sent within the app's own package.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NotificationMessengerHelper {

	public static final  String DISPLAY_MESSAGE_ACTION = "com.drabenex.DISPLAY_MESSAGE";
	public static final String CONTENT_KEY = "content";

	public static final String REGULAR_EXPRESSION = "&";
	public static final String INNER_REGULAR_EXPRESSION = "=";
	
	public static void sendIntentMessage(Context context, Bundle bundle) {
		if(!bundle.containsKey(CONTENT_KEY)){ 
			return; 	
		}
		
		String message = bundle.getString(CONTENT_KEY);
		// For example, content a=1&b=2 yields extras a="1" and b="2". A piece like k= or x has no
		// value and is skipped, and k=v=w keeps only v.
		String[] split = message.split(REGULAR_EXPRESSION);
		
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(context.getPackageName());
		
		for(String keyValue : split){
			String[] values = keyValue.split(INNER_REGULAR_EXPRESSION);
			if (values.length < 2) {
				continue;
			}
			intent.putExtra(values[0], values[1]);
		}
		
		context.sendBroadcast(intent, null);		
	}
}
