/*
 * Performs the reads and writes for the chat tables defined in DataBase, turning rows into
 * ConversationDBO, MessageDBO, ParticipantDBO and ChatUserDBO objects and back. Each data method
 * builds its own SQLiteOpener on the stored context, opens the database, does its work and closes
 * it, so no connection is held between calls. New ids do not come from SQLite: queryNextId
 * computes the current maximum plus one, and an id of -1 on an object marks it as not yet stored.
 * getInstance keeps one shared helper in a static field, while the protected no-argument
 * constructor builds a separate one from ToolModule's context.
 */
package com.drabenex.chat.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import androidx.annotation.Nullable;

import com.drabenex.tools.ToolModule;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends DataBase
{

	/**
	 * Creates all four tables the first time the database file is opened.
	 */
	public class SQLiteOpener extends SQLiteOpenHelper
	{

		public SQLiteOpener(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
		{
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			createTables(db);
		}

		/**
		 * Any version change drops and recreates every table, so existing conversations, messages,
		 * participants and users are lost.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			dropTables(db);
			createTables(db);
		}

		private void createTables(SQLiteDatabase db)
		{
			db.execSQL(CREATE_TABLE_MESSAGE);
			db.execSQL(CREATE_TABLE_CONVERSATION);
			db.execSQL(CREATE_TABLE_PARTICIPANT);
			db.execSQL(CREATE_TABLE_USER);
		}

		/**
		 * IF EXISTS lets clearDB and onUpgrade run even when some table is missing.
		 */
		private void dropTables(SQLiteDatabase db)
		{
			db.execSQL("DROP TABLE IF EXISTS " + T_MESSAGE);
			db.execSQL("DROP TABLE IF EXISTS " + T_CONVERSATION);
			db.execSQL("DROP TABLE IF EXISTS " + T_PARTICIPANT);
			db.execSQL("DROP TABLE IF EXISTS " + T_USER);
		}

	}

	/**
	 * Application context taken in the constructor, so the helper held in the static field does
	 * not keep an activity alive.
	 */
	private final Context			mContext;

	@Nullable
	private static DataBaseHelper	instance	= null;

	private DataBaseHelper(Context context)
	{
		mContext = context.getApplicationContext();
	}

	/**
	 * Set by the AndroidAnnotations bean (DataBaseHelper_) when it builds this class.
	 */
	protected Context appContext;

	/**
	 * The bean's (DataBaseHelper_) constructor: the helper of the application's context.
	 */
	protected DataBaseHelper()
	{
		this(ToolModule.getContext());
	}
	
	// Runs a MAX(...) query and returns the next free id, or 0 when there is no row
	private long queryNextId (String query)
	{
		// A new opener is made on each call, and the connection is closed before returning.
		SQLiteOpener mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		long nextId;
		Cursor c = db.rawQuery(query,null);
		// The cursor is empty only when the query returns no row; otherwise the result is the
		// maximum plus one, so a stored maximum of 41 gives 42.
		if (c.moveToFirst())
			nextId = c.getLong (0) + 1;
		else
			nextId = 0;
		c.close();
		db.close();
		return nextId;
	}

	/**
	 * Creates the shared helper on the first call only; later calls ignore their context argument
	 * and return the same object.
	 */
	public static DataBaseHelper getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new DataBaseHelper(context);
		}
		return instance;
	}

	/**
	 * Empties the whole database by dropping and recreating all four tables in the same file the
	 * other methods open.
	 */
	public void clearDB()
	{
		SQLiteOpener mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		mDbHelper.dropTables(mDbHelper.getWritableDatabase());
		mDbHelper.createTables(mDbHelper.getWritableDatabase());
		mDbHelper.close();
	}

	public void deleteMessages(ArrayList<MessageDBO> messages)
	{
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		// An empty list returns before any database is opened.
		if (messages.size() == 0)
		{
			return;
		}
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		db = mDbHelper.getWritableDatabase();
		for (MessageDBO nextMessage : messages)
		{
			// Deletes one row per message, matched by messageId; a message that was never stored
			// still has id -1 and matches no row.
			db.delete(T_MESSAGE, T_MESSAGE_COL_ID + "=" + String.valueOf(nextMessage.getMessageId()), null);
		}
		db.close();
	}

	/**
	 * Returns a ConversationDBO carrying the requested id even when no row matches, with its other
	 * fields left at their defaults. It returns null only when no database is opened or reading a
	 * column throws.
	 */
	public ConversationDBO getConversation(long conversationId)
	{
		ConversationDBO conversation = null;
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		db = mDbHelper.getReadableDatabase();
		if (db == null)
		{
			return null;
		}
		conversation = new ConversationDBO();
		conversation.setConversationId(conversationId);
		Cursor c = db.rawQuery("SELECT * FROM " + T_CONVERSATION + " WHERE " + T_CONV_ID + "=" + conversationId, null);
		try
		{
			if (c.moveToFirst())
			{
				// conversationId is the primary key, so this loop runs at most once.
				do
				{
					conversation.setLastDate(c.getLong(c.getColumnIndex(T_CONV_LAST_DATE)));
					conversation.setPrivateKey(c.getString(c.getColumnIndex(T_CONV_PRIVATE_KEY)));
					conversation.setPublicKey(c.getString(c.getColumnIndex(T_CONV_PUBLIC_KEY)));
					conversation.setType(c.getInt(c.getColumnIndex(T_CONV_TYPE)));
					conversation.setUnread(c.getInt(c.getColumnIndex(T_CONV_UNREAD)));
				}
				while (c.moveToNext());
			}
		}
		catch (Exception e)
		{
			conversation = null;
			e.printStackTrace();
		}
		finally
		{
			c.close();
			db.close();
		}
		return conversation;
	}

	public ArrayList<MessageDBO> getMessages(long conversationId)
	{
		ArrayList<MessageDBO> messages = null;
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		db = mDbHelper.getReadableDatabase();
		messages = new ArrayList<MessageDBO>();
		// The query has no ORDER BY, so rows come back in whatever order SQLite chooses;
		// getLastMessage relies on time and messageId, not on list position.
		String query = "SELECT * FROM " + T_MESSAGE + " WHERE " + T_MESSAGE_COL_CONVERSATION + "=" + conversationId + ";";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst())
		{
			do
			{
				MessageDBO nextMessage = new MessageDBO();
				nextMessage.setMessageId(c.getLong(c.getColumnIndex(T_MESSAGE_COL_ID)));
				nextMessage.setSenderId(c.getLong(c.getColumnIndex(T_MESSAGE_COL_SENDER_ID)));
				nextMessage.setConversationId(conversationId);
				nextMessage.setChatOrder(c.getInt(c.getColumnIndex(T_MESSAGE_COL_ORDER)));
				nextMessage.setMessage(c.getString(c.getColumnIndex(T_MESSAGE_COL_MESSAGE)));
				nextMessage.setType(c.getString(c.getColumnIndex(T_MESSAGE_COL_TYPE)));
				nextMessage.setTime(c.getLong(c.getColumnIndex(T_MESSAGE_COL_TIME)));
				nextMessage.setApplication(c.getString(c.getColumnIndex(T_MESSAGE_COL_EVENT_APP)));
				nextMessage.setReason(c.getString(c.getColumnIndex(T_MESSAGE_COL_EVENT_REASON)));
				nextMessage.setUserToMention(c.getLong(c.getColumnIndex(T_MESSAGE_COL_EVENT_USER)));
				// The setters above raise the modified flag, so clearing it last makes a freshly
				// loaded message count as unchanged, and setMessages will not rewrite it.
				nextMessage.setModified(false);
				messages.add(nextMessage);
			}
			while (c.moveToNext());
		}
		c.close();
		db.close();
		return messages;
	}

	/**
	 * These three methods pass a MAX query to queryNextId, and each opens its own connection
	 * there.
	 */
	public long getNextConversationId()
	{
		return queryNextId("SELECT MAX(" + T_CONV_ID + ") FROM " + T_CONVERSATION);
	}

	public long getNextMessageId()
	{
		return queryNextId( "SELECT MAX(" + T_MESSAGE_COL_ID + ") FROM " + T_MESSAGE);
	}

	public long getNextParticipantId()
	{
		return queryNextId( "SELECT MAX(" + T_PARTICIPANT_ID + ") FROM " + T_PARTICIPANT);
	}

	/**
	 * Binds the conversation id as a ? argument. On any exception it prints the error and returns
	 * the participants collected so far, which may be none.
	 */
	public ArrayList<ParticipantDBO> getParticipantsFor(long conversationId)
	{
		ArrayList<ParticipantDBO> participants = new ArrayList<ParticipantDBO>();
		SQLiteOpener mDbHelper = null;
		Cursor cursor = null;
		ParticipantDBO participant = null;
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(T_PARTICIPANT);
		try
		{
			String[] args = new String[1];
			args[0] = String.valueOf(conversationId);
			cursor = queryBuilder.query(db, null, T_PARTICIPANT_CONV_ID + "=?", args, null, null, null);
			if (cursor.moveToFirst())
			{
				do
				{
					participant = new ParticipantDBO();
					participant.setParticipantId(cursor.getLong(cursor.getColumnIndex(T_PARTICIPANT_ID)));
					participant.setUserId(cursor.getLong(cursor.getColumnIndex(T_PARTICIPANT_USER_ID)));
					participant.setConversationId(cursor.getLong(cursor.getColumnIndex(T_PARTICIPANT_CONV_ID)));
					participants.add(participant);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
		return participants;
	}

	/**
	 * Always returns a ChatUserDBO carrying the requested userId. When no row matches, the display
	 * name and username stay unset, and an exception while reading the cursor returns the partly
	 * filled object.
	 */
	public ChatUserDBO getUser(long userId)
	{
		ChatUserDBO user = null;
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		db = mDbHelper.getReadableDatabase();
		c = db.rawQuery("SELECT * FROM " + T_USER + " WHERE " + T_USER_ID + "=" + userId + ";", null);
		try
		{
			user = new ChatUserDBO();
			user.setUserId(userId);
			if (c.moveToFirst())
			{
				do
				{
					user.setDisplayName(c.getString(c.getColumnIndex(T_USER_DISPLAY_NAME)));
					user.setUsername(c.getString(c.getColumnIndex(T_USER_USERNAME)));
				}
				while (c.moveToNext());
			}
		}
		catch (Exception e)
		{
			return user;
		}
		finally
		{
			c.close();
			db.close();
		}
		return user;
	}

	/**
	 * Inserts a new row when the id is -1, taking its id from getNextConversationId, and otherwise
	 * updates the row with that id. Errors are printed and not rethrown.
	 */
	public void setConversation(ConversationDBO conversation)
	{
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		db = mDbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(T_CONV_LAST_DATE, conversation.getLastDate());
		values.put(T_CONV_PRIVATE_KEY, conversation.getPrivateKey());
		values.put(T_CONV_PUBLIC_KEY, conversation.getPublicKey());
		values.put(T_CONV_TYPE, conversation.getType());
		values.put(T_CONV_UNREAD, conversation.getUnread());
		try
		{
			if (conversation.getConversationId() == -1)
			{
				values.put(T_CONV_ID, getNextConversationId());
				db.insertOrThrow(T_CONVERSATION, null, values);
			}
			else
			{
				String[] args = new String[1];
				args[0] = String.valueOf(conversation.getConversationId());
				// An update that matches no row changes nothing and raises no error.
				db.update(T_CONVERSATION, values, T_CONV_ID + "=?", args);
			}
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * Sorts the list in one pass: messages with id -1 are inserted with fresh sequential ids, and
	 * other messages are written only when their modified flag is set. Unmodified stored messages
	 * are skipped.
	 */
	public void setMessages(ArrayList<MessageDBO> messages)
	{
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		ArrayList<MessageDBO> messagesToAdd = new ArrayList<MessageDBO>();
		ArrayList<MessageDBO> messagesToUpdate = new ArrayList<MessageDBO>();
		for (MessageDBO nextMessage : messages)
		{
			if (nextMessage.getMessageId() == -1)
			{
				messagesToAdd.add(nextMessage);
			}
			else if (nextMessage.isModified())
			{
				messagesToUpdate.add(nextMessage);
			}
		}
		if (messagesToAdd.size() > 0)
		{
			// New ids count up from the next free id; for example, a stored maximum of 9 and three
			// new messages give 10, 11 and 12.
			long messageCount = getNextMessageId();
			ContentValues values = null;
			mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
			db = mDbHelper.getWritableDatabase();
			for (MessageDBO nextAdd : messagesToAdd)
			{
				// The id is set on the object before the insert, so the caller's message carries
				// its stored id afterwards.
				nextAdd.setMessageId(messageCount);
				messageCount++;
				values = new ContentValues();
				values.put(T_MESSAGE_COL_ID, nextAdd.getMessageId());
				values.put(T_MESSAGE_COL_MESSAGE, nextAdd.getMessage());
				values.put(T_MESSAGE_COL_CONVERSATION, nextAdd.getConversationId());
				values.put(T_MESSAGE_COL_ORDER, nextAdd.getChatOrder());
				values.put(T_MESSAGE_COL_SENDER_ID, nextAdd.getSenderId());
				values.put(T_MESSAGE_COL_TIME, nextAdd.getTime());
				values.put(T_MESSAGE_COL_TYPE, nextAdd.getType());
				values.put(T_MESSAGE_COL_EVENT_APP, nextAdd.getApplication());
				values.put(T_MESSAGE_COL_EVENT_REASON, nextAdd.getReason());
				values.put(T_MESSAGE_COL_EVENT_USER, nextAdd.getUserToMention());
				try
				{
					db.insertOrThrow(T_MESSAGE, null, values);
				}
				catch (Exception e)
				{
					// If the insert throws, for example because the id already exists, the same
					// values overwrite the row with that id.
					String[] args = new String[1];
					args[0] = String.valueOf(nextAdd.getMessageId());
					db.update(T_MESSAGE, values, T_MESSAGE_COL_ID + "=?", args);
				}
			}
			db.close();
		}
		if (messagesToUpdate.size() > 0)
		{
			mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
			db = mDbHelper.getWritableDatabase();
			for (MessageDBO nextUpdate : messagesToUpdate)
			{
				// conversationId and messageId are not among these values, so an update never
				// moves a message to another conversation or renumbers it.
				ContentValues values = new ContentValues();
				values.put(T_MESSAGE_COL_MESSAGE, nextUpdate.getMessage());
				values.put(T_MESSAGE_COL_ORDER, nextUpdate.getChatOrder());
				values.put(T_MESSAGE_COL_SENDER_ID, nextUpdate.getSenderId());
				values.put(T_MESSAGE_COL_TIME, nextUpdate.getTime());
				values.put(T_MESSAGE_COL_TYPE, nextUpdate.getType());
				values.put(T_MESSAGE_COL_EVENT_APP, nextUpdate.getApplication());
				values.put(T_MESSAGE_COL_EVENT_REASON, nextUpdate.getReason());
				values.put(T_MESSAGE_COL_EVENT_USER, nextUpdate.getUserToMention());
				String[] args = new String[1];
				args[0] = String.valueOf(nextUpdate.getMessageId());
				db.update(T_MESSAGE, values, T_MESSAGE_COL_ID + "=?", args);
			}
			db.close();
		}
	}

	/**
	 * Inserts only participants whose id is -1, numbering them from the next free participant id;
	 * already stored participants are skipped and not rewritten.
	 */
	public void setParticipants(List<ParticipantDBO> participants)
	{
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		db = mDbHelper.getWritableDatabase();
		long participantId = getNextParticipantId();
		for (ParticipantDBO nextParticipant : participants)
		{
			if (nextParticipant.getParticipantId() != -1)
			{
				continue;
			}
			ContentValues values = new ContentValues();
			values.put(T_PARTICIPANT_ID, participantId);
			// The counter is read once and advanced per insert; for example, a next id of 5 and
			// two new participants give 5 and 6.
			participantId = participantId + 1;
			values.put(T_PARTICIPANT_CONV_ID, nextParticipant.getConversationId());
			values.put(T_PARTICIPANT_USER_ID, nextParticipant.getUserId());
			try
			{
				// An SQLException here is ignored and the loop continues with the next
				// participant; the counter has already moved on.
				db.insertOrThrow(T_PARTICIPANT, null, values);
			}
			catch (SQLException e)
			{
			}
		}
		db.close();
	}

	public void setUser(ChatUserDBO user)
	{
		SQLiteOpener mDbHelper = null;
		SQLiteDatabase db = null;
		mDbHelper = new SQLiteOpener(mContext, DB_NAME, null, DB_VERSION);
		db = mDbHelper.getWritableDatabase();
		try
		{
			// Uses bound arguments with a null publicKey. userId is the primary key, so inserting
			// an existing id fails, the error is only printed, and the stored row stays as it was.
			db.execSQL("INSERT INTO " + T_USER + " (" + T_USER_ID + ", " + T_USER_PUBLIC_KEY + ", " + T_USER_DISPLAY_NAME + ") VALUES (?,?,?);", new Object[] { user.getUserId(), null, user.getDisplayName() });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

}
