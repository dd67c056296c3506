/*
 * Turns a program tree into one nested JSON string. print hands a fresh object to visit(Start),
 * and each token's visit fills the object it is given with its name. It then writes its next into
 * a new child object through writeChild, which recurses down the chain; loops and blocked tokens
 * also write their body or alternate the same way. Conditions and values are never visited: they
 * are written as their parent's name strings. The checked JSONException is rethrown undeclared
 * through sneakyThrow.
 */
package me.dortaro.tangibl.parser.visitors;

import org.json.JSONException;
import org.json.JSONObject;

import me.dortaro.tangibl.parser.models.AST;
import me.dortaro.tangibl.parser.models.IVisitor;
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
 * Writes a program as nested JSON; each token puts its name and puts its next under next.
 */
public class JsonPrinterAst implements IVisitor {
    private static String NAME_KEY = "name";
    private static String NEXT_KEY = "next";
    private static String ALTERNATE_KEY = "alternate";
    private static String CONDITION_KEY = "condition";
    private static String BODY_KEY = "body";
    private static String VALUE_KEY = "value";

    /**
     * Returns the object that put returns, so the callers can chain further puts.
     */
    private JSONObject putName(AST ast, JSONObject json) throws JSONException {
        return json.put(NAME_KEY, ast.name());
    }

    /**
     * Every flow token goes through here: the visitor argument is the object to fill. When next is
     * null, writeChild gives null, and org.json's put with a null value drops the key, so the last
     * token of a chain has no next entry.
     */
    private JSONObject putCommon(Flow node, Object json) {
        try {
            return putName(node, (JSONObject) json).put(NEXT_KEY, writeChild(node.next, new JSONObject()));
        } catch (JSONException e) {
            // The return type lets this line read as a throw, so the compiler sees the catch
            // branch end without a return.
            throw sneakyThrow(e);
        }
    }

    private JSONObject writeChild(AST ast, JSONObject json) {
        return ast != null ? (JSONObject) ast.apply(this, json) : null;
    }

    /**
     * Every backslash is removed from the text, including escaping ones. A null start prints "{}".
     * A start followed by a repeat with nothing attached prints an object whose next is
     * {"name":"repeat"}.
     */
    public String print(Start start) {
        return ((JSONObject) visit(start, new JSONObject())).
                toString().
                replaceAll("\\\\", "");
    }

    @Override
    public Object visit(Start start, Object arg) {
        JSONObject json = (JSONObject) arg;
        try {
            // A null start yields an empty object.
            if (start != null) {
                json.put(NAME_KEY, start.name()).
                        put(NEXT_KEY, writeChild(start.next, new JSONObject()));
            }

            return json;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object visit(Value value, Object json) {
        // Leaves write nothing; their parent writes their name.
        return null;
    }

    @Override
    public Object visit(IsBlocked isBlocked, Object json) {
        return null;
    }

    @Override
    public Object visit(IsPathClear isPathClear, Object json) {
        return null;
    }

    @Override
    public Object visit(MoveForwards moveForwards, Object json) {
        return putCommon(moveForwards, json);
    }

    @Override
    public Object visit(MoveBackwards moveBackwards, Object json) {
        return putCommon(moveBackwards, json);
    }

    @Override
    public Object visit(TurnLeft turnLeft, Object json) {
        return putCommon(turnLeft, json);
    }

    @Override
    public Object visit(TurnRight turnRight, Object json) {
        return putCommon(turnRight, json);
    }

    @Override
    public Object visit(Shoot shoot, Object json) {
        return putCommon(shoot, json);
    }

    @Override
    public Object visit(While whileLoop, Object json) {
        JSONObject child;
        String condition;

        try {
            child = new JSONObject();
            // A null condition is put as null, which leaves no condition key; a while with no
            // body, condition or next gives just {"name":"while"}.
            condition = whileLoop.condition != null ? whileLoop.condition.name() : null;

            return putCommon(whileLoop, json).
                    put(BODY_KEY, writeChild(whileLoop.body, child)).
                    put(CONDITION_KEY, condition);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object visit(Blocked blocked, Object json) {
        try {
            // A null alternate leaves no alternate key, just as a null next leaves no next key.
            return putCommon(blocked, json).put(ALTERNATE_KEY, writeChild(blocked.alternate, new JSONObject()));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object visit(Repeat repeat, Object json) {
        JSONObject body;
        String value;

        try {
            body = new JSONObject();
            // The value is stored only as its token name, not as a nested object.
            value = repeat.value != null ? repeat.value.name() : null;

            // The loop body goes under body, beside next.
            return putCommon(repeat, json).
                    put(BODY_KEY, writeChild(repeat.body, body)).
                    put(VALUE_KEY, value);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call and the erased cast checks nothing, so
        // the checked exception leaves unchanged.
        throw (T) thrown;
    }
}
