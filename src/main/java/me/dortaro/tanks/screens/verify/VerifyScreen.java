/*
 * Previews the game controller's current AST as textured blocks, drawn on top of a confirmation
 * UI. show must run first. It turns the AST into blocks through DrawAST, grows a bounding box
 * around them, sizes a FitViewport and camera to that box, and builds the UI that update, render
 * and resize rely on. Each frame, update loads the camera matrix into the shared SpriteBatch, and
 * render draws the UI and then the blocks.
 */
package me.dortaro.tanks.screens.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import javax.inject.Inject;

import me.dortaro.tangibl.parser.models.nodes.Start;
import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.visitors.DrawAST;

public class VerifyScreen extends BaseScreen {
    private final AssetController assetController;
    private final DebugManager debugManager;
    private final GameController gameController;
    private final SpriteBatch spriteBatch;

    private Array<DrawAST.Block> blocks;
    private OrthographicCamera gameCam;
    private Viewport gamePort;
    private VerifyUI ui;

    private float minX = 0f;
    private float minY = 0f;
    private float maxX = 1f;
    private float maxY = 1f;
    /**
     * Margin in world units on every side of the bounding box. drawBlock adds it once to each
     * position, and show adds it twice to each viewport dimension.
     */
    private final float PADDING = 62f;

    @Inject
    public VerifyScreen(AssetController assetController, DebugManager debugManager, GameController gameController, SpriteBatch spriteBatch) {
        this.assetController = assetController;
        this.debugManager = debugManager;
        this.gameController = gameController;
        this.spriteBatch = spriteBatch;
    }

    /**
     * Shifts each block so the box's minimum lands at PADDING and rotates it about its lower-left
     * corner (origin 0,0). The angle is converted from radians to degrees, so an angle of pi/2
     * draws at 90 degrees.
     */
    private void drawBlock(DrawAST.Block b) {
        spriteBatch.draw(new TextureRegion(b.texture, b.getWidth(), b.getHeight()), b.x - minX + PADDING, b.y - minY + PADDING, 0, 0, b.getWidth(), b.getHeight(), 1f, 1f, (float)(b.angle * 180.0 / Math.PI));
    }

    @Override
    public void update(float delta) {
        gameCam.update();
        spriteBatch.setProjectionMatrix(gameCam.combined);
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);

        ui.draw();

        // Sets the GL viewport back to this screen's FitViewport after the UI has drawn, so the
        // blocks are mapped through the game camera.
        gamePort.apply();
        spriteBatch.begin();
        for(DrawAST.Block b : blocks)
        {
            drawBlock(b);
        }
        spriteBatch.end();
    }

    @Override
    public void show() {
        Gdx.gl.glClearColor(0, 0, 0, 1);

        // Parse AST and get bounding box
        Start ast = gameController.getCurrentAst();
        DrawAST drawAst = new DrawAST(spriteBatch, assetController);
        blocks = (Array<DrawAST.Block>) drawAst.visit(ast, null);
        for(DrawAST.Block b : blocks) {
            // Blocks rotate about their corner, so no point of a block lies farther from (x, y)
            // than its diagonal. For example, a 30 by 40 block gets radius 50, and at x 100 it
            // pushes maxX to at least 150.
            float radius = (float) Math.sqrt(b.getWidth() * b.getWidth() + b.getHeight() * b.getHeight());
            maxX = Math.max(maxX, b.x + radius);
            maxY = Math.max(maxY, b.y + radius);
            minX = Math.min(minX, b.x - radius);
            minY = Math.min(minY, b.y - radius);
        }

        // Center everything in the viewport
        gameCam = new OrthographicCamera();
        gamePort = new FitViewport(maxX - minX + 2 * PADDING, maxY - minY + 2 * PADDING, gameCam);
        // Centres the camera on the world rectangle, so world x from 0 to the viewport width is
        // visible, matching the offsets in drawBlock.
        gameCam.position.set(gamePort.getWorldWidth() / 2, gamePort.getWorldHeight() / 2, 0);
        spriteBatch.setProjectionMatrix(gameCam.combined);

        // Init the rest of the UI, releasing the stage of the previous show's UI
        if (ui != null) ui.dispose();
        ui = new VerifyUI(debugManager, assetController, gameController);
    }

    @Override
    public void resize(int width, int height) {
        // Needs show to have run, since gamePort and ui are created there.
        gamePort.update(width, height);
        ui.resize(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
