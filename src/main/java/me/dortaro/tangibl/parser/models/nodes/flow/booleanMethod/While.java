package me.dortaro.tangibl.parser.models.nodes.flow.booleanMethod;

import me.dortaro.tangibl.parser.models.AST;
import me.dortaro.tangibl.parser.models.IVisitor;
import me.dortaro.tangibl.parser.models.nodes.flow.Flow;

/**
 * Runs body while the condition (isBlocked or isPathClear) holds, then goes on with next.
 */
public class While extends Flow {
    public AST condition;
    public Flow body;

    @Override
    public String name() {
        return "while";
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
