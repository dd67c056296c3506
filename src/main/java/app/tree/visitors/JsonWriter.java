package app.tree.visitors;

import org.json.JSONException;
import org.json.JSONObject;

import app.tree.blocked.BlockedNode;
import app.tree.repeat.RepeatNode;

import app.tree.core.NodeVisitor;
import app.tree.core.Visitable;

import app.tree.root.Root;
import app.tree.root.Value;

import app.tree.leaf.Call;
import app.tree.leaf.End;

import app.tree.node.Delay;
import app.tree.node.Loop;
import app.tree.node.Node;
import app.tree.node.Parallel;
import app.tree.node.Select;
import app.tree.node.Sequence;

import app.tree.condition.Condition;

/**
 * Writes a node tree as nested JSON; each node puts its name and puts its child under next.
 */
public class JsonWriter implements NodeVisitor<JSONObject> {
    private static String NAME_KEY = "name";
    private static String NEXT_KEY = "next";
    private static String ALTERNATE_KEY = "alternate";
    private static String CONDITION_KEY = "condition";
    private static String BODY_KEY = "body";
    private static String VALUE_KEY = "value";

    private JSONObject putName(Visitable visitable, JSONObject json) throws JSONException {
        return json.put(NAME_KEY, visitable.name());
    }

    private JSONObject putCommon(Node node, JSONObject json) {
        try {
            // The checked JSONException is rethrown unchanged, so callers need no throws clause.
            return putName(node, json).put(NEXT_KEY, writeChild(node.child, new JSONObject()));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private JSONObject writeChild(Visitable visitable, JSONObject json) {
        // A missing branch gives null, and JSONObject.put with null removes the key, so the branch
        // is left out.
        return visitable != null ? (JSONObject) visitable.accept(this, json) : null;
    }

    public String toJsonString(Root root) {
        // Strips every backslash from the text, including those from string escapes.
        return visitRoot(root, new JSONObject()).
                toString().
                replaceAll("\\\\", "");
    }

    @Override
    public JSONObject visitRoot(Root root, JSONObject json) {
        try {
            // A null root yields an empty object.
            if (root != null) {
                json.put(NAME_KEY, root.name()).
                        put(NEXT_KEY, writeChild(root.child, new JSONObject()));
            }

            return json;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public JSONObject visitValue(Value node, JSONObject json) {
        // Leaves write nothing, so their parent leaves out its next entry.
        return null;
    }

    @Override
    public JSONObject visitCall(Call node, JSONObject json) {
        return null;
    }

    @Override
    public JSONObject visitEnd(End node, JSONObject json) {
        return null;
    }

    @Override
    public JSONObject visitSequence(Sequence node, JSONObject json) {
        return putCommon(node, json);
    }

    @Override
    public JSONObject visitSelect(Select node, JSONObject json) {
        return putCommon(node, json);
    }

    @Override
    public JSONObject visitLoop(Loop node, JSONObject json) {
        return putCommon(node, json);
    }

    @Override
    public JSONObject visitParallel(Parallel node, JSONObject json) {
        return putCommon(node, json);
    }

    @Override
    public JSONObject visitDelay(Delay node, JSONObject json) {
        return putCommon(node, json);
    }

    @Override
    public JSONObject visitCondition(Condition node, JSONObject json) {
        JSONObject child;
        String condition;

        try {
            child = new JSONObject();
            // Only the condition's name is written, not its subtree.
            condition = node.condition != null ? node.condition.name() : null;

            // body and condition go into the same object as name and next.
            return putCommon(node, json).
                    put(BODY_KEY, writeChild(node.body, child)).
                    put(CONDITION_KEY, condition);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public JSONObject visitBlocked(BlockedNode node, JSONObject json) {
        try {
            // The alternate branch gets its own fresh object, separate from next.
            return putCommon(node, json).put(ALTERNATE_KEY, writeChild(node.alternate, new JSONObject()));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public JSONObject visitRepeat(RepeatNode node, JSONObject json) {
        JSONObject next;
        String value;

        try {
            next = new JSONObject();
            // Only the value's name is written.
            value = node.value != null ? node.value.name() : null;

            // node.next is written under body, because next already holds the child.
            return putCommon(node, json).
                    put(BODY_KEY, writeChild(node.next, next)).
                    put(VALUE_KEY, value);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
