/*
 * Checks where DrawAST places each token picture for small parsed programs, with no real graphics.
 * Each test builds a program from a JSON fixture, runs it through DrawAST, and compares every
 * returned block's texture, position and angle with expected values. The positions are written as
 * multiples of a single step.
 */
package me.dortaro.tanks.visitors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.Test;

import java.util.EnumMap;
import java.util.Map;

import me.dortaro.tangibl.parser.models.Parser;
import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;

/**
 * The verify screen's layout: one step is 100 * 1.95 = 195 units.
 */
class DrawASTTest {
    private static final double STEP = 195;
    /**
     * Holds one mock texture per key, made on first request, so assertSame can prove a block uses
     * the texture handed out for its token.
     */
    private final Map<AssetKey, Texture> textures = new EnumMap<>(AssetKey.class);

    /**
     * The cast is unchecked because visit returns a plain Object.
     */
    @SuppressWarnings("unchecked")
    private Array<DrawAST.Block> layout(String program) {
        AssetController assets = mock(AssetController.class);
        // Repeated lookups of the same key return the same mock, so the map and DrawAST always see
        // one texture per token.
        when(assets.get(any())).thenAnswer(call -> textures.computeIfAbsent(call.getArgument(0), key -> mock(Texture.class)));
        DrawAST draw = new DrawAST(null, assets);
        // Single quotes become double quotes, so fixtures need no escaped quotes.
        return (Array<DrawAST.Block>) draw.visit(new Parser().parse(program.replace('\'', '"')), null);
    }

    /**
     * Positions allow 0.01 of error and angles 0.0001 radians; each message names the token, so a
     * failure shows which block was wrong.
     */
    private void assertBlock(AssetKey token, double x, double y, double angle, DrawAST.Block block) {
        assertSame(textures.get(token), block.texture, token.name());
        assertEquals(x, block.x, 0.01, token + " x");
        assertEquals(y, block.y, 0.01, token + " y");
        assertEquals(angle, block.angle, 0.0001, token + " angle");
    }

    @Test
    void aChainRunsInALineFromTheStart() {
        Array<DrawAST.Block> blocks = layout("{'name':'start','next':{'name':'moveForwards','next':{'name':'shoot'}}}");
        assertEquals(3, blocks.size);
        assertBlock(AssetKey.TOKEN_START, 0, 0, 0, blocks.get(0));
        assertBlock(AssetKey.TOKEN_MOVE_FORWARDS, STEP, 0, 0, blocks.get(1));
        assertBlock(AssetKey.TOKEN_SHOOT, 2 * STEP, 0, 0, blocks.get(2));
    }

    @Test
    void aRepeatPutsItsValueBelowAndItsBodyTurnedUp() {
        // The repeat block sits at x 195, lowered to y -21.45. Its value sits one step below it,
        // and its body is turned by PI/2 one step above. The next block shares the body's x of
        // 390.
        Array<DrawAST.Block> blocks = layout("{'name':'start','next':{'name':'repeat','value':'5',"
                + "'body':{'name':'turnLeft'},'next':{'name':'moveBackwards'}}}");
        assertEquals(5, blocks.size);
        assertBlock(AssetKey.TOKEN_REPEAT, STEP, -11 * 1.95, 0, blocks.get(1));
        assertBlock(AssetKey.TOKEN_5, STEP, -STEP, 0, blocks.get(2));
        assertBlock(AssetKey.TOKEN_TURN_LEFT, 2 * STEP, STEP, Math.PI / 2, blocks.get(3));
        assertBlock(AssetKey.TOKEN_MOVE_BACKWARDS, 2 * STEP, 0, 0, blocks.get(4));
    }

    @Test
    void aBlockedTokenFansItsTwoBranchesOut() {
        Array<DrawAST.Block> blocks = layout("{'name':'start','next':{'name':'blocked',"
                + "'next':{'name':'turnRight'},'alternate':{'name':'moveForwards'}}}");
        // This is about 137.89. The turnRight block is expected near (596.14, 194.44), and the
        // moveForwards block near (459.64, -137.89).
        double diagonal = STEP * Math.cos(Math.PI / 4);
        assertEquals(4, blocks.size);
        assertBlock(AssetKey.TOKEN_BLOCKED, STEP, -71 * 1.95, 0, blocks.get(1));
        assertBlock(AssetKey.TOKEN_TURN_RIGHT, 235 * 1.95 + diagonal, 29 * 1.95 + diagonal, Math.PI / 4, blocks.get(2));
        assertBlock(AssetKey.TOKEN_MOVE_FORWARDS, 165 * 1.95 + diagonal, -diagonal, -Math.PI / 4, blocks.get(3));
    }
}
