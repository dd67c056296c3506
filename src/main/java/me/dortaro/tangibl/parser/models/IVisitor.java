/*
 * Declares one visit overload for each concrete node type, and each node's apply calls the
 * overload for its own class, so the visitor's choice of method is fixed by the node rather than
 * by a runtime type check. What arg and the return value mean is left to each visitor: CounterAst
 * passes a running count, JsonPrinterAst passes the JSONObject being filled, and DrawAST returns
 * its segment list. A new node type needs a new overload here and in every implementing visitor.
 */
package me.dortaro.tangibl.parser.models;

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
 * One visit per token kind; arg is handed through unchanged by the nodes.
 */
public interface IVisitor {
    /**
     * Entry point of a tree: CounterAst.getCount and JsonPrinterAst.print both start by calling
     * this overload.
     */
    Object visit(Start start, Object arg);
    Object visit(Value value, Object arg);
    Object visit(IsBlocked isBlocked, Object arg);
    Object visit(IsPathClear isPathClear, Object arg);
    Object visit(MoveForwards moveForwards, Object arg);
    Object visit(MoveBackwards moveBackwards, Object arg);
    Object visit(TurnLeft turnLeft, Object arg);
    Object visit(TurnRight turnRight, Object arg);
    Object visit(Shoot shoot, Object arg);
    Object visit(Repeat repeat, Object arg);
    Object visit(While whileLoop, Object arg);
    Object visit(Blocked blocked, Object arg);
}
