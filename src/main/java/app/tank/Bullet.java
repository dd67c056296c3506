/*
 * A single projectile whose public position, velocity and active flag are changed directly by
 * callers; its texture is picked once, by the contrast setting, at construction. draw does nothing
 * while the bullet is inactive, but move advances position whether or not it is active.
 */
package app.tank;

import app.assets.Asset;
import app.assets.AssetStore;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import game.core.Quality;
import game.core.SettingsStore;

public class Bullet {

    public Vector2 position;
    public Vector2 velocity;
    public boolean active;

    private Texture texture;

    public Bullet(AssetStore assets, SettingsStore settings) {
        this(new Vector2(), new Vector2(), assets, settings);
    }


    public Bullet(Vector2 position, Vector2 velocity, AssetStore assets, SettingsStore settings) {
        this.position = position;
        this.velocity = velocity;
        // Every new bullet starts inactive, so it is not drawn until a caller sets active.
        active = false;

        Quality contrast = settings.getContrast();
        texture = assets.get(Asset.BULLET.resolve(contrast));
    }

    public void draw(SpriteBatch batch){
        if(!active) return;
        batch.draw(texture, position.x, position.y);
    }

    public void move(){
        // Each call moves by velocity times 1.6; for example, velocity.x of 2 adds 3.2 to
        // position.x.
        float bulletSpeed = 1.6f;
        position.x += velocity.x * bulletSpeed;
        position.y += velocity.y * bulletSpeed;
    }
}
