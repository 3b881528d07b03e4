import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Starts the game once per test JVM as MicroEmulator's headless launcher runs it, drives it with
 * key codes through the canvas and reads its state while the game loop keeps running.
 */
class TestGame {

    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int FIRE = Canvas.KEY_NUM5;

    static GameCanvas canvas;

    static synchronized void start() {
        if (canvas != null) {
            return;
        }
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320",
                "--appclassloader", "system", "Midlet"});
        waitFor("the game canvas", () -> Midlet.instance != null
                && Display.getDisplay(Midlet.instance).getCurrent() instanceof GameCanvas);
        canvas = (GameCanvas) Display.getDisplay(Midlet.instance).getCurrent();
    }

    static int digit(int n) {
        return Canvas.KEY_NUM0 + n;
    }

    /** Presses and releases at once; the game reads the one-shot flag on its next update. */
    static void press(int key) {
        canvas.keyPressed(key);
        canvas.keyReleased(key);
    }

    /** Presses until the game shows it has read the key, in case a press fell between two reads. */
    static void pressUntil(int key, String what, BooleanSupplier done) {
        for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
            press(key);
            if (poll(1500, done)) {
                return;
            }
        }
        waitFor(what, done);
    }

    static void hold(int key, long millis) {
        canvas.keyPressed(key);
        sleep(millis);
        canvas.keyReleased(key);
    }

    /** Holds a key until the condition holds, or fails after the timeout. */
    static void holdUntil(int key, String what, BooleanSupplier done) {
        canvas.keyPressed(key);
        try {
            waitFor(what, done);
        } finally {
            canvas.keyReleased(key);
        }
    }

    static void waitFor(String what, BooleanSupplier done) {
        waitFor(what, 20000, done);
    }

    static void waitFor(String what, long millis, BooleanSupplier done) {
        if (!poll(millis, done)) {
            fail("timed out waiting for " + what + " (scene " + GameCanvas.currentScene.getClass().getName()
                    + ", dialog \"" + dialog2Text() + "\")");
        }
    }

    static boolean poll(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (done.getAsBoolean()) {
                return true;
            }
            sleep(2);
        }
        return done.getAsBoolean();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int getInt(Class<?> type, Object owner, String name) {
        return ((Integer) get(type, owner, name)).intValue();
    }

    /** A copy of one of GameLevel's lists, safe to walk while the game loop changes it. */
    static Object[] items(String name) {
        return list(name).toArray();
    }

    static Vector list(String name) {
        return (Vector) get(GameLevel.class, null, name);
    }

    /**
     * The text of the dialog in front, once Dialog2.show has set all of it: show pauses first and
     * sets the lines and actions after, so a text is taken only when it holds for a moment.
     */
    static String dialog2Text() {
        String text = shownText();
        if (text.isEmpty()) {
            return text;
        }
        sleep(20);
        return text.equals(shownText()) ? text : "";
    }

    private static String shownText() {
        String[] lines = (String[]) get(Dialog2.class, null, "messageLines");
        return Screen.paused && lines != null ? String.join(" ", lines) : "";
    }

    static String dialogText(Screen scene) {
        Dialog dialog = scene.dialog;
        String[] lines = dialog == null ? null : dialog.lines;
        return lines == null ? "" : text(String.join(" ", lines));
    }

    /** The text as a dialog shows it once wrapped: words joined by single spaces. */
    static String text(String text) {
        return text.trim().replaceAll(" +", " ");
    }

    static GameLevel level() {
        return GameLevel.instance;
    }

    /** The menu at rest, as a level leaves it, with its panel unrolled. */
    static void openMenu() {
        Dialog2.hide();
        Actor.locked = false;
        MenuScreen.closing = false;
        MenuScreen.canContinue = true;
        GameCanvas.menuScene.activate();
        waitFor("the menu panel", () -> getInt(MenuScreen.class, null, "panelOffset") == 117);
    }

    static void selectMenuEntry(int entry) {
        while (selected() != entry) {
            int before = selected();
            pressUntil(digit(8), "the menu selection to move", () -> selected() != before);
        }
    }

    static int selected() {
        return getInt(MenuScreen.class, GameCanvas.menuScene, "selected");
    }

    /**
     * Saves a game at the start of the level and continues it from the menu, then closes the
     * level's first dialogue, so the prince stands free at the first threshold with the first
     * wave on screen.
     */
    static void continueAt(int levelIndex) {
        continueToFirstDialogue(levelIndex);
        pressUntil(FIRE, "the dialogue to close", () -> !GameLevel.dialogOpen);
        waitFor("the prince to be free", () -> GameLevel.player.state == 0);
    }

    /** Continues a game saved at the start of the level, up to its first dialogue. */
    static void continueToFirstDialogue(int levelIndex) {
        saveGame(levelIndex, 3, 0, 0, 4, 4, 4, 4);
        continueSavedGame();
        waitFor("the first dialogue", () -> !dialogText(level()).isEmpty());
    }

    /** Writes the records that saveProgress writes, for the menu's Continue to read. */
    static void saveGame(int levelIndex, int lives, int score, int targetScore, int ice, int earth, int fire,
            int thunder) {
        GameLevel.saveRecord("le_vel", levelIndex);
        GameLevel.saveRecord("mang", lives);
        GameLevel.saveRecord("diem", score);
        GameLevel.saveRecord("congdiem", targetScore);
        GameLevel.saveRecord("skillBang", ice);
        GameLevel.saveRecord("skillDat", earth);
        GameLevel.saveRecord("skillLua", fire);
        GameLevel.saveRecord("skillSet", thunder);
    }

    static void continueSavedGame() {
        openMenu();
        selectMenuEntry(1);
        pressUntil(FIRE, "the level to open", () -> GameCanvas.currentScene == GameCanvas.mapScene);
    }

    /**
     * Puts the level at the threshold of its last stage with no wave left, as the game leaves it
     * once stage 5 is cleared, so the prince walks into the boss stage.
     */
    static void toLastStage() {
        Vector queue = list("stageQueue");
        while (queue.size() > 1) {
            queue.removeElementAt(0);
        }
        GameLevel.walkers.removeAllElements();
        list("items").removeAllElements();
        GameLevel.player.x = Integer.parseInt((String) queue.elementAt(0)) - 20;
        level().stageIndex = 5;
        waitFor("the boss dialogue", () -> level().stageIndex == 6 && level().dialog != null);
    }

    /** Deals each monster of the wave its hp, then waits for their deaths to play out. */
    static void killWave() {
        for (int i = 0; i < GameLevel.walkers.size(); i++) {
            GameObject monster = (GameObject) GameLevel.walkers.elementAt(i);
            monster.takeDamage(monster.hp);
        }
        waitFor("the wave to go", () -> GameLevel.walkers.size() == 0);
    }
}
