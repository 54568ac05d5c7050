package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.animation.PiggyBankAnimation;
import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;
import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import f.b.a0;

import g.g0.c.b_2;
import g.g0.d.g_2;
import g.g0.d.j_2;
import g.g0.d.m;
import g.l0.e_2;

public final class GetAnimation {
    public static final Companion Companion = new Companion(null);
    /**
     * This asset is used only when the configuration is enabled.
     */
    private static final String PiggyBankAnimationPath = "animations/piggy-bank-question.json";
    private final ConfigurationRepository repository;

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }

    public GetAnimation(ConfigurationRepository configurationRepository) {
        m.b(configurationRepository, "repository");
        this.repository = configurationRepository;
    }

    /**
     * A disabled configuration yields the empty animation, so a disabled flag is not reported as
     * an error.
     */
    private PiggyBankAnimation toPiggyBankAnimation(Configuration configuration) {
        return configuration.isEnabled() ? PiggyBankAnimation.Companion.create(PiggyBankAnimationPath) : PiggyBankAnimation.Companion.empty();
    }

    public final a0<PiggyBankAnimation> get() {
        // getName and getSignature describe toPiggyBankAnimation. Keep them in step with that
        // method if its name or types change.
        final class ToPiggyBankAnimationFunction extends j_2 implements b_2<Configuration, PiggyBankAnimation> {
    		ToPiggyBankAnimationFunction(GetAnimation receiver) {
    			super(1, receiver);
    		}
    
    		public final e_2 getOwner() {
    			return g.g0.d.a0.a(GetAnimation.class);
    		}
    
    		public final String getName() {
    			return "toPiggyBankAnimation";
    		}
    
    		public final String getSignature() {
    			return "toPiggyBankAnimation(Lcom/drabenex/piggybank/v1/core/domain/configuration/Configuration;)Lcom/drabenex/piggybank/v1/core/domain/animation/PiggyBankAnimation;";
    		}
    
    		public final PiggyBankAnimation invoke(Configuration configuration) {
    			m.b(configuration, "p1");
    			return ((GetAnimation) this.receiver).toPiggyBankAnimation(configuration);
    		}
    	}
        // Reads the "should_show_animation" configuration and turns it into an animation through
        // toPiggyBankAnimation.
        a0<PiggyBankAnimation> result = this.repository.get("should_show_animation").f(new FunctionMapperAdapter(new ToPiggyBankAnimationFunction(this)));
        m.a(result, "repository.get(ShouldSho…is::toPiggyBankAnimation)");
        return result;
    }
}
