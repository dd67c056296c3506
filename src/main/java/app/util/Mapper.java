/*
 * Single-argument function from a P1 value to a result of type R.
 */
package app.util;

public interface Mapper<P1, R> {

    R apply(P1 parameter1);

}
