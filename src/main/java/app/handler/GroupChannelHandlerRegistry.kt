/*
 * Binds ChannelGroupListener's type parameters to GroupChannel, GroupChannelContext and
 * MessageContext, and adds nothing else.
 */
package app.handler

import app.collection.GroupChannelContext
import app.collection.MessageContext
import channel.GroupChannel

interface GroupChannelHandlerRegistry : ChannelGroupListener<GroupChannel, GroupChannelContext, MessageContext>
