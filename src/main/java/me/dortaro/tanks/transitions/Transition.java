/*
 * Abstract base type with no members, which Translation extends.
 */
package me.dortaro.tanks.transitions;

public abstract class Transition {
}
