/*
 * Single-method callback that receives one string argument.
 */
package game.core;

public interface Callback {
    void accept(String arg);
}
