/*
 * Pages through the application's users, optionally narrowed by user IDs, a metadata key with
 * values, and a nickname prefix. load sends one request per page through the session's request
 * queue, and the reply callback saves the next cursor, turns each user object into a User2 and
 * reports the list to the handler. inProgress refuses overlapping loads, and a reply with an empty
 * cursor ends paging.
 */
package groupchannel.userlists

import app.cache2.runWithStackTrace
import app.handler.UserListResultHandler
import user.User2
import app.query2.ApplicationUserListQueryParams
import app.util.Response
import app.util.Response2
import app.util.getAsJsonObjectOrNull
import app.util.getJsonArrayOr
import app.util.getStringOr
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import context.SessionContext
import exception.SendbirdException
import app.query.UserListQuery as UserListQueryRequest

class UserListQuery constructor(
    private val context: SessionContext,
    params: ApplicationUserListQueryParams
) {
    private var inProgress = false
    private var nextToken = ""
    var hasNext = true
        private set

    private val limit = params.limit
    /**
     * Holds the nickname prefix filter from params and is sent as nicknameFilter.
     */
    private val channelUrl = params.nicknameStartsWithFilter
    /**
     * toList gives this query its own list, so later changes to the caller's collection do not
     * change the IDs sent on later pages.
     */
    private val userIds = params.userIdsFilter?.toList()
    /**
     * copy makes a new Pair, but it holds the same key and the same list object.
     */
    private val filter: Pair<String, List<String>>? = params.metaDataFilter?.let { it.copy() }

    private fun handleResponse(handler: UserListResultHandler?, response: Response<JsonObject>) {
        when (response) {
            is Response2.Success -> {
                val json = response.value

                // An empty or missing next value sets hasNext to false for the rest of this
                // object's life.
                json.getStringOr("next", "").also {
                    nextToken = it
                    if (it.isEmpty()) {
                        hasNext = false
                    }
                }

                // Elements that are not JSON objects are skipped; each remaining object becomes a
                // User2.
                val users = json.getJsonArrayOr("users", JsonArray())
                    .mapNotNull { json -> json.getAsJsonObjectOrNull() }
                    .map { json -> User2(context, json) }

                inProgress = false
                runWithStackTrace(handler) { it.onUserListResult(users, null) }
            }
            is Response2.Failure -> {
                inProgress = false
                runWithStackTrace(handler) { it.onUserListResult(null, response.exception) }
            }
        }
    }

    /**
     * The busy check, the exhausted check and setting inProgress run under one lock; the reply is
     * handled later in the send callback.
     */
    @Synchronized
    fun load(handler: UserListResultHandler?) {
        if (inProgress) {
            runWithStackTrace(handler) {
                it.onUserListResult(null, SendbirdException("Query in progress.", 800170))
            }
            return
        }

        if (!hasNext) {
            runWithStackTrace(handler) {
                it.onUserListResult(emptyList(), null)
            }
            return
        }

        inProgress = true

        val query = UserListQueryRequest(
            token = nextToken,
            limit = limit,
            userIds = userIds,
            metaDataFilter = filter,
            nicknameFilter = channelUrl
        )

        context.requestQueue.send(query) { handleResponse(handler, it) }
    }
}
