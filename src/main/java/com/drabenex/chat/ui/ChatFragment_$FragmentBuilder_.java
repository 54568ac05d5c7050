/*
 * Creates a ChatFragment_ and attaches the arguments bundle gathered by the builder, so the
 * fragment reads them through getArguments.
 */
package com.drabenex.chat.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class ChatFragment_$FragmentBuilder_
    extends FragmentBuilder<ChatFragment_$FragmentBuilder_, ChatFragment>
{


    @Override
    public ChatFragment build() {
        ChatFragment_ fragment_ = new ChatFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
