/*
 * Childless condition leaf that the parser builds from "isBlocked". apply passes arg through to
 * visit(IsBlocked).
 */
package me.dortaro.tangibl.parser.models.nodes.conditions;

import me.dortaro.tangibl.parser.models.AST;
import me.dortaro.tangibl.parser.models.IVisitor;

public class IsBlocked extends AST {
    @Override
    public String name() {
        return "isBlocked";
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
