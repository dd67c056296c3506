package me.dortaro.tangibl.parser.models.nodes;

import me.dortaro.tangibl.parser.models.AST;
import me.dortaro.tangibl.parser.models.IVisitor;
import me.dortaro.tangibl.parser.models.nodes.flow.Flow;

/**
 * The start token at the root of every program; the program runs on from next.
 */
public class Start extends AST {
    public Flow next;

    @Override
    public String name() {
        return "start";
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
