package me.dortaro.tangibl.parser.models.nodes.flow;

import me.dortaro.tangibl.parser.models.AST;

/**
 * A token that the program runs through; null next ends the chain.
 */
public abstract class Flow extends AST {
    public Flow next;
}
