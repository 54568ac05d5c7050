/*
 * Stateless shared mapper that turns the looked-up daily question toggle into its enabled flag.
 * The presenter's isDailyQuestionEnabled applies it to map the toggle lookup Single.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

final class DailyQuestionButtonPresenter$IsEnabledMapper implements Function<Toggle, Boolean> {
   public static final DailyQuestionButtonPresenter$IsEnabledMapper INSTANCE = new DailyQuestionButtonPresenter$IsEnabledMapper();

   @Override
   public Boolean apply(Toggle toggle) {
      return this.isToggleEnabled(toggle);
   }

   public final boolean isToggleEnabled(Toggle toggle) {
      return toggle.isEnabled();
   }
}
