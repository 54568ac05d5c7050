package socket.command

import exception.SdkException

/**
 * Interface definition of a object with command response
 */
fun interface CommandSource {
    /**
     * The callback used to get command response
     *
     * @return [ReceiveCommand] to be handled
     */
    @Throws(SdkException::class)
    fun read(): ReceiveCommand
}
