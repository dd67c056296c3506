/*
 * Models a single projectile that moves by a fixed step along its direction vector on each update
 * and is drawn only while visible.
 */
package me.dortaro.tanks.models;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;

public class Bullet {

    public Vector2 position;
    public Vector2 direction;
    public boolean visible;
    private Texture bulletTexture;

    public Bullet(Vector2 position, Vector2 direction, AssetController assetController) {
        // The given vectors are stored, not copied, so later changes by the caller move or steer
        // the bullet.
        this.position = position;
        this.direction = direction;
        this.visible = false;
        // Fetched at construction, so BULLET must already be loaded.
        this.bulletTexture = assetController.get(AssetKey.BULLET);
    }

    public Bullet(AssetController assetController){
        this(new Vector2(), new Vector2(), assetController);
    }

    public void update(){
        // Steps 1.6 times the direction per call, regardless of elapsed time; a direction of (1,
        // 0) from (0, 0) reaches x = 16 after ten calls.
        this.position.x += this.direction.x * 1.6f;
        this.position.y += this.direction.y * 1.6f;
    }

    public void draw(SpriteBatch spriteBatch) {
        if(this.visible) {
            spriteBatch.draw(this.bulletTexture, this.position.x, this.position.y);
        }
    }
}
