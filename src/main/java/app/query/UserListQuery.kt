/*
 * Describes a user-list request against the fixed users endpoint, splitting its filters between
 * single-valued and multi-valued parameters. The metadata filter pair puts its key into one map
 * and its list of values into the other.
 */
package app.query

import app.url.BodyRequest
import app.util.CollectionUtils
import app.api.Endpoint

internal class UserListQuery(
    private val token: String,
    private val limit: Int,
    private val userIds: List<String>?,
    private val metaDataFilter: Pair<String, List<String>>?,
    private val nicknameFilter: String?
) : BodyRequest {

    override val url: String
    var done = false
    /**
     * Each read builds a fresh map. For metaDataFilter ("team", ["a", "b"]), "team" is handed to
     * putIfNotNull here as metadatakey, and the list goes below as metadatavalues_in.
     */
    override val queryParams: MutableMap<String, String>
        get() {
            val params = hashMapOf<String, String>()
            params["token"] = token
            params["limit"] = limit.toString()
            CollectionUtils.putIfNotNull(params, "nickname_startswith", nicknameFilter)
            CollectionUtils.putIfNotNull(params, "metadatakey", metaDataFilter?.first)
            return params
        }
    override val listQueryParams: MutableMap<String, Collection<String>>
        get() {
            val multiParams = hashMapOf<String, Collection<String>>()
            // A null or empty id list adds no user_ids entry at all.
            if (!userIds.isNullOrEmpty()) {
                multiParams["user_ids"] = userIds
            }
            CollectionUtils.putIfNotNull(
                multiParams,
                "metadatavalues_in",
                metaDataFilter?.second
            )
            return multiParams
        }

    fun isDone(): Boolean {
        return done
    }

    init {
        url = Endpoint.USERS.publicUrl()
    }
}
