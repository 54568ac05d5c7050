package com.drabenex.animation.loader;

import com.drabenex.animation.resourcemanager.ResourceLoader;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The animations that can be played, by id: each is registered with the loader that opens its
 * files. The description is the file named like the animation at the loader's root (read once, see
 * EterAnimation); the atlas texture and image are under the density folders, as AnimationView
 * opens them.
 */
public class Animations {

    private static Animations instance;

    private final Map<String, ResourceLoader> loaders = new ConcurrentHashMap<>();
    private final Map<String, EterAnimation> animations = new ConcurrentHashMap<>();

    public static synchronized Animations getInstance() {
        if (instance == null) {
            instance = new Animations();
        }
        return instance;
    }

    /**
     * Registering again replaces the loader and drops the description read before.
     */
    public void register(String animId, ResourceLoader loader) {
        loaders.put(animId, loader);
        animations.remove(animId);
    }

    /**
     * Null when the animation is not registered.
     */
    public ResourceLoader getResourceLoader(String animId) {
        return loaders.get(animId);
    }

    /**
     * Null when the animation is not registered or its description cannot be read.
     */
    public EterAnimation getAnimation(String animId) {
        EterAnimation animation = animations.get(animId);
        ResourceLoader loader = loaders.get(animId);
        if (animation == null && loader != null) {
            try (InputStream is = loader.open(animId)) {
                animation = EterAnimation.load(is);
                animations.put(animId, animation);
            } catch (Exception e) {
                return null;
            }
        }
        return animation;
    }
}
