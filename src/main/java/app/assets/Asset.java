/*
 * Lists each loadable resource as a constant that holds a file path and the class to load it as.
 * Most images come as a base constant plus _CONTRAST and _SIMPLE counterparts, and resolve picks
 * one by building a name from a Quality and looking it up with valueOf. Several SIMPLE constants
 * point at the matching contrast file, so in a store keyed by path both names share one loaded
 * resource.
 */
package app.assets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import game.core.Quality;

import java.util.Locale;

import s1.l_2;

public enum Asset {
    /**
     * Each base image normally has _CONTRAST and _SIMPLE siblings, and resolve can reach a variant
     * only if its constant is declared here.
     */
    BACKGROUND_MENU("data/background/menu.png", l_2.class),
    BACKGROUND_MENU_CONTRAST("data/background/menu_contrast.png", l_2.class),
    /**
     * Same path as BACKGROUND_MENU_CONTRAST, so the simple and contrast menu backgrounds are one
     * and the same file.
     */
    BACKGROUND_MENU_SIMPLE("data/background/menu_contrast.png", l_2.class),

    BACKGROUND_DARK("data/background/dark.png", l_2.class),
    BACKGROUND_DARK_CONTRAST("data/background/dark_contrast.png", l_2.class),
    BACKGROUND_DARK_SIMPLE("data/background/dark_contrast.png", l_2.class),

    BACKGROUND_HOMESCREEN_MENU("data/background/homescreen_menu.png", l_2.class),
    BACKGROUND_HOMESCREEN_MENU_CONTRAST("data/background/homescreen_menu_contrast.png", l_2.class),
    /**
     * Unlike the menu background, this SIMPLE variant has a file of its own.
     */
    BACKGROUND_HOMESCREEN_MENU_SIMPLE("data/background/homescreen_menu_simple.png", l_2.class),

    BACKGROUND_LOGO("data/background/logo.png", l_2.class),
    BACKGROUND_LOGO_CONTRAST("data/background/logo_contrast.png", l_2.class),
    BACKGROUND_LOGO_SIMPLE("data/background/logo_contrast.png", l_2.class),

    BACKGROUND_PLATFORM("data/background/platform.png", l_2.class),
    BACKGROUND_PLATFORM_CONTRAST("data/background/platform_contrast.png", l_2.class),
    BACKGROUND_PLATFORM_SIMPLE("data/background/platform_simple.png", l_2.class),

    BULLET("data/tank/bullet.png", l_2.class),
    BULLET_CONTRAST("data/tank/bullet_contrast.png", l_2.class),
    BULLET_SIMPLE("data/tank/bullet_simple.png", l_2.class),

    /**
     * The skin and the four sounds have no _CONTRAST or _SIMPLE constants to resolve to.
     */
    SKIN("data/skins/skin.json", Skin.class),

    SOUND_EXPLOSION("data/sounds/explosion.wav", o1.b_2.class),
    SOUND_MOVE("data/sounds/move.wav", o1.b_2.class),
    SOUND_SHOOT("data/sounds/shoot.wav", o1.b_2.class),
    SOUND_SUCCESS("data/sounds/success.wav", o1.b_2.class),

    /**
     * TANK has a SIMPLE variant but no CONTRAST one, so a built name of TANK_CONTRAST fails the
     * lookup and resolve returns TANK.
     */
    TANK("data/tank/tank.png", l_2.class),
    TANK_SIMPLE("data/tank/tank_simple.png", l_2.class),

    /**
     * Every token's SIMPLE constant reuses its contrast image, e.g. TOKEN_3_SIMPLE and
     * TOKEN_3_CONTRAST both load data/tokens/3_contrast.png.
     */
    TOKEN_3("data/tokens/3.png", l_2.class),
    TOKEN_3_CONTRAST("data/tokens/3_contrast.png", l_2.class),
    TOKEN_3_SIMPLE("data/tokens/3_contrast.png", l_2.class),

    TOKEN_4("data/tokens/4.png", l_2.class),
    TOKEN_4_CONTRAST("data/tokens/4_contrast.png", l_2.class),
    TOKEN_4_SIMPLE("data/tokens/4_contrast.png", l_2.class),

    TOKEN_5("data/tokens/5.png", l_2.class),
    TOKEN_5_CONTRAST("data/tokens/5_contrast.png", l_2.class),
    TOKEN_5_SIMPLE("data/tokens/5_contrast.png", l_2.class),

    TOKEN_6("data/tokens/6.png", l_2.class),
    TOKEN_6_CONTRAST("data/tokens/6_contrast.png", l_2.class),
    TOKEN_6_SIMPLE("data/tokens/6_contrast.png", l_2.class),

    TOKEN_BLOCKED("data/tokens/blocked.png", l_2.class),
    TOKEN_BLOCKED_CONTRAST("data/tokens/blocked_contrast.png", l_2.class),
    TOKEN_BLOCKED_SIMPLE("data/tokens/blocked_contrast.png", l_2.class),

    TOKEN_INFINITE("data/tokens/infinite.png", l_2.class),
    TOKEN_INFINITE_CONTRAST("data/tokens/infinite_contrast.png", l_2.class),
    TOKEN_INFINITE_SIMPLE("data/tokens/infinite_contrast.png", l_2.class),

    TOKEN_IS_BLOCKED("data/tokens/isBlocked.png", l_2.class),
    TOKEN_IS_BLOCKED_CONTRAST("data/tokens/isBlocked_contrast.png", l_2.class),
    TOKEN_IS_BLOCKED_SIMPLE("data/tokens/isBlocked_contrast.png", l_2.class),

    TOKEN_IS_PATH_CLEAR("data/tokens/isPathClear.png", l_2.class),
    TOKEN_IS_PATH_CLEAR_CONTRAST("data/tokens/isPathClear_contrast.png", l_2.class),
    TOKEN_IS_PATH_CLEAR_SIMPLE("data/tokens/isPathClear_contrast.png", l_2.class),

    TOKEN_MOVE_BACKWARDS("data/tokens/moveBackwards.png", l_2.class),
    TOKEN_MOVE_BACKWARDS_CONTRAST("data/tokens/moveBackwards_contrast.png", l_2.class),
    TOKEN_MOVE_BACKWARDS_SIMPLE("data/tokens/moveBackwards_contrast.png", l_2.class),

    TOKEN_MOVE_FORWARDS("data/tokens/moveForwards.png", l_2.class),
    TOKEN_MOVE_FORWARDS_CONTRAST("data/tokens/moveForwards_contrast.png", l_2.class),
    TOKEN_MOVE_FORWARDS_SIMPLE("data/tokens/moveForwards_contrast.png", l_2.class),

    TOKEN_REPEAT("data/tokens/repeat.png", l_2.class),
    TOKEN_REPEAT_CONTRAST("data/tokens/repeat_contrast.png", l_2.class),
    TOKEN_REPEAT_SIMPLE("data/tokens/repeat_contrast.png", l_2.class),

    TOKEN_SHOOT("data/tokens/shoot.png", l_2.class),
    TOKEN_SHOOT_CONTRAST("data/tokens/shoot_contrast.png", l_2.class),
    TOKEN_SHOOT_SIMPLE("data/tokens/shoot_contrast.png", l_2.class),

    TOKEN_START("data/tokens/start.png", l_2.class),
    TOKEN_START_CONTRAST("data/tokens/start_contrast.png", l_2.class),
    TOKEN_START_SIMPLE("data/tokens/start_contrast.png", l_2.class),

    TOKEN_TURN_LEFT("data/tokens/turnLeft.png", l_2.class),
    TOKEN_TURN_LEFT_CONTRAST("data/tokens/turnLeft_contrast.png", l_2.class),
    TOKEN_TURN_LEFT_SIMPLE("data/tokens/turnLeft_contrast.png", l_2.class),

    TOKEN_TURN_RIGHT("data/tokens/turnRight.png", l_2.class),
    TOKEN_TURN_RIGHT_CONTRAST("data/tokens/turnRight_contrast.png", l_2.class),
    TOKEN_TURN_RIGHT_SIMPLE("data/tokens/turnRight_contrast.png", l_2.class),

    TOKEN_WHILE("data/tokens/while.png", l_2.class),
    TOKEN_WHILE_CONTRAST("data/tokens/while_contrast.png", l_2.class),
    TOKEN_WHILE_SIMPLE("data/tokens/while_contrast.png", l_2.class),

    /**
     * Tiles, like the bullet, platform and homescreen backgrounds, have a separate simple image.
     */
    TILES("data/blocks/tiles.png", l_2.class),
    TILES_CONTRAST("data/blocks/tiles_contrast.png", l_2.class),
    TILES_SIMPLE("data/blocks/tiles_simple.png", l_2.class),
    ;

    private String path;
    /**
     * Typed as Class<Object> so getType can be handed to loaders that infer their result type from
     * the class.
     */
    private Class<Object> type;

    Asset(String path, Class<?> type) {
        this.path = path;
        // Unchecked cast: nothing is checked at runtime; it only changes the static type from
        // Class<?>.
        this.type = (Class<Object>) type;
    }

    public Class<Object> getType() {
        return type;
    }

    // Returns the variant of this asset for the given quality, or this asset if there is none.
    public Asset resolve(Quality quality) {
        String nameToUse = quality.withSuffix(this.name()).toUpperCase(Locale.ROOT);

        try {
            // valueOf throws IllegalArgumentException for an undeclared name; e.g. BULLET_CONTRAST
            // returns that constant, while SKIN_CONTRAST would throw.
            return Asset.valueOf(nameToUse);
        } catch (Exception e) {
            // Any lookup failure falls back to this constant, so resolve never returns null.
            return this;
        }
    }

    public String getPath() {
        return path;
    }
}
