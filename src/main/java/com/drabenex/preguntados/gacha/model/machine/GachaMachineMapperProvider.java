/*
 * Builds MachineMapper objects from the ORMLite tables. It can list every machine or load one
 * machine together with its cards. Each Context overload obtains the shared DbHelper, delegates to
 * the helper overload, and then releases the helper. Lookup failures are turned into
 * NullGachaMachineMapper instances, so no method returns null.
 */
package com.drabenex.preguntados.gacha.model.machine;

import android.content.Context;

import com.drabenex.preguntados.gacha.model.DbHelper;
import com.drabenex.preguntados.ui.gacha.machines.view.m;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GachaMachineMapperProvider {
	
	public static List<MachineMapper> getAllMachineMappers(Context context) {
		DbHelper helper = OpenHelperManager.getHelper(context, DbHelper.class);
		List<MachineMapper> result = getAllMachineMappers(helper);
		OpenHelperManager.releaseHelper();
		return result;
	}

	/**
	 * Machines are listed without their cards, so each mapper gets its own empty list. If an
	 * SQLException occurs, a NullGachaMachineMapper is appended after any mappers already added. A
	 * failing query therefore returns a list with one null mapper, not an empty list.
	 */
	private static List<MachineMapper> getAllMachineMappers(DbHelper helper) {
		List<MachineMapper> result = new ArrayList<MachineMapper>();
		List<GachaMachineInfo> queryForAll = null;
		
		try {
			queryForAll = helper.getGachaMachineInfoDao().queryForAll();
			for (GachaMachineInfo gachaMachineInfo : queryForAll) {
				result.add(new GachaMachineMapper(gachaMachineInfo, new ArrayList<m>()));
			}
		} catch (SQLException e) {
			result.add(new NullGachaMachineMapper());
		}
		
		return result;
	}

	public static MachineMapper getMachineMapper(Context context, long machineId) {
		DbHelper helper = OpenHelperManager.getHelper(context, DbHelper.class);
		MachineMapper result = getMachineMapper(helper, machineId);
		OpenHelperManager.releaseHelper();
		return result;
	}

	public static MachineMapper getMachineMapper(DbHelper helper, long machineId) {
		try {
			// The query is prepared before the machine is known. Its single SelectArg is filled in
			// below.
			final PreparedQuery<GachaMachineCard> preparedQuery = makePostsForUserQuery(helper);
			final Dao<GachaMachineInfo, Long> gachaMachineDao = helper.getGachaMachineInfoDao();
			GachaMachineInfo gachaMachineInfo = gachaMachineDao.queryForId(machineId);
			// Index 0 is the SelectArg from makePostsForUserQuery. ORMLite compares the foreign
			// machine_info column against this object's id.
			preparedQuery.setArgumentHolderValue(0, gachaMachineInfo);
			final Dao<GachaMachineCard, Long> gachaMachineCardDao = helper.getGachaMachineCardDao();
			List<GachaMachineCard> cards = gachaMachineCardDao.query(preparedQuery);
			// The cards are copied into a list typed as m, which is what GachaMachineMapper
			// expects.
			ArrayList<m> machineCards = new ArrayList<m>(cards);
			
			// An unknown machine id yields a null mapper, whatever the card query returned.
			return gachaMachineInfo != null ? 
					new GachaMachineMapper(gachaMachineInfo, machineCards) : new NullGachaMachineMapper();
		} catch (SQLException e) {
			return new NullGachaMachineMapper();
		}
	}
	
	/**
	 * Builds a query for the machine cards whose id is IN (SELECT machine_card FROM the join table
	 * WHERE machine_info = ?). For example, if the join table holds the machine 3 pairs with card
	 * 10 and card 12, binding machine 3 returns cards 10 and 12.
	 */
	private static PreparedQuery<GachaMachineCard> makePostsForUserQuery(DbHelper helper) throws SQLException {

        QueryBuilder<GachaMachineInfoCardRelated, Long> relatedQueryBuilder = helper.getGachaMachineInfoCardRelated().queryBuilder();
        // Only the foreign card column is selected, which makes the subquery yield card ids for
        // the IN clause.
        relatedQueryBuilder.selectColumns(GachaMachineInfoCardRelated.MACHINE_CARD_FIELD_NAME);
        
        SelectArg gachaMachineInfoValueSelectArg = new SelectArg();
        relatedQueryBuilder.where().eq(GachaMachineInfoCardRelated.MACHINE_INFO_FIELD_NAME, gachaMachineInfoValueSelectArg);

        QueryBuilder<GachaMachineCard, Long> queryBuilder = helper.getGachaMachineCardDao().queryBuilder();
        queryBuilder.where().in(GachaMachineCard.MACHINE_CARD_ID_FIELD_NAME, relatedQueryBuilder);

        return queryBuilder.prepare();
    }
}
