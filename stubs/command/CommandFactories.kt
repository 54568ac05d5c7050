// A stand-in for missing pieces of the chat SDK copy (command.AuthCommandFactory, command.CommandFactoryImpl), written
// from their callers (ChatConnectionManager, DefaultProviders) and the tree's received command classes: they turn a
// received socket frame into its command.
package command

import app.command.AdminMessageCommand
import app.command.BroadcastMessageCommand
import app.command.ChannelCountsCommand
import app.command.ChannelSyncCommand
import app.command.DeleteMessageCommand
import app.command.DeliveredCommand
import app.command.EmojiAddCommand
import app.command.EmojiDeleteCommand
import app.command.FileCommand
import app.command.MediaCommand
import app.command.MessageCommand
import app.command.PollCommand
import app.command.ReadStatusCommand
import app.command.ReceivedMetaCommand
import app.command.ThreadInfoCommand
import app.command.VoteCommand
import app.connection.ConnectionConfig
import app.url.Command
import app.url.CommandFactory
import app.url.CommandType
import context.SessionContext
import socket.command.ErrorCommand
import socket.command.ExpiryCommand
import socket.command.LoginResponse
import socket.command.UserEventCommand

/** The connection's own commands: the login answer, session expiry, errors and user events. */
internal class AuthCommandFactory(private val context: ConnectionConfig) : CommandFactory {
    override val key: String = "AuthCommandFactory"

    override fun create(type: CommandType, payload: String): Command? = when (type) {
        CommandType.LOGI -> LoginResponse.parse(context, payload)
        CommandType.EXPR -> ExpiryCommand(payload)
        CommandType.EROR -> ErrorCommand(payload)
        CommandType.USEV -> UserEventCommand(context, payload)
        else -> null
    }
}

/** The chat session's commands: messages, channel events, receipts and polls. */
internal class CommandFactoryImpl(private val context: SessionContext) : CommandFactory {
    override val key: String = "CommandFactoryImpl"

    override fun create(type: CommandType, payload: String): Command? = when (type) {
        CommandType.MESG -> MessageCommand(payload)
        CommandType.FILE -> FileCommand(payload)
        CommandType.ADMM -> AdminMessageCommand(payload)
        CommandType.BRDM -> BroadcastMessageCommand(payload)
        CommandType.MEDI -> MediaCommand(payload)
        CommandType.AEDI -> EmojiAddCommand(payload)
        CommandType.FEDI -> EmojiDeleteCommand(payload)
        CommandType.MRCT -> ReceivedMetaCommand(context, payload)
        CommandType.READ -> ReadStatusCommand(context, payload)
        CommandType.DLVR -> DeliveredCommand(payload)
        CommandType.SYEV -> ChannelSyncCommand(context, payload)
        CommandType.DELM -> DeleteMessageCommand(payload)
        CommandType.MTHD -> ThreadInfoCommand(context, payload)
        CommandType.PEDI -> PollCommand(payload)
        CommandType.VOTE -> VoteCommand(payload)
        CommandType.MCNT -> ChannelCountsCommand(payload)
        else -> null
    }
}
