package app.tree.repeat;

import app.tree.node.Node;
import app.tree.root.Value;

/**
 * Node that holds a value and a next branch besides its child.
 */
public abstract class RepeatBase extends Node {
    public Value value;
    public Node next;
}
