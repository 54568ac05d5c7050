/*
 * Collects the settings for creating a group channel as nullable fields, and stores the cover, the
 * members and the operators each in one Either slot so that only one form is held at a time. The
 * public cover, user and operator properties are views over those slots: setting one form replaces
 * the other, and the list setters drop entries whose id is empty. copy builds a fresh instance by
 * writing each chosen value through those same setters, and toString reads through the getters.
 */
package app.query2

import app.util.Either
import app.util.pairOfEithers
import user.User2
import java.io.File

class GroupChannelCreateParams {
    // The cover is held either as a URL (left) or as a file (right).
    internal var cover: Either<String, File>? = null
        private set

    /**
     * Members as ids (left) or as user objects (right); the userIds and users properties below
     * read whichever side is set.
     */
    internal var userPair: Either<List<String>, List<User2>>? = null
        private set
    /**
     * Operators use the same two-sided slot, but the public views of it are nullable.
     */
    internal var operatorPair: Either<List<String>, List<User2>>? = null
        private set

    var isSuper: Boolean? = null
    var isBroadcast: Boolean? = null
    var isExclusive: Boolean? = null
    var isPublic: Boolean? = null
    var isEphemeral: Boolean? = null
    var isDistinct: Boolean? = null
    var isDiscoverable: Boolean? = null
    var channelUrl: String? = null
    var name: String? = null
    var data: String? = null
    var customType: String? = null
    var accessCode: String? = null
    var strict: Boolean? = null
    var messageSurvivalSeconds: Int? = null

    var coverUrl: String?
        set(value) {
            // Assigning null clears the whole slot, so setting coverUrl to null also removes a
            // cover file that was set earlier.
            cover = value?.let { Either.Left(it) }
        }
        get() = cover?.left
    var coverImage: File?
        set(value) {
            cover = value?.let { Either.Right(it) }
        }
        get() = cover?.right

    var userIds: List<String>
        get() {
            // Falls back to the ids of stored users, so after users = [a, b] this gives [a.userId,
            // b.userId]; with nothing stored it is an empty list.
            return userPair?.left ?: userPair?.right?.map { it.userId } ?: emptyList()
        }
        set(value) {
            userPair = Either.Left(value.filter { it.isNotEmpty() })
        }
    var users: List<User2>
        get() {
            // Only the right side is returned, so after userIds is set this is empty and is not
            // looked up from the ids.
            return userPair?.right ?: emptyList()
        }
        set(value) {
            userPair = Either.Right(value.filter { it.userId.isNotEmpty() })
        }

    var operatorUserIds: List<String>?
        get() {
            // Unlike userIds, this does not map stored operator users to their ids, so it is null
            // when operators were given as User2 objects.
            return operatorPair?.left
        }
        set(value) {
            operatorPair = value?.let { Either.Left(it.filter { it.isNotEmpty() }) }
        }
    var operatorUsers: List<User2>?
        get() {
            return operatorPair?.right
        }
        set(value) {
            operatorPair = value?.let { Either.Right(it.filter { it.userId.isNotEmpty() }) }
        }


    /**
     * Each argument defaults to the current value, so callers override only the values they name.
     */
    fun copy(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,

        userIds: List<String> = this.userIds,
        users: List<User2> = this.users,

        operatorUserIds: List<String>? = this.operatorUserIds,
        operatorUsers: List<User2>? = this.operatorUsers,

        isSuper: Boolean? = this.isSuper,
        isBroadcast: Boolean? = this.isBroadcast,
        isExclusive: Boolean? = this.isExclusive,
        isPublic: Boolean? = this.isPublic,
        isEphemeral: Boolean? = this.isEphemeral,
        isDistinct: Boolean? = this.isDistinct,
        isDiscoverable: Boolean? = this.isDiscoverable,
        channelUrl: String? = this.channelUrl,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        accessCode: String? = this.accessCode,
        strict: Boolean? = this.strict,
        messageSurvivalSeconds: Int? = this.messageSurvivalSeconds
    ): GroupChannelCreateParams {
        val groupChannelParams = GroupChannelCreateParams()

        groupChannelParams.isSuper = isSuper
        groupChannelParams.isBroadcast = isBroadcast
        groupChannelParams.isExclusive = isExclusive
        groupChannelParams.isPublic = isPublic
        groupChannelParams.isEphemeral = isEphemeral
        groupChannelParams.isDistinct = isDistinct
        groupChannelParams.isDiscoverable = isDiscoverable

        groupChannelParams.channelUrl = channelUrl
        groupChannelParams.name = name
        groupChannelParams.data = data
        groupChannelParams.customType = customType
        groupChannelParams.accessCode = accessCode
        groupChannelParams.strict = strict
        groupChannelParams.messageSurvivalSeconds = messageSurvivalSeconds

        // Both cover setters write the same slot, so if a file and a URL both come back, the URL
        // is assigned second and replaces the file.
        val (file, url) = pairOfEithers(
            this.coverImage, coverImage,
            this.coverUrl, coverUrl
        )
        if (file != null) {
            groupChannelParams.coverImage = file
        }
        if (url != null) {
            groupChannelParams.coverUrl = url
        }

        // Empty lists are passed as null here, not as empty lists.
        val (us, uids) = pairOfEithers(
            this.users.takeIf { it.isNotEmpty() }, users.takeIf { it.isNotEmpty() },
            this.userIds.takeIf { it.isNotEmpty() }, userIds.takeIf { it.isNotEmpty() }
        )
        if (us != null) {
            groupChannelParams.users = us.toList()
        }
        // userIds is assigned after users, so when both are non-null the id list replaces the user
        // list.
        if (uids != null) {
            groupChannelParams.userIds = uids.toList()
        }

        val (ous, ouids) = pairOfEithers(
            this.operatorUsers, operatorUsers,
            this.operatorUserIds, operatorUserIds
        )
        if (ous != null) {
            // toList gives the new instance its own list, and the setter still filters out users
            // with empty ids.
            groupChannelParams.operatorUsers = ous.toList()
        }
        if (ouids != null) {
            groupChannelParams.operatorUserIds = ouids.toList()
        }

        return groupChannelParams
    }

    override fun toString(): String {
        // Values come from the public getters, so userIds shows ids derived from users when
        // members were set as User2 objects.
        return "GroupChannelCreateParams(coverUrl=$coverUrl, coverImage=$coverImage, userIds=$userIds, users=$users, operatorUserIds=$operatorUserIds, operatorUsers=$operatorUsers, isSuper=$isSuper, isBroadcast=$isBroadcast, isExclusive=$isExclusive, isPublic=$isPublic, isEphemeral=$isEphemeral, isDistinct=$isDistinct, isDiscoverable=$isDiscoverable, channelUrl=$channelUrl, name=$name, data=$data, customType=$customType, accessCode=$accessCode, strict=$strict, messageSurvivalSeconds=$messageSurvivalSeconds)"
    }
}
