/*
 * Fieldless action token built from "moveForwards". It links on only through next, which it
 * inherits from Flow.
 */
package me.dortaro.tangibl.parser.models.nodes.flow;

import me.dortaro.tangibl.parser.models.IVisitor;

public class MoveForwards extends Flow {
    @Override
    public String name() {
        return "moveForwards";
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
