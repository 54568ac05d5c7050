package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.ranking;
