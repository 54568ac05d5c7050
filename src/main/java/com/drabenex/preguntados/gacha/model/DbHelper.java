/*
 * Creates, seeds and rebuilds the local SQLite database that holds the gacha catalogue, using
 * ORMLite. When the database is first made, five tables are created and filled from compiled-in
 * constants: 49 series titles, 294 card texts in blocks of six, 17 machine-card artworks, five
 * machines, and link rows that attach each machine to its cards. Machine linking needs the
 * machine-card and machine rows to be stored first, because it reads them back by id before
 * writing the links. Any version change drops every table and seeds again from scratch. Callers
 * read the data through five lazily cached DAO getters.
 */
package com.drabenex.preguntados.gacha.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drabenex.Colors;
import com.drabenex.Drawables;
import com.drabenex.Strings;
import com.drabenex.preguntados.gacha.model.card.GachaCardInfo;
import com.drabenex.preguntados.gacha.model.machine.GachaMachineCard;
import com.drabenex.preguntados.gacha.model.machine.GachaMachineInfo;
import com.drabenex.preguntados.gacha.model.machine.GachaMachineInfoCardRelated;
import com.drabenex.preguntados.gacha.model.serie.GachaSerieInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Subclasses the ORMLite open helper, so the platform's open-helper callbacks (onCreate,
 * onUpgrade) drive table setup and getDao supplies the data-access objects cached in the fields
 * below. All seeding runs inside onCreate, so it happens only when the database file is created or
 * upgraded, not on every open.
 */
public class DbHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * File name passed to the platform helper. Changing it makes the app open a fresh, separate
	 * database file instead of the existing one.
	 */
	private static final String DATABASE_NAME = "preguntados_sqllite_database";
	/**
	 * Schema version handed to the platform helper. Raising it, for example from 3 to 4, makes the
	 * helper call onUpgrade on the next open of an existing file. That drops all tables and seeds
	 * them again, so every stored row is lost. A new install goes straight to onCreate.
	 */
	private static final int DATABASE_VERSION = 3;

	/**
	 * Cached DAO for the card title and text rows. getGachaCardNameDao fills it on first call, and
	 * it is the only cache that close() resets.
	 */
	private Dao<GachaCardInfo, Long> mGachaCardNameDao;
	/**
	 * Cached DAO for series titles, set lazily by getGachaSerieNameDao.
	 */
	private Dao<GachaSerieInfo, Long> mGachaSerieNameDao;
	/**
	 * Cached DAO for machine rows, set lazily by getGachaMachineInfoDao. insertGachaMachineInfo
	 * also reads machines back through it.
	 */
	private Dao<GachaMachineInfo, Long> mGachaMachineInfoDao;
    /**
     * Cached DAO for the rows that pair a machine with one of its cards, set lazily by
     * getGachaMachineInfoCardRelated.
     */
    private Dao<GachaMachineInfoCardRelated, Long> mGachaMachineInfoCardRelated;
    /**
     * Cached DAO for machine-card artwork rows, set lazily by getGachaMachineCardDao.
     */
    private Dao<GachaMachineCard, Long> mGachaMachineCardDao;

	/**
	 * Builds the helper with the fixed file name and version. The database is not opened here; the
	 * platform helper opens it when first requested and then runs onCreate or onUpgrade as needed.
	 */
	public DbHelper(Context context) {
		// A null cursor factory selects the platform's default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Drops all five entity tables, and with them every stored row; in the shown code only
	 * onUpgrade calls it, just before re-creating. The true flag tells TableUtils to ignore
	 * errors, so a table that does not exist does not abort the remaining drops.
	 */
	private void deleteAllData(ConnectionSource connectionSource)
			throws SQLException {
		// The link table is dropped before the card and machine tables its rows point to. Keep
		// that order if more tables that refer to others are added.
		TableUtils.dropTable(connectionSource, GachaMachineInfoCardRelated.class, true);
		TableUtils.dropTable(connectionSource, GachaCardInfo.class, true);
		TableUtils.dropTable(connectionSource, GachaSerieInfo.class, true);
		TableUtils.dropTable(connectionSource, GachaMachineInfo.class, true);
        TableUtils.dropTable(connectionSource, GachaMachineCard.class, true);
	}

    /**
     * Reads back each machine card by primary key, in the order given by cardIds, and returns them
     * as a new list. An empty array gives an empty list. queryForId yields null for an id with no
     * row, so a wrong id puts a null into the list rather than failing here. Example: {14, 15, 16,
     * 17} returns the four rows written with those ids by the first batch in
     * insertGachaMachineInfo.
     */
    private List<GachaMachineCard> getCardList(Dao<GachaMachineCard, Long> gachaMachineCardDao, long[] cardIds) throws SQLException {
        List<GachaMachineCard> list = new ArrayList<GachaMachineCard>();
        // Each id is a separate query, and the loop carries on past an id with no row.
        for (long cardId : cardIds) {
            list.add(gachaMachineCardDao.queryForId(cardId));
        }

        // The list is built fresh on each call, so a caller can keep or change it without touching
        // stored data.
        return list;
    }

    /**
     * Single-row lookup by machine id. It returns null when no machine row has that id, and
     * insertGachaMachineInfo would then pass that null as is into linkMachineWithCards.
     */
    private GachaMachineInfo getGachaMachineInfo(Dao<GachaMachineInfo, Long> gachaMachineInfoDao, long machineInfoId) throws SQLException {
        return gachaMachineInfoDao.queryForId(machineInfoId);

    }

	/**
	 * Writes the 294 card title and text rows, ids 1 through 294, in one batch. Ids come in blocks
	 * of six, in the same sequence as the series rows, so block n holds ids 6n-5 to 6n. Series 1
	 * is 1–6, series 30 ends at 180, and temp series t starts at 180 + 6(t-1) + 1. The card rows
	 * carry only id, title and text here, so the grouping lives in the numbering alone.
	 */
	private void insertGachaCardInfo() throws SQLException {
		// Declared final so the anonymous Callable below can capture it.
		final Dao<GachaCardInfo, Long> gachaCardNameDao = getGachaCardNameDao();
		// callBatchTasks runs the whole Callable as one batch on this DAO, grouping the 294 writes
		// instead of committing each one alone. An SQLException from any row propagates out of
		// this method.
		gachaCardNameDao.callBatchTasks( new Callable<Void>() {
			@Override
			public Void call() throws SQLException {

				// createOrUpdate inserts when no row has the given id and updates that row
				// otherwise. Running this seeding over existing rows therefore rewrites the texts
				// instead of failing on duplicate keys.
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(1L, Strings.serie_01_card_01_title, Strings.serie_01_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(2L, Strings.serie_01_card_02_title, Strings.serie_01_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(3L, Strings.serie_01_card_03_title, Strings.serie_01_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(4L, Strings.serie_01_card_04_title, Strings.serie_01_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(5L, Strings.serie_01_card_05_title, Strings.serie_01_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(6L, Strings.serie_01_card_06_title, Strings.serie_01_card_06_txt));

				// Series 2 block: ids 7–12, that is 6×2-5 to 6×2.
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(7L, Strings.serie_02_card_01_title, Strings.serie_02_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(8L, Strings.serie_02_card_02_title, Strings.serie_02_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(9L, Strings.serie_02_card_03_title, Strings.serie_02_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(10L, Strings.serie_02_card_04_title, Strings.serie_02_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(11L, Strings.serie_02_card_05_title, Strings.serie_02_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(12L, Strings.serie_02_card_06_title, Strings.serie_02_card_06_txt));

				// Series 3 block: ids 13–18.
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(13L, Strings.serie_03_card_01_title, Strings.serie_03_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(14L, Strings.serie_03_card_02_title, Strings.serie_03_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(15L, Strings.serie_03_card_03_title, Strings.serie_03_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(16L, Strings.serie_03_card_04_title, Strings.serie_03_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(17L, Strings.serie_03_card_05_title, Strings.serie_03_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(18L, Strings.serie_03_card_06_title, Strings.serie_03_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(19L, Strings.serie_04_card_01_title, Strings.serie_04_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(20L, Strings.serie_04_card_02_title, Strings.serie_04_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(21L, Strings.serie_04_card_03_title, Strings.serie_04_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(22L, Strings.serie_04_card_04_title, Strings.serie_04_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(23L, Strings.serie_04_card_05_title, Strings.serie_04_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(24L, Strings.serie_04_card_06_title, Strings.serie_04_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(25L, Strings.serie_05_card_01_title, Strings.serie_05_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(26L, Strings.serie_05_card_02_title, Strings.serie_05_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(27L, Strings.serie_05_card_03_title, Strings.serie_05_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(28L, Strings.serie_05_card_04_title, Strings.serie_05_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(29L, Strings.serie_05_card_05_title, Strings.serie_05_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(30L, Strings.serie_05_card_06_title, Strings.serie_05_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(31L, Strings.serie_06_card_01_title, Strings.serie_06_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(32L, Strings.serie_06_card_02_title, Strings.serie_06_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(33L, Strings.serie_06_card_03_title, Strings.serie_06_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(34L, Strings.serie_06_card_04_title, Strings.serie_06_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(35L, Strings.serie_06_card_05_title, Strings.serie_06_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(36L, Strings.serie_06_card_06_title, Strings.serie_06_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(37L, Strings.serie_07_card_01_title, Strings.serie_07_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(38L, Strings.serie_07_card_02_title, Strings.serie_07_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(39L, Strings.serie_07_card_03_title, Strings.serie_07_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(40L, Strings.serie_07_card_04_title, Strings.serie_07_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(41L, Strings.serie_07_card_05_title, Strings.serie_07_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(42L, Strings.serie_07_card_06_title, Strings.serie_07_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(43L, Strings.serie_08_card_01_title, Strings.serie_08_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(44L, Strings.serie_08_card_02_title, Strings.serie_08_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(45L, Strings.serie_08_card_03_title, Strings.serie_08_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(46L, Strings.serie_08_card_04_title, Strings.serie_08_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(47L, Strings.serie_08_card_05_title, Strings.serie_08_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(48L, Strings.serie_08_card_06_title, Strings.serie_08_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(49L, Strings.serie_09_card_01_title, Strings.serie_09_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(50L, Strings.serie_09_card_02_title, Strings.serie_09_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(51L, Strings.serie_09_card_03_title, Strings.serie_09_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(52L, Strings.serie_09_card_04_title, Strings.serie_09_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(53L, Strings.serie_09_card_05_title, Strings.serie_09_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(54L, Strings.serie_09_card_06_title, Strings.serie_09_card_06_txt));

				// Series 10 block: ids 55–60, that is 6×10-5 to 6×10.
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(55L, Strings.serie_10_card_01_title, Strings.serie_10_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(56L, Strings.serie_10_card_02_title, Strings.serie_10_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(57L, Strings.serie_10_card_03_title, Strings.serie_10_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(58L, Strings.serie_10_card_04_title, Strings.serie_10_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(59L, Strings.serie_10_card_05_title, Strings.serie_10_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(60L, Strings.serie_10_card_06_title, Strings.serie_10_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(61L, Strings.serie_11_card_01_title, Strings.serie_11_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(62L, Strings.serie_11_card_02_title, Strings.serie_11_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(63L, Strings.serie_11_card_03_title, Strings.serie_11_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(64L, Strings.serie_11_card_04_title, Strings.serie_11_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(65L, Strings.serie_11_card_05_title, Strings.serie_11_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(66L, Strings.serie_11_card_06_title, Strings.serie_11_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(67L, Strings.serie_12_card_01_title, Strings.serie_12_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(68L, Strings.serie_12_card_02_title, Strings.serie_12_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(69L, Strings.serie_12_card_03_title, Strings.serie_12_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(70L, Strings.serie_12_card_04_title, Strings.serie_12_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(71L, Strings.serie_12_card_05_title, Strings.serie_12_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(72L, Strings.serie_12_card_06_title, Strings.serie_12_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(73L, Strings.serie_13_card_01_title, Strings.serie_13_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(74L, Strings.serie_13_card_02_title, Strings.serie_13_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(75L, Strings.serie_13_card_03_title, Strings.serie_13_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(76L, Strings.serie_13_card_04_title, Strings.serie_13_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(77L, Strings.serie_13_card_05_title, Strings.serie_13_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(78L, Strings.serie_13_card_06_title, Strings.serie_13_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(79L, Strings.serie_14_card_01_title, Strings.serie_14_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(80L, Strings.serie_14_card_02_title, Strings.serie_14_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(81L, Strings.serie_14_card_03_title, Strings.serie_14_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(82L, Strings.serie_14_card_04_title, Strings.serie_14_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(83L, Strings.serie_14_card_05_title, Strings.serie_14_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(84L, Strings.serie_14_card_06_title, Strings.serie_14_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(85L, Strings.serie_15_card_01_title, Strings.serie_15_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(86L, Strings.serie_15_card_02_title, Strings.serie_15_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(87L, Strings.serie_15_card_03_title, Strings.serie_15_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(88L, Strings.serie_15_card_04_title, Strings.serie_15_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(89L, Strings.serie_15_card_05_title, Strings.serie_15_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(90L, Strings.serie_15_card_06_title, Strings.serie_15_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(91L, Strings.serie_16_card_01_title, Strings.serie_16_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(92L, Strings.serie_16_card_02_title, Strings.serie_16_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(93L, Strings.serie_16_card_03_title, Strings.serie_16_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(94L, Strings.serie_16_card_04_title, Strings.serie_16_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(95L, Strings.serie_16_card_05_title, Strings.serie_16_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(96L, Strings.serie_16_card_06_title, Strings.serie_16_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(97L, Strings.serie_17_card_01_title, Strings.serie_17_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(98L, Strings.serie_17_card_02_title, Strings.serie_17_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(99L, Strings.serie_17_card_03_title, Strings.serie_17_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(100L, Strings.serie_17_card_04_title, Strings.serie_17_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(101L, Strings.serie_17_card_05_title, Strings.serie_17_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(102L, Strings.serie_17_card_06_title, Strings.serie_17_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(103L, Strings.serie_18_card_01_title, Strings.serie_18_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(104L, Strings.serie_18_card_02_title, Strings.serie_18_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(105L, Strings.serie_18_card_03_title, Strings.serie_18_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(106L, Strings.serie_18_card_04_title, Strings.serie_18_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(107L, Strings.serie_18_card_05_title, Strings.serie_18_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(108L, Strings.serie_18_card_06_title, Strings.serie_18_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(109L, Strings.serie_19_card_01_title, Strings.serie_19_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(110L, Strings.serie_19_card_02_title, Strings.serie_19_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(111L, Strings.serie_19_card_03_title, Strings.serie_19_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(112L, Strings.serie_19_card_04_title, Strings.serie_19_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(113L, Strings.serie_19_card_05_title, Strings.serie_19_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(114L, Strings.serie_19_card_06_title, Strings.serie_19_card_06_txt));

				// Series 20 block: ids 115–120.
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(115L, Strings.serie_20_card_01_title, Strings.serie_20_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(116L, Strings.serie_20_card_02_title, Strings.serie_20_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(117L, Strings.serie_20_card_03_title, Strings.serie_20_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(118L, Strings.serie_20_card_04_title, Strings.serie_20_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(119L, Strings.serie_20_card_05_title, Strings.serie_20_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(120L, Strings.serie_20_card_06_title, Strings.serie_20_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(121L, Strings.serie_21_card_01_title, Strings.serie_21_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(122L, Strings.serie_21_card_02_title, Strings.serie_21_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(123L, Strings.serie_21_card_03_title, Strings.serie_21_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(124L, Strings.serie_21_card_04_title, Strings.serie_21_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(125L, Strings.serie_21_card_05_title, Strings.serie_21_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(126L, Strings.serie_21_card_06_title, Strings.serie_21_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(127L, Strings.serie_22_card_01_title, Strings.serie_22_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(128L, Strings.serie_22_card_02_title, Strings.serie_22_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(129L, Strings.serie_22_card_03_title, Strings.serie_22_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(130L, Strings.serie_22_card_04_title, Strings.serie_22_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(131L, Strings.serie_22_card_05_title, Strings.serie_22_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(132L, Strings.serie_22_card_06_title, Strings.serie_22_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(133L, Strings.serie_23_card_01_title, Strings.serie_23_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(134L, Strings.serie_23_card_02_title, Strings.serie_23_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(135L, Strings.serie_23_card_03_title, Strings.serie_23_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(136L, Strings.serie_23_card_04_title, Strings.serie_23_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(137L, Strings.serie_23_card_05_title, Strings.serie_23_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(138L, Strings.serie_23_card_06_title, Strings.serie_23_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(139L, Strings.serie_24_card_01_title, Strings.serie_24_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(140L, Strings.serie_24_card_02_title, Strings.serie_24_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(141L, Strings.serie_24_card_03_title, Strings.serie_24_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(142L, Strings.serie_24_card_04_title, Strings.serie_24_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(143L, Strings.serie_24_card_05_title, Strings.serie_24_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(144L, Strings.serie_24_card_06_title, Strings.serie_24_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(145L, Strings.serie_25_card_01_title, Strings.serie_25_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(146L, Strings.serie_25_card_02_title, Strings.serie_25_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(147L, Strings.serie_25_card_03_title, Strings.serie_25_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(148L, Strings.serie_25_card_04_title, Strings.serie_25_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(149L, Strings.serie_25_card_05_title, Strings.serie_25_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(150L, Strings.serie_25_card_06_title, Strings.serie_25_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(151L, Strings.serie_26_card_01_title, Strings.serie_26_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(152L, Strings.serie_26_card_02_title, Strings.serie_26_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(153L, Strings.serie_26_card_03_title, Strings.serie_26_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(154L, Strings.serie_26_card_04_title, Strings.serie_26_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(155L, Strings.serie_26_card_05_title, Strings.serie_26_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(156L, Strings.serie_26_card_06_title, Strings.serie_26_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(157L, Strings.serie_27_card_01_title, Strings.serie_27_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(158L, Strings.serie_27_card_02_title, Strings.serie_27_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(159L, Strings.serie_27_card_03_title, Strings.serie_27_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(160L, Strings.serie_27_card_04_title, Strings.serie_27_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(161L, Strings.serie_27_card_05_title, Strings.serie_27_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(162L, Strings.serie_27_card_06_title, Strings.serie_27_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(163L, Strings.serie_28_card_01_title, Strings.serie_28_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(164L, Strings.serie_28_card_02_title, Strings.serie_28_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(165L, Strings.serie_28_card_03_title, Strings.serie_28_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(166L, Strings.serie_28_card_04_title, Strings.serie_28_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(167L, Strings.serie_28_card_05_title, Strings.serie_28_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(168L, Strings.serie_28_card_06_title, Strings.serie_28_card_06_txt));

				gachaCardNameDao.createOrUpdate(new GachaCardInfo(169L, Strings.serie_29_card_01_title, Strings.serie_29_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(170L, Strings.serie_29_card_02_title, Strings.serie_29_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(171L, Strings.serie_29_card_03_title, Strings.serie_29_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(172L, Strings.serie_29_card_04_title, Strings.serie_29_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(173L, Strings.serie_29_card_05_title, Strings.serie_29_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(174L, Strings.serie_29_card_06_title, Strings.serie_29_card_06_txt));

				// Series 30 block: ids 175–180, the last block of the numbered series.
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(175L, Strings.serie_30_card_01_title, Strings.serie_30_card_01_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(176L, Strings.serie_30_card_02_title, Strings.serie_30_card_02_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(177L, Strings.serie_30_card_03_title, Strings.serie_30_card_03_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(178L, Strings.serie_30_card_04_title, Strings.serie_30_card_04_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(179L, Strings.serie_30_card_05_title, Strings.serie_30_card_05_txt));
				gachaCardNameDao.createOrUpdate(new GachaCardInfo(180L, Strings.serie_30_card_06_title, Strings.serie_30_card_06_txt));

                // The temp series continue the same numbering without a gap. Temp 1 is series row
                // 31, so its cards take 6×31-5 = 181 to 186.
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(181L, Strings.serie_temp_01_card_01_title, Strings.serie_temp_01_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(182L, Strings.serie_temp_01_card_02_title, Strings.serie_temp_01_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(183L, Strings.serie_temp_01_card_03_title, Strings.serie_temp_01_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(184L, Strings.serie_temp_01_card_04_title, Strings.serie_temp_01_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(185L, Strings.serie_temp_01_card_05_title, Strings.serie_temp_01_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(186L, Strings.serie_temp_01_card_06_title, Strings.serie_temp_01_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(187L, Strings.serie_temp_02_card_01_title, Strings.serie_temp_02_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(188L, Strings.serie_temp_02_card_02_title, Strings.serie_temp_02_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(189L, Strings.serie_temp_02_card_03_title, Strings.serie_temp_02_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(190L, Strings.serie_temp_02_card_04_title, Strings.serie_temp_02_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(191L, Strings.serie_temp_02_card_05_title, Strings.serie_temp_02_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(192L, Strings.serie_temp_02_card_06_title, Strings.serie_temp_02_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(193L, Strings.serie_temp_03_card_01_title, Strings.serie_temp_03_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(194L, Strings.serie_temp_03_card_02_title, Strings.serie_temp_03_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(195L, Strings.serie_temp_03_card_03_title, Strings.serie_temp_03_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(196L, Strings.serie_temp_03_card_04_title, Strings.serie_temp_03_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(197L, Strings.serie_temp_03_card_05_title, Strings.serie_temp_03_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(198L, Strings.serie_temp_03_card_06_title, Strings.serie_temp_03_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(199L, Strings.serie_temp_04_card_01_title, Strings.serie_temp_04_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(200L, Strings.serie_temp_04_card_02_title, Strings.serie_temp_04_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(201L, Strings.serie_temp_04_card_03_title, Strings.serie_temp_04_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(202L, Strings.serie_temp_04_card_04_title, Strings.serie_temp_04_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(203L, Strings.serie_temp_04_card_05_title, Strings.serie_temp_04_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(204L, Strings.serie_temp_04_card_06_title, Strings.serie_temp_04_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(205L, Strings.serie_temp_05_card_01_title, Strings.serie_temp_05_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(206L, Strings.serie_temp_05_card_02_title, Strings.serie_temp_05_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(207L, Strings.serie_temp_05_card_03_title, Strings.serie_temp_05_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(208L, Strings.serie_temp_05_card_04_title, Strings.serie_temp_05_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(209L, Strings.serie_temp_05_card_05_title, Strings.serie_temp_05_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(210L, Strings.serie_temp_05_card_06_title, Strings.serie_temp_05_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(211L, Strings.serie_temp_06_card_01_title, Strings.serie_temp_06_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(212L, Strings.serie_temp_06_card_02_title, Strings.serie_temp_06_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(213L, Strings.serie_temp_06_card_03_title, Strings.serie_temp_06_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(214L, Strings.serie_temp_06_card_04_title, Strings.serie_temp_06_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(215L, Strings.serie_temp_06_card_05_title, Strings.serie_temp_06_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(216L, Strings.serie_temp_06_card_06_title, Strings.serie_temp_06_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(217L, Strings.serie_temp_07_card_01_title, Strings.serie_temp_07_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(218L, Strings.serie_temp_07_card_02_title, Strings.serie_temp_07_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(219L, Strings.serie_temp_07_card_03_title, Strings.serie_temp_07_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(220L, Strings.serie_temp_07_card_04_title, Strings.serie_temp_07_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(221L, Strings.serie_temp_07_card_05_title, Strings.serie_temp_07_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(222L, Strings.serie_temp_07_card_06_title, Strings.serie_temp_07_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(223L, Strings.serie_temp_08_card_01_title, Strings.serie_temp_08_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(224L, Strings.serie_temp_08_card_02_title, Strings.serie_temp_08_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(225L, Strings.serie_temp_08_card_03_title, Strings.serie_temp_08_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(226L, Strings.serie_temp_08_card_04_title, Strings.serie_temp_08_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(227L, Strings.serie_temp_08_card_05_title, Strings.serie_temp_08_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(228L, Strings.serie_temp_08_card_06_title, Strings.serie_temp_08_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(229L, Strings.serie_temp_09_card_01_title, Strings.serie_temp_09_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(230L, Strings.serie_temp_09_card_02_title, Strings.serie_temp_09_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(231L, Strings.serie_temp_09_card_03_title, Strings.serie_temp_09_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(232L, Strings.serie_temp_09_card_04_title, Strings.serie_temp_09_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(233L, Strings.serie_temp_09_card_05_title, Strings.serie_temp_09_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(234L, Strings.serie_temp_09_card_06_title, Strings.serie_temp_09_card_06_txt));

                // Temp 10 block (series row 40): ids 235–240, that is 180 + 6×9 + 1 to 180 + 6×10.
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(235L, Strings.serie_temp_10_card_01_title, Strings.serie_temp_10_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(236L, Strings.serie_temp_10_card_02_title, Strings.serie_temp_10_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(237L, Strings.serie_temp_10_card_03_title, Strings.serie_temp_10_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(238L, Strings.serie_temp_10_card_04_title, Strings.serie_temp_10_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(239L, Strings.serie_temp_10_card_05_title, Strings.serie_temp_10_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(240L, Strings.serie_temp_10_card_06_title, Strings.serie_temp_10_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(241L, Strings.serie_temp_11_card_01_title, Strings.serie_temp_11_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(242L, Strings.serie_temp_11_card_02_title, Strings.serie_temp_11_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(243L, Strings.serie_temp_11_card_03_title, Strings.serie_temp_11_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(244L, Strings.serie_temp_11_card_04_title, Strings.serie_temp_11_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(245L, Strings.serie_temp_11_card_05_title, Strings.serie_temp_11_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(246L, Strings.serie_temp_11_card_06_title, Strings.serie_temp_11_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(247L, Strings.serie_temp_12_card_01_title, Strings.serie_temp_12_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(248L, Strings.serie_temp_12_card_02_title, Strings.serie_temp_12_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(249L, Strings.serie_temp_12_card_03_title, Strings.serie_temp_12_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(250L, Strings.serie_temp_12_card_04_title, Strings.serie_temp_12_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(251L, Strings.serie_temp_12_card_05_title, Strings.serie_temp_12_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(252L, Strings.serie_temp_12_card_06_title, Strings.serie_temp_12_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(253L, Strings.serie_temp_13_card_01_title, Strings.serie_temp_13_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(254L, Strings.serie_temp_13_card_02_title, Strings.serie_temp_13_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(255L, Strings.serie_temp_13_card_03_title, Strings.serie_temp_13_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(256L, Strings.serie_temp_13_card_04_title, Strings.serie_temp_13_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(257L, Strings.serie_temp_13_card_05_title, Strings.serie_temp_13_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(258L, Strings.serie_temp_13_card_06_title, Strings.serie_temp_13_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(259L, Strings.serie_temp_14_card_01_title, Strings.serie_temp_14_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(260L, Strings.serie_temp_14_card_02_title, Strings.serie_temp_14_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(261L, Strings.serie_temp_14_card_03_title, Strings.serie_temp_14_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(262L, Strings.serie_temp_14_card_04_title, Strings.serie_temp_14_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(263L, Strings.serie_temp_14_card_05_title, Strings.serie_temp_14_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(264L, Strings.serie_temp_14_card_06_title, Strings.serie_temp_14_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(265L, Strings.serie_temp_15_card_01_title, Strings.serie_temp_15_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(266L, Strings.serie_temp_15_card_02_title, Strings.serie_temp_15_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(267L, Strings.serie_temp_15_card_03_title, Strings.serie_temp_15_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(268L, Strings.serie_temp_15_card_04_title, Strings.serie_temp_15_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(269L, Strings.serie_temp_15_card_05_title, Strings.serie_temp_15_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(270L, Strings.serie_temp_15_card_06_title, Strings.serie_temp_15_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(271L, Strings.serie_temp_16_card_01_title, Strings.serie_temp_16_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(272L, Strings.serie_temp_16_card_02_title, Strings.serie_temp_16_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(273L, Strings.serie_temp_16_card_03_title, Strings.serie_temp_16_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(274L, Strings.serie_temp_16_card_04_title, Strings.serie_temp_16_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(275L, Strings.serie_temp_16_card_05_title, Strings.serie_temp_16_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(276L, Strings.serie_temp_16_card_06_title, Strings.serie_temp_16_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(277L, Strings.serie_temp_17_card_01_title, Strings.serie_temp_17_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(278L, Strings.serie_temp_17_card_02_title, Strings.serie_temp_17_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(279L, Strings.serie_temp_17_card_03_title, Strings.serie_temp_17_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(280L, Strings.serie_temp_17_card_04_title, Strings.serie_temp_17_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(281L, Strings.serie_temp_17_card_05_title, Strings.serie_temp_17_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(282L, Strings.serie_temp_17_card_06_title, Strings.serie_temp_17_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(283L, Strings.serie_temp_18_card_01_title, Strings.serie_temp_18_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(284L, Strings.serie_temp_18_card_02_title, Strings.serie_temp_18_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(285L, Strings.serie_temp_18_card_03_title, Strings.serie_temp_18_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(286L, Strings.serie_temp_18_card_04_title, Strings.serie_temp_18_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(287L, Strings.serie_temp_18_card_05_title, Strings.serie_temp_18_card_05_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(288L, Strings.serie_temp_18_card_06_title, Strings.serie_temp_18_card_06_txt));

                gachaCardNameDao.createOrUpdate(new GachaCardInfo(289L, Strings.serie_temp_19_card_01_title, Strings.serie_temp_19_card_01_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(290L, Strings.serie_temp_19_card_02_title, Strings.serie_temp_19_card_02_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(291L, Strings.serie_temp_19_card_03_title, Strings.serie_temp_19_card_03_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(292L, Strings.serie_temp_19_card_04_title, Strings.serie_temp_19_card_04_txt));
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(293L, Strings.serie_temp_19_card_05_title, Strings.serie_temp_19_card_05_txt));
                // Last row: temp 19 (series row 49), card 6, gets 180 + 6×18 + 6 = 294, the
                // highest card id.
                gachaCardNameDao.createOrUpdate(new GachaCardInfo(294L, Strings.serie_temp_19_card_06_title, Strings.serie_temp_19_card_06_txt));



				// The Callable type needs a return value. The batch has none, so it returns null,
				// and this method discards whatever callBatchTasks hands back.
				return null;
			}
		});
	}

    /**
     * Seeds machine artwork cards, then machines, then the rows that link them, each in its own
     * batch. The order matters. The link rows take stored GachaMachineCard and GachaMachineInfo
     * objects, which are read back by id only after the first two batches finish. Reading back
     * before those batches would give nulls, and those nulls would go into the link rows.
     */
    private void insertGachaMachineInfo() throws SQLException {
        // All three DAOs are fetched up front and held in final locals so the anonymous Callables
        // below can use them.
        final Dao<GachaMachineCard, Long> machineCardDao = getGachaMachineCardDao();
        final Dao<GachaMachineInfo, Long> machineInfoDao = getGachaMachineInfoDao();
        final Dao<GachaMachineInfoCardRelated, Long> machineInfoCardRelatedDao = getGachaMachineInfoCardRelated();

        // Card ids per machine, used only to read stored cards back, so they must match the ids
        // written in the first batch. Whimsical takes 1–6 and Majestic takes 7–12.
        final long cardIdWhimsicalMachineList [] = { 1, 2, 3, 4, 5, 6};
        final long cardIdMajesticMachineList [] = { 7, 8, 9, 10, 11, 12 };
        // A single-element list: card 13 is the only card linked to the machine with id 8.
        final long cardIdStPatricksMachineList [] = {13 };
        // Four cards, ids 14 to 17, linked to the machine with id 9.
        final long cardIdEasterMachineList [] = {14, 15, 16, 17 };

        // First batch: 17 machine-card rows, each holding only an id and a drawable constant.
        machineCardDao.callBatchTasks( new Callable<Void>() {
            @Override
            public Void call() throws SQLException {

                // Ids 1–6 use the sobre_* drawables and ids 7–12 the cartamaquina_* ones, matching
                // the whimsical and majestic id arrays above.
                machineCardDao.createOrUpdate(new GachaMachineCard(1L, Drawables.sobre_his));
                machineCardDao.createOrUpdate(new GachaMachineCard(2L, Drawables.sobre_geo));
                machineCardDao.createOrUpdate(new GachaMachineCard(3L, Drawables.sobre_spo));
                machineCardDao.createOrUpdate(new GachaMachineCard(4L, Drawables.sobre_ent));
                machineCardDao.createOrUpdate(new GachaMachineCard(5L, Drawables.sobre_art));
                machineCardDao.createOrUpdate(new GachaMachineCard(6L, Drawables.sobre_sci));
                machineCardDao.createOrUpdate(new GachaMachineCard(7L, Drawables.cartamaquina_his));
                machineCardDao.createOrUpdate(new GachaMachineCard(8L, Drawables.cartamaquina_geo));
                machineCardDao.createOrUpdate(new GachaMachineCard(9L, Drawables.cartamaquina_spo));
                machineCardDao.createOrUpdate(new GachaMachineCard(10L, Drawables.cartamaquina_ent));
                machineCardDao.createOrUpdate(new GachaMachineCard(11L, Drawables.cartamaquina_art));
                machineCardDao.createOrUpdate(new GachaMachineCard(12L, Drawables.cartamaquina_sci));

                // Id 13, the single card of the stpatricks machine.
                machineCardDao.createOrUpdate(new GachaMachineCard(13L, Drawables.stpatricks_envelope));

                // Ids 14–17, one per easter envelope drawable, matching cardIdEasterMachineList.
                machineCardDao.createOrUpdate(new GachaMachineCard(14L, Drawables.envelope_easter_blue));
                machineCardDao.createOrUpdate(new GachaMachineCard(15L, Drawables.envelope_easter_pink));
                machineCardDao.createOrUpdate(new GachaMachineCard(16L, Drawables.envelope_easter_violet));
                machineCardDao.createOrUpdate(new GachaMachineCard(17L, Drawables.envelope_easter_yellow));

                return null;
            }
        });

        // Second batch: five machine rows with explicit ids 1, 2, 3, 8 and 9. The lookups below
        // use exactly these ids, gaps included.
        machineInfoDao.callBatchTasks( new Callable<Void>() {
            @Override
            public Void call() throws SQLException {


                // The arguments in order are: id, a title string, two drawables, two further
                // values, four colours, a string constant and an upper-case name literal. Machines
                // 1–3 pass -1 in the two further slots, where machines 8 and 9 pass block
                // drawables.
                machineInfoDao.createOrUpdate(new GachaMachineInfo(1L, Strings.machine_01_title, Drawables.machine_whimsical_double_button_back, Drawables.machine_whimsical_double_button_front, -1, -1, Colors.white, Colors.white, Colors.white, Colors.white, Strings.collect_cards_to_unlock, "WHIMSICAL"));
                // Majestic differs from Whimsical only in title, drawables, string constant and
                // name literal. All four of its colours stay white.
                machineInfoDao.createOrUpdate(new GachaMachineInfo(2L, Strings.machine_02_title, Drawables.machine_majestic_double_button_back, Drawables.machine_majestic_double_button_front, -1, -1, Colors.white, Colors.white, Colors.white, Colors.white, Strings.first_series_to_unlock_machine, "MAJESTIC"));
                // Gnarly is the first machine to put the brown countdown colour in its second
                // colour slot. It has no card array of its own.
                machineInfoDao.createOrUpdate(new GachaMachineInfo(3L, Strings.machine_03_title, Drawables.machine_gnarly_double_button_back, Drawables.machine_gnarly_double_button_front, -1, -1, Colors.white, Colors.gacha_machine_brown_countdown, Colors.white, Colors.white, Strings.first_series_to_unlock_machine, "GNARLY"));
                // The ids jump from 3 to 8. Machines 8 and 9 fill the two extra slots with their
                // block artwork.
                machineInfoDao.createOrUpdate(new GachaMachineInfo(8L, Strings.machine_stpatricks_title, Drawables.stpatricks_back, Drawables.stpatricks_front, Drawables.stpatricks_block_back, Drawables.stpatricks_block_front, Colors.white, Colors.gacha_machine_brown_countdown, Colors.white, Colors.white, Strings.first_series_to_unlock_machine, "ST_PATRICKS"));
                // Easter machine, id 9. Its cards come from cardIdEasterMachineList.
                machineInfoDao.createOrUpdate(new GachaMachineInfo(9L, Strings.machine_easter_title, Drawables.easter_back, Drawables.easter_front, Drawables.easter_block_back, Drawables.easter_block_front, Colors.white, Colors.gacha_machine_brown_countdown, Colors.white, Colors.white, Strings.first_series_to_unlock_machine, "EASTER"));

                return null;
            }
        });

        // Reads back the stored card entities for each machine. This runs after both batches above
        // have finished, so every id in the arrays has a row. The lists are final so the link
        // batch's Callable can capture them.
        final List<GachaMachineCard> colourFulCardList = getCardList(machineCardDao, cardIdWhimsicalMachineList);
        final List<GachaMachineCard> goldCardList = getCardList(machineCardDao, cardIdMajesticMachineList);
        final List<GachaMachineCard> sanPatrickDayCardList = getCardList(machineCardDao, cardIdStPatricksMachineList);
        final List<GachaMachineCard> easterCardList = getCardList(machineCardDao, cardIdEasterMachineList);
        // Machine entities fetched by the explicit ids written in the second batch. The link rows
        // are built from these objects, not from bare numbers.
        final GachaMachineInfo machineInfo01 = getGachaMachineInfo(machineInfoDao, 1);
        final GachaMachineInfo machineInfo02 = getGachaMachineInfo(machineInfoDao, 2);
        final GachaMachineInfo machineInfo03 = getGachaMachineInfo(machineInfoDao, 3);
        final GachaMachineInfo machineSanPatrickDayInfo = getGachaMachineInfo(machineInfoDao, 8);
        final GachaMachineInfo machineEasterInfo = getGachaMachineInfo(machineInfoDao, 9);

        // Third batch: one link row per (machine, card) pair, 6 + 6 + 6 + 1 + 4 = 23 rows in
        // total.
        machineInfoCardRelatedDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                // Machine 1 gets cards 1–6 and machine 2 gets cards 7–12.
                linkMachineWithCards(machineInfoCardRelatedDao, machineInfo01, colourFulCardList);
                linkMachineWithCards(machineInfoCardRelatedDao, machineInfo02, goldCardList);
                // the third machine shares the colourful cards of the first one
                linkMachineWithCards(machineInfoCardRelatedDao, machineInfo03, colourFulCardList);
                // Machine 8 gets card 13 alone, and machine 9 gets cards 14–17.
                linkMachineWithCards(machineInfoCardRelatedDao, machineSanPatrickDayInfo, sanPatrickDayCardList);
                linkMachineWithCards(machineInfoCardRelatedDao, machineEasterInfo, easterCardList);

                return null;
            }
        });

    }

    /**
     * Writes one link row per element of the list, pairing the given machine with that card; an
     * empty list writes nothing. Here it is called from inside callBatchTasks, so its writes
     * belong to that batch. It is package-private and final, so other classes in the package can
     * call it with any DAO passed in.
     */
    final void linkMachineWithCards(Dao<GachaMachineInfoCardRelated, Long> gachaMachineInfoCardRelated, GachaMachineInfo gachaMachineInfo, List<GachaMachineCard> cardIdList) throws SQLException {
        for(GachaMachineCard cardId : cardIdList) {
            // Each element is a full GachaMachineCard entity, as read back by getCardList. It
            // becomes the card side of a new link object whose machine side is gachaMachineInfo.
            gachaMachineInfoCardRelated.createOrUpdate(new GachaMachineInfoCardRelated(gachaMachineInfo, cardId));
        }
    }

	/**
	 * Writes 49 series title rows in one batch: ids 1–30 for the numbered series and 31–49 for
	 * temp series 1–19, so temp t gets id 30 + t. The card blocks in insertGachaCardInfo follow
	 * the same sequence, six ids per series row.
	 */
	private void insertGachaSerieInfo() throws SQLException {
		final Dao<GachaSerieInfo, Long> gachaSerieNameDao = getGachaSerieNameDao();
		// Batched like the other seeders; createOrUpdate keeps the batch repeatable over existing
		// ids.
		gachaSerieNameDao.callBatchTasks( new Callable<Void>() {
			@Override
			public Void call() throws SQLException {
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(1L, Strings.serie_01_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(2L, Strings.serie_02_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(3L, Strings.serie_03_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(4L, Strings.serie_04_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(5L, Strings.serie_05_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(6L, Strings.serie_06_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(7L, Strings.serie_07_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(8L, Strings.serie_08_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(9L, Strings.serie_09_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(10L, Strings.serie_10_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(11L, Strings.serie_11_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(12L, Strings.serie_12_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(13L, Strings.serie_13_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(14L, Strings.serie_14_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(15L, Strings.serie_15_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(16L, Strings.serie_16_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(17L, Strings.serie_17_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(18L, Strings.serie_18_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(19L, Strings.serie_19_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(20L, Strings.serie_20_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(21L, Strings.serie_21_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(22L, Strings.serie_22_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(23L, Strings.serie_23_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(24L, Strings.serie_24_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(25L, Strings.serie_25_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(26L, Strings.serie_26_title));
				gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(27L, Strings.serie_27_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(28L, Strings.serie_28_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(29L, Strings.serie_29_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(30L, Strings.serie_30_title));
                // First temp series row, id 31 = 30 + 1.
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(31L, Strings.serie_temp_01_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(32L, Strings.serie_temp_02_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(33L, Strings.serie_temp_03_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(34L, Strings.serie_temp_04_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(35L, Strings.serie_temp_05_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(36L, Strings.serie_temp_06_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(37L, Strings.serie_temp_07_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(38L, Strings.serie_temp_08_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(39L, Strings.serie_temp_09_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(40L, Strings.serie_temp_10_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(41L, Strings.serie_temp_11_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(42L, Strings.serie_temp_12_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(43L, Strings.serie_temp_13_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(44L, Strings.serie_temp_14_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(45L, Strings.serie_temp_15_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(46L, Strings.serie_temp_16_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(47L, Strings.serie_temp_17_title));
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(48L, Strings.serie_temp_18_title));
                // Last series row, id 49 = 30 + 19. With six cards per row, 49 × 6 = 294 matches
                // the highest card id.
                gachaSerieNameDao.createOrUpdate(new GachaSerieInfo(49L, Strings.serie_temp_19_title));
				return null;
			}
		});
	}

	/**
	 * Closes the helper's connections through the superclass, then clears mGachaCardNameDao so the
	 * next getGachaCardNameDao call fetches a DAO again through getDao. The other four cached DAO
	 * fields are left as they are.
	 */
	@Override
	public void close() {
		super.close();
		mGachaCardNameDao = null;
	}

	/**
	 * Lazy getter. The first call asks getDao for the GachaCardInfo DAO and keeps it in the field;
	 * later calls return that same object until close() clears it. If getDao throws SQLException,
	 * the exception propagates and the field stays null, so the next call tries again.
	 */
	public Dao<GachaCardInfo, Long> getGachaCardNameDao() throws SQLException {
		if (mGachaCardNameDao == null) {
			mGachaCardNameDao = getDao(GachaCardInfo.class);
		}
		return mGachaCardNameDao;
	}

    /**
     * Same lazy pattern for the machine-card artwork DAO. close() does not reset this field, so
     * the getter keeps returning the first DAO it obtained.
     */
    public Dao<GachaMachineCard, Long> getGachaMachineCardDao() throws SQLException {
        if (mGachaMachineCardDao == null) {
            mGachaMachineCardDao = getDao(GachaMachineCard.class);
        }
        return mGachaMachineCardDao;
    }

    /**
     * Lazy getter for the DAO of machine-to-card link rows. Like every cached DAO except the card
     * one, its value survives close().
     */
    public Dao<GachaMachineInfoCardRelated, Long> getGachaMachineInfoCardRelated() throws SQLException {
        if (mGachaMachineInfoCardRelated == null) {
            mGachaMachineInfoCardRelated = getDao(GachaMachineInfoCardRelated.class);
        }
        return mGachaMachineInfoCardRelated;
    }

    /**
     * Lazy getter for the machine DAO. insertGachaMachineInfo uses it both to write machines and
     * to read them back.
     */
    public Dao<GachaMachineInfo, Long> getGachaMachineInfoDao() throws SQLException {
        if (mGachaMachineInfoDao == null) {
            mGachaMachineInfoDao = getDao(GachaMachineInfo.class);
        }
        return mGachaMachineInfoDao;
    }

	/**
	 * Lazy getter for the series DAO. insertGachaSerieInfo uses it, and since it is public, code
	 * outside this class can read series rows through it too.
	 */
	public Dao<GachaSerieInfo, Long> getGachaSerieNameDao() throws SQLException {
		if (mGachaSerieNameDao == null) {
			mGachaSerieNameDao = getDao(GachaSerieInfo.class);
		}
		return mGachaSerieNameDao;
	}

	/**
	 * Runs when the database file does not exist yet, and again from onUpgrade. It creates the
	 * five tables, then seeds series, cards and machines. Any failure is rethrown as a
	 * RuntimeException because the overridden method cannot declare SQLException, so the open that
	 * triggered this callback fails with that exception.
	 */
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {


			// createTable is called here without any ignore-errors option, unlike the drops.
			// onUpgrade drops every table before calling in, so none exist at this point.
			TableUtils.createTable(connectionSource, GachaCardInfo.class);
			TableUtils.createTable(connectionSource, GachaSerieInfo.class);
			TableUtils.createTable(connectionSource, GachaMachineInfo.class);
			TableUtils.createTable(connectionSource, GachaMachineCard.class);
			// The link table is created last, after the machine and machine-card tables its rows
			// refer to.
			TableUtils.createTable(connectionSource, GachaMachineInfoCardRelated.class);

            // Series and cards do not depend on each other. Only insertGachaMachineInfo reads rows
            // back, and only rows it has just written itself.
            insertGachaSerieInfo();
            insertGachaCardInfo();
            // Machine seeding needs the tables above to exist, but it uses nothing the two seeders
            // before it wrote.
            insertGachaMachineInfo();
        } catch (Exception e) {
			// Wraps any exception, checked or unchecked, in an unchecked one so it can leave this
			// callback.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Called by the platform helper when the stored version is lower than DATABASE_VERSION.
	 * Neither oldVersion nor newVersion is consulted. Every upgrade drops all tables, losing
	 * whatever they held, then rebuilds and re-seeds them through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// A drop failure that TableUtils does not ignore arrives as SQLException and is
			// rethrown unchecked, so onCreate is never reached in that case.
			deleteAllData(connectionSource);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// Runs after the drops and outside the try, so a RuntimeException from onCreate passes
		// straight through.
		onCreate(database, connectionSource);
	}
}
