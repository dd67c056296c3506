package me.dortaro.tangibl.parser.visitors;

import me.dortaro.tangibl.parser.models.AST;
import me.dortaro.tangibl.parser.models.IVisitor;
import me.dortaro.tangibl.parser.models.nodes.Start;
import me.dortaro.tangibl.parser.models.nodes.Value;
import me.dortaro.tangibl.parser.models.nodes.conditions.IsBlocked;
import me.dortaro.tangibl.parser.models.nodes.conditions.IsPathClear;
import me.dortaro.tangibl.parser.models.nodes.flow.MoveBackwards;
import me.dortaro.tangibl.parser.models.nodes.flow.MoveForwards;
import me.dortaro.tangibl.parser.models.nodes.flow.Shoot;
import me.dortaro.tangibl.parser.models.nodes.flow.TurnLeft;
import me.dortaro.tangibl.parser.models.nodes.flow.TurnRight;
import me.dortaro.tangibl.parser.models.nodes.flow.booleanMethod.While;
import me.dortaro.tangibl.parser.models.nodes.flow.conditional.Blocked;
import me.dortaro.tangibl.parser.models.nodes.flow.method.Repeat;

/**
 * Counts the tokens of a program; prev carries the count along the next chain.
 */
public class CounterAst implements IVisitor {
    /**
     * Side branches start counting again at 1, whatever the caller's count.
     */
    private Integer countOrZero(AST ast) {
        return ast != null ? (Integer) ast.apply(this, 1) : 0;
    }

    /**
     * Adds one per token along next; when there is no next, the count reached so far is returned.
     */
    private Integer countPlusOne(AST ast, Object prev) {
        return ast != null ? (Integer) ast.apply(this, (Integer) prev + 1) : (Integer) prev;
    }

    public int getCount(Start start) {
        // A null start gives 0. Start itself is not counted, so start, then moveForwards, then
        // shoot with no next gives 2.
        return start != null ? (Integer) visit(start, 0) : 0;
    }

    @Override
    public Object visit(Start start, Object prev) {
        return countPlusOne(start.next, prev);
    }

    @Override
    public Object visit(Value value, Object prev) {
        return 1;
    }

    @Override
    public Object visit(IsBlocked isBlocked, Object prev) {
        return 1;
    }

    @Override
    public Object visit(IsPathClear isPathClear, Object prev) {
        return 1;
    }

    @Override
    public Object visit(MoveForwards moveForwards, Object prev) {
        return countPlusOne(moveForwards.next, prev);
    }

    @Override
    public Object visit(MoveBackwards moveBackwards, Object prev) {
        return countPlusOne(moveBackwards.next, prev);
    }

    @Override
    public Object visit(TurnLeft turnLeft, Object prev) {
        return countPlusOne(turnLeft.next, prev);
    }

    @Override
    public Object visit(TurnRight turnRight, Object prev) {
        return countPlusOne(turnRight.next, prev);
    }

    @Override
    public Object visit(Shoot shoot, Object prev) {
        return countPlusOne(shoot.next, prev);
    }

    @Override
    public Object visit(While whileLoop, Object prev) {
        // Adds the next-chain count to the body and condition counts, each counted from 1. With
        // no next and prev 1, a turnLeft body and no condition, the result is 1 + 1 + 0 = 2.
        return countPlusOne(whileLoop.next, prev) + countOrZero(whileLoop.body) + countOrZero(whileLoop.condition);
    }

    @Override
    public Object visit(Blocked blocked, Object prev) {
        // The alternate branch adds to the next-chain count instead of competing with it.
        return countPlusOne(blocked.next, prev) + countOrZero(blocked.alternate);
    }

    @Override
    public Object visit(Repeat repeat, Object prev) {
        // The body and value branches are both added to the next-chain count.
        return countPlusOne(repeat.next, prev) + countOrZero(repeat.body) + countOrZero(repeat.value);
    }
}
