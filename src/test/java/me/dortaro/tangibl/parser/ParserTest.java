/*
 * Tests the Parser on token programs given as JSON, and tests two visitors on what it returns.
 * Every node kind is parsed in one chain, and malformed inputs are expected to give null rather
 * than throw. CounterAst is checked for its totals, and JsonPrinterAst is checked for a round
 * trip: printing a parsed program and parsing the print again gives the same JSON. The tests use
 * one shared Parser instance, so they also rely on parse keeping no state from one call to the
 * next.
 */
package me.dortaro.tangibl.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import me.dortaro.tangibl.parser.models.Parser;
import me.dortaro.tangibl.parser.models.nodes.Start;
import me.dortaro.tangibl.parser.models.nodes.conditions.IsBlocked;
import me.dortaro.tangibl.parser.models.nodes.conditions.IsPathClear;
import me.dortaro.tangibl.parser.models.nodes.flow.MoveBackwards;
import me.dortaro.tangibl.parser.models.nodes.flow.MoveForwards;
import me.dortaro.tangibl.parser.models.nodes.flow.Shoot;
import me.dortaro.tangibl.parser.models.nodes.flow.TurnLeft;
import me.dortaro.tangibl.parser.models.nodes.flow.TurnRight;
import me.dortaro.tangibl.parser.models.nodes.flow.booleanMethod.While;
import me.dortaro.tangibl.parser.models.nodes.flow.conditional.Blocked;
import me.dortaro.tangibl.parser.models.nodes.flow.method.Repeat;
import me.dortaro.tangibl.parser.visitors.CounterAst;
import me.dortaro.tangibl.parser.visitors.JsonPrinterAst;

class ParserTest {
    /** Every token kind once, written with ' for ". */
    private static final String ALL_KINDS = json("{'name':'start','next':{'name':'moveForwards','next':"
            + "{'name':'moveBackwards','next':{'name':'turnLeft','next':{'name':'turnRight','next':{'name':'shoot','next':"
            + "{'name':'repeat','value':'3','body':{'name':'shoot'},'next':"
            + "{'name':'while','condition':'isBlocked','body':{'name':'turnLeft'},'next':"
            + "{'name':'while','condition':'isPathClear','next':"
            + "{'name':'repeat','value':'infinite','next':"
            + "{'name':'blocked','next':{'name':'turnLeft'},'alternate':{'name':'moveForwards'}}}}}}}}}}}}");

    private final Parser parser = new Parser();

    private static String json(String text) {
        // Every single quote becomes a double quote, so the text passed in must not contain an
        // apostrophe inside a value.
        return text.replace('\'', '"');
    }

    @Test
    void eachTokenKindParsesToItsNode() {
        Start start = parser.parse(ALL_KINDS);
        // Each cast walks one step along the next links, so a wrong node type fails here with a
        // ClassCastException before any assertion is reached.
        MoveForwards forwards = (MoveForwards) start.next;
        TurnLeft left = (TurnLeft) ((MoveBackwards) forwards.next).next;
        Shoot shoot = (Shoot) ((TurnRight) left.next).next;
        Repeat three = (Repeat) shoot.next;
        assertEquals(3, three.value.getNumericValue());
        assertFalse(three.value.isInifinte());
        assertInstanceOf(Shoot.class, three.body);
        While whileBlocked = (While) three.next;
        assertInstanceOf(IsBlocked.class, whileBlocked.condition);
        assertInstanceOf(TurnLeft.class, whileBlocked.body);
        While whileClear = (While) whileBlocked.next;
        assertInstanceOf(IsPathClear.class, whileClear.condition);
        // A while that has no body in the JSON keeps a null body rather than getting an empty
        // node.
        assertNull(whileClear.body);
        Repeat forever = (Repeat) whileClear.next;
        assertTrue(forever.value.isInifinte());
        Blocked blocked = (Blocked) forever.next;
        assertInstanceOf(TurnLeft.class, blocked.next);
        assertInstanceOf(MoveForwards.class, blocked.alternate);
        // The blocked node's next branch ends there, so no node follows the turnLeft.
        assertNull(blocked.next.next);
    }

    @Test
    void textWithoutAReadableProgramGivesNull() {
        // These inputs cover non-JSON text, a JSON array, an object with no name, a root that is
        // not start, an unknown name, a repeat value that is neither a number nor infinite, an
        // unknown while condition, and a node with no name. All of them are expected to come back
        // as null rather than raise an exception.
        assertNull(parser.parse("no tokens here"));
        assertNull(parser.parse("[]"));
        assertNull(parser.parse("{}"));
        assertNull(parser.parse(json("{'name':'moveForwards'}")));
        assertNull(parser.parse(json("{'name':'start','next':{'name':'jump'}}")));
        assertNull(parser.parse(json("{'name':'start','next':{'name':'repeat','value':'lots'}}")));
        assertNull(parser.parse(json("{'name':'start','next':{'name':'while','condition':'isFinish'}}")));
        assertNull(parser.parse(json("{'name':'start','next':{'next':{'name':'shoot'}}}")));
    }

    @Test
    void counterCountsEveryTokenButStart() {
        CounterAst counter = new CounterAst();
        // There are four named tokens here (moveForwards, repeat, turnLeft, shoot), so the
        // expected 5 only holds if the repeat's value counts as a token too. In the same way, the
        // 6 below needs the while's condition counted alongside while, turnLeft, blocked, shoot
        // and moveForwards.
        assertEquals(5, counter.getCount(parser.parse(json("{'name':'start','next':{'name':'moveForwards','next':"
                + "{'name':'repeat','value':'3','body':{'name':'turnLeft'},'next':{'name':'shoot'}}}}"))));
        assertEquals(6, counter.getCount(parser.parse(json("{'name':'start','next':"
                + "{'name':'while','condition':'isBlocked','body':{'name':'turnLeft'},'next':"
                + "{'name':'blocked','next':{'name':'shoot'},'alternate':{'name':'moveForwards'}}}}"))));
        // A lone start and a null tree both count as 0, so getCount must accept null.
        assertEquals(0, counter.getCount(parser.parse(json("{'name':'start'}"))));
        assertEquals(0, counter.getCount(null));
    }

    @Test
    void printedProgramParsesBackToTheSameProgram() {
        String printed = new JsonPrinterAst().print(parser.parse(ALL_KINDS));
        // similar compares the JSON content without regard to key order, so the printer may order
        // keys differently from ALL_KINDS.
        assertTrue(new JSONObject(printed).similar(new JSONObject(ALL_KINDS)));
        // Printing a second time from the reparsed print must give identical text, so the
        // printer's output for a given tree is stable.
        assertEquals(printed, new JsonPrinterAst().print(parser.parse(printed)));
    }
}
