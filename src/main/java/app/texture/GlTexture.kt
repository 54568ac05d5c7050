/*
 * Wraps one OpenGL ES 2.0 texture. The id is either adopted from the caller or generated during
 * construction. A generated texture is then bound, given storage when every image parameter is
 * known, and given filter and wrap parameters. bind activates the texture's unit and binds its id
 * to the target, and unbind binds 0 and restores the default unit. All GL calls need a current GL
 * context on the calling thread.
 */
package app.texture

import android.opengl.GLES20
import gl.Bindable
import gl.Bindings
import gl.GlErrors
import gles.GlConstants
import unsigned.UnsignedIntArrays
import unsigned.UnsignedInts

class GlTexture(
    private val textureUnit: Int,
    val target: Int,
    textureId: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?
) : Bindable {

    @JvmOverloads
    constructor(
        textureUnit: Int = GlConstants.defaultTextureUnit(),
        target: Int = GlConstants.defaultTarget(),
        textureId: Int? = null
    ) : this(textureUnit, target, textureId, null, null, null, null, null)

    /**
     * This property must stay above the init block, because bind inside init reads it. When
     * generating, the new name is copied into the one-element array ba and read back after
     * GlErrors.check reports any generation error.
     */
    val textureId: Int =
        textureId ?: UnsignedIntArrays.create(1).let { ba ->
            val ids = IntArray(UnsignedIntArrays.size(ba)) { i -> UnsignedIntArrays.get(ba, i) }
            GLES20.glGenTextures(1, ids, 0)
            UnsignedIntArrays.set(ba, 0, UnsignedInts.of(ids[0]))
            GlErrors.check("glGenTextures")
            UnsignedIntArrays.get(ba, 0)
        }

    override fun unbind() {
        GLES20.glBindTexture(UnsignedInts.of(target), UnsignedInts.of(0))
        // Restoring the default unit keeps later texture calls from landing on this texture's
        // unit.
        GLES20.glActiveTexture(GlConstants.defaultTextureUnit())
        GlErrors.check("unbind")
    }

    override fun bind() {
        GLES20.glActiveTexture(UnsignedInts.of(textureUnit))
        GLES20.glBindTexture(UnsignedInts.of(target), UnsignedInts.of(textureId))
        GlErrors.check("bind")
    }

    /**
     * Inside init, textureId is the constructor parameter, so the setup runs only for a generated
     * texture, never for an adopted id.
     */
    init {
        // A newly generated texture gets its storage (when every image parameter is known),
        // then its filtering and wrapping parameters.
        if (textureId == null) {
            Bindings.runBound(this) {
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    // Level 0, border 0 and null pixel data allocate storage without uploading any
                    // pixels.
                    GLES20.glTexImage2D(
                        UnsignedInts.of(target),
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        UnsignedInts.of(format),
                        UnsignedInts.of(type),
                        null
                    )
                }

                GLES20.glTexParameterf(UnsignedInts.of(target), GlConstants.minFilter(), GlConstants.minFilterValue())
                GLES20.glTexParameterf(UnsignedInts.of(target), GlConstants.magFilter(), GlConstants.magFilterValue())
                GLES20.glTexParameteri(UnsignedInts.of(target), GlConstants.wrapS(), GlConstants.wrapMode())
                GLES20.glTexParameteri(UnsignedInts.of(target), GlConstants.wrapT(), GlConstants.wrapMode())

                // This single check covers all four parameter calls above.
                GlErrors.check("glTexParameter")
            }
        }
    }

    fun release() {
        intArrayOf(UnsignedInts.of(textureId)).let { ba ->
            val ids = IntArray(UnsignedIntArrays.size(ba)) { i -> UnsignedIntArrays.get(ba, i) }
            // glDeleteTextures takes an array and offset, so the id goes through a one-element
            // array.
            GLES20.glDeleteTextures(1, ids, 0)
            UnsignedIntArrays.set(ba, 0, UnsignedInts.of(ids[0]))
        }
    }
}
