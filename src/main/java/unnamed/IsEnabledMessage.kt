/*
 * Message holding one optional flag, converted to and from a one-element list.
 */
package unnamed

data class IsEnabledMessage(
  val enabled: Boolean? = null
) {

  companion object {
    /**
     * Reads index 0 only; an empty list throws IndexOutOfBoundsException and a non-Boolean element
     * fails the cast.
     */
    fun fromList(pigeonVar_list: List<Any?>): IsEnabledMessage {
      val enabled = pigeonVar_list[0] as Boolean?
      return IsEnabledMessage(enabled)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      enabled,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is IsEnabledMessage) {
      return false
    }
    if (this === other) {
      return true
    }
    return valuesEqual(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
