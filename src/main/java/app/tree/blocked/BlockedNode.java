package app.tree.blocked;

import app.tree.core.NodeVisitor;

/**
 * Tree node with an alternate branch next to its child; visitors dispatch it to visitBlocked.
 */
public class BlockedNode extends ChainNode {
    @Override
    public String name() {
        return "blocked";
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj) {
        return visitor.visitBlocked(this, obj);
    }
}
