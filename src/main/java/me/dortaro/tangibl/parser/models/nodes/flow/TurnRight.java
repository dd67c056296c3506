/*
 * Fieldless action token built from "turnRight". It continues only through the next it inherits
 * from Flow.
 */
package me.dortaro.tangibl.parser.models.nodes.flow;

import me.dortaro.tangibl.parser.models.IVisitor;

public class TurnRight extends Flow {
    @Override
    public String name() {
        return "turnRight";
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
