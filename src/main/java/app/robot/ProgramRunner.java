/*
 * Runs a program tree on its own thread and plays it out on a tile grid: the tank moves and turns
 * in short animated steps, and shoots a bullet that can clear breakable tiles. Each action visit
 * applies its effect, pauses, then visits self.next, so sleeps are where an interrupt is noticed
 * and waitMillis turns it into an abort. Tile checks map world coordinates to tile indices by
 * dividing by a tileSize that is read once at construction. Reaching a tile with the "finish"
 * property plays a success sound, hands onFinish to i_2.a.n and sets halted, which the enclosing
 * repeat and while visits check before going on.
 */
package app.robot;

import app.map.Grid;
import app.map.TileContent;
import app.tank.Tank;
import app.tree.NodeVisitor;
import app.tree.Visitable;
import app.tree.action.MoveBackwards;
import app.tree.action.MoveForwards;
import app.tree.action.Node;
import app.tree.action.Shoot;
import app.tree.action.TurnLeft;
import app.tree.action.TurnRight;
import app.tree.blocked.BlockedNode;
import app.tree.condition.IsBlocked;
import app.tree.condition.IsPathClear;
import app.tree.loop.WhileNode;
import app.tree.program.Count;
import app.tree.program.ProgramNode;
import app.tree.repeat.RepeatNode;
import game.core.SoundPlayer;
import k1.i_2;
import m2.p_2;

/**
 * Executes a program tree on its own thread. Each action node calls exec(self.next) itself, so a
 * chain runs as nested calls. The halted flag tells enclosing loops to stop once the finish tile
 * is reached or the run is aborted.
 */
public class ProgramRunner extends Thread implements NodeVisitor {

    /**
     * Passed to i_2.a.n only from finishStep, when the tank ends a step on a finish tile.
     */
    private Runnable onFinish;
    private ProgramNode program;
    private Tank robot;
    private Grid grid;
    private SoundPlayer reporter;
    /**
     * All world-to-tile conversions and every move distance use this cached value, so a later
     * change to the grid's tile size is not seen by a running program.
     */
    private float tileSize;

    /**
     * Set by finishStep and abort and read by visitWhile and visitRepeat, all on the runner thread
     * through the nested visit calls.
     */
    private boolean halted = false;
    /**
     * Run by abort before it halts the run, when not null.
     */
    private Runnable onAbort;

    public ProgramRunner(Runnable onFinish, ProgramNode program, Tank robot, Grid grid, SoundPlayer reporter) {
        this.onFinish = onFinish;
        this.program = program;
        this.robot = robot;
        this.grid = grid;
        this.tileSize = grid.getTileSize();
        this.reporter = reporter;
    }

    /**
     * A null node yields null and does nothing, which is how a chain ends once next is null.
     */
    private Object exec(Visitable node) { return accept(node, null); }
    private Object accept(Visitable node, Object arg) { return node != null ? node.accept(this, arg) : null; }

    /**
     * Truncating division gives the tile index, e.g. tileSize 32 and x 70 give column 2. Only
     * content marked "breakable" is removed; any other wall stays.
     */
    private void breakObstacle(float x, float y) {
        Grid.Tile tile = grid.getTile((int)(x / tileSize), (int)(y / tileSize));
        if (tile != null) {
            TileContent content = tile.getContent();
            if (content != null && content.getProperties().hasProperty("breakable")) {
                tile.setContent(null); // Breaks the obstacle
            }
        }
    }

    /**
     * UP gives +1 on the second axis, matching isFrontBlocked, where UP adds tileSize to y. Any
     * unlisted direction falls through to the RIGHT vector.
     */
    private p_2 directionVector() {
        switch (robot.direction) {
            case LEFT: return new p_2(-1, 0);
            case UP: return new p_2(0, 1);
            case DOWN: return new p_2(0, -1);
            case RIGHT:
            default:   return new p_2(1, 0);
        }
    }

    /**
     * The finish check comes before the pause, so a tank that reaches the goal runs no further
     * nodes. The interrupt silences report and makes any later waitMillis abort, and halted stops
     * the enclosing loops as the calls unwind.
     */
    private void finishStep(Node self) {
        if (isFinishAt(robot.position.d, robot.position.e)) {
            report(SoundPlayer.SoundEvent.SUCCESS, 0.15f);
            i_2.a.n(onFinish);
            interrupt();
            halted = true;
            return;
        }
        // An interrupt during the pause ends the chain here without visiting next.
        if (waitMillis(150)) return;
        exec(self.next);
    }

    /**
     * Looks one tile ahead of the tank's position along its facing. If the direction matches no
     * case, dx and dy stay 0 and the tank's own tile is checked.
     */
    private boolean isFrontBlocked() {
        float dx = 0, dy = 0;

        switch (robot.direction) {
            case RIGHT:
                dx = tileSize;
                break;
            case LEFT:
                dx = -tileSize;
                break;
            case UP:
                dy = tileSize;
                break;
            case DOWN:
                dy = -tileSize;
                break;
        }

        return hasWall(robot.position.d + dx, robot.position.e + dy);
    }

    /**
     * True only when the tile exists, has content and that content has the "collision" property;
     * an empty tile or a null from getTile counts as open.
     */
    private boolean hasWall(float x, float y) {
        Grid.Tile tile = grid.getTile((int)(x / tileSize), (int)(y / tileSize));
        if (tile != null) {
            TileContent content = tile.getContent();
            if (content != null) {
                return content.getProperties().hasProperty("collision");
            }
        }
        return false;
    }

    /**
     * Same lookup as hasWall but for the "finish" property.
     */
    private boolean isFinishAt(float x, float y) {
        Grid.Tile tile = grid.getTile((int)(x / tileSize), (int)(y / tileSize));
        if (tile != null) {
            TileContent content = tile.getContent();
            if (content != null) {
                return content.getProperties().hasProperty("finish");
            }
        }
        return false;
    }

    /**
     * Compares the point in tile units with the grid size. With tileSize 32 and 10 columns, x 330
     * gives 10.3 and is out; any negative coordinate is out.
     */
    private boolean isOutOfBounds(float x, float y) {
        return x < 0 || y < 0 ||
                x / tileSize > grid.getColumns() ||
                y / tileSize > grid.getRows();
    }

    /**
     * Sound is skipped once the thread is interrupted, so nothing more plays after a finish or an
     * abort.
     */
    private void report(SoundPlayer.SoundEvent event, float volume) {
        if (!isInterrupted()) reporter.play(event, volume);
    }

    /**
     * Returns true when the caller must stop. Thread.interrupted() and the caught exception both
     * clear the interrupt status, so abort sets it again for the checks in report and later waits.
     */
    private boolean waitMillis(long millis) {
        try {
            Thread.sleep(millis);
            if (Thread.interrupted()) {
                abort();
                return true;
            }
            return false;
        } catch (InterruptedException e) {
            abort();
            return true;
        }
    }

    /**
     * The field is read once into a local, so the null check and the call use the same value.
     */
    private void abort() {
        Runnable onAbort = this.onAbort;
        if (onAbort != null) onAbort.run();
        // Ends the repeat and while loops too, which otherwise spin on after an abort.
        halted = true;
        interrupt();
    }

    /**
     * Counts are read directly through RepeatNode.count, so visiting one does nothing.
     */
    @Override public Object visitCount(Count self, Object arg) { return null; }

    /**
     * Returns a Boolean, which visitWhile casts when it evaluates its condition.
     */
    @Override public Object visitIsPathClear(IsPathClear self, Object arg) {
        return !isFrontBlocked();
    }

    @Override
    public Object visitIsBlocked(IsBlocked self, Object arg) {
        return isFrontBlocked();
    }

    /**
     * Runs exactly one branch and no self.next of its own; each branch continues through its own
     * chain.
     */
    @Override
    public Object visitIfBlocked(BlockedNode self, Object arg) {
        if (isFrontBlocked()) exec(self.blocked);
        else exec(self.alternate);
        return null;
    }

    @Override
    public Object visitWhile(WhileNode self, Object arg) {
        // With no condition the body is skipped entirely and the chain carries on with next.
        if (self.condition == null) {
            exec(self.next);
            return null;
        }

        while ((Boolean) exec(self.condition)) {
            // The condition is re-evaluated against the tank's current state each pass; the halted
            // check sits before the body so a finish or abort in the previous body ends the loop.
            if (halted) return null;
            exec(self.body);
        }

        // Keeps next from running after a finish or abort inside the loop.
        if (halted) return null;
        exec(self.next);
        return null;
    }

    @Override
    public Object visitRepeat(RepeatNode self, Object arg) {
        // A finite count runs the body getValue() times and then next; a count of 3 runs the body
        // three times. With a null or infinite count the body repeats until halted and next is
        // never visited.
        if (self.count != null && !self.count.isInfinite()) {
            for (int i = 0; i < self.count.getValue(); i++) {
                if (halted) return null;
                exec(self.body);
            }

            if (halted) return null;
            exec(self.next);
        } else while (!halted) exec(self.body);

        return null;
    }

    @Override
    public Object visitTurnLeft(TurnLeft self, Object arg) {
        // Rotation is instant; the 150 ms pause paces it before next runs.
        robot.rotateLeft();
        if (waitMillis(150)) return null;
        exec(self.next);
        return null;
    }

    @Override
    public Object visitTurnRight(TurnRight self, Object arg) {
        robot.rotateRight();
        if (waitMillis(150)) return null;
        exec(self.next);
        return null;
    }

    /**
     * A blocked front skips the movement but still goes through finishStep, so the finish check,
     * pause and next still happen. A move takes about 10 sub-steps of tileSize/10 at 10 ms each;
     * with tileSize 32 that is 3.2 units per sub-step.
     */
    @Override
    public Object visitMoveForwards(MoveForwards self, Object arg) {
        // Start values fix the target so it does not drift while the position changes during the
        // animation.
        float startX = robot.position.d;
        float startY = robot.position.e;

        if (isFrontBlocked()) {
            finishStep(self);
            return null;
        }

        report(SoundPlayer.SoundEvent.MOVE, 0.01f);

        switch (robot.direction) {
            case RIGHT:
                float targetX = startX + tileSize;
                while (robot.position.d < targetX) {
                    // An interrupt mid-move leaves the tank between tiles.
                    if (waitMillis(10)) return null;
                    robot.position.d += tileSize / 10.0f;
                }
                // Summing tileSize/10 in floats can fall short of or pass the target, so the
                // position is set exactly one tile from the start.
                robot.position.d = targetX;
                break;

            case LEFT:
                targetX = startX - tileSize;
                while (robot.position.d > targetX) {
                    if (waitMillis(10)) return null;
                    robot.position.d -= tileSize / 10.0f;
                }
                robot.position.d = targetX; // Snap to target
                break;

            case UP:
                float targetY = startY + tileSize;
                while (robot.position.e < targetY) {
                    if (waitMillis(10)) return null;
                    robot.position.e += tileSize / 10.0f;
                }
                robot.position.e = targetY;
                break;

            case DOWN:
                targetY = startY - tileSize;
                while (robot.position.e > targetY) {
                    if (waitMillis(10)) return null;
                    robot.position.e -= tileSize / 10.0f;
                }
                robot.position.e = targetY;
                break;
        }

        finishStep(self);
        return null;
    }

    /**
     * Moves opposite to the facing without turning. The wall check is made at the target point
     * derived from the start position; if it hits, break leaves the tank in place but finishStep
     * still runs.
     */
    @Override
    public Object visitMoveBackwards(MoveBackwards self, Object arg) {
        float startX = robot.position.d;
        float startY = robot.position.e;

        float targetX, targetY;
        switch (robot.direction) {
            case RIGHT:
                targetX = startX - tileSize;
                // Facing RIGHT at x 64 with tileSize 32 checks x 32, one column back.
                if (hasWall(targetX, startY)) break;

                report(SoundPlayer.SoundEvent.MOVE, 0.01f);
                while (robot.position.d > targetX) {
                    if (waitMillis(10)) return null;
                    robot.position.d -= tileSize / 10.0f;
                }
                robot.position.d = targetX; // Snap to target
                break;

            case LEFT:
                targetX = startX + tileSize;
                if (hasWall(targetX, startY)) break;

                report(SoundPlayer.SoundEvent.MOVE, 0.01f);
                while (robot.position.d < targetX) {
                    if (waitMillis(10)) return null;
                    robot.position.d += tileSize / 10.0f;
                }
                robot.position.d = targetX;
                break;

            case UP:
                targetY = startY - tileSize;
                if (hasWall(startX, targetY)) break;

                report(SoundPlayer.SoundEvent.MOVE, 0.01f);
                while (robot.position.e > targetY) {
                    if (waitMillis(10)) return null;
                    robot.position.e -= tileSize / 10.0f;
                }
                robot.position.e = targetY; // Snap to target
                break;

            case DOWN:
                targetY = startY + tileSize;
                if (hasWall(startX, targetY)) break;

                report(SoundPlayer.SoundEvent.MOVE, 0.01f);
                while (robot.position.e < targetY) {
                    if (waitMillis(10)) return null;
                    robot.position.e += tileSize / 10.0f;
                }
                robot.position.e = targetY;
                break;
        }

        finishStep(self);
        return null;
    }

    @Override
    public Object visitShoot(Shoot self, Object arg) {
        // The bullet starts half a tile in from the tank's position on each axis and travels with
        // directionVector.
        robot.bullet.position.d = robot.position.d + tileSize / 2;
        robot.bullet.position.e = robot.position.e + tileSize / 2;

        robot.bullet.velocity = directionVector();
        robot.bullet.active = true;

        report(SoundPlayer.SoundEvent.SHOOT, 0.025f);

        boolean alive = true;
        // Every 4 ms the bullet moves once and its tile is tested; alive stops the loop at the
        // first wall hit, and leaving the bounds also ends it.
        while (!isOutOfBounds(robot.bullet.position.d, robot.bullet.position.e) && alive) {
            if (waitMillis(4)) return null;
            robot.bullet.move();

            if (hasWall(robot.bullet.position.d, robot.bullet.position.e)) {
                breakObstacle(robot.bullet.position.d, robot.bullet.position.e);

                report(SoundPlayer.SoundEvent.EXPLOSION, 0.025f);

                robot.bullet.active = false;
                alive = false;
            }
        }

        // Pause after the shot, then continue with next.
        if (waitMillis(150)) return null;
        exec(self.next);
        return null;
    }

    @Override
    public Object visitProgram(ProgramNode self, Object arg) {
        // A 500 ms delay comes before the first node runs.
        if (waitMillis(500)) return null;
        exec(self.body);
        return null;
    }

    @Override
    public void run() {
        // The whole program runs on this thread as nested visit calls starting from the root.
        visitProgram(program, null);
    }

}
