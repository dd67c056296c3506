/*
 * Subtype of Transition that declares no members of its own.
 */
package me.dortaro.tanks.transitions;

public class Translation extends Transition {
}
