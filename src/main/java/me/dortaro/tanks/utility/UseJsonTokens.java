/*
 * Callback contract that is handed a single string of tokens.
 */
package me.dortaro.tanks.utility;

public interface UseJsonTokens {
    void these(String tokens);
}
