/*
 * Plays the game job by job under MicroEmulator, pressing keys on the shared canvas and checking
 * scenes, static game fields and saved records. JUnit runs the tests in name order, and job01
 * depends on that, because the logo is current only straight after launch. The game's statics
 * persist from test to test in the one JVM, so most jobs first set up their own starting point
 * through openMenu, continueAt or saveGame. Tests that set Connection.paid put it back in a
 * finally block, so that later purchases fail again. The private helpers read GameLevel's lists
 * through copies and place sprites so that a condition can be reached.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.cldc.sms.Connection;

/**
 * One test a job, in the order a player meets them, through the game as MicroEmulator runs it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest extends TestGame {

    @BeforeClass
    public static void startGame() {
        // start returns at once once a canvas is held, so the game is launched only once per JVM,
        // whichever test class calls it first.
        start();
    }

    @Test
    public void job01StartShowsLogoThenSoundPrompt() {
        // This only holds because job01 sorts first and nothing has moved the scene since launch.
        assertTrue("the logo first", GameCanvas.currentScene instanceof LogoScreen);
        waitFor("the sound prompt", () -> GameCanvas.currentScene == GameCanvas.confirmScene);
    }

    @Test
    public void job02SoundPromptSetsMusic() {
        // Activating the prompt again lets both answers be tried in one test, after the first
        // answer has already left for the menu.
        GameCanvas.confirmScene.activate();
        pressUntil(LEFT_SOFT, "the menu after Có", () -> GameCanvas.currentScene == GameCanvas.menuScene);
        assertTrue("Có turns music on", MusicPlayer.enabled);

        // Music is switched off first, so the Không check proves that the answer keeps it off and
        // is not just reading the true left by Có.
        MusicPlayer.enabled = false;
        GameCanvas.confirmScene.activate();
        pressUntil(RIGHT_SOFT, "the menu after Không", () -> GameCanvas.currentScene == GameCanvas.menuScene);
        assertFalse("Không keeps music off", MusicPlayer.enabled);
    }

    @Test
    public void job03MenuSelectionWraps() {
        openMenu();
        selectMenuEntry(0);
        // Key 8 moves down and wraps after the last entry, so four presses from entry 0 pass
        // through 1, 2 and 3 and land on 0.
        int[] down = {1, 2, 3, 0};
        for (int expected : down) {
            pressUntil(digit(8), "entry " + expected, () -> selected() == expected);
        }
        // Key 2 moves up, so from entry 0 it wraps to entry 3 and then steps to 2.
        pressUntil(digit(2), "entry 3 above entry 0", () -> selected() == 3);
        pressUntil(digit(2), "entry 2", () -> selected() == 2);
    }

    @Test
    public void job04NewGamePlaysTheStoryAndEntersLevelZero() {
        // The thunder spell record is written before the new game, so the count of 9 checked in
        // level 0 shows that a new game still loads it.
        GameLevel.saveRecord("skillSet", 9);
        newGameToStory();
        Screen story = GameCanvas.storyScene;
        // The longer timeout covers the prince walking through the cut-scene before the first line
        // appears.
        waitFor("the prince to stop", 40000, () -> !dialogText(story).isEmpty());
        assertTrue(dialogText(story).startsWith("Hoàng Tử, Người đã về"));
        pressUntil(RIGHT_SOFT, "the next line", () -> dialogText(story).startsWith("Già ơi"));
        pressUntil(LEFT_SOFT, "the line before", () -> dialogText(story).startsWith("Hoàng Tử, Người"));

        pressUntil(FIRE, "level 0", () -> GameCanvas.currentScene == GameCanvas.mapScene);
        assertEquals(0, GameLevel.levelIndex);
        // The level loads while the game loop runs, so the counts are polled until map0's 7 boxes,
        // 3 trees and 3 foreground trees are all in.
        waitFor("map0's boxes, trees and plants", () -> list("boxes").size() == 7
                && GameLevel.trees.size() == 3 && GameLevel.foregroundTrees.size() == 3);
        assertEquals("the prince walks in", 18, GameLevel.player.state);
        assertEquals("the saved thunder spells are picked up", 9, Actor.thunderSpellCount);
        int x = GameLevel.player.x;
        waitFor("the prince to walk", () -> GameLevel.player.x > x);

        // This second pass skips the walk with fire once charX reaches 740, then pages with the
        // right soft key as the prince stops at 752, showing that paging while the bars close
        // still reaches level 0.
        newGameToStory();
        waitFor("the prince near the old man", 40000, () -> getInt(StoryScene.class, story, "charX") >= 740);
        pressUntil(FIRE, "the skip", () -> (Boolean) get(StoryScene.class, story, "finished"));
        waitFor("the prince to stop", () -> getInt(StoryScene.class, story, "charX") == 752);
        press(RIGHT_SOFT);
        waitFor("level 0 after paging while the bars close", () -> GameCanvas.currentScene == GameCanvas.mapScene);
    }

    /** Starts a new game from the menu and waits through the run story for the story scene. */
    private static void newGameToStory() {
        openMenu();
        selectMenuEntry(0);
        pressUntil(FIRE, "the run story", () -> GameCanvas.currentScene == GameCanvas.runScene);
        waitFor("the story cut-scene", 40000, () -> GameCanvas.currentScene == GameCanvas.storyScene);
    }

    @Test
    public void job05LevelDialoguePagesAndCloses() {
        // continueToFirstDialogue saves a game at level 0 and continues it until the level's first
        // dialogue has text.
        continueToFirstDialogue(0);
        GameLevel level = level();
        assertEquals("the prince waits", 19, GameLevel.player.state);
        // Both sides go through text(), because wrapping joins words with single spaces.
        assertEquals(text(GameLevel.dialogues[0][0]), dialogText(level));
        pressUntil(RIGHT_SOFT, "Tiếp theo", () -> dialogText(level).equals(text(GameLevel.dialogues[0][1])));
        pressUntil(LEFT_SOFT, "Quay lại", () -> dialogText(level).equals(text(GameLevel.dialogues[0][0])));
        // Fire closes the dialogue whichever page is shown, after which the next dialogue set is 1
        // and the prince is free again.
        pressUntil(FIRE, "Đóng", () -> level.dialog == null);
        assertFalse(GameLevel.dialogOpen);
        waitFor("the next dialogue set", () -> GameLevel.dialogSet == 1);
        waitFor("the prince to be free", () -> GameLevel.player.state == 0);
        int x = GameLevel.player.x;
        holdUntil(digit(6), "the prince to move", () -> GameLevel.player.x > x);
    }

    @Test
    public void job06FightingInTheBand() {
        continueAt(0);
        Actor prince = GameLevel.player;
        // The band runs from backgroundHeights[3] minus 24 above the bottom of the 320-pixel
        // screen down to the bottom itself, both offset by cameraY. For example, with cameraY 0
        // the bottom is 320.
        int bandTop = GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 24;
        int bandBottom = GameLevel.cameraY + GameCanvas.screenHeight;
        holdUntil(digit(2), "the top of the band", () -> prince.y == bandTop);
        // Holding for another 300 ms after the edge is reached shows that the prince stays clamped
        // there and does not just pass it.
        hold(digit(2), 300);
        assertEquals("2 stops at the top of the band", bandTop, prince.y);
        holdUntil(digit(8), "the bottom of the band", () -> prince.y == bandBottom);
        hold(digit(8), 300);
        assertEquals("8 stops at the bottom of the band", bandBottom, prince.y);
        // The left limit is the camera's x, not zero.
        holdUntil(digit(4), "the left edge", () -> prince.x == GameLevel.cameraX);
        int left = prince.x;
        holdUntil(digit(6), "6 to move right", () -> prince.x >= left + 40);

        // The first walker of the wave is taken as the target.
        Monster monster = (Monster) GameLevel.walkers.elementAt(0);
        int hp = monster.hp;
        strikeUntil(monster, () -> monster.hp < hp);

        // With 1 hp the next strike kills, which floats "+reward" and raises targetScore by
        // exactly the reward.
        monster.hp = 1;
        int score = Actor.targetScore;
        strikeUntil(monster, () -> hasText("+" + monster.reward));
        assertEquals("the monster's reward is added to the score", score + monster.reward, Actor.targetScore);
        int monsterY = monster.y;
        // The prince moves more than 14 pixels above the death spot, so the dropped item is not
        // collected before findItem sees it.
        holdUntil(digit(2), "the prince to step off the drop", () -> prince.y < monsterY - 14);
        waitFor("the monster's item", () -> findItem(monster.x, monsterY) != null);

        // Once the wave is gone, walking right reaches stage 1 with new walkers, and the camera
        // must have moved right with the prince.
        killWave();
        int camera = GameLevel.cameraX;
        holdUntil(digit(6), "the next wave", () -> level().stageIndex == 1 && GameLevel.walkers.size() > 0);
        assertTrue("the camera follows the prince", GameLevel.cameraX > camera);
    }

    /** Holds fire with the monster kept in the prince's reach until the condition holds. */
    private static void strikeUntil(Monster monster, java.util.function.BooleanSupplier done) {
        // The lambda runs on every poll, about every 2 ms, so the monster is pulled back onto the
        // prince the whole time fire is held, whatever knockback the game applies.
        holdUntil(FIRE, "a strike to land", () -> {
            monster.x = GameLevel.player.x;
            monster.y = GameLevel.player.y;
            return done.getAsBoolean();
        });
    }

    /**
     * Walks a copy of the floating texts and compares each one's private text field.
     */
    private static boolean hasText(String text) {
        for (Object item : items("texts")) {
            if (text.equals(get(FloatingText.class, item, "text"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an exact match on both coordinates counts, so callers pass the spot where the item was
     * dropped.
     */
    private static GifSprite findItem(int x, int y) {
        for (Object item : items("items")) {
            GifSprite sprite = (GifSprite) item;
            if (sprite.x == x && sprite.y == y) {
                return sprite;
            }
        }
        return null;
    }

    @Test
    public void job07BoxesBreakIntoItemsThatAreCollected() {
        // The wave is cleared first, so no monster gets in the way of the walk to the box.
        continueAt(0);
        killWave();
        Actor prince = GameLevel.player;
        BulletSprite box = null;
        // This picks the nearest box to the prince's right, the one with the smallest x that is
        // still greater than the prince's.
        for (Object item : items("boxes")) {
            BulletSprite trap = (BulletSprite) item;
            if (trap.x > prince.x && (box == null || trap.x < box.x)) {
                box = trap;
            }
        }
        BulletSprite touched = box;
        // Setting y 4 above the box's y lines the prince up, so walking right runs into it until
        // its state becomes 17.
        prince.y = box.y - 4;
        holdUntil(digit(6), "the box to break", () -> touched.state == 17);
        // Stepping back more than 30 pixels keeps the prince off the box's spot, so the item can
        // be found there before walking right collects it.
        holdUntil(digit(4), "the prince to step back", () -> prince.x < touched.x - 30);
        waitFor("the box's item", () -> !list("boxes").contains(touched) && findItem(touched.x, touched.y) != null);
        GifSprite boxItem = findItem(touched.x, touched.y);
        holdUntil(digit(6), "the box's item to be picked up", () -> !list("items").contains(boxItem));

        // Each kind from 0 to 5 is dropped 24 pixels to the right and walked into. Kinds 2 to 5
        // add one to spells 0 to 3 of the before array, so kind 3 raises thunder. Kind 1 heals to
        // 100, and each kind adds 7 to 10 to the score.
        for (int kind = 0; kind <= 5; kind++) {
            // Health is reset to 50 every round, so only kind 1's heal can change it.
            prince.hp = 50;
            int[] before = {Actor.iceSpellCount, Actor.thunderSpellCount, Actor.earthSpellCount, Actor.fireSpellCount};
            int score = Actor.targetScore;
            GameLevel.addItem(prince.x + 24, prince.y, kind, 0, 100);
            GifSprite item = findItem(prince.x + 24, prince.y);
            holdUntil(digit(6), "item " + kind + " to be picked up", () -> !list("items").contains(item));
            int[] after = {Actor.iceSpellCount, Actor.thunderSpellCount, Actor.earthSpellCount, Actor.fireSpellCount};
            for (int spell = 0; spell < 4; spell++) {
                assertEquals("kind " + kind + ", spell " + spell, before[spell] + (kind == spell + 2 ? 1 : 0), after[spell]);
            }
            assertEquals("kind " + kind + " health", kind == 1 ? 100 : 50, prince.hp);
            int added = Actor.targetScore - score;
            assertTrue("kind " + kind + " adds 7 to 10 to the score", added >= 7 && added <= 10);
            // Kind 0 floats the amount actually added, while every other kind floats "+1".
            String shown = kind == 0 ? "+" + added : "+1";
            assertTrue("kind " + kind + " floats " + shown, hasText(shown));
        }
    }

    @Test
    public void job08SkillWheelAndSpells() {
        continueAt(0);
        killWave();
        GameLevel level = level();
        // Key 7 locks the prince and shows the four icons. Key 4 raises selectedIndex and 6 lowers
        // it, with both wrapping between 0 and 3.
        pressUntil(digit(7), "the skill wheel with four icons", () -> Actor.locked && GameLevel.wheelIcons.size() == 4);
        assertEquals(0, level.selectedIndex);
        pressUntil(digit(4), "4 to turn", () -> level.selectedIndex == 1);
        pressUntil(digit(6), "6 to turn back", () -> level.selectedIndex == 0);
        pressUntil(digit(6), "6 to wrap", () -> level.selectedIndex == 3);
        pressUntil(digit(4), "4 to wrap", () -> level.selectedIndex == 0);
        pressUntil(FIRE, "5 to close the wheel", () -> !Actor.locked);
        assertEquals(0, GameLevel.wheelIcons.size());

        int ice = Actor.iceSpellCount;
        // Holding 9 casts the selected spell, here ice at index 0, and that uses up one charge.
        holdUntil(digit(9), "the ice spell, using one", () -> GameLevel.player.state == 9
                && Actor.iceSpellCount == ice - 1);
        waitFor("the spell to end", () -> GameLevel.player.state == 0);
    }

    @Test
    public void job09BuyingSpellsAnswersUnpaid() {
        continueAt(0);
        killWave();
        // With no ice charges left, 9 offers a purchase instead of casting. While Connection.paid
        // is false the message fails and the count stays at 0.
        Actor.iceSpellCount = 0;
        level().selectedIndex = 0;
        holdUntil(digit(9), "the offer", () -> dialog2Text().startsWith("Bạn có muốn tăng Hàn chú băng"));
        press(LEFT_SOFT);
        waitFor("the failure dialog", () -> dialog2Text().equals("Tin nhắn gửi không thành công"));
        assertEquals(0, Actor.iceSpellCount);
        pressUntil(FIRE, "the failure dialog to close", () -> !Screen.paused);
        holdUntil(digit(9), "the offer", () -> dialog2Text().startsWith("Bạn có muốn tăng Hàn chú băng"));
        pressUntil(RIGHT_SOFT, "Không to close the offer", () -> !Screen.paused);
        assertEquals(0, Actor.iceSpellCount);

        // The records are in wheel order: ice, fire, earth, thunder. Each paid purchase sets the
        // count to 10, sends the message text and saves the matching record.
        String[] records = {"skillBang", "skillLua", "skillDat", "skillSet"};
        Connection.paid = true;
        try {
            for (int spell = 0; spell < 4; spell++) {
                setSpellCount(spell, 0);
                level().selectedIndex = spell;
                holdUntil(digit(9), "the offer for spell " + spell, () -> dialog2Text().startsWith("Bạn có muốn tăng"));
                press(LEFT_SOFT);
                waitFor("the success dialog for spell " + spell, () -> dialog2Text().startsWith("Chúc mừng bạn đã có thêm 10"));
                assertEquals(10, spellCount(spell));
                assertEquals("GO BUY HOANGTUBATU", Connection.lastSent.text);
                pressUntil(FIRE, "the success dialog to close", () -> !Screen.paused);
                assertEquals(10, StorageHelper.readInt(records[spell]));
            }
        } finally {
            // Resetting paid here keeps later jobs' purchases failing, even when an assertion
            // above throws.
            Connection.paid = false;
        }
    }

    /** Spell counts in the order of the wheel: ice, fire, earth, thunder. */
    private static int spellCount(int spell) {
        // The array is built again on each call, so it reads the counts as they are right now.
        int[] counts = {Actor.iceSpellCount, Actor.fireSpellCount, Actor.earthSpellCount, Actor.thunderSpellCount};
        return counts[spell];
    }

    private static void setSpellCount(int spell, int count) {
        // Any index other than 0, 1 or 2 sets thunder.
        if (spell == 0) {
            Actor.iceSpellCount = count;
        } else if (spell == 1) {
            Actor.fireSpellCount = count;
        } else if (spell == 2) {
            Actor.earthSpellCount = count;
        } else {
            Actor.thunderSpellCount = count;
        }
    }

    @Test
    public void job10OutOfLivesOffersLives() {
        continueAt(0);
        Actor.lives = 0;
        // Damage equal to hp kills the prince with no lives left. The lives drop to -1 and are
        // saved before the offer is answered.
        GameLevel.player.takeDamage(GameLevel.player.hp);
        waitFor("the offer", () -> dialog2Text().startsWith("Hết mạng rồi"));
        assertEquals("the lives are saved", -1, StorageHelper.readInt("mang"));
        press(LEFT_SOFT);
        waitFor("the failure dialog", () -> dialog2Text().equals("Tin nhắn gửi không thành công"));
        // An unpaid offer ends on the menu, with the lives left at -1.
        pressUntil(FIRE, "the menu", () -> GameCanvas.currentScene == GameCanvas.menuScene);
        assertEquals(-1, Actor.lives);

        continueAt(0);
        Connection.paid = true;
        try {
            Actor.lives = 0;
            GameLevel.player.takeDamage(GameLevel.player.hp);
            waitFor("the offer", () -> dialog2Text().startsWith("Hết mạng rồi"));
            press(LEFT_SOFT);
            waitFor("the success dialog", () -> dialog2Text().startsWith("Chúc mừng bạn đã có thêm 5 mạng"));
        } finally {
            Connection.paid = false;
        }
        // A paid offer sets 5 lives, saves them, and lets play go on in the same map scene.
        assertEquals(5, Actor.lives);
        assertEquals(5, StorageHelper.readInt("mang"));
        pressUntil(FIRE, "the game to go on", () -> !Screen.paused);
        assertEquals(GameCanvas.mapScene, GameCanvas.currentScene);
    }

    @Test
    public void job11QuitAndHelpKeysInPlay() {
        continueAt(0);
        // In play the right soft key asks whether to quit, and the left soft key shows the key
        // help.
        pressUntil(RIGHT_SOFT, "the quit question", () -> dialog2Text().equals("Bạn có muốn thoát không ?"));
        pressUntil(RIGHT_SOFT, "Không to close it", () -> !Screen.paused);
        assertEquals(GameCanvas.mapScene, GameCanvas.currentScene);
        pressUntil(LEFT_SOFT, "the key help", () -> dialog2Text().startsWith("Nhấn phím 7 để mở menu kỹ năng"));
        pressUntil(FIRE, "the help to close", () -> !Screen.paused);

        // Known values are set before quitting, so each record saved on quit can be matched to its
        // field.
        Actor.lives = 2;
        Actor.targetScore = 1234;
        Actor.iceSpellCount = 5;
        Actor.earthSpellCount = 6;
        Actor.thunderSpellCount = 7;
        Actor.fireSpellCount = 8;
        pressUntil(RIGHT_SOFT, "the quit question", () -> dialog2Text().equals("Bạn có muốn thoát không ?"));
        press(LEFT_SOFT);
        waitFor("the menu", () -> GameCanvas.currentScene == GameCanvas.menuScene);
        assertEquals(0, StorageHelper.readInt("le_vel"));
        assertEquals(2, StorageHelper.readInt("mang"));
        assertEquals(1234, StorageHelper.readInt("congdiem"));
        // The shown score is not set here, so it is checked only as positive.
        assertTrue(StorageHelper.readInt("diem") > 0);
        assertEquals(5, StorageHelper.readInt("skillBang"));
        assertEquals(6, StorageHelper.readInt("skillDat"));
        assertEquals(7, StorageHelper.readInt("skillSet"));
        assertEquals(8, StorageHelper.readInt("skillLua"));
    }

    @Test
    public void job12ContinueRestoresTheSavedGame() {
        // The arguments are level 2, 2 lives, score 50, target 60 and ice 1, earth 2, fire 3,
        // thunder 5. The score is checked as a range from 50 to 60 because it can move toward the
        // target after loading.
        saveGame(2, 2, 50, 60, 1, 2, 3, 5);
        continueSavedGame();
        waitFor("map2", () -> list("boxes").size() == 7 && GameLevel.trees.size() == 0
                && GameLevel.foregroundTrees.size() == 3);
        assertEquals(2, GameLevel.levelIndex);
        assertEquals(2, Actor.lives);
        assertTrue(Actor.score >= 50 && Actor.score <= 60);
        assertEquals(60, Actor.targetScore);
        assertEquals(1, Actor.iceSpellCount);
        assertEquals(2, Actor.earthSpellCount);
        assertEquals(3, Actor.fireSpellCount);
        assertEquals(5, Actor.thunderSpellCount);
        assertEquals("level 2's dialogue set", 6, GameLevel.dialogSet);
    }

    @Test
    public void job13LevelEndShowsTheBoardThenTheNextLevel() {
        // toLastStage drops the queue to its last threshold and sets stage 5, so the boss stage's
        // dialogue, set 4, opens first.
        continueAt(1);
        toLastStage();
        assertEquals(text(GameLevel.dialogues[4][0]), dialogText(level()));
        pressUntil(FIRE, "the boss dialogue to close", () -> level().dialog == null);
        // The board must not appear until the boss wave is killed.
        assertFalse("no board while the wave is on", boardShown());
        killWave();
        waitFor("the level-end board", () -> boardShown());
        // Finishing level 1 advances levelIndex to 2 and shows the scene between levels, with
        // dialogue set 5, before map2.
        waitFor("the between-level scene", () -> GameCanvas.currentScene == GameCanvas.introScene);
        assertEquals(2, GameLevel.levelIndex);
        Screen between = GameCanvas.introScene;
        waitFor("its dialogue", () -> dialogText(between).equals(text(GameLevel.dialogues[5][0])));
        pressUntil(FIRE, "the next level", () -> GameCanvas.currentScene == GameCanvas.mapScene);
        waitFor("map2", () -> list("boxes").size() == 7 && GameLevel.trees.size() == 0
                && GameLevel.foregroundTrees.size() == 3);
        assertEquals(6, GameLevel.dialogSet);
    }

    /** Paints the level off screen and looks for the board's picture where it stands. */
    private static boolean boardShown() {
        // A RuntimeException while painting the live scene is counted as no board, so waitFor
        // simply tries again.
        try {
            Image image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
            GameCanvas.currentScene.paint(image.getGraphics());
            int[] pixel = new int[1];
            image.getRGB(pixel, 0, 1, 200, 180, 1, 1);
            // Only the RGB bits of the pixel at 200, 180 are compared, with alpha masked off.
            return (pixel[0] & 0xFFFFFF) == 0x463228;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void job14ClosingTheLastDialogueEndsTheGame() {
        // Level 7 is the last level. Its drums must also be destroyed after the boss wave before
        // the final dialogue, set 23, appears.
        continueAt(7);
        toLastStage();
        pressUntil(FIRE, "the boss dialogue to close", () -> level().dialog == null);
        killWave();
        // The drums are walked through a copy, because their deaths can change the list.
        for (Object drum : GameLevel.drums.toArray()) {
            ((GameObject) drum).takeDamage(((GameObject) drum).hp);
        }
        waitFor("the last dialogue", () -> dialogText(level()).equals(text(GameLevel.dialogues[23][0])));
        pressUntil(FIRE, "the menu", () -> GameCanvas.currentScene == GameCanvas.menuScene);
    }

    @Test
    public void job15HelpPagesFromTheMenu() {
        openMenu();
        selectMenuEntry(2);
        // Entry 2 opens the help. The right soft key pages forward and wraps from the second page
        // back to the first, and the left soft key returns to the menu.
        pressUntil(FIRE, "the help", () -> GameCanvas.currentScene == GameCanvas.helpScene);
        waitFor("the first page", () -> dialog2Text().startsWith("Dùng phím: lên (2)"));
        pressUntil(RIGHT_SOFT, "the second page", () -> dialog2Text().startsWith("Hết mạng bạn hãy nhắn tin"));
        pressUntil(RIGHT_SOFT, "the first page again", () -> dialog2Text().startsWith("Dùng phím"));
        pressUntil(LEFT_SOFT, "the menu", () -> GameCanvas.currentScene == GameCanvas.menuScene);
    }

    @Test
    public void job16ExitEndsTheMidlet() {
        openMenu();
        selectMenuEntry(3);
        // Entry 3 ends the MIDlet, so the bridge no longer reports Midlet.instance as current.
        pressUntil(FIRE, "the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Midlet.instance);
    }
}
