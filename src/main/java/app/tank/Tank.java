/*
 * A tank with a position and a facing that draws itself tinted, plus a faded ghost at its starting
 * spot, and owns one Bullet. The constructor copies the start position for the ghost and parses
 * the facing, then loads the sheet, frames, bullet and tint from the contrast and tank color
 * settings. rotateLeft and rotateRight change only direction. update must run before draw so that
 * frame follows the new facing; frame stays null until the first update.
 */
package app.tank;

import app.assets.Asset;
import app.assets.AssetStore;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import game.core.Quality;
import game.core.SettingsStore;
import game.core.TintColors;

import java.util.Map;

public class Tank {

    public Vector2 position;

    public Direction direction;

    private Direction initialDirection;

    private TextureRegion frame;

    private TextureRegion[] frames;

    private float colorR;

    private float colorG;

    private float colorB;

    // Frame of the faded ghost drawn at the start position.
    private TextureRegion shadowFrame;

    private Vector2 shadowPosition;

    public Bullet bullet;

    private Texture bodyTexture;

    public enum Direction{
    	  UP,
    	  DOWN,
    	  LEFT,
    	  RIGHT
    }

    public Tank(Vector2 position, String initialDirectionName, AssetStore assets, SettingsStore settings) {
        this.position = position;
        // This is a copy, so moving the shared position vector later leaves the ghost where the
        // tank started.
        shadowPosition = position.cpy();
        this.direction = parseDirection(initialDirectionName);
        initialDirection = direction;
        loadAssets(assets, settings);
    }

    private void loadAssets(AssetStore assets, SettingsStore settings) {
        Quality contrast = settings.getContrast();

        // ULTRA contrast uses the simplified tank sheet.
        if (contrast == Quality.ULTRA) {
            bodyTexture = assets.get(Asset.TANK_SIMPLE);
        } else {
            bodyTexture = assets.get(Asset.TANK);
        }

        // Slice the sheet into four square frames: right, up, left, down.
        int frameSize = bodyTexture.getHeight();
        frames = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            // Frame sides equal the sheet height; with a 64px-high sheet, frame i starts at x =
            // 64*i, so frame 3 spans x 192 to 256.
            frames[i] = new TextureRegion(bodyTexture, frameSize * i, 0, frameSize, frameSize);
        }
        // The ghost keeps the starting facing; later rotations never change it.
        shadowFrame = frameFor(direction);

        bullet = new Bullet(assets, settings);

        String tankColorName = settings.getTankColor();
        Map<String, Float> tint;
        // With no tank color setting, the cyan tint is used.
        if (tankColorName != null) {
            tint = TintColors.getTint(tankColorName, contrast);
        } else {
            tint = TintColors.getCyanTint();
        }
        // The map must hold "r", "g" and "b"; a missing key unboxes null and throws
        // NullPointerException.
        colorR = tint.get("r");
        colorG = tint.get("g");
        colorB = tint.get("b");
    }

    public void draw(SpriteBatch batch){
        // The bullet is drawn first, so the ghost and the tank are drawn over it.
        if(bullet.active){
            bullet.draw(batch);
        }

        batch.setColor(colorR, colorG, colorB, 0.45f);
        batch.draw(shadowFrame, shadowPosition.x, shadowPosition.y);

        batch.setColor(colorR, colorG, colorB, 1f);
        batch.draw(frame, position.x, position.y);
        // Resetting to white keeps later draws on the same batch from inheriting the tank tint.
        batch.setColor(Color.WHITE);
    }

    /**
     * Any other string, including lowercase names, yields DOWN; a null argument throws
     * NullPointerException.
     */
    public Direction parseDirection(String direction){
    	if(direction.equals("RIGHT")) return Direction.RIGHT;
    	if(direction.equals("LEFT")) return Direction.LEFT;
    	if(direction.equals("UP")) return Direction.UP;
    	return Direction.DOWN;
    }

    public TextureRegion frameFor(Direction direction) {
        switch (direction) {
            case UP:
                return frames[1];
            case DOWN:
                return frames[3];
            case LEFT:
                return frames[2];
            default:
                return frames[0];
        }
    }

    /**
     * Turns counterclockwise through RIGHT, UP, LEFT, DOWN, then back to RIGHT; rotateRight walks
     * the same cycle in reverse.
     */
    public void rotateLeft() {
        if (direction == Direction.RIGHT) {
            direction = Direction.UP;
            return;
        }
        if (direction == Direction.UP) {
            direction = Direction.LEFT;
            return;
        }
        if (direction == Direction.LEFT) {
            direction = Direction.DOWN;
            return;
        }
        direction = Direction.RIGHT;
    }

    public void rotateRight() {
        if (direction == Direction.RIGHT) {
            direction = Direction.DOWN;
            return;
        }
        if (direction == Direction.DOWN) {
            direction = Direction.LEFT;
            return;
        }
        if (direction == Direction.LEFT) {
            direction = Direction.UP;
            return;
        }
        direction = Direction.RIGHT;
    }

    public void update(float delta) {
        frame = frameFor(direction);
    }

}
