/*
 * Turns a refresh request, made of an error code and a request timestamp, into a task queued on
 * this refresher's own dispatcher. Each outcome is both returned through a Future and dispatched
 * to the registered ServiceHost. A task first ends early for fatal codes or for requests older
 * than the last refresh. It then loops for up to HTTP_RETRY_COUNT passes: it asks the app for a
 * new auth token when the token expired, then fetches a new key over the login command when
 * connected, or over an HTTP request otherwise. lastRefreshedTs is shared by all tasks, and cancel
 * clears refreshListener so that tasks still queued or running see it gone.
 */
package app.session2

import app.channel2.ChannelCategory
import app.connection.ConnectionConfig
import app.log.Logger2
import app.net.ServiceHost
import app.net.SessionTokenRequester
import app.util.ExecutorHandle
import app.util.ExecutorUtils
import app.util.Response2
import app.util.Seconds
import app.util.TimeoutLock
import app.util.ThreadPools
import app.util.TimeoutException
import app.util.getStringListOr
import app.util.getStringOrNull
import app.util2.ErrorCodes
import com.google.gson.JsonElement
import exception.ConnectionRequiredException
import exception.ChatException
import io.SessionKeyRequest
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong
import socket.command.LoginResponse
import socket.command.ReceiveCommand
import socket.command.TokenLoginCommand

/**
 * Refreshes the session token and session key, one task at a time on its own task queue.
 */
internal class SessionRefresher2(private val context : ConnectionConfig, private var authToken : String?, private val expiringSession : Boolean, @Volatile private var refreshListener : ServiceHost?)
    : SessionRefresher
{
    companion object
    {
        // Upper bound on passes through the loop in refreshSession. A token fetch and later key
        // retries all share this budget.
        const val HTTP_RETRY_COUNT = 3
    }


    private val taskQueue : ExecutorHandle = ThreadPools.createDispatcher("sr_stq") //loop on task queue by itself
    // Wall-clock millis of the last successful key refresh. Example: a refresh finishes at 1500,
    // so a request queued with ts 1200 is answered SessionRefreshed(false) without any network
    // call.
    private val lastRefreshedTs = AtomicLong(0)





    override fun cancel(flush: Boolean)
    {
        Logger2.debug("destroy session refresher($flush)")

        // Cleared before cancelling queued tasks, so a task still running stops dispatching
        // results and refreshByApi throws the logged-out error.
        refreshListener = null

        taskQueue.cancelAll(flush)

        // flush picks shutdownNow over shutdown, after the queued tasks were already cancelled.
        if(flush) ExecutorUtils.shutdownNow(taskQueue)
        else ExecutorUtils.shutdown(taskQueue)
    }

    // Synchronized so concurrent callers queue tasks one at a time; returns whatever
    // ExecutorUtils.submit returns, which may be null.
    @Synchronized override fun refresh(code: Int, ts: Long) : Future<SessionRefreshResult>?
    {
        Logger2.debug("submitRefreshTask. code: $code, requestTs: $ts")

        return ExecutorUtils.submit(taskQueue, RefreshTask(code, ts))
    }


    // Reports only whether an auth token exists, never its value.
    override fun toString() =
        "SessionRefresher(hasAuthToken=${authToken.isNullOrEmpty().not()}, expiringSession=$expiringSession, lastRefreshedTs=${lastRefreshedTs})"








    // code is a var because refreshSession rewrites it: guest login and a fetched token switch it
    // to key-expired, auth failures replace it with the server's code, and markRefreshed sets it
    // to 0.
    internal inner class RefreshTask(private var code: Int, private val ts: Long) : Callable<SessionRefreshResult>
    {
        override fun call() : SessionRefreshResult
        {
            Logger2.debug("update job start")

            val result = refreshSession()

            Logger2.debug("refresh session result: $result, queued count: ${taskQueue.queueSize()}")

            // Read once through a safe call; after cancel the result reaches the caller only
            // through the Future.
            refreshListener?.dispatchRequest(result)

            return result
        }



        private val isTokenExpired: Boolean
            get() = code == ErrorCodes.SESSION_TOKEN_EXPIRED

        private val isKeyExpired: Boolean
            get() = code == ErrorCodes.SESSION_KEY_EXPIRED

        /**
         * Checked after the loop to tell that the passes ran out while a refresh was still needed.
         */
        private val isSessionExpired: Boolean
            get() = isKeyExpired || isTokenExpired



        /**
         * Asks the app for a new session token and waits for it.
         * Returns null when the app declined to refresh the session.
         */
        @Throws(ChatException::class)
        private fun fetchNewToken(): String?
        {
            // Released by either callback below; the catch maps a timeout after
            // sessionTokenTimeout seconds to error 800500.
            val fetchTokenLock = TimeoutLock("au-ft", Seconds.of(context.cache.sessionTokenTimeout))
            var success = false
            var newToken : String? = null

            Logger2.debug("request for new token")

            // With no listener no requester is registered, so nothing releases the lock and the
            // await can only end by timeout.
            refreshListener?.registerService(object : SessionTokenRequester
            {
                override fun onSuccess(token : String?)
                {
                    // success separates an answered request from onFail; an answer with a null
                    // token returns null, which refreshSession treats as a revoked session.
                    success = true
                    newToken = token
                    fetchTokenLock.release()
                }

                override fun onFail()
                {
                    fetchTokenLock.release()
                }
            })

            try
            {
                Logger2.debug("waiting for new token")
                fetchTokenLock.await()
            }
            catch(ex : TimeoutException)
            {
                throw ChatException("Timeout on getting new token.", 800500)
            }
            catch(ex : Exception)
            {
                throw ChatException("Interrupted on getting new token.", 800502)
            }
            finally
            {
                // Disposed in finally, whatever the outcome of the wait.
                fetchTokenLock.dispose()
            }

            Logger2.debug("fetch token success : $success")
            Logger2.internal("token : ${if(newToken == null) "null" else "****"}")

            if(success == false)
            {
                throw ChatException("Failed to get access token.", 800500)
            }

            return newToken
        }






        private fun refreshSession(): SessionRefreshResult
        {
            // Fatal codes end the task without any network call; the message is chosen from the
            // code.
            if(ErrorCodes.isFatal(code))
            {
                Logger2.debug("Revoked error code. $code")

                val msg = if(code == ErrorCodes.USER_DEACTIVATED) "User has been deactivated"
                else if(code == ErrorCodes.USER_NOT_FOUND) "User is not found"
                else "Session token has been revoked"

                return SessionRevoked(ChatException(msg, code))
            }

            // Only strictly older requests are skipped; an equal timestamp still refreshes.
            if(ts < lastRefreshedTs.get())
            {
                Logger2.debug("already refreshed.")
                return SessionRefreshed(false)
            }

            // Without an auth token there is nothing to renew, so the task goes straight to key
            // refresh.
            if(authToken.isNullOrEmpty())
            {
                Logger2.debug("guest login.")
                code = ErrorCodes.SESSION_KEY_EXPIRED
            }


            // Remembers that this task already got a token from the app, so a second token-expired
            // error afterwards means that token was rejected.
            var tokenExpired = false

            var tryCount = 0

            // Example: pass 1 sees token expired, fetches a token and then refreshes the key in
            // the same pass; if the server answers key-expired, pass 2 retries the key; a third
            // failure ends with the max-retry error. A code of neither expiry kind makes every
            // pass do nothing, and the task ends as SessionRefreshed(true).
            while(tryCount < HTTP_RETRY_COUNT)
            {
                ++tryCount

                Logger2.debug("retryCount : $tryCount,  tokenExpired : $isTokenExpired, keyExpired : $isKeyExpired")

                if(isTokenExpired)
                {
                    val token = try
                    {
                        fetchNewToken()
                    }
                    catch(e : ChatException)
                    {
                        Logger2.debug("fetch token exception: $e")

                        return SessionRefreshError(e)
                    }

                    if(token == null)
                    {
                        Logger2.info("App declined to refresh the session")

                        return SessionRevoked(ChatException("App declined to refresh the session", 800500))
                    }

                    authToken = token
                    // After a new token the key must be renewed too, which the following check
                    // does in the same pass.
                    code = ErrorCodes.SESSION_KEY_EXPIRED

                    tokenExpired = true

                    Logger2.info("token refresh done")
                }

                if(isKeyExpired)
                {
                    try
                    {
                        val info = refreshKey()
                        Logger2.debug("refresh done: $info")

                        // A null info, meaning no key came back, or a false answer from the
                        // listener ends the task at once with no retry.
                        val refreshed = info?.let { refreshListener?.handleEvent(it) } ?: false

                        //not to retry
                        if(refreshed == false)
                        {
                            val msg = "Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)"
                            Logger2.debug(msg)

                            return SessionRefreshError(ChatException(msg, 800502))
                        }

                        // Sets code to 0, so isSessionExpired is false after the break and the
                        // task reports SessionRefreshed(true).
                        markRefreshed()

                        break
                    }
                    catch (e : ChatException)
                    {
                        Logger2.dev("refresh exception: $e")

                        // Adopting the server's code makes the next pass fetch a token or a key,
                        // as the error requires.
                        if(ErrorCodes.isAuthFailure(e.code))
                        {
                            //get error type
                            code = e.code

                            // The token was already replaced in this task and the server still
                            // reports it expired.
                            if(tokenExpired && isTokenExpired)
                            {
                                val msg = "Invalid token passed on from SessionHandler.onSessionTokenRequired()."

                                Logger2.debug(msg)

                                return SessionRefreshError(ChatException(msg, 800502))
                            }

                            // Uses up one pass; other ChatExceptions that are neither auth nor
                            // fatal also fall through to the next pass with code unchanged.
                            continue
                        }
                        else if(ErrorCodes.isFatal(e.code))
                        {
                            Logger2.debug("Invalid token passed on from SessionHandler.onSessionTokenRequired().")
                            return SessionRevoked(e)
                        }
                    }
                }
            }

            //권한에러가 아닌 다른 에러에서, 1회성으로 처리되는 에러에서, retry count 를 초과해서 루프 넘어온 경우.
            if(tryCount >= HTTP_RETRY_COUNT && isSessionExpired)
            {
                Logger2.debug("Max retry for updating session key has exceeded.")

                return SessionRefreshError(ChatException("Max retry for updating session key has exceeded.", 800502))
            }

            // Reached after a successful break, or when code never matched an expiry kind.
            return SessionRefreshed(true)
        }








        /**
         * Sends a blocking key request with the current auth token and the listener's service
         * list. Returns null when the response has no "key". Every failure leaves as a
         * ChatException: other exceptions are wrapped with code 800502.
         */
        @Throws(ChatException::class)
        private fun refreshByApi() : SessionKeyInfo?
        {
            try
            {
                Logger2.debug("refreshing by api")

                val currentUser = context.session ?: throw ConnectionRequiredException("currentUser is not set when trying to refresh the session.")

                val listener = refreshListener ?: throw ChatException("Session refresher has been destroyed.(user logged out)", 800502)
                val services = listener.serviceList ?: throw ChatException("Session refresher has been destroyed.(user logged out)", 800502)

                val request = SessionKeyRequest(context.appId, authToken, services, expiringSession, currentUser.newKey)

                when(val result = context.requestQueue.sendBlocking(request))
                {
                    is Response2.Success->
                    {
                        Logger2.debug("refresh sessionKey by API succeeded")

                        Logger2.internal("refresh sessionKey by API succeeded : ${result.value}")

                        val json = (result.value as JsonElement).asJsonObject

                        val newKey = json.getStringOrNull("key") ?: return null
                        // Category strings that ChannelCategory.from cannot map are dropped by
                        // mapNotNull.
                        val services : List<ChannelCategory>? = json.getStringListOr("services", emptyList()).mapNotNull { category -> ChannelCategory.from(category) }

                        return SessionKeyInfo(newKey, services.orEmpty())
                    }
                    is Response2.Failure->
                    {
                        Logger2.debug("refresh sessionKey by API failed : $result")

                        throw result.exception
                    }
                }
            }
            catch(e : Exception)
            {
                throw if(e is ChatException) e else ChatException(e.message, 800502)
            }
        }


        /**
         * Sends the token login command and blocks until its callback releases the lock or
         * sessionKeyTimeout passes. A failed send leaves response null, which becomes the "didn't
         * receive" error.
         */
        @Throws(ChatException::class)
        private fun refreshByLogi() : SessionKeyInfo?
        {
            val command = TokenLoginCommand(authToken.orEmpty(), expiringSession)

            Logger2.debug("logiCommand : $command")

            var response : ReceiveCommand? = null

            val lock = TimeoutLock("sr-rskbl", Seconds.of(context.cache.sessionKeyTimeout))

            context.requestQueue.sendCommand(true, command,
                {
                    result->

                    if(result is Response2.Success)
                    {
                        // Written on the callback's thread and read only after the await returns.
                        response = result.value
                    }

                    lock.release()
                })


            try
            {
                lock.await()
            }
            catch(ex : TimeoutException)
            {
                throw ChatException("Timed out on receiving new session key.", 800502)
            }
            catch(ex : InterruptedException)
            {
                throw ChatException("Interrupted on receiving new session key.", 800502)
            }
            finally
            {
                lock.dispose()
            }

            Logger2.debug("logiResponse : $response")

            val logiResponse = response as? LoginResponse ?: throw ChatException("Didn't receive any response on session key.", 800502)

            // A success without a new key returns null; a LoginFailure rethrows its exception so
            // refreshKey can decide whether to fall back.
            return when(logiResponse)
            {
                is LoginResponse.LoginSuccess ->
                {
                    val newKey = logiResponse.user.newKey ?: return null

                    val services = logiResponse.user.services.toList()

                    SessionKeyInfo(newKey, services)
                }

                is LoginResponse.LoginFailure ->
                {
                    val error = logiResponse.exception

                    Logger2.debug("received error in LOGI response. $error")

                    throw error
                }
            }
        }


        /**
         * A code of 0 matches no expiry check, so the loop's exit test treats the session as
         * refreshed.
         */
        private fun markRefreshed()
        {
            code = 0
            lastRefreshedTs.set(System.currentTimeMillis())

            Logger2.info("refreshed on : ${lastRefreshedTs.get()}")
        }


        /**
         * Prefers the login command while context.started is true. A recoverable error is rethrown
         * to the retry loop, and any other error falls back to the HTTP request.
         */
        @Throws(ChatException::class)
        private fun refreshKey() : SessionKeyInfo?
        {
            val connected = context.started

            Logger2.debug("connected : $connected")

            if(connected)
            {
                try
                {
                    return refreshByLogi()
                }
                catch(e : ChatException)
                {
                    // don't fallback to REST, if the error was recoverable. Throws it directly
                    if(ErrorCodes.isRecoverable(e.code)) throw e

                    Logger2.debug("refreshed by LOGI exception : ${e.stackTraceToString()}")

                    return refreshByApi()
                }
            }
            else
            {
                return refreshByApi()
            }
        }
    }
}
