/*
 * Turns a last-seen moment into short display text relative to the current day. Both
 * getLastSeenMessage overloads compare the moment with a calendar moved back one day. Earlier days
 * show a numeric date built by formatLocalDate, and the day equal to that calendar shows the
 * yesterday text. Anything later shows hour and minute. The String overload first parses the
 * "MM/dd/yyyy HH:mm:ss z" pattern and prefixes the last_seen text, while the Date overload returns
 * the bare value.
 */
package com.drabenex.chat.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.drabenex.chat.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DateUtils {

	/**
	 * Locales whose fallback date order is year, month, day; they are matched by equals against
	 * the configured locale.
	 */
	static Set<Locale> endianBStyle = new HashSet<Locale>(Arrays.asList(
			Locale.CHINA, Locale.CHINESE, Locale.TRADITIONAL_CHINESE,
			Locale.JAPAN, Locale.JAPANESE, Locale.KOREA,
			Locale.KOREAN, Locale.TAIWAN));
	

    private static String formatLocalDate(Context context, Calendar cal) {
    	
        char[] order;
        // When the system order cannot be read, the order is chosen from the configured locale: US
        // gives month/day/year, the locales in endianBStyle give year/month/day, and all others
        // give day/month/year.
        try {
            order = DateFormat.getDateFormatOrder(context);
        } catch (IllegalArgumentException e) {
            order = new char[3];
            if (Locale.US.equals(context.getResources().getConfiguration().locale)) {
                order[0] = 'M';
                order[1] = 'd';
                order[2] = 'y';
            } 
            else if (endianBStyle.contains(context.getResources().getConfiguration().locale)) {
                order[0] = 'y';
                order[1] = 'M';
                order[2] = 'd';
            } 
            else {
                order[0] = 'd';
                order[1] = 'M';
                order[2] = 'y';
            }        
        }
        int[] dateFields = new int[3];

        // Each slot takes the field its order letter names, and Calendar.MONTH is zero-based,
        // hence the +1. With order d,M,y, day 5 and MONTH 2 give "5/3/" followed by the year, with
        // no zero padding. A letter other than d, M or y leaves its slot at 0.
        for (int i = 0; i < order.length; ++i) {
            if (order[i] == 'd') {
                dateFields[i] = cal.get(Calendar.DATE);
            }
            else if (order[i] == 'M') {
                dateFields[i] = cal.get(Calendar.MONTH) + 1;
            }
            else if (order[i] == 'y') {
                dateFields[i] = cal.get(Calendar.YEAR);
            }
        }
        return dateFields[0] + "/" + dateFields[1] + "/" + dateFields[2];
      }
	
    
    public static String getLastSeenMessage(Context context, String time){
    	
    	// Null input, and text that fails both parses, yield null.
    	if (time == null)
    		return null;
    	
		String formatStr = "MM/dd/yyyy HH:mm:ss z";
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.US);
		Date date = null;
		
		// Parsed first with Locale.US, then with the default locale. A successful second parse
		// replaces the first result, and a failed one keeps it.
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		try {
			sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
			date = sdf.parse(time);
		} catch (ParseException e) {
			if (date == null)
				return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		// Moved back one day so this calendar stands for yesterday. Year is compared before day of
		// year, so a moment in December counts as earlier than a January calendar even though its
		// day number is larger.
		Calendar today = Calendar.getInstance();
		today.add(Calendar.DAY_OF_YEAR, -1);

		Calendar lastSeen = Calendar.getInstance();
		lastSeen.setTimeInMillis(date.getTime());
		lastSeen.setTimeZone(today.getTimeZone());
		
		String other = context.getString(R.string.last_seen);
		// Zero-pads to two digits: 7 becomes "07" and 13 stays "13".
		String hour = lastSeen.get(Calendar.HOUR_OF_DAY) > 9 ? lastSeen.get(Calendar.HOUR_OF_DAY) + "" : "0"
				+ lastSeen.get(Calendar.HOUR_OF_DAY);
		String minute = lastSeen.get(Calendar.MINUTE) > 9 ? lastSeen.get(Calendar.MINUTE) + "" : "0"
				+ lastSeen.get(Calendar.MINUTE);

		String result;
		if ((lastSeen.get(Calendar.YEAR) < today.get(Calendar.YEAR))
				|| ((lastSeen.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && (lastSeen
						.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR)))) {
			result = other + " " + formatLocalDate(context, lastSeen);
		} else if (lastSeen.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& lastSeen.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {

			// The formatted yesterday text is lower-cased with Locale.US rules before the prefix
			// is added; the today branch below does the same.
			result = other + " " + context.getString(R.string.chat_yesterday, hour + ":" + minute).toLowerCase(Locale.US);
		} else {

			result = other + " " + context.getString(R.string.chat_today, hour + ":" + minute).toLowerCase(Locale.US);
		}
		return result;
		 
    }

    /**
     * Uses the same day split as the String overload, but takes an already parsed Date and adds no
     * last_seen prefix; null yields null.
     */
    public static String getLastSeenMessage(Context context, Date date){
    	
    	if (date == null)
    		return null;
    	
		Calendar today = Calendar.getInstance();
		today.add(Calendar.DAY_OF_YEAR, -1);

		Calendar lastSeen = Calendar.getInstance();
		lastSeen.setTimeInMillis(date.getTime());
		lastSeen.setTimeZone(today.getTimeZone());

		String result;
		if ((lastSeen.get(Calendar.YEAR) < today.get(Calendar.YEAR))
				|| ((lastSeen.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && (lastSeen
						.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR)))) {
			result = formatLocalDate(context, lastSeen);
		} else if (lastSeen.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& lastSeen.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
			// In this overload the yesterday case shows only the day word, with no time.
			result = context.getString(R.string.yesterday);
		} else {
			String hour = lastSeen.get(Calendar.HOUR_OF_DAY) > 9 ? lastSeen.get(Calendar.HOUR_OF_DAY) + "" : "0"
					+ lastSeen.get(Calendar.HOUR_OF_DAY);
			
			
			String minute = lastSeen.get(Calendar.MINUTE) > 9 ? lastSeen.get(Calendar.MINUTE) + "" : "0"
					+ lastSeen.get(Calendar.MINUTE);

			result = hour + ":" + minute;
		}
		return result;
		 
    }

    
}
