/*
 * Splits each libGDX render call into an update step followed by a drawing step.
 */
package me.dortaro.tanks.screens;

import com.badlogic.gdx.Screen;

public abstract class BaseScreen implements Screen {

    @Override
    public void render(float deltaTime){
        this.update(deltaTime);
        this.render();
    }

    public abstract void update(float deltaTime);
    public abstract void render();
}
