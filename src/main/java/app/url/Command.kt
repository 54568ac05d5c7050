package app.url

/** A socket command, sent (SendCommand) or received (ReceiveCommand), or an event handed on with them. */
interface Command
