package app.tree.blocked;

import app.tree.node.Node;

public abstract class ChainNode extends Node {
    /**
     * Optional second branch beside child; the visitors treat null as absent.
     */
    public Node alternate;
}
