package com.drabenex.preguntados.questionwidgets.presentation.header

/**
 * The header view's side of the header contract: DefaultQuestionHeaderView implements it and the
 * header presenter drives it.
 */
typealias QuestionHeader = QuestionHeaderContract.View
