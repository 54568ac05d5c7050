/*
 * Empty marker interface implemented by the conversation, message and participant row classes.
 */
package com.drabenex.chat.data.db;

public interface DataBaseObject
{

}
