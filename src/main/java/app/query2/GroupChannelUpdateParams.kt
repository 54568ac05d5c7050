package app.query2

import app.util.Either
import app.util.pairOfEithers
import user.User2
import java.io.File

/**
 * Use the [GroupChannelUpdateParams] class to set the `GroupChannel` properties when updating the channel.
 */
public class GroupChannelUpdateParams {

    /**
     * Holds either a URL (A) or a file (B), never both, so assigning one kind of cover replaces
     * the other.
     */
    internal var cover: Either<String, File>? = null
        private set
    /**
     * Assigning null clears the cover even when a file was stored, not just the URL.
     */
    public var coverUrl: String?
        get() = cover?.left
        set(value) = setCover(value)

    public var coverImage: File?
        get() = cover?.right
        set(value) = setCover(value)

    private fun setCover(url: String?) {
        this.cover = when {
            url != null -> Either.Left(url)
            else -> null
        }
    }

    private fun setCover(file: File?) {
        this.cover = when {
            file != null -> Either.Right(file)
            else -> null
        }
    }

    /**
     * Like cover, ids (A) and users (B) share this one field, so the last setter called wins.
     */
    internal var operators: Either<List<String>, List<User2>>? = null
        private set
    public var operatorUserIds: List<String>?
        get() = operators?.left
        set(value) = setOperators(value)

    public var operatorUsers: List<User2>?
        get() = operators?.right
        set(value) = setOperators(value)

    private fun setOperators(ids: List<String>?) {
        this.operators = when {
            // Empty ids are dropped, e.g. ["a", ""] becomes ["a"]. An empty list still stores an
            // empty Either.Left rather than null.
            ids != null -> Either.Left(ids.filter { it.isNotEmpty() })
            else -> null
        }
    }

    // Both overloads erase to the same JVM signature, so this one gets its own name.
    @JvmName("setOperatorsByUsers")
    private fun setOperators(users: List<User2>?) {
        this.operators = when {
            // Users whose userId is empty are dropped in the same way.
            users != null -> Either.Right(users.filter { it.userId.isNotEmpty() })
            else -> null
        }
    }

    /** Specifies whether to make the channel public or private */
    public var isPublic: Boolean? = null
    /** Specifies whether to make the channel distinct */
    public var isDistinct: Boolean? = null
    /** Specifies whether to allow your channel to be shown or excluded from the channel-list query */
    public var isDiscoverable: Boolean? = null
    public var name: String? = null
    public var data: String? = null
    public var customType: String? = null
    /** Specifies a password for the channel */
    public var accessCode: String? = null
    /** Specifies the number of seconds messages should survive */
    public var messageSurvivalSeconds: Int? = null

    /**
     * Copies this instance, replacing the given properties
     */
    internal fun copy(
            coverUrl: String? = this.coverUrl,
            coverImage: File? = this.coverImage,
            operatorUserIds: List<String>? = this.operatorUserIds,
            operatorUsers: List<User2>? = this.operatorUsers,
            isPublic: Boolean? = this.isPublic,
            isDistinct: Boolean? = this.isDistinct,
            isDiscoverable: Boolean? = this.isDiscoverable,
            name: String? = this.name,
            data: String? = this.data,
            customType: String? = this.customType,
            accessCode: String? = this.accessCode,
            messageSurvivalSeconds: Int? = this.messageSurvivalSeconds
    ): GroupChannelUpdateParams {
        // The new instance fills its values through the private setters, so the empty-id filters
        // are applied again.
        return GroupChannelUpdateParams().apply {
            val (selectedUsers, selectedUserIds) = pairOfEithers(
                    this@GroupChannelUpdateParams.operatorUsers, operatorUsers,
                    this@GroupChannelUpdateParams.operatorUserIds, operatorUserIds
            )
            selectedUsers?.let { setOperators(it.toList()) }
            // Ids are set after users and overwrite them if both are selected, because both write
            // operators.
            selectedUserIds?.let { setOperators(it.toList()) }
            val (selectedImage, selectedUrl) = pairOfEithers(
                    this@GroupChannelUpdateParams.coverImage, coverImage,
                    this@GroupChannelUpdateParams.coverUrl, coverUrl
            )
            selectedImage?.let { setCover(it) }
            // Likewise, a URL set here replaces a file set on the line above.
            selectedUrl?.let { setCover(it) }
            this.isPublic = isPublic
            this.isDistinct = isDistinct
            this.isDiscoverable = isDiscoverable
            this.name = name
            this.data = data
            this.customType = customType
            this.accessCode = accessCode
            this.messageSurvivalSeconds = messageSurvivalSeconds
        }
    }

    override fun toString(): String {
        return "GroupChannelUpdateParams(" +
                "coverUrl=$coverUrl, " +
                "coverImage=$coverImage, " +
                "operatorUserIds=$operatorUserIds, " +
                "operatorUsers=$operatorUsers, " +
                "isPublic=$isPublic, " +
                "isDistinct=$isDistinct, " +
                "isDiscoverable=$isDiscoverable, " +
                "name=$name, " +
                "data=$data, " +
                "customType=$customType, " +
                "accessCode=$accessCode, " +
                "messageSurvivalSeconds=$messageSurvivalSeconds" +
                ")"
    }


}
