/*
 * Represents a text chat message, built either from a server JSON payload or locally from
 * UserMessageCreateParams as a pending send. The JSON constructor parses translations, plugins,
 * stored create params and review info, and toJson writes them back under the same keys so the
 * message can round-trip. The translation getters prefer the create params, then the scheduled
 * params, then the parsed map. params is exposed only while the message did not come from the
 * server.
 */
package chat.message

import app.channel.broadcast.ChannelCacheManager
import app.poll.events.Poll
import app.util.addValue
import app.util.FutureUtils
import app.util.getJsonArrayOrNull
import app.util.getJsonObjectOrNull
import app.util.getStringList
import app.util.getStringMap
import app.util.toJsonObject
import channel.BaseChannel
import channel.MessageSource
import com.google.gson.JsonObject
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import context.SessionContext
import user.Sender
import serialization.GsonProvider

class UserMessage : BaseMessage {
    override var poll: Poll? = null
    private val translations: Map<String, String>
    private val translationTargetLanguages: List<String>
    private val plugins: List<MessagePlugin>?
    private var createParams: UserMessageCreateParams? = null
    private var reviewInfo: MessageReviewInfo? = null

    constructor(context: SessionContext, channelManager: ChannelCacheManager, obj: JsonObject) : super(context, channelManager, obj) {
        // Uses the translations object when present; otherwise each target_langs entry maps to an
        // empty string, so ["de","fr"] becomes {de="", fr=""}; with neither key the map is empty.
        translations = obj.getJsonObjectOrNull("translations")?.let { it.getStringMap() } ?: obj.getStringList("target_langs")?.associateWith { "" } ?: mapOf()
        // createParams is still null at this point, so the keys come from scheduled params if
        // present, otherwise from the map just parsed.
        translationTargetLanguages = getTranslations().map { it.key }
        plugins = obj.getJsonArrayOrNull("plugins")?.map { MessagePlugin.fromJson(it) }
        createParams = obj.getJsonObjectOrNull("params")?.let { GsonProvider.gson.fromJson(it, UserMessageCreateParams::class.java) }
        reviewInfo = obj.getJsonObjectOrNull("review_info")?.let { MessageReviewInfo(it) }
    }

    /**
     * A local send gets a fresh unique id, the current time, a sender built from the current user
     * and their role in the channel, and PENDING status.
     */
    constructor(context: SessionContext, channelManager: ChannelCacheManager, channel: BaseChannel, params: UserMessageCreateParams) : super(
        context, channelManager, channel, FutureUtils.uniqueId(), System.currentTimeMillis(), Sender.create(context.currentUser, channel.myRole),
        SendingStatus.PENDING
    ) {
        // A local message starts with no translations or plugins; its target languages come from
        // params through the getters.
        translations = mapOf()
        translationTargetLanguages = listOf()
        plugins = null
        this.createParams = params
    }

    override val requestId: String
        get() = reqId

    override fun toJson(): JsonObject {
        val json = super.toJson()
        json.addProperty("type", MessageSource.USER.value)
        // Goes through getTranslations, so a pending message serializes its target languages with
        // empty values.
        json.add("translations", getTranslations().toJsonObject())
        json.addValue("plugins", plugins?.map { it.toJson() })
        json.addValue("params", createParams?.let { GsonProvider.gson.toJsonTree(it) })
        json.addValue("review_info", reviewInfo?.toJson())
        return json
    }

    fun getDisplayText(): String = message

    /**
     * Hidden once the sending status reports that the message came from the server.
     */
    override val params: UserMessageCreateParams? get() = if (sendingStatus.isFromServer) null else createParams

    internal fun getScheduledParams(): ScheduledUserMessageCreateParams? = scheduledInfo?.params as? ScheduledUserMessageCreateParams

    internal fun getTranslationTargetLanguages(): List<String> = createParams?.translationTargetLanguages ?: getScheduledParams()?.translationTargetLanguages ?: translationTargetLanguages

    /**
     * Params-derived languages map to empty strings, mirroring the target_langs fallback in
     * parsing.
     */
    internal fun getTranslations(): Map<String, String> = createParams?.translationTargetLanguages?.associateWith { "" } ?: getScheduledParams()?.translationTargetLanguages?.associateWith { "" } ?: translations

    override fun applyPoll(poll: Poll) = super.applyPoll(poll)

    override fun toString(): String {
        return "UserMessage(translations=${getTranslations()}, translationTargetLanguages=${getTranslationTargetLanguages()}, plugins=$plugins, userMessageCreateParams=$createParams), messageReviewHistory=$reviewInfo, super:${super.toString()}"
    }
}
