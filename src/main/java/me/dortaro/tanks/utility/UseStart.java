/*
 * Callback contract that is handed a Start node to act on.
 */
package me.dortaro.tanks.utility;

import me.dortaro.tangibl.parser.models.nodes.Start;

public interface UseStart {
    void run(Start start);
}
