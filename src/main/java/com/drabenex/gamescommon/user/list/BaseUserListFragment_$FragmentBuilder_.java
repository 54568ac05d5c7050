/*
 * Builds a BaseUserListFragment_ and gives it the argument bundle gathered by the inherited
 * FragmentBuilder.
 */
package com.drabenex.gamescommon.user.list;

import org.androidannotations.api.builder.FragmentBuilder;

@SuppressWarnings("unchecked")
public class BaseUserListFragment_$FragmentBuilder_
    extends FragmentBuilder<BaseUserListFragment_$FragmentBuilder_, BaseUserListFragment>
{

    @Override
    public BaseUserListFragment build() {
        BaseUserListFragment_ fragment_ = new BaseUserListFragment_();
        // Only here do the builder's accumulated arguments reach the new fragment.
        fragment_.setArguments(args);
        return fragment_;
    }

}
