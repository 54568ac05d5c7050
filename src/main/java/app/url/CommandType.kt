package app.url

/**
 * The four-letter type that starts every socket command on the wire.
 *
 * isAckRequired: the server answers the command with an ack that carries its req_id (the message
 * and channel events that ReceiveCommand.ackRequired lists, and the channel enter/exit requests).
 * isBatchedAck: one ack of the type also completes every older pending request.
 */
enum class CommandType(val isAckRequired: Boolean = false, val isBatchedAck: Boolean = false) {
    LOGI,
    MESG(true),
    FILE(true),
    ADMM(true),
    BRDM(true),
    MEDI(true),
    AEDI(true),
    FEDI(true),
    MRCT(true),
    READ(true, true),
    DLVR(true),
    SYEV(true),
    DELM(true),
    MTHD(true),
    PEDI(true),
    VOTE(true),
    ENTR(true),
    EXIT(true),
    MACK,
    TPST,
    TPEN,
    PING,
    MCNT,
    USEV,
    EXPR,
    EROR,
}
