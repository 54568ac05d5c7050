package com.drabenex.animation.loader;

import android.util.SparseArray;

import com.drabenex.animation.textureloader.SpriteTexture;

/**
 * One sprite of an animation: the atlas region named like the part, and its frames by index. An
 * index with no frame is one where the part is not drawn.
 */
public class Part {

    private final String name;
    private final SparseArray<Frame> frames = new SparseArray<>();
    private SpriteTexture textureRegion;

    public Part(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addFrame(int index, Frame frame) {
        frames.put(index, frame);
    }

    public Frame getFrame(int index) {
        return frames.get(index);
    }

    public SpriteTexture getTextureRegion() {
        return textureRegion;
    }

    public void setTextureRegion(SpriteTexture textureRegion) {
        this.textureRegion = textureRegion;
    }
}
