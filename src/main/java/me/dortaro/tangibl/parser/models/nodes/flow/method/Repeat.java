package me.dortaro.tangibl.parser.models.nodes.flow.method;

import me.dortaro.tangibl.parser.models.IVisitor;
import me.dortaro.tangibl.parser.models.nodes.Value;
import me.dortaro.tangibl.parser.models.nodes.flow.Flow;

/**
 * Repeat token: holds a value and a loop body besides its next; visitors dispatch it to
 * visit(Repeat), which reads value and body.
 */
public class Repeat extends Flow {
    public Value value;
    public Flow body;

    @Override
    public String name() {
        return "repeat";
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
