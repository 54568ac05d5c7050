/*
 * A plain BaseRecyclerViewAdapter whose row views come from whichever factory the caller passes
 * in.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory

class ProductAdapter(viewFactory: RecyclerViewFactory) : BaseRecyclerViewAdapter(viewFactory)
