/*
 * Decides which piggy-bank animation to show by reading the "should_show_animation" configuration
 * from the repository. get maps that Configuration when the Single emits: an enabled configuration
 * yields an animation built from a fixed asset path, and a disabled one yields the empty
 * animation. The mapping step is a function reference to the private toPiggyBankAnimation, wrapped
 * in FunctionAdapter so RxJava's map can call it.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.animation.PiggyBankAnimation;
import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;
import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class GetAnimation {
    public static final Companion Companion = new Companion(null);
    /**
     * Asset path handed to PiggyBankAnimation.Companion.create when the configuration is enabled.
     */
    private static final String PiggyBankAnimationPath = "animations/piggy-bank-question.json";
    private final ConfigurationRepository repository;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public GetAnimation(ConfigurationRepository configurationRepository) {
        // Throws at once if a null repository is passed.
        Intrinsics.checkParameterIsNotNull(configurationRepository, "repository");
        this.repository = configurationRepository;
    }

    private PiggyBankAnimation toPiggyBankAnimation(Configuration configuration) {
        return configuration.isEnabled() ? PiggyBankAnimation.Companion.create(PiggyBankAnimationPath) : PiggyBankAnimation.Companion.empty();
    }

    public final Single<PiggyBankAnimation> get() {
        // Local function reference whose owner, name and signature describe toPiggyBankAnimation;
        // invoke casts its argument to Configuration and calls that method on the GetAnimation
        // passed in as the receiver.
        final class ToPiggyBankAnimationFunction extends FunctionReference implements Function1 {
    		ToPiggyBankAnimationFunction(GetAnimation receiver) {
    			// Arity 1 matches the single Configuration parameter.
    			super(1, receiver);
    		}
    
    		public final KDeclarationContainer getOwner() {
    			return Reflection.getOrCreateKotlinClass(GetAnimation.class);
    		}
    
    		public final String getName() {
    			return "toPiggyBankAnimation";
    		}
    
    		public final String getSignature() {
    			return "toPiggyBankAnimation(Lcom/drabenex/piggybank/v1/core/domain/configuration/Configuration;)Lcom/drabenex/piggybank/v1/core/domain/animation/PiggyBankAnimation;";
    		}
    
    		public final Object invoke(Object configuration) {
    			Intrinsics.checkParameterIsNotNull(configuration, "p1");
    			return ((GetAnimation) this.receiver).toPiggyBankAnimation((Configuration) configuration);
    		}
    	}
        // Nothing is mapped until the Single emits; each emitted Configuration then goes through
        // the reference.
        Single<PiggyBankAnimation> result = this.repository.get("should_show_animation").map(new FunctionAdapter(new ToPiggyBankAnimationFunction(this)));
        Intrinsics.checkExpressionValueIsNotNull(result, "repository.get(ShouldSho…is::toPiggyBankAnimation)");
        return result;
    }
}
