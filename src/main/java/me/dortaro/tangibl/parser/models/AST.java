package me.dortaro.tangibl.parser.models;

/**
 * A node of a scanned program. Each node hands itself to the visitor's visit for its own type.
 */
public abstract class AST {
    /**
     * The token's name, as the token format and the printer write it.
     */
    public abstract String name();

    public abstract Object apply(IVisitor visitor, Object arg);
}
