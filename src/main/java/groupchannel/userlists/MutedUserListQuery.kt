/*
 * Pages through a channel's muted users in the same way as the banned list: load checks the
 * channel URL, refuses overlapping calls and stops after the last page, then sends one request
 * through the session's request queue. The reply callback saves the next cursor, turns each muted
 * entry into a RestrictedUser of type MUTED and passes the list to the handler. Only the flat
 * entry form is parsed here.
 */
package groupchannel.userlists

import app.cache2.runWithStackTrace
import app.handler.RestrictedUserListHandler
import user.RestrictedUser
import app.member.RestrictedUserType
import app.query2.MutedUserListQueryParams
import app.util.Response
import app.util.Response2
import app.util.getAsJsonObjectOrNull
import app.util.getJsonArrayOr
import app.util.getStringOr
import channel.RoomType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import context.SessionContext
import exception.InvalidArgumentsException
import exception.SendbirdException
import app.query.MutedUserListQuery as MutedUserListQueryRequest

class MutedUserListQuery constructor(
    private val context: SessionContext,
    params: MutedUserListQueryParams
) {

    /**
     * Guards against a second request while one is pending; both reply branches reset it.
     */
    private var inProgress = false
    private var nextToken = ""
    /**
     * Cleared when a reply has no next cursor and never set again, so this object cannot restart
     * paging.
     */
    var hasNext = true
        private set

    private val limit = params.limit
    private val type = params.channelType
    private val channelUrl = params.channelUrl

    private fun handleResponse(handler: RestrictedUserListHandler?, response: Response<JsonObject>) {
        when (response) {
            is Response2.Success -> {
                val json = response.value

                // An absent next key becomes an empty cursor and ends paging.
                json.getStringOr("next", "").also {
                    nextToken = it
                    if (it.isEmpty()) {
                        hasNext = false
                    }
                }

                // Array elements that are not JSON objects are dropped; every remaining object
                // becomes a muted RestrictedUser, with no fallback for nested entries.
                val list = json.getJsonArrayOr("muted_list", JsonArray())
                    .mapNotNull { it.getAsJsonObjectOrNull() }
                    .map {
                        RestrictedUser(context, it, RestrictedUserType.MUTED)
                    }

                // Reset before the handler is called, so a load from inside the handler is not
                // refused as busy.
                inProgress = false
                runWithStackTrace(handler) { it.onRestrictedUsersListed(list, null) }
            }
            is Response2.Failure -> {
                inProgress = false
                runWithStackTrace(handler) {
                    it.onRestrictedUsersListed(
                        null,
                        response.exception
                    )
                }
            }
        }
    }

    /**
     * Synchronized so that two threads cannot both pass the inProgress check and send the same
     * page.
     */
    @Synchronized
    fun load(handler: RestrictedUserListHandler?) {
        if (channelUrl.isEmpty()) {
            runWithStackTrace(handler) {
                it.onRestrictedUsersListed(null, InvalidArgumentsException("channelUrl shouldn't be empty."))
            }
            return
        }

        if (inProgress) {
            runWithStackTrace(handler) {
                it.onRestrictedUsersListed(null, SendbirdException("Query in progress.", 800170))
            }
            return
        }

        // An exhausted query reports success with an empty list rather than an error.
        if (!hasNext) {
            runWithStackTrace(handler) {
                it.onRestrictedUsersListed(emptyList(), null)
            }
            return
        }

        inProgress = true

        // The open-channel flag is true only for RoomType.OPEN.
        val query = MutedUserListQueryRequest(
            isOpenChannel = (type == RoomType.OPEN),
            channelUrl = channelUrl,
            token = nextToken,
            limit = limit
        )

        context.requestQueue.send(query) { handleResponse(handler, it) }
    }
}
