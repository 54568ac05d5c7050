/*
 * Defines the SQLite schema as constants: the database name and version, the table and column
 * names for participants, conversations, users and messages, and the CREATE TABLE statements built
 * from them. DataBaseHelper extends this class, so its queries and ContentValues use these same
 * names and every column name is kept in one place.
 */
package com.drabenex.chat.data.db;

public class DataBase
{

	public static final String	DB_NAME						= "DBPlaychat";

	/**
	 * Passed to SQLiteOpenHelper; raising it makes onUpgrade drop and recreate every table, which
	 * discards all stored rows.
	 */
	public static final int		DB_VERSION					= 1;

	
	public static final String	T_PARTICIPANT				= "Participant";

	/**
	 * Participant, Conversation and Message each name their conversation column conversationId, so
	 * these constants hold the same string in all three tables.
	 */
	public static final String	T_PARTICIPANT_CONV_ID		= "conversationId";
	public static final String	T_PARTICIPANT_ID			= "participantId";
	public static final String	T_PARTICIPANT_USER_ID		= "userId";

	public static final String	T_CONVERSATION				= "Conversation";

	public static final String	T_CONV_ID					= "conversationId";
	public static final String	T_CONV_LAST_DATE			= "lastDate";
	public static final String	T_CONV_PRIVATE_KEY			= "privateKey";
	public static final String	T_CONV_PUBLIC_KEY			= "publicKey";
	public static final String	T_CONV_TYPE					= "type";
	public static final String	T_CONV_UNREAD				= "unread";
	
	
	public static final String	T_USER				= "User";

	public static final String	T_USER_ID					= "userId";
	public static final String	T_USER_PUBLIC_KEY			= "publicKey";
	public static final String	T_USER_DISPLAY_NAME			= "displayName";
	public static final String	T_USER_USERNAME				= "username";

	public static final String	T_MESSAGE					= "Message";

	public static final String	T_MESSAGE_COL_ID			= "messageId";
	public static final String	T_MESSAGE_COL_SENDER_ID		= "senderId";
	public static final String	T_MESSAGE_COL_CONVERSATION		= "conversationId";
	public static final String	T_MESSAGE_COL_MESSAGE		= "message";
	public static final String	T_MESSAGE_COL_TYPE			= "messageType";
	public static final String	T_MESSAGE_COL_TIME			= "time";
	public static final String	T_MESSAGE_COL_ORDER			= "messageOrder";
	public static final String	T_MESSAGE_COL_EVENT_REASON	= "reason";
	public static final String	T_MESSAGE_COL_EVENT_USER	= "userToMention";
	public static final String		T_MESSAGE_COL_EVENT_APP		= "application";

	/**
	 * Participant has no primary key, so the database does not reject repeated ids or repeated
	 * user and conversation pairs; ids come from getNextParticipantId.
	 */
	public static final String	CREATE_TABLE_PARTICIPANT	= 
											"CREATE TABLE "+T_PARTICIPANT+" (" 
													+ T_PARTICIPANT_ID + " INTEGER, " 
													+ T_PARTICIPANT_CONV_ID + " INTEGER, " 
													+ T_PARTICIPANT_USER_ID + " INTEGER" 
													+ ");";

	/**
	 * An INTEGER PRIMARY KEY column is SQLite's rowid alias, so inserting an id that already
	 * exists makes insertOrThrow throw.
	 */
	public static final String	CREATE_TABLE_CONVERSATION	=
											"CREATE TABLE "+T_CONVERSATION+" (" 
													+ T_CONV_ID + " INTEGER PRIMARY KEY, " 
													+ T_CONV_LAST_DATE + " INTEGER, " 
													+ T_CONV_UNREAD + " INTEGER, "
													+ T_CONV_TYPE + " INTEGER, "
													+ T_CONV_PUBLIC_KEY + " TEXT, "
													+ T_CONV_PRIVATE_KEY + " TEXT" 
													+ ");";

	/**
	 * setUser fills userId, publicKey and displayName, while getUser reads displayName and
	 * username.
	 */
	public static final String	CREATE_TABLE_USER =
											"CREATE TABLE "+T_USER+" (" 
													+ T_USER_ID + " INTEGER PRIMARY KEY, " 
													+ T_USER_PUBLIC_KEY + " TEXT, " 
													+ T_USER_DISPLAY_NAME + " TEXT, " 
													+ T_USER_USERNAME + " TEXT" 
													+ ");"; 
													

	/**
	 * MessageDBO keeps its type as a String and writes it into the INTEGER column messageType;
	 * getMessages reads it back with getString. The nullable userToMention column takes
	 * MessageDBO's boxed Long.
	 */
	public static final String	CREATE_TABLE_MESSAGE =
											"CREATE TABLE "+T_MESSAGE+" (" 
													+ T_MESSAGE_COL_ID + " INTEGER PRIMARY KEY," 
													+ T_MESSAGE_COL_SENDER_ID + " INTEGER," 
													+ T_MESSAGE_COL_CONVERSATION + " INTEGER, " 
													+ T_MESSAGE_COL_MESSAGE + " TEXT, " 
													+ T_MESSAGE_COL_TYPE + " INTEGER, " 
													+ T_MESSAGE_COL_TIME + " INTEGER, " 
													+ T_MESSAGE_COL_ORDER + " INTEGER, "
													+ T_MESSAGE_COL_EVENT_REASON + " TEXT, "
													+ T_MESSAGE_COL_EVENT_USER + " INTEGER, "
													+ T_MESSAGE_COL_EVENT_APP + " TEXT" 
													+ ");";

	
}
