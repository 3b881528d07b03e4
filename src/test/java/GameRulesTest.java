/*
 * Checks the rules the game jobs rest on by calling game code directly, while the game started by
 * TestGame.start keeps running. The checks cover the sine table, the two box tests (one of them
 * private and reached by reflection), text wrapping, saved records and the prince's damage.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that the jobs rest on: the trigonometry table, the box tests, text wrapping, the saved
 * records and the prince's damage.
 */
public class GameRulesTest extends TestGame {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Test
    public void trigTableAndQuadrants() {
        // The table is scaled by 1024, so sin 30 is 512 and cos 30 is 0.866 × 1024 ≈ 887, with
        // signs following each quadrant.
        int[] angles = {0, 30, 45, 90, 150, 180, 210, 270, 330, 360};
        int[] sines = {0, 512, 724, 1024, 512, 0, -512, -1024, -512, 0};
        int[] cosines = {1024, 887, 724, 0, -887, -1024, -887, 0, 887, 1024};
        for (int i = 0; i < angles.length; i++) {
            assertEquals("sin " + angles[i], sines[i], Trig.sin(angles[i]));
            assertEquals("cos " + angles[i], cosines[i], Trig.cos(angles[i]));
        }
    }

    @Test
    public void boxesMeetAtTheirEdges() throws Exception {
        // The first pair is one box's x range and the second the other's, then the same for y.
        // Ranges that share an edge overlap, and a gap of 1 does not.
        assertTrue("touching x edges", GameLevel.overlaps(0, 10, 10, 20, 0, 10, 0, 10));
        assertFalse("one apart in x", GameLevel.overlaps(0, 10, 11, 20, 0, 10, 0, 10));
        assertTrue("touching y edges", GameLevel.overlaps(0, 10, 0, 10, 0, 10, 10, 20));
        assertFalse("one apart in y", GameLevel.overlaps(0, 10, 0, 10, 0, 10, 11, 20));

        // inView is private, so it is called by reflection with a view of 0 to 240 by 0 to 320,
        // where edges count as inside.
        Method inView = GameLevel.class.getDeclaredMethod("inView",
                int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class);
        inView.setAccessible(true);
        assertEquals("on the right edge", true, inView.invoke(null, 0, 240, 0, 320, 240, 260, 100, 120));
        assertEquals("past the right edge", false, inView.invoke(null, 0, 240, 0, 320, 241, 260, 100, 120));
        assertEquals("on the left edge", true, inView.invoke(null, 0, 240, 0, 320, -20, 0, 100, 120));
        assertEquals("above the top", false, inView.invoke(null, 0, 240, 0, 320, 100, 120, -20, -1));
        assertEquals("on the bottom edge", true, inView.invoke(null, 0, 240, 0, 320, 100, 120, 320, 340));
    }

    @Test
    public void wrapBreaksAtSpacesWithinTheWidth() {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        String story = GameLevel.dialogues[22][1];
        // Every line must fit within 180 pixels, and adding the next line's first word must
        // overflow it. Joining the lines back gives the story, so no word is lost.
        String[] lines = TextRenderer.font.wrap(story, 180);
        assertTrue("several lines", lines.length > 2);
        for (int i = 0; i < lines.length; i++) {
            assertTrue("line " + i + " fits", font.stringWidth(lines[i]) <= 180);
            if (i + 1 < lines.length) {
                String next = lines[i + 1].split(" ")[0];
                assertTrue("line " + i + " is full", font.stringWidth(lines[i] + " " + next) > 180);
            }
        }
        assertEquals(story, String.join(" ", lines));
        assertEquals("a word wider than the line keeps a line of its own", 1,
                TextRenderer.font.wrap("Ngư.....ơ.....i.....", 10).length);
    }

    @Test
    public void savedRecordsReadBack() {
        // A record never written reads 0, and a second save replaces the first.
        assertEquals("a missing record reads 0", 0, StorageHelper.readInt("neverSaved"));
        GameLevel.saveRecord("ruleRecord", 42);
        assertEquals(42, StorageHelper.readInt("ruleRecord"));
        GameLevel.saveRecord("ruleRecord", -7);
        assertEquals("saving again overwrites", -7, StorageHelper.readInt("ruleRecord"));
    }

    @Test
    public void damageKillsThePrinceAndTheLastLifeOffersMore() {
        Actor prince = GameLevel.player;
        // The offer dialog is hidden and the state reset, so earlier tests cannot leave the game
        // paused.
        Dialog2.hide();
        prince.state = 0;
        prince.hp = 10;
        Actor.lives = 2;
        prince.takeDamage(4);
        assertEquals(6, prince.hp);
        assertEquals("alive", 0, prince.state);
        // Hitting 0 hp gives state 6 and takes a life from 2 to 1, with no offer while a life
        // remains.
        prince.takeDamage(6);
        assertEquals("dead at 0 hp", 6, prince.state);
        assertEquals(1, Actor.lives);
        assertFalse("no offer while lives remain", Screen.paused);

        Actor.lives = 0;
        prince.hp = 3;
        // Damage past the last life leaves -1 lives, saves them, and offers a purchase through a
        // BuyAction on the left soft key.
        prince.takeDamage(5);
        assertEquals(-1, Actor.lives);
        assertEquals("saved below the last life", -1, StorageHelper.readInt("mang"));
        assertTrue(dialog2Text().startsWith("Hết mạng rồi"));
        assertTrue(Dialog2.leftAction instanceof BuyAction);
        Dialog2.hide();
    }
}
