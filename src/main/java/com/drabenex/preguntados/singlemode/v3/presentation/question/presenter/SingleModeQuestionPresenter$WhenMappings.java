/*
 * Builds two lookup tables, filled once when the class loads, that turn enum ordinals into fixed
 * case numbers independent of declaration order.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEventType;

public final class SingleModeQuestionPresenter$WhenMappings {
	public static final int[] $EnumSwitchMapping$0;
	public static final int[] $EnumSwitchMapping$1;

	static {
		// Sized to every timer event type; any type not set below keeps 0.
		int[] timerEventMapping = new int[CountDownTimerEventType.values().length];
		timerEventMapping[CountDownTimerEventType.ON_TICK.ordinal()] = 1;
		timerEventMapping[CountDownTimerEventType.FINISHED.ordinal()] = 2;
		$EnumSwitchMapping$0 = timerEventMapping;
		// Same scheme: BOMB gives 1, RIGHT_ANSWER 2, NONE 3, any other type 0.
		int[] powerUpTypeMapping = new int[PowerUp.Type.values().length];
		powerUpTypeMapping[PowerUp.Type.BOMB.ordinal()] = 1;
		powerUpTypeMapping[PowerUp.Type.RIGHT_ANSWER.ordinal()] = 2;
		powerUpTypeMapping[PowerUp.Type.NONE.ordinal()] = 3;
		$EnumSwitchMapping$1 = powerUpTypeMapping;
	}
}
