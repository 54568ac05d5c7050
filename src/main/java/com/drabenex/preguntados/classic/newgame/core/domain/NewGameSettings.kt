package com.drabenex.preguntados.classic.newgame.core.domain

//POJO
//don't bother adding unnecessary logic search for an action/service/IO/whatever else

data class NewGameSettings(val lastPlayedLanguage: String, val availableLanguages: List<String>)
