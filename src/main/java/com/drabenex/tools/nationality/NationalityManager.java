package com.drabenex.tools.nationality;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.utils.CountryResourceMapper;

/**
 * A nationality's country name and flag, through the app's country table (CountryResourceMapper,
 * which maps a Nationality by its code and falls back to the global entry).
 */
public class NationalityManager {

    public static int getNameResource(Context context, Nationality nationality) {
        return CountryResourceMapper.getByCode(nationality).getNameResource();
    }

    public static String getName(Context context, Nationality nationality) {
        return context.getString(getNameResource(context, nationality));
    }

    public static int getFlagResource(Context context, Nationality nationality) {
        return CountryResourceMapper.getByCode(nationality).getFlagResource();
    }

    public static Drawable getFlag(Context context, Nationality nationality) {
        return ContextCompat.getDrawable(context, getFlagResource(context, nationality));
    }
}
