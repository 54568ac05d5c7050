package com.drabenex.tools.utils;

import android.content.res.Resources;

import com.drabenex.tools.R;
import com.drabenex.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clase con utilidades para fechas
 *
 */
public class DateUtils {

    /**
     * Devuelve un string que muestra cuanto tiempo paso desde from hasta to
     */
    public static String toElapsedTime(Resources resources, long from, long to) {
        // Falls back to the R.string.moment text when under a minute has passed.
        return toElapsedTime(resources, from, to, resources.getString(R.string.moment));
    }

    @Deprecated
    public static Date toDate(String date) {
        Date return_date = null;
        try {
            // Returns null when the text is null or doesn't match the pattern. The zone is parsed
            // with the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z", Locale.getDefault());
            return_date = sdf.parse(date);
        } catch (Exception ignore) {
        }

        return return_date;
    }

    /**
     * Devuelve un string que muestra cuanto tiempo paso desde from hasta to.
     * Si pasó menos de un minuto devuelve inmediate.
     */
    public static String toElapsedTime(Resources resources, long from, long to, String inmediate) {
        String ret = inmediate;
        // Milliseconds are truncated to seconds and narrowed to int. Only the largest nonzero unit
        // is shown. For example, 90,061,000 ms is 90,061 s, which gives 1 day, 25 hours and 1
        // minute, so the days text wins. If to is before from, every unit is non-positive and
        // inmediate is returned.
        int diff = (int) ((to - from) / 1000);

        int minutes = diff / 60 % 60;
        int hours = diff / 3600;
        int days = diff / 86400;

        String strV = resources.getQuantityString(R.plurals.minutes, minutes, minutes);
        if (days > 0)
            ret = resources.getQuantityString(R.plurals.days, days, days);
        else if (hours > 0)
            ret = resources.getQuantityString(R.plurals.hours, hours, hours);
        else if (minutes > 0)
            ret = strV;
        return ret;
    }

    /**
     * Calcula la edad de una fecha, en años.
     *
     * @param birthDate
     *            la fecha en la que se calculara la edad
     * @return la edad en años de la fecha especificada.
     */
    public static int getAge(Date birthDate) {
        Calendar today = Calendar.getInstance();
        Calendar birthdate = Calendar.getInstance();
        birthdate.setTime(birthDate);
        // The year difference is reduced by one while today's month and day are before the birth
        // date's. Born on day 200 of 2000, checked on day 100 of 2024, the age is 23.
        int age = today.get(Calendar.YEAR) - birthdate.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birthdate.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthdate.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthdate.get(Calendar.DAY_OF_MONTH))) {
            age -= 1;
        }
        return age;
    }

    /**
     * Devuelve un string con la fecha actual, formateada como
     * "dd/MM/yyyy HH:mm:ss z".
     * 
     * @return la fecha actual.
     */
    public static String getFormatedDate() {
        Date date = new Date();
        // Locale.US keeps the digits and zone name the same whatever the device settings are.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss z", Locale.US);
        return dateFormat.format(date);
    }

    /**
     * @deprecated Using this method implies hardcoding some data and should be replaced by {@link #toMillis(String, Locale)}
     */
    @Deprecated
    public static long toMillis(String date) {
        // Returns 0 for null or unparseable text and logs the exception. This can't be told apart
        // from the epoch.
        long return_date = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z", Locale.US);
            return_date = sdf.parse(date).getTime();
        } catch (Exception e) {
            Logger.e("DateUtils", "Excepción parseando fecha", e);
        }
        return return_date;
    }

    /**
     * Returns null for null or unparseable text without logging anything.
     */
    public static Date toDate(String date, Locale locale) {
        Date date_object = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z", locale);
            date_object = sdf.parse(date);
        } catch (Exception e) {
        }

        return date_object;
    }

    public static long toMillis(String date, Locale locale) {
        long return_date = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z", locale);
            return_date = sdf.parse(date).getTime();
        } catch (Exception e) {
            Logger.e("DateUtils", "Excepción parseando fecha", e);
        }
        return return_date;
    }

}
