package app.tree.visitors;

import app.tree.blocked.BlockedNode;
import app.tree.repeat.RepeatNode;

import app.tree.core.NodeVisitor;
import app.tree.core.Visitable;

import app.tree.root.Root;
import app.tree.root.Value;

import app.tree.leaf.Call;
import app.tree.leaf.End;

import app.tree.node.Delay;
import app.tree.node.Loop;
import app.tree.node.Parallel;
import app.tree.node.Select;
import app.tree.node.Sequence;

import app.tree.condition.Condition;

/**
 * Computes a depth for a node tree; prev carries the depth along the child chain.
 */
public class DepthCounter implements NodeVisitor<Integer> {
    /**
     * Side branches start counting again at 1, whatever the caller's depth.
     */
    private Integer depthOrZero(Visitable visitable) {
        return visitable != null ? (Integer) visitable.accept(this, 1) : 0;
    }

    /**
     * Adds one level per child; when there is no child, the depth reached so far is returned.
     */
    private Integer depthPlusOne(Visitable visitable, Integer prev) {
        return visitable != null ? (Integer) visitable.accept(this, prev + 1) : prev;
    }

    public int depth(Root root) {
        // A null root gives 0. Root is level 0, so Root, then Sequence, then Sequence with no
        // child gives 2.
        return root != null ? visitRoot(root, 0) : 0;
    }

    @Override
    public Integer visitRoot(Root node, Integer prev) {
        return depthPlusOne(node.child, prev);
    }

    @Override
    public Integer visitValue(Value node, Integer prev) {
        return 1;
    }

    @Override
    public Integer visitCall(Call node, Integer prev) {
        return 1;
    }

    @Override
    public Integer visitEnd(End node, Integer prev) {
        return 1;
    }

    @Override
    public Integer visitSequence(Sequence node, Integer prev) {
        return depthPlusOne(node.child, prev);
    }

    @Override
    public Integer visitSelect(Select node, Integer prev) {
        return depthPlusOne(node.child, prev);
    }

    @Override
    public Integer visitLoop(Loop node, Integer prev) {
        return depthPlusOne(node.child, prev);
    }

    @Override
    public Integer visitParallel(Parallel node, Integer prev) {
        return depthPlusOne(node.child, prev);
    }

    @Override
    public Integer visitDelay(Delay node, Integer prev) {
        return depthPlusOne(node.child, prev);
    }

    @Override
    public Integer visitCondition(Condition node, Integer prev) {
        // Adds the child-chain depth to the body and condition depths, each counted from 1. With
        // no child and prev 1, a Call body and no condition, the result is 1 + 1 + 0 = 2.
        return depthPlusOne(node.child, prev) + depthOrZero(node.body) + depthOrZero(node.condition);
    }

    @Override
    public Integer visitBlocked(BlockedNode node, Integer prev) {
        // The alternate branch adds to the child-chain depth instead of competing with it.
        return depthPlusOne(node.child, prev) + depthOrZero(node.alternate);
    }

    @Override
    public Integer visitRepeat(RepeatNode node, Integer prev) {
        // The next and value branches are both added to the child-chain depth.
        return depthPlusOne(node.child, prev) + depthOrZero(node.next) + depthOrZero(node.value);
    }
}
