package com.drabenex.preguntados.braze.domain.service

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent

import ht.u_2

interface NewsService {
    fun observe(): u_2<NewsUpdatedEvent>
    fun refresh()
}
