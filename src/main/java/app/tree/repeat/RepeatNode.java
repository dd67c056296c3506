package app.tree.repeat;

import app.tree.core.NodeVisitor;

/**
 * Repeat node; visitors dispatch it to visitRepeat, which reads value and next.
 */
public class RepeatNode extends RepeatBase {
    @Override
    public String name() {
        return "repeat";
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj) {
        return visitor.visitRepeat(this, obj);
    }
}
