/*
 * Finds a Compose LayoutNode's bounds in window coordinates and hit-tests a point against them,
 * returning null or false instead of throwing when the lookup fails.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.LayoutNode
import app.log.Logger2

class BoundsResolver(private val logger: Logger2) {

    private fun Lazy<ModifierInfo?>.unwrap(): ModifierInfo? = this.value

    fun boundsOf(node: LayoutNode): Rect? = try {
        val modifierInfoList = node.getModifierInfo()
        // Prefer the first modifier when attached, otherwise fall back to the first attached one
        val coordinatesModifierInfo = modifierInfoList.firstOrNull()?.takeIf { modifierInfo ->
            modifierInfo.coordinates.isAttached
        } ?: lazy {
            // Runs only when the first modifier is missing or detached, and at once, since the
            // lazy is unwrapped just below.
            modifierInfoList.firstOrNull { modifierInfo ->
                modifierInfo.coordinates.isAttached
            }
        }.unwrap()

        // With no attached modifier, the node's own coordinates are used.
        val coordinates = coordinatesModifierInfo?.coordinates ?: node.coordinates
        coordinates.boundsInWindow()
    } catch (e: Exception) {
        logger.error("Could not fetch position for LayoutNode")
        null
    }

    fun containsPosition(node: LayoutNode, position: Pair<Float, Float>): Boolean {
        // position is (x, y); Rect.contains includes the left and top edges but not the right and
        // bottom, so (100, 10) is outside Rect(0, 0, 100, 50).
        val bounds = boundsOf(node) ?: return false
        return bounds.contains(Offset(position.first, position.second))
    }
}
