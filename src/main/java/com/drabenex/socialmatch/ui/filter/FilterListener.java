package com.drabenex.socialmatch.ui.filter;

/**
 * The host of FilterFragment (FilterActivity).
 */
public interface FilterListener {
}
