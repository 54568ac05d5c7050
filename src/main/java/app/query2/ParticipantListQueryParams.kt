/*
 * Names the channel whose participants are listed, with a required page size.
 */
package app.query2

data class ParticipantListQueryParams(
    val channelUrl: String,
    val limit: Int,
)
