package app.tank;

import app.assets.Asset;
import app.assets.AssetStore;

import com.badlogic.gdx.graphics.g2d.j;

import core.ContrastTheme;
import game.core.SettingsStore;

import m2.p_2;

import s1.l_2;

public class Bullet {

    public p_2 position;
    public p_2 velocity;
    public boolean active;

    private l_2 texture;

    /**
     * The bullet starts inactive, so draw does nothing until the owner sets active.
     */
    public Bullet(AssetStore assets, SettingsStore settings) {
        this(new p_2(), new p_2(), assets, settings);
    }


    public Bullet(p_2 position, p_2 velocity, AssetStore assets, SettingsStore settings) {
        this.position = position;
        this.velocity = velocity;
        active = false;

        ContrastTheme contrast = settings.getContrast();
        // The texture is picked once, from the contrast theme at construction time.
        texture = (l_2) assets.get(Asset.BULLET.resolve(contrast));
    }

    public void draw(j batch){
        if(!active) return;
        batch.D(texture, position.d, position.e);
    }

    public void move(){
        // Each call moves by velocity times 1.6; for example, velocity.d of 2 adds 3.2 to
        // position.d.
        float bulletSpeed = 1.6f;
        position.d += velocity.d * bulletSpeed;
        position.e += velocity.e * bulletSpeed;
    }
}
