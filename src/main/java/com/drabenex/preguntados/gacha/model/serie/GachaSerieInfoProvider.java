/*
 * Reads series info through the DbHelper's series DAO and never hands callers a null. The Context
 * overloads borrow a helper from OpenHelperManager, delegate to the DbHelper overloads, then
 * release it. A database error or a missing row turns into a NullGachaSerieInfo.
 */
package com.drabenex.preguntados.gacha.model.serie;

import android.content.Context;

import com.drabenex.preguntados.gacha.model.DbHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GachaSerieInfoProvider {

    public static List<SerieInfo> getAllSerieInfo(Context context) {
        DbHelper dbHelper = OpenHelperManager.getHelper(context, DbHelper.class);
        List<SerieInfo> serieList = getAllSerieInfo(dbHelper);
        // Each getHelper needs a matching releaseHelper, as OpenHelperManager counts its users.
        OpenHelperManager.releaseHelper();

        return serieList;
    }

    private static List<SerieInfo> getAllSerieInfo(DbHelper dbHelper) {
        List<SerieInfo> serieList = new ArrayList<SerieInfo>();

        try {
            serieList.addAll(dbHelper.getGachaSerieNameDao().queryForAll());
        } catch (SQLException ex) {
            // A failed query yields a one-item list holding the placeholder; an empty table still
            // yields an empty list.
            serieList.add(new NullGachaSerieInfo());
        }
        return serieList;
    }

    public static SerieInfo getSerieInfo(Context context, final long serieId) {
        DbHelper dbHelper = OpenHelperManager.getHelper(context, DbHelper.class);
        SerieInfo result = getSerieInfo(dbHelper, serieId);

        OpenHelperManager.releaseHelper();
        return result;
    }

    public static SerieInfo getSerieInfo(DbHelper dbHelper, final long serieId) {
        SerieInfo result;

        try {
            result = (SerieInfo) dbHelper.getGachaSerieNameDao().queryForId(serieId);
        } catch (SQLException ex) {
            result = new NullGachaSerieInfo();
        }

        // queryForId gives null when no row has that id.
        if (result == null) {
            result = new NullGachaSerieInfo();
        }

        return result;
    }
}
