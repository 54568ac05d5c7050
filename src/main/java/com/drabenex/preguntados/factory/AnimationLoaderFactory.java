/*
 * Provides the AnimationsLoader singleton through AnimationsLoader_, using the context from
 * AndroidComponentsFactory; repeated calls return the same instance.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoader_;

public class AnimationLoaderFactory {

    public static AnimationsLoader create() {
        return AnimationsLoader_.getInstance_(AndroidComponentsFactory.provideContext());
    }
}
