/*
 * Runs ORMLite queries and deletes on the notifications cache table, matching rows by up to four
 * id columns read from a criteria object. Each public method opens, gets the table's Dao, lets
 * matching add its clauses to a Where, runs the statement and then calls close in a finally block,
 * so close runs whether the statement returns or throws. matching is shared by all three methods,
 * and each caller decides what happens when it added no clause.
 */
package com.drabenex.gamescommon.database.dao;

import android.content.Context;

import com.drabenex.gamescommon.database.CommonDatabaseHelper;
import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * NotificationsCache access through CommonDatabaseHelper. A criteria object matches the rows whose
 * columns equal its non-null notification, game, user and message ids; findByNull also requires
 * the columns of the null ids to be null. Values go to the database as query arguments.
 */
public class NotificationsCacheDao extends AbstractDao<NotificationsCache> {

    public NotificationsCacheDao(Context context) {
        super(context);
    }

    @Override
    protected CommonDatabaseHelper createDbHelper(Context context) {
        return new CommonDatabaseHelper(context);
    }

    public List<NotificationsCache> findByCriteria(NotificationsCache criteria) throws SQLException {
        try {
            open();
            Dao<NotificationsCache, Long> dao = dbHelper.getDao(NotificationsCache.class);
            Where<NotificationsCache, Long> where = dao.queryBuilder().where();
            // An all-null criteria adds no clause, so the unfiltered query for every row runs
            // instead of the Where.
            if (!matching(where, criteria, false)) {
                return dao.queryForAll();
            }
            // Otherwise only rows equal on every non-null id of the criteria are returned.
            return where.query();
        } finally {
            close();
        }
    }

    public List<NotificationsCache> findByNull(Integer notificationId, Long gameId, Long userId, Long messageId)
            throws SQLException {
        // The chained setters build the criteria in one expression; here a null id means the
        // column must be null, not that any value matches.
        NotificationsCache criteria = new NotificationsCache().setNotificationId(notificationId).setGameId(gameId)
                .setUserId(userId).setMessageId(messageId);
        try {
            open();
            Dao<NotificationsCache, Long> dao = dbHelper.getDao(NotificationsCache.class);
            Where<NotificationsCache, Long> where = dao.queryBuilder().where();
            // With nullsMatchNull every column gets a clause, so four conditions are always ANDed
            // and the result is never false. Example: (3, 9, null, null) matches notification_id =
            // 3, game_id = 9, user_id IS NULL and message_id IS NULL.
            matching(where, criteria, true);
            return where.query();
        } finally {
            close();
        }
    }

    public int deleteByCriteria(NotificationsCache criteria) throws SQLException {
        try {
            open();
            Dao<NotificationsCache, Long> dao = dbHelper.getDao(NotificationsCache.class);
            DeleteBuilder<NotificationsCache, Long> builder = dao.deleteBuilder();
            // With no clause the builder is reset to have no WHERE at all, so an all-null criteria
            // deletes every row of the table; the count of deleted rows is returned.
            if (!matching(builder.where(), criteria, false)) {
                builder.reset();
            }
            return builder.delete();
        } finally {
            close();
        }
    }

    /**
     * Adds the conditions of the criteria to where; returns false when it added none.
     */
    private boolean matching(Where<NotificationsCache, Long> where, NotificationsCache criteria, boolean nullsMatchNull)
            throws SQLException {
        // columns and values are parallel arrays: index i of one names the column for index i of
        // the other, so both must keep the same order.
        String[] columns = {NotificationsCache.NOTIFICATION_ID, NotificationsCache.GAME_ID,
                NotificationsCache.USER_ID, NotificationsCache.MESSAGE_ID};
        Object[] values = {criteria.getNotificationId(), criteria.getGameId(), criteria.getUserId(),
                criteria.getMessageId()};
        int conditions = 0;
        for (int i = 0; i < columns.length; i++) {
            // Wrapping the value in SelectArg sends it as a bound argument rather than as text in
            // the SQL.
            if (values[i] != null) {
                where.eq(columns[i], new SelectArg(values[i]));
                conditions++;
            } else if (nullsMatchNull) {
                where.isNull(columns[i]);
                conditions++;
            }
        }
        // ORMLite's and(n) joins the last n clauses; a single clause stands alone. Example: game 5
        // and user 7 give two eq clauses, and(2), and a return of true.
        if (conditions > 1) {
            where.and(conditions);
        }
        return conditions > 0;
    }
}
