/*
 * Arranges ad adapters into a circular chain of nodes and tracks which node heads it. The
 * constructor links nodes in list order, each indexed by its position, then joins the tail back to
 * the head to form a ring. advance moves the head one step around, and forEachNode walks from the
 * head until it returns to it. An empty adapter list produces no chain, and the constructor
 * throws.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class AdWaterfall
{
    /**
     * Current head of the ring; starts at the index 0 node and moves only through advance.
     */
    private AdWaterfallNode first;
    
    public AdWaterfall(final List<? extends AdAdapter> list) {
        Intrinsics.checkExpressionValueIsNotNull((Object)list, "adapters");
        final AdWaterfallNode chain = this.buildChain(list, 0);
        // Reached only with an empty adapter list, because buildChain returns null then.
        if (chain == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.appendNode(chain);
        this.first = chain;
    }
    
    public final AdWaterfallNode getFirst() {
        return this.first;
    }
    
    public final AdAdapter getFirstAdapter() {
        return this.getFirst().getAdapter();
    }
    
    public final void advance() {
        // Once the ring is closed no link is null, so next is always present; with adapters a, b,
        // c the head goes a, b, c, then a again.
        final AdWaterfallNode next = this.first.getNext();
        if (next != null) {
            this.first = next;
        }
        else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
    
    public final void forEachNode(final Function1<? super AdWaterfallNode, Unit> block) {
        Intrinsics.checkParameterIsNotNull((Object)block, "block");
        final AdWaterfallNode head = this.getFirst();
        block.invoke(head);
        AdWaterfallNode next = head;
        // Stops when the following node is the head again; with head b in ring a, b, c this visits
        // b, c, a, each once.
        while (!Intrinsics.areEqual((Object)next.getNext(), (Object)this.first)) {
            next = next.getNext();
            if (next == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            block.invoke(next);
        }
    }
    
    private final AdWaterfallNode buildChain(final List<? extends AdAdapter> list, final int n) {
        AdWaterfallNode adWaterfallNode = null;
        if (!list.isEmpty()) {
            adWaterfallNode = new AdWaterfallNode((AdAdapter)CollectionsKt.first((List)list), n);
            // Recursion depth equals the adapter count; each level passes the list without its
            // first element and the next index.
            adWaterfallNode.setNext(this.buildChain(list.subList(1, list.size()), n + 1));
        }
        return adWaterfallNode;
    }
    
    // Links the last node of the chain back to the given node, closing it into a ring.
    private final void appendNode(final AdWaterfallNode node) {
        AdWaterfallNode last = node;
        while (last.getNext() != null) {
            last = last.getNext();
            if (last == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        last.setNext(node);
    }
}
