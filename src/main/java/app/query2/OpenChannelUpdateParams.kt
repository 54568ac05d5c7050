/*
 * Collects the changes for an open channel update. The cover is held as either a URL (Left) or a
 * file (Right), and operators as either user ids (Left) or users (Right). Each pair of properties
 * reads and writes one shared field, so setting one side replaces the other. copy builds a new
 * instance from this one, and any argument passed overrides the matching value.
 */
package app.query2

import app.util.Either
import app.util.pairOfEithers
import user.User2
import java.io.File

class OpenChannelUpdateParams {
    var cover: Either<String, File>? = null
        private set
    /**
     * Assigning a file replaces any cover URL, and assigning null clears the cover entirely.
     */
    var coverImage: File?
        get() = cover?.right
        set(value) {
            cover = value?.let { Either.Right(it) }
        }

    var coverUrl: String?
        get() = cover?.left
        set(value) {
            cover = value?.let { Either.Left(it) }
        }

    var name: String? = null
    var data: String? = null
        private set
    var customType: String? = null
        private set

    var operators: Either<List<String>, List<User2>>? = null
        private set
    var operatorUserIds: List<String>?
        get() = operators?.left
        set(value) {
            // Empty ids are dropped, so listOf("a", "") is stored as listOf("a"). Any
            // operatorUsers are replaced.
            operators = value?.let { Either.Left(it.filter { it.isNotEmpty() }) }
        }

    var operatorUsers: List<User2>?
        get() = operators?.right
        set(value) {
            // Users with an empty userId are dropped, and the stored list replaces any
            // operatorUserIds.
            operators = value?.let { Either.Right(it.filter { it.userId.isNotEmpty() }) }
        }

    fun copy(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operatorUsers: List<User2>? = this.operatorUsers,
    ) = OpenChannelUpdateParams().also { ch ->
        // copy these
        ch.name = name
        // data and customType have private setters, and within this class only copy assigns them.
        ch.data = data
        ch.customType = customType

        // resolve
        pairOfEithers(this.coverImage, coverImage, this.coverUrl, coverUrl).let { (file, url) ->
            if (file != null) ch.coverImage = file
            // If both a file and a URL come back, the URL wins, because it is assigned second and
            // both setters write the same cover field.
            if (url != null) ch.coverUrl = url
        }
        // override them if any
        pairOfEithers(
            this.operatorUsers, operatorUsers,
            this.operatorUserIds, operatorUserIds

        ).let { (users, ids) ->
            if (users != null) ch.operatorUsers = users.toList()
            // The same ordering applies here, so non-null ids overwrite the users set just above.
            // toList gives the new instance its own list.
            if (ids != null) ch.operatorUserIds = ids.toList()
        }
    }

    override fun toString(): String {
        return "OpenChannelUpdateParams(coverUrl=$coverUrl, coverImage=$coverImage, name=$name, data=$data, customType=$customType, operatorUserIds=$operatorUserIds, operatorUsers=$operatorUsers)"
    }
}
