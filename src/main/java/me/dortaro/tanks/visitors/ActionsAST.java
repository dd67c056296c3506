/*
 * Runs a program tree of movement, turn, shoot, loop and condition nodes on its own thread,
 * animating a tank over a tiled map. run visits the Start node, and each action visit does its
 * work, pauses, then applies its node's next, so the whole program executes as one chain of nested
 * calls. The tank's position and bullet and the foreground layer's cells are changed in place from
 * this thread. Reaching a tile with a "finish" property posts onComplete through
 * Gdx.app.postRunnable. An interrupt, noticed in sleepInterrupt, runs the optional postInterrupt
 * callback and sets stopped, which unwinds the chain and the loops.
 */
package me.dortaro.tanks.visitors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;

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
import me.dortaro.tanks.models.Tank;
import me.dortaro.tanks.utility.SoundManager;

public class ActionsAST extends Thread implements IVisitor {

    /**
     * Delays in milliseconds: BREAK_DELAY is the pause between instructions, MOVE_DELAY comes
     * before each tenth-of-a-tile step, and SHOOT_DELAY comes before each bullet update.
     */
    private static final int BREAK_DELAY = 150;
    private static final int MOVE_DELAY = 10;
    private static final int SHOOT_DELAY = 4;

    /**
     * Set by interrupt(Runnable) and run by stopAll when the worker notices the interrupt.
     */
    private Runnable postInterrupt;
    /**
     * Read by the Repeat and While visits so that they stop looping; set by stopAll and by
     * handleCompletion.
     */
    private boolean stopped = false;
    private Runnable onComplete;
    private Start start;

    private Tank tank;
    private TiledMapTileLayer foregroundLayer;
    private float tileSize;

    private SoundManager soundManager;

    public ActionsAST(
            Runnable onComplete,
            Start start,
            Tank tank,
            TiledMapTileLayer foregroundLayer,
            SoundManager sm
    ) {
        this.onComplete = onComplete;
        this.start = start;

        this.tank = tank;
        this.foregroundLayer = foregroundLayer;
        // The tile width serves as the step size on both x and y, for movement and for
        // pixel-to-cell conversion.
        this.tileSize = foregroundLayer.getTileWidth();
        this.soundManager = sm;
    }

    @Override
    public void run() {
        // The whole program runs inside this call; it returns once the chain of next nodes ends or
        // is cut short.
        this.visit(this.start, null);
    }

    private Object SafeApply(AST ast) {
        return SafeApply(ast, null);
    }

    /**
     * A null node ends the chain quietly with null, which is how the last instruction, whose next
     * is null, stops the recursion.
     */
    private Object SafeApply(AST ast, Object arg) {
        if(ast != null) {
            return ast.apply(this, arg);
        }

        return null;
    }

    /**
     * The callback is stored before the thread is interrupted, so it is in place when
     * sleepInterrupt calls stopAll.
     */
    public void interrupt(Runnable postInterrupt) {
        this.postInterrupt = postInterrupt;
        this.interrupt();
    }

    /**
     * Returns true if the thread was interrupted during the sleep (the exception) or right after
     * it (interrupted()). In either case stopAll has already run, and every caller returns null at
     * once.
     */
    private boolean sleepInterrupt(long delay) {
        try {
            sleep(delay);

            if(interrupted()) {
                this.stopAll();
                return true;
            }

            return false;
        } catch (InterruptedException exc) {
            this.stopAll();
            return true;
        }
    }

    private void stopAll() {
        if(this.postInterrupt != null) {
            this.postInterrupt.run();
        }

        // Ends the repeat and while loops too, which otherwise spin on after an interrupt.
        stopped = true;
        // Both the exception and interrupted() clear the flag, so it is set again here. That keeps
        // playSound silent from now on and makes any later sleep end at once.
        this.interrupt();
    }

    @Override
    public Object visit(Start start, Object arg) {
        // A 500 ms pause comes before the first instruction; an interrupt during it ends the run
        // with nothing executed.
        if(sleepInterrupt(500)) {
            return null;
        }

        SafeApply(start.next);
        return null;
    }

    @Override
    public Object visit(Blocked blocked, Object arg) {

        // Takes next when the tile ahead has a collision property and alternate otherwise; nothing
        // runs after the chosen branch finishes.
        if(this.isBlocked()) {
            SafeApply(blocked.next);
        } else {
            SafeApply(blocked.alternate);
        }

        return null;
    }

    @Override
    public Object visit(MoveForwards moveForwards, Object arg) {
        float newX = this.tank.position.x;
        float newY = this.tank.position.y;

        // When the tile ahead collides, the tank stays put, but handleCompletion still pauses and
        // moves on to next.
        if(!this.isBlocked()) {
            // Each step is a tenth of a tile, for example 3.2 px with 32 px tiles. Float error can
            // add an eleventh step that overshoots, which the snap after the loop corrects.
            float moveSpeed = tileSize / 10;
            this.playSound(SoundManager.SOUND_NAME.MOVE, 0.01f);

            switch (tank.direction) {
                case RIGHT:
                    newX += tileSize;
                    while (tank.position.x < newX) {
                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.x += moveSpeed;
                    }
                    // Snaps to the exact target so that drift does not build up over many moves.
                    tank.position.x = newX;
                    break;
                case LEFT:
                    newX -= tileSize;
                    while (tank.position.x > newX) {

                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.x -= moveSpeed;
                    }
                    tank.position.x = newX;
                    break;
                case UP:
                    newY += tileSize;
                    while (tank.position.y < newY) {

                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.y += moveSpeed;
                    }
                    tank.position.y = newY;
                    break;
                case DOWN:
                    newY -= tileSize;
                    while (tank.position.y > newY) {

                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.y -= moveSpeed;
                    }
                    tank.position.y = newY;
                    break;
            }
        }

        handleCompletion(moveForwards);
        return null;
    }

    @Override
    public Object visit(MoveBackwards moveBackwards, Object arg) {

        float newX = this.tank.position.x;
        float newY = this.tank.position.y;

        // Backwards travels against the facing direction, so it checks the destination cell with
        // isCollision itself instead of isBlocked, which looks ahead.
        switch (tank.direction) {
            case RIGHT:
                newX -= tileSize;

                if (!this.isCollision(newX, newY)) {
                    this.playSound(SoundManager.SOUND_NAME.MOVE, 0.01f);

                    float moveSpeed = tileSize / 10;
                    while (tank.position.x > newX) {

                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.x -= moveSpeed;
                    }
                    tank.position.x = newX;
                }
                break;
            case LEFT:
                newX += tileSize;
                if (!this.isCollision(newX, newY)) {
                    this.playSound(SoundManager.SOUND_NAME.MOVE, 0.01f);

                    float moveSpeed = tileSize / 10;
                    while (tank.position.x < newX) {

                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.x += moveSpeed;
                    }
                    tank.position.x = newX;
                }
                break;
            case UP:
                newY -= tileSize;
                if (!this.isCollision(newX, newY)) {
                    this.playSound(SoundManager.SOUND_NAME.MOVE, 0.01f);

                    float moveSpeed = tileSize / 10;
                    while (tank.position.y > newY) {

                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.y -= moveSpeed;
                    }
                    tank.position.y = newY;
                }
                break;
            case DOWN:
                newY += tileSize;
                if (!this.isCollision(newX, newY)) {
                    this.playSound(SoundManager.SOUND_NAME.MOVE, 0.01f);

                    float moveSpeed = tileSize / 10;
                    while (tank.position.y < newY) {

                        if(sleepInterrupt(MOVE_DELAY)) {
                            return null;
                        }

                        tank.position.y += moveSpeed;
                    }
                    tank.position.y = newY;
                }
                break;
        }

        // Runs whether or not the move happened, so a blocked move still pauses and continues.
        handleCompletion(moveBackwards);
        return null;
    }

    private boolean isFinish(float newX, float newY) {
        // Pixel coordinates become cell indices by truncating division. With 32 px tiles, x = 70
        // gives column 2. A missing cell or tile counts as not finished.
        TiledMapTileLayer.Cell cell = this.foregroundLayer.getCell((int) (newX / this.tileSize), (int) (newY / this.tileSize));
        if (cell != null) {
            TiledMapTile tile = cell.getTile();
            if (tile != null) {
                return tile.getProperties().containsKey("finish");
            }
        }
        return false;
    }

    /**
     * On a finish tile, the success sound must play before this.interrupt(), because playSound is
     * silent once the flag is set. The stopped flag then makes the enclosing loops return.
     * Otherwise the method pauses and continues with flow.next.
     */
    private void handleCompletion(Flow flow) {
        if(this.isFinish(this.tank.position.x, this.tank.position.y)) {
            this.playSound(SoundManager.SOUND_NAME.SUCCESS, 0.15f);
            Gdx.app.postRunnable(onComplete);
            this.interrupt();
            stopped = true;
        } else {
            if(sleepInterrupt(BREAK_DELAY)) {
                return;
            }
            SafeApply(flow.next);
        }
    }

    /**
     * Only the presence of a "collision" property key matters; its value is never read.
     */
    private boolean isCollision(float newX, float newY) {
        TiledMapTileLayer.Cell cell = this.foregroundLayer.getCell((int) (newX / this.tileSize), (int) (newY / this.tileSize));
        if (cell != null) {
            TiledMapTile tile = cell.getTile();
            if (tile != null) {
                return tile.getProperties().containsKey("collision");
            }
        }
        return false;
    }

    /**
     * Checks the cell one tile ahead in the facing direction. UP adds to y, so y grows upward.
     */
    private boolean isBlocked() {
        float offsetX = 0;
        float offsetY = 0;

        switch (tank.direction) {
            case RIGHT:
                offsetX = this.tileSize;
                break;
            case LEFT:
                offsetX = -this.tileSize;
                break;
            case UP:
                offsetY = this.tileSize;
                break;
            case DOWN:
                offsetY = -this.tileSize;
                break;
        }

        float futureX = tank.position.x + offsetX;
        float futureY = tank.position.y + offsetY;

        return this.isCollision(futureX, futureY);
    }

    /**
     * Only tiles with a "breakable" property are removed. Other colliding tiles stop the bullet
     * but stay on the map.
     */
    private void destroyBreakable(float bulletX, float bulletY) {
        TiledMapTileLayer.Cell cell = this.foregroundLayer.getCell((int) (bulletX / this.tileSize), (int) (bulletY / this.tileSize));
        if (cell != null) {
            TiledMapTile tile = cell.getTile();
            if (tile != null) {
                if (tile.getProperties().containsKey("breakable")) {
                    cell.setTile(null);
                }
            }
        }
    }

    @Override
    public Object visit(Shoot shoot, Object arg) {
        // The bullet starts half a tile in from the tank's position on each axis.
        tank.bullet.position.x = tank.position.x + this.tileSize / 2;
        tank.bullet.position.y = tank.position.y + this.tileSize / 2;
        tank.bullet.direction = this.getDirection();
        tank.bullet.visible = true;

        this.playSound(SoundManager.SOUND_NAME.SHOOT, 0.025f);

        boolean isMoving = true;
        // Bounds are tested before each step, and the first cell with a collision property ends
        // the flight after it tries to destroy that tile.
        while (!this.outOfBounds(tank.bullet.position.x, tank.bullet.position.y) && isMoving) {

            if(sleepInterrupt(SHOOT_DELAY)) {
                return null;
            }

            tank.bullet.update();

            if (this.isCollision(tank.bullet.position.x, tank.bullet.position.y)) {
                this.destroyBreakable(tank.bullet.position.x, tank.bullet.position.y);

                this.playSound(SoundManager.SOUND_NAME.EXPLOSION, 0.025f);

                tank.bullet.visible = false;
                isMoving = false;
            }
        }

        // After the bullet stops, the usual pause comes before the next instruction.
        if(sleepInterrupt(BREAK_DELAY)) {
            return null;
        }

        SafeApply(shoot.next);
        return null;
    }

    /**
     * Gives the unit vector for the bullet's travel; any direction not listed is treated as RIGHT.
     */
    private Vector2 getDirection() {
        switch (tank.direction) {
            case RIGHT:
                return new Vector2(1, 0);
            case LEFT:
                return new Vector2(-1, 0);
            case UP:
                return new Vector2(0, 1);
            case DOWN:
                return new Vector2(0, -1);
            default:
                return new Vector2(1, 0);
        }
    }

    private boolean outOfBounds(float x, float y) {
        // Uses > rather than >=, so with a width of 10 and 32 px tiles, x = 320 gives 10 > 10 and
        // still counts as inside.
        return x < 0 || y < 0 || (x / this.tileSize) > this.foregroundLayer.getWidth() || (y / this.tileSize) > this.foregroundLayer.getHeight();
    }

    @Override
    public Object visit(TurnLeft turnLeft, Object arg) {
        // A turn takes effect at once, then waits BREAK_DELAY before the next instruction.
        this.tank.turnLeft();

        if(sleepInterrupt(BREAK_DELAY)) {
            return null;
        }

        SafeApply(turnLeft.next);
        return null;
    }

    @Override
    public Object visit(TurnRight turnRight, Object arg) {
        this.tank.turnRight();

        if(sleepInterrupt(BREAK_DELAY)) {
            return null;
        }

        SafeApply(turnRight.next);
        return null;
    }

    @Override
    public Object visit(Repeat repeat, Object arg) {
        // A missing or infinite count loops until the finish or an interrupt sets stopped.
        if(repeat.value == null || repeat.value.isInifinte()) {
            while(!stopped) {
                SafeApply(repeat.body);
            }
        } else {
            // The loop runs getNumericValue times; for a count of 3 that is i = 0, 1, 2. A count
            // of 0 or less skips the body and goes straight to next.
            for (int i = 0; i < repeat.value.getNumericValue(); i++) {
                if(stopped) {
                    return null;
                }

                SafeApply(repeat.body);
            }

            // If the finish or an interrupt happened inside the last pass of the body, next must
            // not run.
            if(stopped) {
                return null;
            }

            SafeApply(repeat.next);
        }
        return null;
    }

    @Override
    public Object visit(While whileLoop, Object arg) {
        // With no condition, the loop is skipped and the chain goes on to next.
        if(whileLoop.condition == null) {
            SafeApply(whileLoop.next);
            return null;
        }

        // The condition is checked before the first pass and after each pass, so the body can run
        // zero times.
        boolean clear = (boolean)SafeApply(whileLoop.condition);
        while (clear) {
            if(stopped) {
                return null;
            }

            SafeApply(whileLoop.body);
            clear = (boolean)SafeApply(whileLoop.condition);
        }

        if(stopped) {
            return null;
        }

        SafeApply(whileLoop.next);
        return null;
    }

    @Override
    public Object visit(IsBlocked isBlocked, Object arg) {
        return this.isBlocked();
    }

    @Override
    public Object visit(IsPathClear isPathClear, Object arg) {
        return !this.isBlocked();
    }

    private void playSound(SoundManager.SOUND_NAME name, float volume) {
        // While the interrupt flag is set, no sound plays, so a stopped run makes no noise.
        if(!isInterrupted()) {
            this.soundManager.playSound(name, volume);
        }
    }

    @Override
    public Object visit(Value value, Object arg) {
        return null;
    }

}
