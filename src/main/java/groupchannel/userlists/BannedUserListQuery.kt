/*
 * Pages through a channel's banned users: each load call sends one request through the session's
 * request queue, and the reply callback turns the returned JSON into RestrictedUser objects for
 * the handler. The cursor from each reply is kept for the next call, and an empty or missing
 * cursor ends paging. inProgress refuses overlapping loads until the callback clears it, so a
 * caller must wait for the handler before asking for the next page. Entries are accepted in a flat
 * form or in an older nested form.
 */
package groupchannel.userlists

import app.cache2.runWithStackTrace
import app.handler.RestrictedUserListHandler
import app.log.Logger
import user.RestrictedUser
import app.member.RestrictedUserType
import app.query2.BannedUserListQueryParams
import app.util.Response
import app.util.Response2
import app.util.getAsJsonObjectOrNull
import app.util.getJsonArrayOr
import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getStringOr
import channel.RoomType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import context.SessionContext
import exception.InvalidArgumentsException
import exception.SendbirdException
import app.query.BannedUserListQuery as BannedUserListQueryRequest

class BannedUserListQuery constructor(
    private val context: SessionContext,
    params: BannedUserListQueryParams
) {
    /**
     * Set by load before sending and cleared in both reply branches; while it is true, further
     * load calls are refused with an error rather than queued.
     */
    private var inProgress = false
    /**
     * Cursor sent with each request; it is empty for the first page and replaced by every
     * successful reply's next value.
     */
    private var nextToken = ""
    /**
     * Turns false once a reply has no next cursor and stays false for this object, because nothing
     * sets it back; a new query object is needed to start over.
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

                // A missing next key reads as empty, so a reply without it is treated as the last
                // page.
                json.getStringOr("next", "").also {
                    nextToken = it
                    if (it.isEmpty()) {
                        hasNext = false
                    }
                }

                val list = json.getJsonArrayOr("banned_list", JsonArray())
                    .mapNotNull { it.getAsJsonObjectOrNull() }
                    .mapNotNull {
                        when {
                            // An entry with user_id or guest_id at its top level is parsed
                            // directly; any other entry goes to the nested branch.
                            it.has("user_id").or(it.has("guest_id")) -> {
                                RestrictedUser(context, it, RestrictedUserType.BANNED)
                            }
                            else -> {
                                // Legacy entries nest the user under "user" and keep the ban details outside it
                                Logger.e("parsing banned user legacy format")
                                // The ban details are copied into the nested user object before
                                // parsing. If that object is absent the entry yields null and
                                // mapNotNull drops it, so three raw entries with one lacking ids
                                // and user give two results.
                                it.getJsonObjectOrNull("user")?.apply {
                                    addProperty("description", it.getStringOr("description", ""))
                                    addProperty("end_at", it.getLongOr("end_at", 0))
                                }?.let { user ->
                                    RestrictedUser(context, user, RestrictedUserType.BANNED)
                                }
                            }
                        }
                    }

                // Cleared before the handler runs, so a load call made from the handler is not
                // refused as in progress.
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
     * Synchronized so the checks and setting inProgress happen as one step across threads; the
     * reply arrives later in the send callback. Checks run in order: empty channelUrl, busy,
     * exhausted.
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

        // After the last page, further calls succeed with an empty list instead of an error.
        if (!hasNext) {
            runWithStackTrace(handler) {
                it.onRestrictedUsersListed(emptyList(), null)
            }
            return
        }

        inProgress = true

        // The open-channel flag is true only for RoomType.OPEN; every other type is sent as a
        // non-open channel.
        val query = BannedUserListQueryRequest(
            isOpenChannel = (type == RoomType.OPEN),
            channelUrl = channelUrl,
            token = nextToken,
            limit = limit
        )

        context.requestQueue.send(query) { handleResponse(handler, it) }
    }
}
