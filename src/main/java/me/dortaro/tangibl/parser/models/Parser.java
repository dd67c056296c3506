/*
 * Turns the camera's token JSON into a node tree. parse checks that the root is a start token,
 * then flow recursively builds each flow token, its side branches under body or alternate, and its
 * next chain, while condition maps a condition name to a sensor node. An unreadable token throws
 * inside the recursion, and parse turns that into null instead of a partial tree.
 */
package me.dortaro.tangibl.parser.models;

import org.json.JSONException;
import org.json.JSONObject;

import me.dortaro.tangibl.parser.models.nodes.Start;
import me.dortaro.tangibl.parser.models.nodes.Value;
import me.dortaro.tangibl.parser.models.nodes.conditions.IsBlocked;
import me.dortaro.tangibl.parser.models.nodes.conditions.IsPathClear;
import me.dortaro.tangibl.parser.models.nodes.flow.Flow;
import me.dortaro.tangibl.parser.models.nodes.flow.MoveBackwards;
import me.dortaro.tangibl.parser.models.nodes.flow.MoveForwards;
import me.dortaro.tangibl.parser.models.nodes.flow.Shoot;
import me.dortaro.tangibl.parser.models.nodes.flow.TurnLeft;
import me.dortaro.tangibl.parser.models.nodes.flow.TurnRight;
import me.dortaro.tangibl.parser.models.nodes.flow.booleanMethod.While;
import me.dortaro.tangibl.parser.models.nodes.flow.conditional.Blocked;
import me.dortaro.tangibl.parser.models.nodes.flow.method.Repeat;

/**
 * Reads the token JSON that the camera hands over: every token is an object with "name", and the
 * start and each flow token chain on through "next".
 */
public class Parser {

    /**
     * Null when the text holds no program: not a JSON object, no start token at its root, or a
     * token the parser can't read.
     */
    public Start parse(String json) {
        // JSONException covers text that is not an object and nested tokens without a name.
        // IllegalArgumentException covers unknown token or condition names, and also
        // NumberFormatException from a bad repeat count, since it is a subclass.
        try {
            JSONObject root = new JSONObject(json);
            if (!"start".equals(root.optString("name"))) {
                return null;
            }
            Start start = new Start();
            start.next = flow(root.optJSONObject("next"));
            return start;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private Flow flow(JSONObject json) {
        if (json == null) {
            return null;
        }
        Flow flow;
        // Unlike the optString used at the root, getString throws when name is missing, so one
        // nameless nested token makes the whole parse return null.
        String name = json.getString("name");
        switch (name) {
            case "moveForwards": flow = new MoveForwards(); break;
            case "moveBackwards": flow = new MoveBackwards(); break;
            case "turnLeft": flow = new TurnLeft(); break;
            case "turnRight": flow = new TurnRight(); break;
            case "shoot": flow = new Shoot(); break;
            case "repeat":
                Repeat repeat = new Repeat();
                // The value is turned into text first, so a JSON number 4 becomes "4". Text other
                // than an integer or "infinite" makes Value throw, and a repeat without value
                // keeps a null value.
                repeat.value = json.has("value") ? new Value(json.get("value").toString()) : null;
                repeat.body = flow(json.optJSONObject("body"));
                flow = repeat;
                break;
            case "while":
                While whileLoop = new While();
                // A missing condition gives a null condition, which CounterAst counts as 0 and
                // JsonPrinterAst leaves out.
                whileLoop.condition = condition(json.optString("condition", null));
                whileLoop.body = flow(json.optJSONObject("body"));
                flow = whileLoop;
                break;
            case "blocked":
                Blocked blocked = new Blocked();
                blocked.alternate = flow(json.optJSONObject("alternate"));
                flow = blocked;
                break;
            default:
                throw new IllegalArgumentException("Unknown token: " + name);
        }
        // This is read after the switch, so every kind of flow token, branching ones included,
        // continues through next.
        flow.next = flow(json.optJSONObject("next"));
        return flow;
    }

    /**
     * Null stands for an absent condition key and is not an error.
     */
    private AST condition(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "isBlocked": return new IsBlocked();
            case "isPathClear": return new IsPathClear();
            default: throw new IllegalArgumentException("Unknown condition: " + name);
        }
    }
}
