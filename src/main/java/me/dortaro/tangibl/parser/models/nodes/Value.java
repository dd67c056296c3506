/*
 * Holds a repeat count parsed once in the constructor, either as an int or as the infinite flag.
 * name() rebuilds the text from the parsed state, so "007" is written back as "7".
 */
package me.dortaro.tangibl.parser.models.nodes;

import me.dortaro.tangibl.parser.models.AST;
import me.dortaro.tangibl.parser.models.IVisitor;

/**
 * A repeat's count token: a number, or "infinite". Any other text throws NumberFormatException.
 */
public class Value extends AST {
    private static final String INFINITE = "infinite";

    private final boolean infinite;
    private final int numericValue;

    public Value(String value) {
        this.infinite = INFINITE.equals(value);
        // Infinite stores 0, so getNumericValue alone cannot tell infinite from a zero count.
        // Callers check isInifinte first, as DrawAST does.
        this.numericValue = infinite ? 0 : Integer.parseInt(value);
    }

    public boolean isInifinte() {
        return infinite;
    }

    public int getNumericValue() {
        return numericValue;
    }

    @Override
    public String name() {
        return infinite ? INFINITE : Integer.toString(numericValue);
    }

    @Override
    public Object apply(IVisitor visitor, Object arg) {
        return visitor.visit(this, arg);
    }
}
