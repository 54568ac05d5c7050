/*
 * Pages through the members of one channel, sending the order, operator, mute, member-state and
 * nickname-prefix filters with every request. load sends a request with the current cursor through
 * the session's request queue, and the reply callback stores the next cursor, maps each member
 * object to a Member and hands the list to the handler. inProgress refuses overlapping loads, and
 * a reply with an empty cursor ends paging for this object.
 */
package groupchannel.userlists

import app.cache2.runWithStackTrace
import app.handler.ChannelListResultHandler
import user.Member
import app.query2.MemberListQueryParams
import app.query3.MemberListQueryRequest
import app.util.Response
import app.util.Response2
import app.util.getJsonObjectListOr
import app.util.getStringOr
import com.google.gson.JsonObject
import context.SessionContext
import exception.SendbirdException

class MemberListQuery constructor(
    private val context: SessionContext,
    private val channelUrl: String,
    params: MemberListQueryParams
) {

    /**
     * Set by load before sending and cleared in both reply branches; while true, load reports an
     * error instead of sending.
     */
    private var inProgress = false
    private var nextToken = ""
    /**
     * Once false it stays false, so later load calls return an empty list without a request.
     */
    var hasNext = true
        private set

    /**
     * Read once at construction and sent unchanged with every page, so all pages of one query use
     * the same filters.
     */
    private val order = params.order
    private val operatorFilter = params.operatorFilter
    private val muteFilter = params.mutedMemberFilter
    private val searchMode = params.memberStateFilter
    private val nickname = params.nicknameStartsWith
    private val limit = params.limit

    private fun handleResponse(handler: ChannelListResultHandler?, response: Response<JsonObject>) {
        when (response) {
            is Response2.Success -> {
                val json = response.value

                // A missing next key reads as empty and marks this reply as the last page.
                json.getStringOr("next", "").also {
                    nextToken = it
                    if (it.isEmpty()) {
                        hasNext = false
                    }
                }

                // A missing members array gives an empty list, still reported as a success.
                val list = json.getJsonObjectListOr("members", emptyList())
                    .map { Member(context, it) }

                // Cleared before the handler runs, so the handler can call load again for the next
                // page.
                inProgress = false
                runWithStackTrace(handler) { it.onChannelListResult(list, null) }
            }
            is Response2.Failure -> {
                inProgress = false
                runWithStackTrace(handler) {
                    it.onChannelListResult(
                        null,
                        response.exception
                    )
                }
            }
        }
    }

    @Synchronized
    fun load(handler: ChannelListResultHandler?) {
        if (inProgress) {
            runWithStackTrace(handler) {
                it.onChannelListResult(
                    null,
                    SendbirdException(
                        "Query in progress.",
                        800170
                    )
                )
            }
            return
        }

        if (!hasNext) {
            runWithStackTrace(handler) {
                it.onChannelListResult(emptyList(), null)
            }
            return
        }

        inProgress = true

        // nextToken is empty on the first call and the previous reply's cursor after that.
        val query = MemberListQueryRequest(
            channelUrl = channelUrl,
            token = nextToken,
            limit = limit,
            operatorFilter = operatorFilter,
            muteFilter = muteFilter,
            order = order,
            memberStateFilter = searchMode,
            nicknameStartsWith = nickname
        )

        context.requestQueue.send(query) { handleResponse(handler, it) }
    }

    /**
     * Two orderings, each carrying its lowercase string form in value.
     */
    enum class MemberOrder(val value: String) {
        MEMBER_NICKNAME_ALPHABETICAL("member_nickname_alphabetical"),
        OPERATOR_THEN_MEMBER_ALPHABETICAL("operator_then_member_alphabetical"),
    }
}
