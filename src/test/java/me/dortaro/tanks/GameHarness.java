/*
 * Starts the real GameManager inside a headless libGDX application, with a Mockito GL that reports
 * shaders and programs as compiled and linked. It captures the input processor the game installs,
 * so tests can reach the game's Stage. Every read or action on game objects goes through call or
 * run, which post the work to the game's loop thread and block until it finishes. Built on top of
 * these are helpers that poll for a condition or a screen, find actors by type or text, read
 * private fields by reflection, and click actors by firing touch events. Each harness gets its own
 * preferences directory unless one is passed in, which lets a second harness reopen the first
 * one's saved state.
 */
package me.dortaro.tanks;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import me.dortaro.tanks.desktop.DesktopPlatform;
import me.dortaro.tangibl.parser.models.Parser;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.screens.play.PlayScreen;
import me.dortaro.tanks.utility.GameController;

/**
 * Runs the real GameManager in a HeadlessApplication (GL is a Mockito mock) and drives its stage
 * from the test thread: everything touching the game runs on the game's own thread.
 */
public class GameHarness {
    /**
     * The game under test; tests read its current screen to find the controller and private
     * fields.
     */
    public final GameManager game;
    /**
     * The directory passed to the headless configuration; passing it into a later harness resumes
     * the same saved data.
     */
    public final String prefsDir;
    private final App app;
    /**
     * Set through the MockInput override each time the game installs a processor; it stays null
     * until that happens.
     */
    private InputProcessor processor;

    /**
     * Subclassed only to reach the protected main loop thread and exit.
     */
    private static class App extends HeadlessApplication {
        App(GameManager game, HeadlessApplicationConfiguration config) {
            super(game, config);
        }

        /**
         * Waits at most 10 seconds for the loop to stop, and returns quietly even if the thread is
         * still alive after that.
         */
        void stop() throws InterruptedException {
            exit();
            mainLoopThread.join(10000);
        }

        Thread thread() {
            return mainLoopThread;
        }

        boolean ended() throws InterruptedException {
            // Gives the loop up to 10 seconds to finish before reporting whether its thread has
            // died.
            mainLoopThread.join(10000);
            return !mainLoopThread.isAlive();
        }
    }

    public GameHarness(String tokenFile) {
        // A random directory means each run starts with no saved progress and shares no preference
        // files with other tests.
        this(tokenFile, ".prefs/" + UUID.randomUUID() + "/");
    }

    public GameHarness(String tokenFile, String prefsDir) {
        // The GL mock is installed before App is constructed, because the constructor starts the
        // loop thread, and the game's create runs there using Gdx.gl.
        GL20 gl = mock(GL20.class);
        // Only the compile and link status queries answer 1; other queries keep the mock's 0.
        doAnswer(call -> status(call.getArgument(1), call.getArgument(2)))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(call -> status(call.getArgument(1), call.getArgument(2)))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // A handle of 0 would read as a failed creation, so both creation calls return 1.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // The game's Preferences files are written under prefsDir rather than the default
        // location.
        config.preferencesDirectory = prefsDir;
        this.prefsDir = prefsDir;
        game = new GameManager(new DesktopPlatform(tokenFile));
        app = new App(game, config);
        // Runs before the first frame, so every UI after the load screen registers here.
        run(() -> Gdx.input = new MockInput() {
            @Override
            public void setInputProcessor(InputProcessor inputProcessor) {
                processor = inputProcessor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        });
    }

    /**
     * Stubs a void GL query: it writes 1 at index 0 of the result buffer for the two status
     * queries, and returns null as the mock answer requires.
     */
    private static Object status(int query, IntBuffer buffer) {
        if (query == GL20.GL_COMPILE_STATUS || query == GL20.GL_LINK_STATUS) {
            buffer.put(0, 1);
        }
        return null;
    }

    public void stop() throws InterruptedException {
        // A program still running would outlive the game's assets.
        run(() -> {
            // The check runs on the game thread, so the screen cannot change between the
            // instanceof test and the cast.
            if (game.getScreen() instanceof PlayScreen) {
                ((PlayScreen) game.getScreen()).interruptActionAST();
            }
        });
        app.stop();
    }

    /**
     * True once the game's loop has ended, as Gdx.app.exit() ends it.
     */
    public boolean ended() throws InterruptedException {
        return app.ended();
    }

    public void run(Runnable runnable) {
        // Wraps the Runnable as a Supplier returning null, so call handles both the threading and
        // the failure path.
        call(() -> {
            runnable.run();
            return null;
        });
    }

    public <T> T call(Supplier<T> supplier) {
        // When already on the loop thread, the supplier runs directly; posting it and waiting
        // would block forever, because the posted runnable only runs after the current one
        // returns.
        if (Thread.currentThread() == app.thread()) {
            return supplier.get();
        }
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<RuntimeException> failure = new AtomicReference<>();
        // Only a RuntimeException is carried back to the caller's thread; the finally releases the
        // latch whatever the supplier throws.
        app.postRunnable(() -> {
            try {
                result.set(supplier.get());
            } catch (RuntimeException e) {
                failure.set(e);
            } finally {
                done.countDown();
            }
        });
        try {
            // After 15 seconds without an answer, the test fails instead of hanging.
            if (!done.await(15, TimeUnit.SECONDS)) {
                throw new AssertionError("the game thread did not answer");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure.get() != null) {
            // The game thread's exception is rethrown on the test thread, so the test fails with
            // the original cause.
            throw failure.get();
        }
        return result.get();
    }

    public void waitFor(String what, BooleanSupplier condition) {
        // The condition is evaluated on the game thread every 20 ms, and the wait gives up after
        // 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!call(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseScreen> T waitForScreen(Class<T> type) {
        // The screen is read again after the wait returns, on the test thread, so it is the screen
        // current at that moment.
        waitFor(type.getSimpleName(), () -> type.isInstance(game.getScreen()));
        return (T) game.getScreen();
    }

    /**
     * Shows a level as the verify screen's buttons do, with the program given as token JSON.
     */
    public PlayScreen play(int level, String program) {
        // The controller is read from whichever screen is showing before the work is posted to the
        // game thread.
        GameController controller = controller();
        run(() -> {
            controller.setCurrentLevel(level);
            // A null program clears the AST instead of being parsed.
            controller.setCurrentAst(program == null ? null : new Parser().parse(program));
            controller.setScreen(ScreenKey.PLAY);
        });
        return waitForScreen(PlayScreen.class);
    }

    /**
     * The buttons drawn from skin images alone (no text), in the order the UI adds them.
     */
    public List<Button> imageButtons() {
        // Excluding both text-bearing button types leaves only image buttons; tests pick them by
        // index in traversal order.
        return actors(Button.class).stream()
                .filter(button -> !(button instanceof TextButton) && !(button instanceof ImageTextButton))
                .collect(Collectors.toList());
    }

    public GameController controller() {
        // Works from any screen that has a gameController field in its own class or a superclass;
        // otherwise field throws AssertionError.
        return field(game.getScreen(), "gameController");
    }

    /**
     * Reads a private field, looking through the superclasses too.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // The search starts at the runtime class and moves upward, so a field in a subclass hides
        // one of the same name in a superclass; it stops after Object.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    public InputMultiplexer input() {
        // Throws ClassCastException unless the game installed an InputMultiplexer, and returns
        // null before any processor is set.
        return (InputMultiplexer) processor;
    }

    public Stage stage() {
        // The test relies on the game placing its Stage first in the multiplexer.
        return (Stage) input().getProcessors().first();
    }

    public <T extends Actor> List<T> actors(Class<T> type) {
        // The search runs on the game thread, depth first, adding each parent before its children;
        // this order gives the indexes used by imageButtons.
        return call(() -> {
            List<T> found = new ArrayList<>();
            collect(stage().getActors(), type, found);
            return found;
        });
    }

    private static <T extends Actor> void collect(Array<Actor> actors, Class<T> type, List<T> found) {
        for (Actor actor : actors) {
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                collect(((Group) actor).getChildren(), type, found);
            }
        }
    }

    public TextButton button(String text) {
        // The text must match exactly, and when several buttons share the text, the first one in
        // traversal order wins.
        return actors(TextButton.class).stream()
                .filter(button -> button.getText().toString().equals(text))
                .findFirst().orElseThrow(() -> new AssertionError("no button " + text));
    }

    public boolean shows(String text) {
        // A substring match, so a label such as "Attempts: 1" also satisfies shows("Attempts").
        return actors(Label.class).stream().anyMatch(label -> label.getText().toString().contains(text));
    }

    /**
     * A touch down and up at the actor's centre, as a finger would give.
     */
    public void click(Actor actor) {
        run(() -> {
            // The centre in the actor's local coordinates is turned into stage coordinates for the
            // event.
            Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            // Actor.fire delivers the events straight to this actor and its ancestors without hit
            // testing, so an actor drawn beneath another still gets the click.
            for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
                InputEvent event = new InputEvent();
                event.setType(type);
                event.setStage(actor.getStage());
                event.setStageX(centre.x);
                event.setStageY(centre.y);
                // Pointer 0 and button 0 are the values a default ClickListener accepts.
                event.setPointer(0);
                event.setButton(0);
                actor.fire(event);
            }
        });
    }

    public void click(String text) {
        click(button(text));
    }
}
