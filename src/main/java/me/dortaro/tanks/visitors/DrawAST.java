package app.robot;

import app.assets.Asset;
import app.assets.AssetStore;
import app.tree.NodeVisitor;
import app.tree.Visitable;
import app.tree.action.MoveBackwards;
import app.tree.action.MoveForwards;
import app.tree.action.Node;
import app.tree.action.Shoot;
import app.tree.action.TurnLeft;
import app.tree.action.TurnRight;
import app.tree.blocked.BlockedBase;
import app.tree.blocked.BlockedNode;
import app.tree.condition.IsBlocked;
import app.tree.condition.IsPathClear;
import app.tree.loop.WhileBase;
import app.tree.loop.WhileNode;
import app.tree.program.Count;
import app.tree.program.ProgramNode;
import app.tree.repeat.RepeatBase;
import app.tree.repeat.RepeatNode;
import app.util.SegmentList;
import com.badlogic.gdx.graphics.g2d.j;
import game.core.Quality;
import game.core.SettingsStore;
import java.util.Stack;
import k1.i_2;
import s1.l_2;

/**
 * Lays out one token sprite per program node as positioned segments. The top of the stack is the
 * anchor the current node is placed from. Every push has a matching pop, so sibling branches start
 * from the same anchor.
 */
public class PathBuilder implements NodeVisitor {

    // Base dimensions
    private final float scale = 1.95f;

    /**
     * All base distances are multiplied by scale. For example, stepLength is 100 * 1.95 = 195.
     */
    private final float stepLength = 100f * scale;
    private final float diagonalOffset = 71f * scale;
    private final float arcRadius = 235f * scale;
    private final float arcOffset = 29f * scale;
    private final float turnRadius = 165f * scale;
    private final float sideOffset = 11f * scale;

    // State
    private Stack<PathNode> stack = new Stack<>();
    private SegmentList<PathNode> segments = new SegmentList<>();

    // Entities
    private j batch;
    private AssetStore tokenSource;
    /**
     * Chosen once at construction, so a later contrast change does not affect this builder.
     */
    private final Quality tokenSet;

    public PathBuilder(j batch, AssetStore tokenSource, SettingsStore settings) {
        this.batch = batch;
        this.tokenSource = tokenSource;

        tokenSet = settings.getContrast();
    }

    public class PathNode {

        public float x, y;
        public double heading;
        public l_2 token;

        public PathNode(l_2 token, float x, float y, double heading) {
            this.token = token;
            this.x = x;
            this.y = y;
            this.heading = heading;
        }

        /**
         * Token-less nodes serve only as layout anchors for the stack.
         */
        public PathNode(float x, float y, double heading) {
            this.x = x;
            this.y = y;
            this.heading = heading;
        }

        public PathNode(float x, float y) {
            this(x, y, 0);
        }



        /**
         * A node without a token reports size 0.
         */
        public int getTokenWidth() {
            return token != null ? token.R() : 0;
        }

        public int getTokenHeight() {
            return token != null ? token.U() : 0;
        }

    }

    private void addSegment(l_2 token, float x, float y, double heading) {
        segments.add(new PathNode(token, x, y, heading));
    }

    // Below are helper methods avoiding code duplication.
    private void drawWhile(WhileBase node, l_2 token, Object arg) {
        PathNode prev = stack.peek();

        PathNode anchor = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * stepLength + Math.sin(prev.heading) * sideOffset),
                (float) (prev.y + Math.sin(prev.heading) * stepLength - Math.cos(prev.heading) * sideOffset),
                prev.heading
        );

        PathNode cond = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * stepLength),
                (float) (prev.y + Math.sin(prev.heading) * stepLength),
                prev.heading
        );

        addSegment(token, anchor.x, anchor.y, prev.heading);

        // The condition is drawn from cond, which stays on the stack while body is pushed and
        // popped.
        stack.push(cond);
        visit(node.condition, arg);

        // The body is placed one step past cond and turned +90°.
        PathNode body = new PathNode(
                (float) (cond.x + Math.cos(prev.heading) * stepLength),
                (float) (cond.y + Math.sin(prev.heading) * stepLength),
                cond.heading + Math.PI / 2
        );

        stack.push(body);
        visit(node.body, arg);

        stack.pop();

        // next is laid out from cond, not from the end of the body, and cond is popped only
        // afterwards.
        visit(node.next, arg);

        stack.pop();
    }
    /**
     * Sensors are leaves drawn one step to the right of the heading, so nothing is pushed. With
     * heading 0 the token lands at (x, y - 195).
     */
    private void drawSensor(l_2 token) {
        PathNode prev = stack.peek();
        PathNode sensor = new PathNode(
                (float) (prev.x + Math.sin(prev.heading) * stepLength),
                (float) (prev.y - Math.cos(prev.heading) * stepLength),
                prev.heading
        );
        addSegment(token, sensor.x, sensor.y, sensor.heading);
    }
    private void drawIf(BlockedBase node, l_2 token, Object arg) {
        PathNode prev = stack.peek();

        PathNode anchor = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * stepLength
                        + Math.sin(prev.heading) * diagonalOffset)
                ,
                (float) (prev.y + Math.sin(prev.heading) * stepLength
                        - Math.cos(prev.heading) * diagonalOffset)
                ,
                prev.heading
        );
        addSegment(token, anchor.x, anchor.y, prev.heading);

        // Left branch
        PathNode left = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * arcRadius
                        - Math.sin(prev.heading) * arcOffset)
                ,
                (float) (prev.y + Math.sin(prev.heading) * arcRadius
                        + Math.cos(prev.heading) * arcOffset),
                prev.heading + Math.PI / 4
        );
        stack.push(left);
        visit(node.blocked, arg);
        stack.pop();

        // Right branch
        PathNode right = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * turnRadius),
                (float) (prev.y + Math.sin(prev.heading) * turnRadius),
                prev.heading - Math.PI / 4
        );
        stack.push(right);
        visit(node.alternate, arg);
        stack.pop();
    }
    /**
     * Every action, turns included, advances one stepLength and keeps the heading, so a chain of
     * actions is drawn in a straight line.
     */
    private void drawMove(Node node, l_2 token, Object arg) {
        PathNode prev = stack.peek();
        PathNode step = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * stepLength),
                (float) (prev.y + Math.sin(prev.heading) * stepLength),
                prev.heading
        );
        addSegment(token, step.x, step.y, prev.heading);
        stack.push(step);
        visit(node.next, arg);
        stack.pop();
    }
    /**
     * The same geometry as drawWhile, with the count token in the condition slot.
     */
    private void drawRepeat(RepeatBase node, l_2 token, Object arg) {
        PathNode prev = stack.peek();

        PathNode anchor = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * stepLength
                        + Math.sin(prev.heading) * sideOffset)
                ,
                (float) (prev.y + Math.sin(prev.heading) * stepLength
                        - Math.cos(prev.heading) * sideOffset)
                ,
                prev.heading
        );

        PathNode cond = new PathNode(
                (float) (prev.x + Math.cos(prev.heading) * stepLength),
                (float) (prev.y + Math.sin(prev.heading) * stepLength),
                prev.heading
        );

        addSegment(token, anchor.x, anchor.y, prev.heading);

        stack.push(cond);
        visit(node.count, arg);

        PathNode body = new PathNode(
                (float) (cond.x + Math.cos(prev.heading) * stepLength),
                (float) (cond.y + Math.sin(prev.heading) * stepLength),
                cond.heading + Math.PI / 2
        );

        stack.push(body);
        visit(node.body, arg);

        stack.pop();

        visit(node.next, arg);

        stack.pop();
    }

    // Visitor methods.
    @Override
    public Object visitCount(Count self, Object arg) {
        PathNode prev = stack.peek();
        PathNode node = new PathNode(
                (float) (prev.x + Math.sin(prev.heading) * stepLength),
                (float) (prev.y - Math.cos(prev.heading) * stepLength),
                prev.heading
        );

        // Only the values 3 to 6 and infinite have tokens. Any other value adds no segment and
        // returns null.
        l_2 token;
        if (self.isInfinite()) token = tokenSource.get(Asset.TOKEN_INFINITE.resolve(tokenSet));
        else {
            switch (self.getValue()) {
                case 3: token = tokenSource.get(Asset.TOKEN_3.resolve(tokenSet)); break;
                case 4: token = tokenSource.get(Asset.TOKEN_4.resolve(tokenSet)); break;
                case 5: token = tokenSource.get(Asset.TOKEN_5.resolve(tokenSet)); break;
                case 6: token = tokenSource.get(Asset.TOKEN_6.resolve(tokenSet)); break;
                default: i_2.a.c("InvalidValueToken", "The given value [" + self.getValue() + "] is not available"); return null;
            }
        }

        addSegment(token, node.x, node.y, node.heading);
        return null;
    }
    @Override
    public Object visitIsPathClear(IsPathClear self, Object arg) {
        drawSensor(tokenSource.get(Asset.TOKEN_IS_PATH_CLEAR.resolve(tokenSet)));
        return null;
    }
    @Override
    public  Object visitWhile(WhileNode self, Object arg) {
        drawWhile(self, tokenSource.get(Asset.TOKEN_WHILE.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitRepeat(RepeatNode self, Object arg) {
        drawRepeat(self, tokenSource.get(Asset.TOKEN_REPEAT.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitTurnRight(TurnRight self, Object arg) {
        drawMove(self, tokenSource.get(Asset.TOKEN_TURN_RIGHT.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitTurnLeft(TurnLeft self, Object arg) {
        drawMove(self, tokenSource.get(Asset.TOKEN_TURN_LEFT.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitMoveForwards(MoveForwards self, Object arg) {
        drawMove(self, tokenSource.get(Asset.TOKEN_MOVE_FORWARDS.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitMoveBackwards(MoveBackwards self, Object arg) {
        drawMove(self, tokenSource.get(Asset.TOKEN_MOVE_BACKWARDS.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitIfBlocked(BlockedNode self, Object arg) {
        drawIf(self, tokenSource.get(Asset.TOKEN_BLOCKED.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitIsBlocked(IsBlocked self, Object arg) {
        drawSensor(tokenSource.get(Asset.TOKEN_IS_BLOCKED.resolve(tokenSet)));
        return null;
    }
    @Override
    public Object visitShoot(Shoot self, Object arg) {
        drawMove(self, tokenSource.get(Asset.TOKEN_SHOOT.resolve(tokenSet)), arg);
        return null;
    }
    @Override
    public Object visitProgram(ProgramNode self, Object arg) {
        // Layout starts at the origin with heading 0. Segments are never cleared here, so a second
        // call appends to the same list.
        PathNode node = new PathNode(0, 0);

        addSegment(tokenSource.get(Asset.TOKEN_START.resolve(tokenSet)),
                node.x, node.y, node.heading);

        stack.push(node);
        visit(self.body, arg);
        stack.pop();

        return segments;
    }

    // Visitor
    public Object visit(Visitable v, Object arg) { return v != null ? v.accept(this, arg) : null; }
}
