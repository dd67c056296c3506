package me.dortaro.tangibl.parser.models.nodes.flow.conditional;

import me.dortaro.tangibl.parser.models.IVisitor;
import me.dortaro.tangibl.parser.models.nodes.flow.Flow;

/**
 * Token with an alternate branch next to its next; visitors dispatch it to visit(Blocked). next is
 * the branch taken when blocked.
 */
public class Blocked extends Flow {
    /**
     * Optional second branch beside next; the visitors treat null as absent.
     */
    public Flow alternate;

    @Override
    public String name() {
        return "blocked";
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
