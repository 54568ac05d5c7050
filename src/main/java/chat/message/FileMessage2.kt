/*
 * Models a file message that is either rebuilt from a JSON object or created locally from
 * FileMessageCreateParams as a pending send. The JSON constructor reads file fields and thumbnails
 * from the object. The params constructor leaves those fields blank and builds placeholder
 * thumbnails from the requested sizes. The getters for name, size, type and URL check the create
 * params first, then the scheduled params, then the stored value. toJson writes the resolved
 * values and the params, and copy() feeds that JSON back through the JSON constructor.
 */
package chat.message

import app.channel.broadcast.ChannelCacheManager
import app.util.addValue
import app.util.FutureUtils
import app.util.getBooleanOr
import app.util.getBooleanOrNull
import app.util.getIntOr
import app.util.getJsonArrayOr
import app.util.getJsonObjectOrNull
import app.util.getStringOr
import app.util.toJsonArray
import channel.BaseChannel
import channel.MessageSource
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import context.SessionContext
import user.Sender
import serialization.GsonProvider

class FileMessage2 : BaseFileMessage {
    constructor(
        context: SessionContext,
        channelManager: ChannelCacheManager,
        obj: JsonObject
    ) : super(context, channelManager, obj) {
        // File fields come from a nested "file" object when there is one, else from top-level
        // keys. When the nested object exists, its defaults win for url, name, size and type ("",
        // "File", 0). Only require_auth falls back to the top-level key when it is missing from
        // the nested object.
        val fileInfo = obj.getJsonObjectOrNull("file")

        url = fileInfo?.getStringOr("url", "") ?: obj.getStringOr("url", "")
        requireAuth = fileInfo?.getBooleanOrNull("require_auth") ?: obj.getBooleanOr("require_auth", false)
        fileName = fileInfo?.getStringOr("name", "File") ?: obj.getStringOr("name", "File")
        fileSize = fileInfo?.getIntOr("size", 0) ?: obj.getIntOr("size", 0)
        mimeType = fileInfo?.getStringOr("type", "") ?: obj.getStringOr("type", "")

        val params = obj.getJsonObjectOrNull("params")
        // Params are restored with the same Gson instance toJson uses to write them, so a copied
        // pending message keeps its create params.
        fileMessageCreateParams = params?.let { GsonProvider.gson.fromJson(it, FileMessageCreateParams::class.java) }


        val thumbnailsJsonArray = obj.getJsonArrayOr("thumbnails", JsonArray())
        val thumbnailsList = ArrayList<Thumbnail>()
        // An entry may be an object with dimensions or a bare URL string; numbers, booleans,
        // arrays and JSON nulls are skipped.
        for (thumbnail in thumbnailsJsonArray) {

            val t: Thumbnail? = if (thumbnail.isJsonObject) {
                Thumbnail(context, thumbnail.asJsonObject, requireAuth)
            } else if (thumbnail.isJsonPrimitive) {

                if (thumbnail.asJsonPrimitive.isString) {
                    Thumbnail(context, requireAuth, plainUrl = thumbnail.asJsonPrimitive.asString)
                } else {
                    null
                }
            } else {
                null
            }
            t?.let { thumbnailsList.add(it) }
        }
        thumbnails = thumbnailsList
        // Null sized thumbnails make the thumbnails getter return the parsed list.
        sizedThumbnails = null

        // The message getter reads the params first, so this runs only when neither the params nor
        // the field supply text. The fallback is the resolved file name, so a missing "message"
        // key with name "a.pdf" yields "a.pdf".
        if (message.isEmpty()) {
            message = obj.getStringOr("message", fileName)
        }
    }

    constructor(
        context: SessionContext,
        channelManager: ChannelCacheManager,
        channel: BaseChannel,
        params: FileMessageCreateParams,
    ) : super(
        context,
        channelManager,
        channel,
        requestId = FutureUtils.uniqueId(),
        createdAt = System.currentTimeMillis(),
        sender = Sender.create(context.currentUser, channel.myRole),
        sendingStatus = SendingStatus.PENDING
    ) {
        // These blanks show only where the params and scheduled params leave a getter's value
        // null.
        url = ""
        requireAuth = false
        fileName = ""
        fileSize = 0
        mimeType = ""
        thumbnails = emptyList()

        // Creates one placeholder per requested size, with max dimensions only and no URL.
        // requireAuth must be assigned above before this point. Null thumbnailSizes leaves
        // sizedThumbnails null, so thumbnails returns the empty list.
        val sizedThumbnails = params.thumbnailSizes?.map {
            Thumbnail(
                context,
                requireAuth,
                maxWidth = it.maxWidth,
                maxHeight = it.maxHeight
            )
        }
        this.sizedThumbnails = sizedThumbnails

        fileMessageCreateParams = params
    }

    /**
     * While the create params carry a non-null message, writes through the setter are hidden by
     * the getter.
     */
    override var message: String = ""
        get() {
            return fileMessageCreateParams?.message ?: field
        }
    val url: String
    val requireAuth: Boolean
    val fileName: String
        get() {
            return fileMessageCreateParams?.fileName ?: scheduledParams?.fileName ?: field
        }
    val fileSize: Int
        get() {
            return fileMessageCreateParams?.fileSize ?: scheduledParams?.fileSize ?: field
        }
    val mimeType: String
        get() {
            return fileMessageCreateParams?.mimeType ?: scheduledParams?.mimeType ?: field
        }

    /**
     * Sized placeholders, when present, replace the stored list.
     */
    val thumbnails: List<Thumbnail>
        get() {
            return sizedThumbnails ?: field
        }
    val sizedThumbnails: List<Thumbnail>?

    private var fileMessageCreateParams: FileMessageCreateParams? = null

    // Create params are not exposed for messages that came from the server.
    override val params: FileMessageCreateParams?
        get() = if (sendingStatus.isFromServer) null else fileMessageCreateParams

    override val requestId: String
        get() = reqId

    val fileUrl: String
        get() {
            return fileMessageCreateParams?.fileUrl ?: scheduledParams?.fileUrl ?: url
        }

    /**
     * Null when there is no scheduled info or its params are of another type.
     */
    val scheduledParams: ScheduledFileMessageCreateParams?
        get() = scheduledInfo?.params as? ScheduledFileMessageCreateParams

    val authenticatedUrl: String
        get() {
            // With requireAuth set, the result is the resolved file URL followed by "?auth=" and
            // the current session key.
            return if (requireAuth) "$fileUrl?auth=${context.sessionKey}" else fileUrl
        }

    /**
     * The file fields are written from the getters, so values taken from the params become stored
     * values when the JSON is read back. Placeholder thumbnails are likewise written as ordinary
     * thumbnails.
     */
    override fun toJson(): JsonObject {
        val json = super.toJson()
        val file = JsonObject()
        with(file) {
            addProperty("url", fileUrl)
            addProperty("name", fileName)
            addProperty("type", mimeType)
            addProperty("size", fileSize)
            addProperty("data", resolvedData)
        }

        json.addProperty("type", MessageSource.FILE.value)
        json.addProperty("require_auth", requireAuth)
        json.add("file", file)
        json.add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
        json.addValue("params", fileMessageCreateParams?.let { GsonProvider.gson.toJsonTree(it) })
        return json
    }

    /**
     * After the round trip, placeholder thumbnails come back as parsed thumbnails because the JSON
     * constructor sets sizedThumbnails to null. Extras are copied onto the new object afterwards.
     */
    fun copy(): FileMessage2 {
        return FileMessage2(context, channelManager, toJson()).also {
            it.extras.putAll(extras)
        }
    }

    /**
     * Returns null when no URL resolves, such as for a pending message whose params have a null
     * fileUrl and whose stored URL is blank.
     */
    fun toUploadableFileUrlInfo(): UploadableFileUrlInfo? {
        if (fileUrl.isNotEmpty()) {
            return UploadableFileUrlInfo(
                fileUrl = fileUrl,
                thumbnails = thumbnails,
                requireAuth = requireAuth,
                fileSize = fileSize,
                fileName = fileName,
                fileType = mimeType
            )
        }
        return null
    }

    override fun toString(): String {
        return "${super.toString()}, " +
                "FileMessage(" +
                "requireAuth=$requireAuth, " +
                "name='$fileName', " +
                "size=$fileSize, " +
                "type='$mimeType', " +
                "thumbnails=$thumbnails, " +
                "fileMessageCreateParams=$fileMessageCreateParams)"
    }
}
