package app.platform

/** One SDK's product, platform and version, as the connection's sdk info parameters carry them. */
class SdkInfo(val product: Product, val platform: Platform, val version: String) {

    /** A version is dotted numbers, such as 4.16.0. */
    val isValid: Boolean
        get() = VERSION.matches(version)

    fun getSdkName(): String = product.value

    /** product/platform/version, the form each sdk info query parameter holds. */
    override fun toString(): String = "${product.value}/${platform.value}/$version"

    private companion object {
        val VERSION = Regex("\\d+(\\.\\d+)*")
    }
}
