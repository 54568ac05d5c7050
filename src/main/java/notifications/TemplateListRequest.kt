/*
 * Builds the request that lists notification templates, with fixed UI-template, color-variable and
 * updated_at ordering flags, and with limit and reverse taken from the list params. The token is
 * added only when non-empty, and the user-id filter goes under the "keys" array parameter.
 */
package notifications

import app.query2.UserListQueryParams
import app.url.BodyRequest
import app.util.CollectionUtils
import app.api.Endpoint

class TemplateListRequest(
    private val token: String?,
    private val notificationTemplateListParams: UserListQueryParams
) : BodyRequest {
    override val skipApiDedup = false
    override val url: String = Endpoint.NOTIFICATIONS_TEMPLATES.publicUrl()

    override val queryParams: MutableMap<String, String>
        get() {
            // The map is rebuilt on every read, so changes a caller makes to a returned map are
            // not kept.
            val queryParams = mutableMapOf(
                "limit" to notificationTemplateListParams.limit.toString(),
                "reverse" to notificationTemplateListParams.isActiveMode.toString(),
                "show_ui_template" to true.toString(),
                "show_color_variables" to true.toString(),
                "order" to "updated_at",
            )
            if (!token.isNullOrEmpty()) queryParams["token"] = token
            return queryParams
        }
    override val listQueryParams: MutableMap<String, Collection<String>>
        get() {
            val arrayParam = mutableMapOf<String, Collection<String>>()
            notificationTemplateListParams.userIdsFilter?.let { keys ->
                CollectionUtils.putIf(arrayParam, "keys", keys) { keys.isNotEmpty() }
            }
            return arrayParam
        }
}
