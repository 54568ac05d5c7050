/*
 * Turns a LOGI payload into either a success that holds LoginInfo or a failure that holds an
 * SdkException. Callers go through parse, which does not throw. It checks the error flag first,
 * then checks that user_id is present, and only then builds LoginSuccess, catching anything that
 * construction throws.
 */
package socket.command

import app.connection.LoginInfo
import app.connection.SdkContext
import app.log.LogTag
import app.log.Logger2
import app.session.AuthUser
import app.url.CommandType
import app.util.getBooleanOr
import app.util.getIntOr
import app.util.getStringOr
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import connection2.RetryPolicy
import exception.SdkException

sealed class LoginResponse private constructor(payload: String) :
    ReceiveCommand(CommandType.LOGI, payload) {

    internal class LoginSuccess(context: SdkContext, payload: String) :
        LoginResponse(payload) {
        val userId: String?
            get() = this.user.key
        val credentials: RetryPolicy
            get() = this.user.profile
        val profile: AuthUser
            get() = this.user.settings

        /**
         * Built from the json that ReceiveCommand has already parsed; the three getters above read
         * it again on each access.
         */
        val user: LoginInfo = LoginInfo(context, json)
    }

    internal class LoginFailure(val exception: SdkException, payload: String) :
        LoginResponse(payload)

    companion object {
        fun parse(context: SdkContext, payload: String): LoginResponse {
            // A payload that is not JSON becomes an empty object, so it falls through to the
            // missing user_id failure.
            val cmd: JsonObject = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }
            Logger2.dev(LogTag.CONNECTION, "LOGI RECEIVED: ")
            // Example: {"error":true,"code":400,"message":"x"} yields a LoginFailure with code
            // 400, even when user_id is present.
            if (cmd.getBooleanOr("error", false)) {
                val msg = cmd.getStringOr("message", "")
                val code = cmd.getIntOr("code", 0)
                return LoginFailure(
                    SdkException(msg, code),
                    payload
                )
            } else if (!cmd.has("user_id")) {
                Logger2.dev(LogTag.CONNECTION, "No user_id in the LOGI response")
                return LoginFailure(
                    SdkException("No user_id in the LOGI response"),
                    payload
                )
            }
            // Any exception thrown while building LoginSuccess or its LoginInfo is wrapped in an
            // SdkException.
            return try {
                LoginSuccess(context, payload)
            } catch (e: Exception) {
                LoginFailure(
                    SdkException(e),
                    payload
                )
            }
        }
    }
}
