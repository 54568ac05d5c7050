/*
 * Holds one shared Gson JsonParser that ReceiveCommand uses to parse every payload.
 */
package socket.command

import com.google.gson.JsonParser

val jsonParser = JsonParser()
