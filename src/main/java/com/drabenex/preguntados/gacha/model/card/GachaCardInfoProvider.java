/*
 * Looks up a card's info by id and never returns null. A missing row or an SQLException both yield
 * a NullGachaCardInfo. The Context overload takes the shared DbHelper from OpenHelperManager and
 * releases it once the lookup returns.
 */
package com.drabenex.preguntados.gacha.model.card;

import android.content.Context;

import com.drabenex.preguntados.gacha.model.DbHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class GachaCardInfoProvider {

	public static CardInfo getCardInfo(Context context, long cardId) {
		DbHelper helper = OpenHelperManager.getHelper(context, DbHelper.class);
		// The helper must be released after use, so this call pairs with the releaseHelper below.
		CardInfo result = getCardInfo(helper, cardId);
		OpenHelperManager.releaseHelper();
		return result;
	}

	public static CardInfo getCardInfo(DbHelper helper, long cardId) {
		try {
			final Dao<GachaCardInfo, Long> gachaCardNameDao = helper
					.getGachaCardNameDao();
			CardInfo cardInfo = gachaCardNameDao.queryForId(cardId);
			return cardInfo == null ? new NullGachaCardInfo() : cardInfo;
		} catch (SQLException e) {
			// A database failure is treated the same as a missing card.
			return new NullGachaCardInfo();
		}
	}

}
