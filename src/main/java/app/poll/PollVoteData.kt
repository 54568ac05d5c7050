package app.poll

import app.util.getLongOrNull
import com.google.gson.JsonObject

/** The vote count of one poll option in a vote event ("updated_vote_counts": option_id, vote_count). */
class PollVoteData(val id: Long, val voteCount: Long) {
    companion object {
        /** Null for a missing entry or one without both values. */
        @JvmStatic
        fun fromJson(json: JsonObject?): PollVoteData? {
            json ?: return null
            return PollVoteData(
                json.getLongOrNull("option_id") ?: return null,
                json.getLongOrNull("vote_count") ?: return null
            )
        }
    }
}
