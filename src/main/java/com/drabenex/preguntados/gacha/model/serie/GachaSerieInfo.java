/*
 * Maps one stored series row, holding its id and a name resource id, to SerieInfo, so the id
 * doubles as the value series are compared by.
 */
package com.drabenex.preguntados.gacha.model.serie;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_GachaSerieInfo")
public class GachaSerieInfo implements SerieInfo {

    /**
     * Primary key, which GachaSerieInfoProvider passes to queryForId.
     */
    @DatabaseField(id = true, uniqueIndex = true)
    private long mSerieId;

    @DatabaseField
    private int mNameResourceId;

    public GachaSerieInfo() {

    }

    public GachaSerieInfo(final long serieId, final int nameResourceId) {
        this.mSerieId = serieId;
        this.mNameResourceId = nameResourceId;
    }

    @Override
    public Long getGachaValidCompareId() {
        return mSerieId;
    }

    @Override
    public int getNameResource() {
        return mNameResourceId;
    }
}
