/*
 * Lays out a parsed program as a list of textured, positioned and rotated token blocks. Traversal
 * begins at Start, which sets the start token at the origin with angle 0 and returns the collected
 * segments. A stack of Block anchors carries the current position and heading: each node computes
 * its placement from the top of the stack, pushes its own anchor before visiting what follows, and
 * pops it afterwards. Segments are appended in visit order, so a token always precedes the tokens
 * laid out after it in its chain.
 */
package me.dortaro.tanks.visitors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import java.util.Stack;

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
import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;

public class DrawAST implements IVisitor {

    // Base dimensions
    private final float scale = 1.95f;

    /**
     * Distance between consecutive tokens along the heading; every length here is scaled by scale,
     * e.g. 100 × 1.95 = 195.
     */
    private final float stepLength = 100f * scale;
    /**
     * Sideways shift used by drawIf for its own token, 138.45 after scaling.
     */
    private final float diagonalOffset = 71f * scale;
    /**
     * Together with arcOffset this places the start of the left branch in drawIf.
     */
    private final float arcRadius = 235f * scale;
    private final float arcOffset = 29f * scale;
    /**
     * Forward distance to the start of the right branch in drawIf.
     */
    private final float turnRadius = 165f * scale;
    /**
     * Sideways shift for the while and repeat tokens, 21.45 after scaling.
     */
    private final float sideOffset = 11f * scale;

    // State
    private Stack<Block> stack = new Stack<>();
    /**
     * The output: one Block per drawn token, returned by visit(Start).
     */
    private Array<Block> segments = new Array<>();

    // Entities
    private SpriteBatch batch;
    private AssetController tokenSource;

    public DrawAST(SpriteBatch batch, AssetController tokenSource) {
        this.batch = batch;
        this.tokenSource = tokenSource;
    }

    /**
     * Position plus heading in radians. A Block without a texture is only a layout anchor, and its
     * width and height read as 0.
     */
    public class Block {

        public float x, y;
        public double angle;
        public Texture texture;

        public Block(Texture texture, float x, float y, double angle) {
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.angle = angle;
        }

        public Block(float x, float y, double angle) {
            this.x = x;
            this.y = y;
            this.angle = angle;
        }

        public Block(float x, float y) {
            this(x, y, 0);
        }



        public int getWidth() {
            return texture != null ? texture.getWidth() : 0;
        }

        public int getHeight() {
            return texture != null ? texture.getHeight() : 0;
        }

    }

    private void addSegment(Texture texture, float x, float y, double angle) {
        // Each call adds one drawn token; anchors that are only pushed on the stack never appear
        // here.
        segments.add(new Block(texture, x, y, angle));
    }

    // Below are helper methods avoiding code duplication.
    private void drawWhile(While node, Texture texture, Object arg) {
        // (cos a, sin a) is the heading and (sin a, −cos a) points to its right. The loop token
        // sits one step ahead, shifted sideOffset to the right; at angle 0 it lands at
        // (prev.x+195, prev.y−21.45). The condition slot is one step ahead without the shift, and
        // the body starts a further step on at (prev.x+390, prev.y), turned by +π/2.
        Block prev = stack.peek();

        Block anchor = new Block(
                (float) (prev.x + Math.cos(prev.angle) * stepLength + Math.sin(prev.angle) * sideOffset),
                (float) (prev.y + Math.sin(prev.angle) * stepLength - Math.cos(prev.angle) * sideOffset),
                prev.angle
        );

        Block cond = new Block(
                (float) (prev.x + Math.cos(prev.angle) * stepLength),
                (float) (prev.y + Math.sin(prev.angle) * stepLength),
                prev.angle
        );

        addSegment(texture, anchor.x, anchor.y, prev.angle);

        stack.push(cond);
        visit(node.condition, arg);

        Block body = new Block(
                (float) (cond.x + Math.cos(prev.angle) * stepLength),
                (float) (cond.y + Math.sin(prev.angle) * stepLength),
                cond.angle + Math.PI / 2
        );

        stack.push(body);
        visit(node.body, arg);

        // Pops only the body anchor, so next is laid out from the condition slot with the loop's
        // original heading.
        stack.pop();

        visit(node.next, arg);

        // Pops the condition anchor and restores the caller's anchor.
        stack.pop();
    }
    private void drawSensor(Texture texture) {
        // Places the token one step to the right of the current anchor, e.g. (prev.x, prev.y−195)
        // at angle 0. Nothing is pushed, so a sensor is always a leaf.
        Block prev = stack.peek();
        Block sensor = new Block(
                (float) (prev.x + Math.sin(prev.angle) * stepLength),
                (float) (prev.y - Math.cos(prev.angle) * stepLength),
                prev.angle
        );
        addSegment(texture, sensor.x, sensor.y, sensor.angle);
    }
    private void drawIf(Blocked node, Texture texture, Object arg) {
        // The token sits one step ahead, shifted diagonalOffset to the right. The next chain
        // starts 458.25 ahead and 56.55 to the left, turned +45°; the alternate chain starts
        // 321.75 ahead, turned −45°. Each branch pushes and pops its own anchor, so neither
        // affects the other's layout.
        Block prev = stack.peek();

        Block anchor = new Block(
                (float) (prev.x + Math.cos(prev.angle) * stepLength
                        + Math.sin(prev.angle) * diagonalOffset)
                ,
                (float) (prev.y + Math.sin(prev.angle) * stepLength
                        - Math.cos(prev.angle) * diagonalOffset)
                ,
                prev.angle
        );
        addSegment(texture, anchor.x, anchor.y, prev.angle);

        // Left branch
        Block left = new Block(
                (float) (prev.x + Math.cos(prev.angle) * arcRadius
                        - Math.sin(prev.angle) * arcOffset)
                ,
                (float) (prev.y + Math.sin(prev.angle) * arcRadius
                        + Math.cos(prev.angle) * arcOffset),
                prev.angle + Math.PI / 4
        );
        stack.push(left);
        visit(node.next, arg);
        stack.pop();

        // Right branch
        Block right = new Block(
                (float) (prev.x + Math.cos(prev.angle) * turnRadius),
                (float) (prev.y + Math.sin(prev.angle) * turnRadius),
                prev.angle - Math.PI / 4
        );
        stack.push(right);
        visit(node.alternate, arg);
        stack.pop();
    }
    private void drawMove(Flow node, Texture texture, Object arg) {
        // Used for moves, turns and shoot alike; turns do not change the layout heading. Each
        // token sits one step ahead, and since next is visited before the pop, the stack grows by
        // one per token in a chain.
        Block prev = stack.peek();
        Block step = new Block(
                (float) (prev.x + Math.cos(prev.angle) * stepLength),
                (float) (prev.y + Math.sin(prev.angle) * stepLength),
                prev.angle
        );
        addSegment(texture, step.x, step.y, prev.angle);
        stack.push(step);
        visit(node.next, arg);
        stack.pop();
    }
    private void drawRepeat(Repeat node, Texture texture, Object arg) {
        // Same geometry as drawWhile, with the count token in the condition slot instead of a
        // sensor.
        Block prev = stack.peek();

        Block anchor = new Block(
                (float) (prev.x + Math.cos(prev.angle) * stepLength
                        + Math.sin(prev.angle) * sideOffset)
                ,
                (float) (prev.y + Math.sin(prev.angle) * stepLength
                        - Math.cos(prev.angle) * sideOffset)
                ,
                prev.angle
        );

        Block cond = new Block(
                (float) (prev.x + Math.cos(prev.angle) * stepLength),
                (float) (prev.y + Math.sin(prev.angle) * stepLength),
                prev.angle
        );

        addSegment(texture, anchor.x, anchor.y, prev.angle);

        stack.push(cond);
        visit(node.value, arg);

        Block body = new Block(
                (float) (cond.x + Math.cos(prev.angle) * stepLength),
                (float) (cond.y + Math.sin(prev.angle) * stepLength),
                cond.angle + Math.PI / 2
        );

        stack.push(body);
        visit(node.body, arg);

        stack.pop();

        visit(node.next, arg);

        stack.pop();
    }

    // Visitor methods.
    @Override
    public Object visit(Value self, Object arg) {
        // Placed like a sensor, one step to the right of the anchor, and never pushed.
        Block prev = stack.peek();
        Block node = new Block(
                (float) (prev.x + Math.sin(prev.angle) * stepLength),
                (float) (prev.y - Math.cos(prev.angle) * stepLength),
                prev.angle
        );

        Texture texture;
        if (self.isInifinte()) texture = tokenSource.get(AssetKey.TOKEN_INFINITE);
        else {
            // Only 3 to 6 have tokens; any other value is logged and nothing is added for it.
            switch (self.getNumericValue()) {
                case 3: texture = tokenSource.get(AssetKey.TOKEN_3); break;
                case 4: texture = tokenSource.get(AssetKey.TOKEN_4); break;
                case 5: texture = tokenSource.get(AssetKey.TOKEN_5); break;
                case 6: texture = tokenSource.get(AssetKey.TOKEN_6); break;
                default: Gdx.app.log("InvalidValueToken", "The given value [" + self.getNumericValue() + "] is not available"); return null;
            }
        }

        addSegment(texture, node.x, node.y, node.angle);
        return null;
    }
    @Override
    public Object visit(IsPathClear self, Object arg) {
        drawSensor(tokenSource.get(AssetKey.TOKEN_IS_PATH_CLEAR));
        return null;
    }
    @Override
    public Object visit(While self, Object arg) {
        drawWhile(self, tokenSource.get(AssetKey.TOKEN_WHILE), arg);
        return null;
    }
    @Override
    public Object visit(Repeat self, Object arg) {
        drawRepeat(self, tokenSource.get(AssetKey.TOKEN_REPEAT), arg);
        return null;
    }
    @Override
    public Object visit(TurnRight self, Object arg) {
        drawMove(self, tokenSource.get(AssetKey.TOKEN_TURN_RIGHT), arg);
        return null;
    }
    @Override
    public Object visit(TurnLeft self, Object arg) {
        drawMove(self, tokenSource.get(AssetKey.TOKEN_TURN_LEFT), arg);
        return null;
    }
    @Override
    public Object visit(MoveForwards self, Object arg) {
        drawMove(self, tokenSource.get(AssetKey.TOKEN_MOVE_FORWARDS), arg);
        return null;
    }
    @Override
    public Object visit(MoveBackwards self, Object arg) {
        drawMove(self, tokenSource.get(AssetKey.TOKEN_MOVE_BACKWARDS), arg);
        return null;
    }
    @Override
    public Object visit(Blocked self, Object arg) {
        drawIf(self, tokenSource.get(AssetKey.TOKEN_BLOCKED), arg);
        return null;
    }
    @Override
    public Object visit(IsBlocked self, Object arg) {
        drawSensor(tokenSource.get(AssetKey.TOKEN_IS_BLOCKED));
        return null;
    }
    @Override
    public Object visit(Shoot self, Object arg) {
        drawMove(self, tokenSource.get(AssetKey.TOKEN_SHOOT), arg);
        return null;
    }
    @Override
    public Object visit(Start self, Object arg) {
        // Angle 0 makes the first chain run along +x from the origin; this is the only visit that
        // returns something other than null.
        Block node = new Block(0, 0);

        addSegment(tokenSource.get(AssetKey.TOKEN_START),
                node.x, node.y, node.angle);

        stack.push(node);
        visit(self.next, arg);
        stack.pop();

        return segments;
    }

    // Visitor
    public Object visit(AST v, Object arg) { return v != null ? v.apply(this, arg) : null; }
}
