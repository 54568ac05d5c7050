package com.drabenex.dashboard.domain.service

import ht.b_2
import ht.d0_2

interface UserPropertiesService {
    fun tagAsInvited(): b_2
    /**
     * Tags are plain strings; tutorial checks are meant to move to these tags.
     */
    fun getUserTags(): d0_2<List<String>>
}
