/*
 * Models a player tank: its position and facing, a translucent marker showing where and which way
 * it spawned, its bullet, and a colour tint read from saved settings. Construction records the
 * spawn state, cuts four facing frames from the tank texture and loads the tint. Each update then
 * picks the frame for the current facing, and draw paints bullet, spawn marker and tank in that
 * order. update must run before the first draw, since the current frame is only set there.
 */
package me.dortaro.tanks.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Map;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;
import me.dortaro.tanks.utility.TankColors;

public class Tank {

    public Bullet bullet;
    public enum Direction{ UP, DOWN, LEFT, RIGHT }
    public Direction direction;
    private Direction spawnDirection;

    public Vector2 position;
    private Vector2 spawnPosition;

    private Texture tankTexture;
    private TextureRegion[] tankRegions;
    private TextureRegion spawnRegion;
    private TextureRegion currentRegion;

    private float red;
    private float green;
    private float blue;

    public Tank(Vector2 position, Direction direction, AssetController assetController){
        this.position = position;
        // Copied so later moves of position leave the spawn marker in place.
        this.spawnPosition = position.cpy();

        this.direction = direction;
        this.spawnDirection = direction;

        // Must follow the direction assignment, because setupTextures picks the spawn frame from
        // it.
        this.setupTextures(assetController);
    }

    public Tank(Vector2 position, String direction, AssetController assetController){
        this.position = position;
        this.spawnPosition = position.cpy();

        this.direction = this.getDirection(direction);
        this.spawnDirection = this.direction;

        this.setupTextures(assetController);
    }

    /**
     * Matches exact upper-case names only; any other string, such as "down" or "left", yields
     * DOWN, and a null argument throws.
     */
    public Direction getDirection(String direction){

        if(direction.equals("RIGHT"))
            return Direction.RIGHT;

        if(direction.equals("LEFT"))
            return Direction.LEFT;

        if(direction.equals("UP"))
            return Direction.UP;

        return Direction.DOWN;
    }

    public void setDirection(String direction){
        this.direction = this.getDirection(direction);
    }

    /**
     * Rotates counter-clockwise: RIGHT to UP to LEFT to DOWN and back to RIGHT.
     */
    public void turnLeft(){

        if(this.direction == Direction.RIGHT)
            this.direction = Direction.UP;
        else if(this.direction == Direction.UP)
            this.direction = Direction.LEFT;
        else if(this.direction == Direction.LEFT)
            this.direction = Direction.DOWN;
        else
            this.direction = Direction.RIGHT;
    }

    /**
     * Rotates clockwise: RIGHT to DOWN to LEFT to UP, with UP falling through to RIGHT.
     */
    public void turnRight(){

        if(this.direction == Direction.RIGHT)
            this.direction = Direction.DOWN;
        else if(this.direction == Direction.DOWN)
            this.direction = Direction.LEFT;
        else if(this.direction == Direction.LEFT)
            this.direction = Direction.UP;
        else
            this.direction = Direction.RIGHT;
    }

    private void setupTextures(AssetController assetController){

        this.tankTexture = assetController.get(AssetKey.TANK);

        // The texture is read as a horizontal strip of square frames whose side is the texture
        // height; a 64-pixel-high sheet gives frames at x = 0, 64, 128 and 192, each 64 by 64, in
        // the order right, up, left, down.
        this.tankRegions = new TextureRegion[4];
        for(int i = 0; i <  this.tankRegions.length; i++){
            this.tankRegions[i] = new TextureRegion(
                    this.tankTexture,
                    this.tankTexture.getHeight() * i,
                    0,
                    this.tankTexture.getHeight(),
                    this.tankTexture.getHeight());
        }

        // Fixed at spawn time; later turns change only currentRegion.
        this.spawnRegion = this.getRegionFromDirection(this.direction);
        this.bullet = new Bullet(assetController);

        // The tint comes from the "tankColor" setting when present, otherwise from the default
        // colour.
        Preferences preferences = Gdx.app.getPreferences("settings");

        Map<String, Float> colorsMap;

        if(preferences.contains("tankColor")){
            String tankColor = preferences.getString("tankColor");
            colorsMap = TankColors.GetColor(tankColor);

        }
        else {
            colorsMap = TankColors.GetDefault();
        }

        // Each get is unboxed to float, so the map must hold "r", "g" and "b".
        this.red = colorsMap.get("r");
        this.green = colorsMap.get("g");
        this.blue = colorsMap.get("b");

    }

    public Tank(Vector2 position, AssetController assetController){
        this(position, Direction.RIGHT, assetController);
    }

    /**
     * deltaTime is unused; the only per-frame work is choosing the frame for the current facing.
     */
    public void update(float deltaTime){
        this.currentRegion = this.getRegionFromDirection(this.direction);
    }

    /**
     * Indices follow the strip order set in setupTextures, with RIGHT as the default.
     */
    public TextureRegion getRegionFromDirection(Direction direction){

        switch (direction) {
            case UP:
                return this.tankRegions[1];

            case DOWN:
                return this.tankRegions[3];

            case LEFT:
                return this.tankRegions[2];

            default:
                return this.tankRegions[0];
        }
    }

    public void draw(SpriteBatch spriteBatch) {

        // Drawn first so the tank covers the bullet where they overlap.
        if(this.bullet.visible)
            this.bullet.draw(spriteBatch);

        // The spawn marker uses the tank tint at 0.45 alpha, while the live tank uses full
        // opacity.
        spriteBatch.setColor(this.red, this.green, this.blue, 0.45f);
        spriteBatch.draw(this.spawnRegion, this.spawnPosition.x, this.spawnPosition.y);

        spriteBatch.setColor(this.red, this.green, this.blue, 1f);
        spriteBatch.draw(this.currentRegion, this.position.x, this.position.y);

        // Restores white so later draws through the same batch are not tinted.
        spriteBatch.setColor(Color.WHITE);
    }
}
