package app.query2

import app.util.Either
import app.util.pairOfEithers
import user.User2
import java.io.File

/**
 * A class containing a set of parameters to create a new open channel.
 */
public class OpenChannelCreateParams {

    /**
     * A representation of the channel cover as [[Either]].
     * If one of the url([[Either.Left]]) or image([[Either.Right]]) is set, the other is automatically set to null.
     * * Default: null
     */
    public var cover: Either<String, File>? = null

    /**
     * A URL of the channel cover image.
     * If this is set, [[coverImage]] is automatically set to null.
     * * Default: null
     */
    public var coverUrl: String?
        get() = cover?.left
        set(value) {
            // Replaces the whole cover. Setting a URL drops any image, and setting null clears the
            // cover even if it held an image.
            cover = when (value) {
                null -> null
                else -> Either.Left(value)
            }
        }

    /**
     * An image of the channel cover.
     * If this is set, [[coverUrl]] is automatically set to null.
     * * Default: null
     */
    public var coverImage: File?
        get() = cover?.right
        set(value) {
            // Replaces the whole cover. Setting an image drops any URL, and setting null clears
            // the cover even if it held a URL.
            cover = when (value) {
                null -> null
                else -> Either.Right(value)
            }
        }

    /**
     * A name of the channel.
     * * Default: null
     */
    public var name: String? = null

    /**
     * A URL of the channel.
     * * Default: null
     */
    public var channelUrl: String? = null

    /**
     * Custom data regarding the channel.
     * * Default: null
     */
    public var data: String? = null

    /**
     * A custom type of channel.
     * * Default: null
     */
    public var customType: String? = null

    /**
     * A representation of the operators as [[Either]].
     * If one of the userIDs([[Either.Left]]) or users([[Either.Right]]) is set, the other is automatically set to null.
     * * Default: null
     */
    public var operators: Either<List<String>, List<User2>>? = null

    /**
     * The userIDs of the partricipants to set as operators.
     * If this is set, [[operatorUsers]] is automatically set to null.
     * * Default: null
     */
    public var operatorUserIds: List<String>?
        get() = operators?.left
        set(value) {
            // Empty IDs are dropped, so ["a", "", "b"] is stored as ["a", "b"]. Setting null also
            // clears operatorUsers.
            operators = when (value) {
                null -> null
                else -> Either.Left(value.filter { it.isNotEmpty() })
            }
        }

    /**
     * Participants to set as operators.
     * If this is set, [[operatorUserIds]] is automatically set to null.
     * * Default: null
     */
    public var operatorUsers: List<User2>?
        get() = operators?.right
        set(value) {
            // Users with an empty userId are dropped. Setting null also clears operatorUserIds.
            operators = when (value) {
                null -> null
                else -> Either.Right(value.filter { it.userId.isNotEmpty() })
            }
        }

    /**
     * If true, the channel is ephemeral.
     *
     * Default: null
     */
    public var ephemeral: Boolean? = null

    /**
     * Arguments default to the current values. Cover and operators are each resolved to one side,
     * because their setters overwrite one shared field.
     */
    public fun copy(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        name: String? = this.name,
        channelUrl: String? = this.channelUrl,
        data: String? = this.data,
        customType: String? = this.customType,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operatorUsers: List<User2>? = this.operatorUsers,
        ephemeral: Boolean? = this.ephemeral
    ): OpenChannelCreateParams {
        return OpenChannelCreateParams().apply {
            this.name = name
            this.channelUrl = channelUrl
            this.data = data
            this.customType = customType

            // The image is assigned before the URL. If both come back non-null, the URL assignment
            // replaces the image.
            val (singletonCoverImage, singletonCoverUrl) = pairOfEithers(
                this@OpenChannelCreateParams.coverImage, coverImage,
                this@OpenChannelCreateParams.coverUrl, coverUrl
            )
            if (singletonCoverImage != null) {
                this.coverImage = singletonCoverImage
            }
            if (singletonCoverUrl != null) {
                this.coverUrl = singletonCoverUrl
            }

            // Users are assigned before IDs. If both come back non-null, the IDs replace the
            // users.
            val (singletonOperatorUsers, singletonOperatorUserIds) = pairOfEithers(
                this@OpenChannelCreateParams.operatorUsers, operatorUsers,
                this@OpenChannelCreateParams.operatorUserIds, operatorUserIds
            )
            if (singletonOperatorUsers != null) {
                this.operatorUsers = singletonOperatorUsers.toMutableList()
            }
            if (singletonOperatorUserIds != null) {
                this.operatorUserIds = singletonOperatorUserIds.toMutableList()
            }

            // A null argument leaves ephemeral at its default of null.
            if (ephemeral != null) {
                this.ephemeral = ephemeral
            }
        }
    }

    override fun toString(): String {
        return "OpenChannelCreateParams(" +
                "coverUrl=$coverUrl, " +
                "coverImage=$coverImage, " +
                "name=$name, " +
                "channelUrl=$channelUrl, " +
                "data=$data, " +
                "customType=$customType, " +
                "operatorUserIds=$operatorUserIds, " +
                "operatorUsers=$operatorUsers, " +
                "isEphemeral=$ephemeral)"
    }
}
