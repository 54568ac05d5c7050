// A stand-in for missing pieces of the chat SDK copy (connection.ConnectCommand, DisconnectCommand), written from their
// caller (NotificationCollectionHandler.processCommand): a connect or disconnect that the collections hear; an
// [internal] one was started by the library itself.
package connection

import app.url.Command

class ConnectCommand(val internal: Boolean) : Command

class DisconnectCommand(val internal: Boolean) : Command
