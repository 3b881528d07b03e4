/*
 * Runs one level of a side-scrolling fight. Every live object sits in a static Vector. A fixed
 * wave of monsters spawns each time the player walks past the next x threshold. Each frame, update
 * eases a camera after the player and resolves pickups, blocking, weapon hits and hazard damage.
 * paint draws parallax backgrounds, depth-sorted sprites, the HUD and a dialog panel that grows
 * open. loadImages must run before paint, and the constructor reads MapLoader's tile and map
 * sizes, so those must be set first. A run starts with clearLevel or resetState, then loadMap to
 * queue thresholds, and progress can be written to one record store per value.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The constructor stores itself in instance. Apart from a few per-object fields (stageIndex,
 * selectedIndex, panel, HUD and fade values), the level's state is static and shared with other
 * classes. The constructor does not empty the static lists, so clearLevel and resetState are what
 * reset a level.
 */
public final class GameLevel extends Screen {
    /**
     * Screen size, copied in the constructor. viewWidth sets scrollStep and the tile window width;
     * viewHeight sets the tile window height and the vertical camera limit.
     */
    private static int viewWidth;
    private static int viewHeight;
    /**
     * Distance the following camera keeps the player from the left screen edge: a third of the
     * view width. A 240-pixel screen gives 80, so a player at x 500 makes the camera target 420.
     */
    private static int scrollStep;
    /**
     * First visible tile column and row, recomputed from the camera on frames when it moves. With
     * 16-pixel tiles, a cameraX of 50 gives column 3.
     */
    private static int tileColStart;
    private static int tileRowStart;
    /**
     * Tiles needed to cover the view with spare columns and rows; the constructor shows the
     * rounding.
     */
    private static int tilesAcross;
    private static int tilesDown;
    /**
     * Exclusive end of the visible tile window: the start plus tilesAcross or tilesDown, cut in
     * update so it never passes the map size.
     */
    private static int tileColEnd;
    private static int tileRowEnd;
    /**
     * X the camera eases toward each frame. update pins it to cameraX while any walker or drum is
     * alive, and otherwise sets it to player.x minus scrollStep. The vertical target is fixed at
     * 0.
     */
    public static int targetCameraX;
    private static int pendingMove;
    /**
     * Per-frame camera step in sixteenths of a pixel. It is the gap to the target shifted left by
     * 2, so a quarter of the gap moves per frame: a 100-pixel gap gives 400, which is 25 whole
     * pixels.
     */
    private static int cameraVelX;
    private static int cameraVelY;
    /**
     * Leftover sixteenths of a pixel, carried between frames so small gaps still close. Masking
     * with 0xf keeps each value in 0..15.
     */
    private static int cameraFracX;
    private static int cameraFracY;
    /**
     * Top-left of the view in world pixels. paint translates the Graphics by minus these values,
     * so world positions can be drawn directly. update keeps them within 0..maxCameraX and
     * 0..maxCameraY.
     */
    public static int cameraX;
    public static int cameraY;
    /**
     * Largest camera position that still keeps the view inside the map, computed once in the
     * constructor.
     */
    private static int maxCameraX;
    private static int maxCameraY;
    /**
     * The controlled Actor, made by the constructor. update reads and writes its position, speeds,
     * state, hp and timers directly when it resolves collisions and damage.
     */
    public static Actor player;
    /**
     * Tick counter in 0..99, advanced once per unpaused update. Many timings test it with a
     * modulo, for example % 6 for HUD animation and % 16 for ending a shake.
     */
    public static int frameCounter;
    /**
     * Shared generator, seeded from the clock in the static block. It is used for item points, box
     * drops and shake offsets.
     */
    public static Random random;
    /**
     * drums hold the level 7 Drum. While this list or walkers is non-empty the camera stays put.
     * Drums are drawn behind all sprites and are hit through their own branch of the weapon
     * checks.
     */
    public static Vector drums;
    /**
     * weapons hold player attacks and, with ownerTag 55, projectiles aimed at the player. All are
     * drawn after the depth-sorted sprites.
     */
    public static Vector weapons;
    /**
     * walkers hold the monsters made by spawnObjects. While the list is non-empty, the camera
     * holds still and no new threshold is checked.
     */
    public static Vector walkers;
    /**
     * effects: paint depth-sorts only types 0 and 4 and draws the rest on top. Some weapon hits
     * flag every type-4 entry as removed.
     */
    public static Vector effects;
    /**
     * flashes hold hit flashes made by addFlash. They are drawn last among world objects, and only
     * when in view.
     */
    public static Vector flashes;
    /**
     * sparks: if any spark is flagged removed during update, the whole list is emptied.
     */
    private static Vector sparks;
    /**
     * extras are drawn in paint when in view; update does not step them.
     */
    private static Vector extras;
    /**
     * items are pickups collected when they overlap the player. A destroyed box adds one here.
     */
    private static Vector items;
    /**
     * boxes block the player on contact. Once flagged removed, each drops a random item where it
     * stood.
     */
    private static Vector boxes;
    /**
     * hazards hold Bubble objects that damage the player on contact. addHazard gives all of them
     * the same fixed settings.
     */
    private static Vector hazards;
    /**
     * extraSprites are updated, pruned and depth-sorted like walkers, but they do not hold the
     * camera.
     */
    private static Vector extraSprites;
    /**
     * Set by the constructor to the newest GameLevel, giving other classes a static way to reach
     * it.
     */
    public static GameLevel instance;
    /**
     * SkillWheel icons, updated and painted only while Actor.locked is set. clearLevel empties
     * this list; resetState does not.
     */
    public static Vector wheelIcons;
    /**
     * Skill wheel choice in 0..3. Keys 6 and 4 step it down and up with wrap-around, so 0 minus
     * one gives 3 and 3 plus one gives 0.
     */
    public int selectedIndex;
    /**
     * Eleven parallax layers, read from /bk/bk0.png through /bk/bk10.png. paint picks a different
     * subset for each group of levels.
     */
    public static Image[] backgrounds;
    /**
     * Width of each layer, recorded by loadImages when it loads that layer.
     */
    private static int[] backgroundWidths;
    /**
     * Height of each layer. paint uses these heights to stack farther layers above nearer ones.
     */
    public static int[] backgroundHeights;
    /**
     * trees hold scenery added by addTree, and loadMap clears them. Types 4 and 5 block the
     * player; types 13 and 14 are depth-sorted with sprites instead of being drawn behind them.
     */
    public static Vector trees;
    /**
     * foregroundTrees hold scenery drawn after every sprite, so it covers them. Off-screen entries
     * are skipped.
     */
    public static Vector foregroundTrees;
    /**
     * texts hold the floating score labels added by addText; each is dropped once it flags itself
     * removed.
     */
    private static Vector texts;
    /**
     * Pending wave thresholds, stored as decimal strings in the order loadMap queued them. update
     * parses only the head and drops it once the player reaches it.
     */
    private static Vector stageQueue;
    /**
     * Seven x positions, in pixels, at which waves 0 to 6 appear: tile columns 10, 30, 50, 70, 90,
     * 110 and 150. With 16-pixel tiles these are 160 up to 2400. They are computed once, when the
     * class initialises, from the tile size MapLoader holds at that moment.
     */
    private static int[] stageThresholds = {
        MapLoader.tileSize * 10, MapLoader.tileSize * 30, MapLoader.tileSize * 50, MapLoader.tileSize * 70, MapLoader.tileSize * 90, MapLoader.tileSize * 110, MapLoader.tileSize * 150};
    /**
     * The head threshold last parsed in update, in pixels; clearLevel zeroes it.
     */
    public static int nextStage;
    /**
     * Index of the wave last spawned, -1 before the first. Each threshold passed raises it by one,
     * capped at 6, the boss stage. paint also uses it to choose dialog portraits and to decide
     * when to show the end board.
     */
    public int stageIndex = -1;
    /**
     * Current level, 0 to 7. It selects the map resource, the spawn table, the background layers,
     * the dialog portraits and the HUD progress bar.
     */
    public static int levelIndex;
    /**
     * Three screen-filling tiled overlays, drawn while the player is in a spell state.
     */
    private static Image[] overlayImages;
    /**
     * Spell flash countdowns. Each drops by one per frame and stops at 0. paint shows the overlay
     * on even values, so it blinks while counting and stays on at 0.
     */
    public static int thunderFlashTimer;
    public static int iceFlashTimer;
    public static int fireFlashTimer;
    public static int earthFlashTimer;
    /**
     * Width of the black bar drawn from each side of the screen. At half the screen width the two
     * bars meet and cover it.
     */
    private static int fadeOffset;
    private static Image runImage;
    /**
     * Advances on every sixth tick and stops at 3.
     */
    private int animFrame;
    /**
     * While true, the black bars shrink by 6 per frame. While false they grow, and reaching full
     * cover makes update choose the next screen.
     */
    public static boolean slidingIn;
    /**
     * HUD backdrop for screens wider than 208 pixels; narrower screens use hudBackImage and
     * hudCoinImage instead.
     */
    private static Image detailImage;
    /**
     * Requests the dialog panel. While set, update grows panelHeight and then builds the Dialog;
     * while clear, it shrinks the panel back to 0.
     */
    public static boolean dialogOpen;
    /**
     * Panel anchor at its top centre: half the screen width across and 8 pixels down.
     */
    private int panelX;
    private int panelY;
    /**
     * Extra panel height between the top and bottom frame pieces, stepped by 8 between 0 and 72.
     */
    private int panelHeight;
    /**
     * The hp captured when the bar was last reset. The bar shows the current hp as a share of it,
     * so it must not be 0.
     */
    private int fullHealth;
    /**
     * Width in pixels of a full health bar.
     */
    private int healthBarWidth;
    /**
     * Makes paint jitter the camera offset. update clears it on a later tick.
     */
    boolean shakeActive;
    /**
     * Strip of 15-by-15 frames; hudFrame picks the row.
     */
    private static Image hudImage;
    /**
     * HUD animation frame in 0..3, advanced on every sixth tick.
     */
    private int hudFrame;
    /**
     * Parity gate for the threshold dialog: the dialog opens only while this count is even, and
     * each opening adds one. The level 7 final dialog also adds one each time it reopens.
     * clearLevel zeroes it.
     */
    public static int dialogCount = 0;
    /**
     * Ticks to wait after the boss wave is cleared before slidingIn is cleared. It is reloaded
     * with 30 each time it runs out.
     */
    private int fadeDelay = 30;
    public static int lastDialogSet;
    /**
     * Board image shown behind the end-of-level portraits and spell counts.
     */
    private static Image mapImage;
    /**
     * HUD back and coin images used on screens 208 pixels wide or narrower.
     */
    private static Image hudBackImage;
    private static Image hudCoinImage;
    /**
     * Twenty-four dialogue sets indexed by dialogSet, each holding one to four lines indexed by
     * dialogLine. dialogLine must stay below the chosen set's length or the lookup in update
     * throws. paint treats set 23 as having only a close choice. Line parity picks the speaker
     * portrait.
     */
    public static String[][] dialogues = new String[][]{
        {
            "A! mi là ai mà dám tới đây hả, không sợ chết à?",
            "Bọn quái thú kia, ta chính là Hoàng tử Firdowsi, bọn ngươi dám hoành hành trên đất nước của ta à? Hãy đền tội đi!! ",
            "A a a, ngươi gan nhỉ, có tài cán gì mà ăn nói láo xược quá ah. Muốn thử sức thì vào đây.",
            "Được thôi. Ta sẽ cho ngươi biết sự lợi hại của Hoàng tử xứ Ba tư này."
        },
        {
            "Oh tên Hoàng tử này nhìn thế mà cũng khỏe quá ta, hạ gục được hết bọn lính heo của ta rồi.",
            "Chuyện nhỏ thôi,bọn heo đó đâu phải là đối thủ của ta. Ngươi cẩn thận đấy.",
            "Ngươi chớ có ngạo mạn nhanh thế, bây giờ ta sẽ cho nhà ngươi biết sự lợi hại của Tướng Sâu này.",
            "Được thôi, để ta  thử xem nhà ngươi có mạnh tới đâu. "
        },
        {
            "Phù ù ù, sau một ngày chiến đấu với bọn quái vật đó mình đã thấm mệt, tranh thủ nghỉ ngơi ngày mai tiếp tục lên đường. Khò..o..o"
        },
        {
            "Tên kia, mi dám giết đám đệ tử của ta, giờ thì hãy đền tội đi.",
            "Bọn quái vật các ngươi đáng phải bị như vậy."
        },
        {
            "Anh em đâu, hãy làm thịt tên Firdowsi này cho ta.",
            "Ta không sợ các ngươi. Hãy xem đây."
        },
        {
            "Không biết bọn quái vật này còn bao nhiêu tên nữa. Nghỉ ngơi xíu cái đã."
        },
        {
            "Ngươi cũng lợi hại thật, ta phải tiêu diệt mi cho bằng được.",
            "Nếu có khả năng thì ra tay đi, ta tiếp chiêu. Chỉ sợ nhà ngươi không đủ bản lãnh",
            "Ngư.....ơ.....i.....",
            "Ha ha ha ha"
        },
        {
            "Tướng Trọc ta sẽ thử tài nghệ của tên oắt con này!",
            "Sự tài ba của tên đầu trọc không tóc như ngươi đến đâu mà phách lối thế!",
            "Ta sẽ cho ngươi biết sự lợi hại của ta. Không hồn thì mau rút lui đi, ta tha mạng cho.",
            "Haha,hay  ta sẽ tiễn ngươi về với bọn thủ hạ yếu ớt của mi."
        },
        {
            "Ngày hôm nay thật mệt mỏi quá, đám quái vật này ngày càng lợi hại hơn."
        },
        {
            "Hình như tên nhãi ranh đó đến rồi kìa anh em ơi...!",
            "Ngươi sợ ta đến thế hay sao mà phải la to vậy cơ à?",
            "Ta gọi thuộc hạ của ta đến giết mi đó. Ngươi sợ rồi chứ gì.",
            "Đừng suy nghĩ chuyện viễn vong thế chứ,ta mà sợ mi à!."
        },
        {
            "Xem ra ngươi cũng khá lắm đấy, đến được đây cũng không phải bình thường.",
            "Ngươi xem thường ta quá rồi. Ta sẽ cho ngươi thấy sức mạnh thật sự của ta.",
            "Được được đó, ta cũng đang muốn thử đây. Ra tay đi nhãi ranh."
        },
        {
            "Ai cha, bây giờ mình mới hiểu vì sao bọn quái này có thể tàn sát tất cả dân trong thành. Bọn chúng mạnh và hung bạo thật"
        },
        {
            "Oắt con chưa dứt sữa mà đến đây làm gì he he.",
            "Ta đến để làm gì hả. Coi đây......"
        },
        {
            "Gặp Trùng Vương là mi tới số rồi đấy.",
            "Ngươi có tài cán gì, xuất chiêu ta xem nào, ta đang chờ đây. Ta chẳng sợ, vốn dĩ ngươi cũng chỉ là 1 con trùng thành tinh thôi",
            "Ng..ư..ơ...i.........",
            "Để ta cho nhà ngươi 1 trận nhừ tử đễ biết lợi hại của ta."
        },
        {
            "Hôm nay bọn quái vật này yếu thiệt, để coi ngày mai bọn chúng ra sao."
        },
        {
            "Chào mừng mày đến với vùng biển chết này nha.",
            "Bãi biển này hôm nay là các ngươi đền tội đó."
        },
        {
            "Anh em, nào ta cùng xông lên giết tên nhãi ranh này đi.",
            "Được thôi, có bao nhiêu thì ra hết đi, ta tiếp hết."
        },
        {
            "Ngày hôm nay có thịt heo rừng ăn lót dạ rồi. Cũng tạm được đấy chứ he he he"
        },
        {
            "Ngày này năm sau là ngày dỗ của mày rồi đó.",
            "Thử mới biết, đừng nói sớm vậy."
        },
        {
            "He he, gặp tướng quân Cá Sấu ta là người chết chắc rồi Firdowsi ơi.",
            "Để ta coi là mi hay là ta."
        },
        {
            "Hết vùng biển này là tới sào huyệt của bọn chúng rồi. Ngày mai là ngày gian khổ lắm đây."
        },
        {
            "Ngươi đến từ lúc nào thế nhãi ranh kia?",
            "Đừng có lắm lời. Coi ta đây."
        },
        {
            "Ha ha ha ta chờ nhà ngươi lâu quá rồi đấy nhóc con ah.",
            "Tên ác quỉ kia, chính ngươi là người cầm đầu bọn quái vật kia đúng không?",
            "Chính tao đây, kể ra thì thịt của dân nước Ba tư mày cũng ngon thật. Ha hahaha.",
            "Hừ hừ hừ hãy đền tội đi con quỷ ghê tởm kia."
        },
        {
            "Cuối cùng với sự gan dạ và lòng yêu thương dân làng, Hoàng Tử đã tiêu diệt được bọn quái vật, trả lại bình yên cho đất nước."
        }
    };
    /**
     * Set whose lines fill the next panel; clearLevel zeroes it.
     */
    public static int dialogSet;
    /**
     * Index into the current set's lines. Its parity chooses which side's portrait paint draws.
     */
    public static int dialogLine = 0;
    /**
     * Start position used by the constructor. resetState writes the same 16 and 64 as literals, so
     * changing these fields alone does not move a reset player.
     */
    private int playerStartX = 16;
    private int playerStartY = 64;
    /**
     * The monster or drum last made by spawnObjects. Each spawn overwrites it just before the
     * sprite is added to its list.
     */
    private GameObject lastSprite = null;
    
    
    /**
     * Loads all level art once; the null check on backgrounds makes every later call do nothing.
     * The path numbering is fixed, so eleven /bk files and three /m files must be present as
     * resources.
     */
    public static void loadImages() {

        try {
            // backgrounds is assigned before any image is read. If a read throws, the arrays stay
            // partly filled and later calls still skip loading.
            if (backgrounds == null) {
                backgrounds = new Image[11];
                backgroundWidths = new int[11];
                // Sized from backgrounds.length so the heights array always matches the image
                // array.
                backgroundHeights = new int[backgrounds.length];
                for (int idx = 0; idx < backgrounds.length; idx++) {
                    backgrounds[idx] = Image.createImage("/bk/bk" + idx + ".png");
                    backgroundWidths[idx] = backgrounds[idx].getWidth();
                    backgroundHeights[idx] = backgrounds[idx].getHeight();
                }
                // Nested inside the first-load block, so the overlays load only together with the
                // backgrounds.
                if (overlayImages == null) {
                    overlayImages = new Image[3];
                    for (int idx = 0; idx < overlayImages.length; idx++) {
                        overlayImages[idx] = Image.createImage("/m/m" + idx + ".png");
                    }
                }
                runImage = Image.createImage("/runstory.png");
                detailImage = Image.createImage("/detail.png");
                hudImage = Image.createImage("/mang.png");
                mapImage = Image.createImage("/nn.png");
                hudBackImage = Image.createImage("/d1.png");
                hudCoinImage = Image.createImage("/d.png");
            }
        } catch (Exception exception) {
            // A failure only prints a message. Images not yet reached stay null, and drawing a
            // null image with MIDP Graphics throws.
            System.out.println("load game");
        }
        
    }

    
    
    /**
     * Builds the level view. MapLoader's tile size and map dimensions must already be set, because
     * the tile counts and camera limits come from them, and this class computes those limits
     * nowhere else.
     */
    public GameLevel() {
        instance = this;
        // A new Actor replaces any earlier player; its starting hp becomes fullHealth below.
        player = new Actor(playerStartX, playerStartY, 0, 0, 18, 4, 60);
        // Loads only the tile sheet. The map itself is read later by loadMap.
        MapLoader.loadTiles("/tile0.png");
        GameLevel.viewHeight = GameCanvas.screenHeight;
        GameLevel.viewWidth = GameCanvas.screenWidth;
        // One third of the width, so a 240-pixel screen gives 80 and a 176-pixel screen gives 58.
        GameLevel.scrollStep = GameLevel.viewWidth / 3;
        // Columns are the whole tiles in the width plus one spare, plus one more when the width is
        // not a whole number of tiles. With 16-pixel tiles, 240 gives 15 + 1 = 16 and 180 gives 11
        // + 1 + 1 = 13.
        GameLevel.tilesAcross = GameLevel.viewWidth / MapLoader.tileSize + 1;
        // Rows are the whole tiles in the height plus two; a 320-pixel height with 16-pixel tiles
        // gives 22.
        GameLevel.tilesDown = GameLevel.viewHeight / MapLoader.tileSize + 2;
        if (GameLevel.viewWidth % MapLoader.tileSize != 0) {
            GameLevel.tilesAcross++;
        }
        // Works out to mapWidth * tileSize - viewWidth, the last camera x that still shows the
        // map's right edge. A 200-column map of 16-pixel tiles on a 240-pixel screen gives 3200 -
        // 240 = 2960. A map narrower than the view gives a negative value.
        maxCameraX = (MapLoader.mapWidth - 1) * MapLoader.tileSize - GameLevel.viewWidth + MapLoader.tileSize;
        maxCameraY = (MapLoader.mapHeight - 1) * MapLoader.tileSize - GameLevel.viewHeight + MapLoader.tileSize;
        targetCameraX = 0;
        cameraX = 0;
        pendingMove = 0;
        cameraY = 0;
        // The camera was just set to 0, so the lower clamps change nothing. The upper clamps
        // matter only when a limit is negative, and then they leave the camera at that negative
        // limit.
        if (cameraX < 0) {
            cameraX = 0;
        }
        if (cameraX > maxCameraX) {
            cameraX = maxCameraX;
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
        if (cameraY > maxCameraY) {
            cameraY = maxCameraY;
        }
        // Initial tile window, matching the camera just set.
        tileColStart = cameraX / MapLoader.tileSize;
        tileRowStart = cameraY / MapLoader.tileSize;
        tileColEnd = tileColStart + tilesAcross;
        tileRowEnd = tileRowStart + tilesDown;
        // Panel anchor and health-bar values; clearLevel sets the same ones again after
        // player.reset.
        panelX = GameCanvas.screenWidth / 2;
        panelY = 8;
        // The full bar stands for the hp the new Actor starts with. paint divides by this value,
        // so it must not be 0.
        fullHealth = player.hp;
        healthBarWidth = 65;
        // Half the screen width means both black bars meet, so the level starts fully covered
        // until slidingIn shrinks them.
        fadeOffset = GameCanvas.screenWidth / 2;  
    }

    /**
     * Clears trees and foregroundTrees, loads /map followed by levelIndex, then appends the seven
     * thresholds. stageQueue is not cleared here, so resetState or clearLevel must run first or
     * the thresholds repeat.
     */
    public final void loadMap() {
        if (trees.size() > 0) {
            trees.removeAllElements();
        }
        if (foregroundTrees.size() > 0) {
            foregroundTrees.removeAllElements();
        }
        // The resource name is the prefix plus the level number, so level 3 reads /map3.
        MapLoader.loadMap("/map" + levelIndex);
        for (int thresholdsIndex = 0; thresholdsIndex < stageThresholds.length; thresholdsIndex++) {
            // Thresholds are stored as text and parsed back with Integer.parseInt in update, so
            // each entry must stay a decimal string.
            stageQueue.addElement(String.valueOf(stageThresholds[thresholdsIndex]));
        }
        System.out.println("load mappppppppppppppp");
    }

    /**
     * Leaves levelIndex and stageIndex unchanged. Puts the player back at 16,64 with 100 hp in
     * state 18, drops weapons and items, empties the threshold queue and restores score
     * from targetScore. loadMap must follow to queue the thresholds again.
     */
    public final void resetState() {
        player.state = 18;
        player.x = 16;
        player.y = 64;
        // fullHealth is left as it was, so the bar width becomes 100 * 65 / fullHealth; it is
        // exactly 65 only when fullHealth is also 100.
        player.hp = 100;
        // Besides weapons and items, walkers, boxes, effects and hazards are emptied. Drums,
        // flashes, sparks, texts, wheelIcons and extraSprites keep their contents.
        walkers.removeAllElements();
        items.removeAllElements();
        weapons.removeAllElements();
        boxes.removeAllElements();
        // The panel snaps shut instead of shrinking. dialogOpen, dialog and dialogLine are not
        // changed here.
        panelHeight = 0;
        stageQueue.removeAllElements();
        effects.removeAllElements();
        hazards.removeAllElements();
        Actor.score = Actor.targetScore;
    }

    /**
     * Full reset to level 0: player.reset, health bar transform recaptured, dialogue and stage state
     * zeroed, and dialog dropped. Every list except trees, foregroundTrees, extras and extraSprites
     * is emptied; loadMap clears trees and foregroundTrees.
     */
    public final void clearLevel() {
        // player.reset runs before the health capture, so fullHealth takes the reset hp and the
        // bar starts at its full 65 pixels.
        player.reset();
        panelX = GameCanvas.screenWidth / 2;
        panelY = 8;
        fullHealth = player.hp;
        healthBarWidth = 65;
        // Unlike resetState, this also empties drums, flashes, sparks, texts and wheelIcons. With
        // walkers and drums empty, the camera is free to follow the player again.
        walkers.removeAllElements();
        drums.removeAllElements();
        items.removeAllElements();
        weapons.removeAllElements();
        effects.removeAllElements();
        flashes.removeAllElements();
        sparks.removeAllElements();
        hazards.removeAllElements();
        boxes.removeAllElements();
        wheelIcons.removeAllElements();
        texts.removeAllElements();
        nextStage = 0;
        dialogSet = 0;
        dialogLine = 0;
        stageQueue.removeAllElements();
        // Back to -1 so the first threshold passed makes the stage 0.
        stageIndex = -1;
        // Always returns to level 0, so a caller that resumes a later level must set levelIndex
        // after this call.
        levelIndex = 0;
        dialogOpen = false;
        nextStage = 0;
        // With dialog null, update stops routing keys to processDialog and paint shows the normal
        // soft-key labels.
        dialog = null;
        // Zero is even, so the next threshold dialog is allowed to open.
        dialogCount = 0;
    }

    /**
     * Writes eight values, each to its own record store through saveRecord. A failure on one is
     * printed there, and the rest are still written. The store names are the keys a loader must
     * use to read them back.
     */
    public static void saveProgress() {
        saveRecord("le_vel", levelIndex);
        saveRecord("diem", Actor.score);
        saveRecord("congdiem", Actor.targetScore);
        saveRecord("mang", Actor.lives);
        saveRecord("skillBang", Actor.iceSpellCount);
        saveRecord("skillDat", Actor.earthSpellCount);
        saveRecord("skillSet", Actor.thunderSpellCount);
        saveRecord("skillLua", Actor.fireSpellCount);
    }

    /**
     * Adds the wave for the current levelIndex and stageIndex, almost all to walkers. Positions
     * come from tile columns: a group at N * tileSize + screenWidth starts one screen width right
     * of column N, and those always get a negative third argument. Groups at a bare column mostly
     * get a positive one, except the boss at column 158. A level outside 0..7 or a stage outside
     * 0..6, including the starting -1, adds nothing.
     */
    private void spawnObjects() {
        // update calls this right after raising stageIndex, so the index here is already the new
        // wave's.
        switch(levelIndex){
            // Level 0. Each stage builds its group around a row y of 3 or 4 tiles and a column x,
            // and offsets such as 2 tiles minus 8 pixels stagger members in y. With 16-pixel tiles
            // and a 240-pixel screen, stage 0 has y 48 and x 64 + 240 = 304, ahead of a player who
            // has just passed 160.
            case 0:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 4 * MapLoader.tileSize + GameCanvas.screenWidth;
                        // Every constructor call is followed by addElement. Only sprites in
                        // walkers are stepped, drawn, hit and counted toward holding the camera.
                        lastSprite = new Monster(x, y, -8, 0,0, 5, 19, 40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,0, 5, 19, 40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2 * MapLoader.tileSize - 16, -6, 0,0, 5, 19, 30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2 * MapLoader.tileSize - 8, -4, 0,0, 5, 19, 30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2 * MapLoader.tileSize, -4, 0,0, 5, 19, 20,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    // Stage 1 spawns once the player passes column 30. Two members enter from
                    // column 40 plus a screen width; two stand at column 10 with positive third
                    // arguments.
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,22,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,0,5,0,24,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,0,5,0,26,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,0,5,0,28,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    // Stage 2 follows the same layout against the threshold at column 50: two
                    // members at column 60 plus a screen width ahead, three at column 30 behind.
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,0,5,0,32,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,0,5,0,34,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,36,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,0,5,0,36,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    // Stage 3 sits against the threshold at column 70: members at column 80 plus a
                    // screen width ahead, and four at column 50 behind.
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y , -6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    // Stage 4 sits against the threshold at column 90, using columns 100 plus a
                    // screen width and 80. The last two members share both x and y and differ only
                    // in the third argument.
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,0,5,0,10,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    // Stage 5 sits against the threshold at column 110, using columns 130 plus a
                    // screen width and 100.
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    // Boss stage, spawned at the last threshold, column 150. The first member
                    // stands at column 158, eight columns past the threshold, and the other five
                    // start a screen width beyond that. This is the inner switch's last label, so
                    // no break is needed.
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        // y2, three tiles down, is the base row for the five followers; the first
                        // member uses y.
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,2,5,19,200,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                    }
                }
                
                break;
            }
            // Level 1 keeps the same stage layout, except that stage 0's group starts at column 8
            // instead of 4. More members now get 2 in the fifth argument together with 100 and 8
            // in the last two.
            case 1:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 8 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -8, 0,2,5,19,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 6, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 16, -6, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,2,5,19,20,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,2,5,0,20,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y , -6, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize, 6, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,2,5,0,20,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,20,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,2,5,0,20,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,2,5,19,50,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,0,5,19,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,0,5,19,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,2,5,19,50,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,2,5,19,20,100,8);
                        walkers.addElement(lastSprite);
                    }
                }
                
                break;
            }
            // Level 2 uses level 1's columns and rows. Its boss has 4 in the fifth argument and
            // 300 in the eighth.
            case 2:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 8 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -8, 0,2,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 6, -4, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 16, -6, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,2,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize, -4, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y , -6, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize, 6, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,20,10,10);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,30,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,30,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,4,5,19,300,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,2,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,2,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                    }
                }
                
                break;
            }
            // Level 3 keeps the layout and now puts 4 in the fifth argument of regular members
            // too, starting with the stage 0 leader.
            case 3:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 8 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -8, 0,4,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 6, -4, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 16, -6, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,2,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize, -4, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,4,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,4,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,4,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,4,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,4,5,0,40,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,4,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,0,5,19,20,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,2,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,2,5,19,40,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,0,5,19,40,10,4);
                        walkers.addElement(lastSprite);
                    }
                }
                
                break;
            }
            // Level 4 keeps the layout and raises the eighth argument to 50 or 60 for most
            // members. Its boss pairs 3 in the fifth argument with 400, 10 and 10.
            case 4:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 8 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -8, 0,4,5,19,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 6, -4, 0,0,5,19,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 16, -6, 0,0,5,19,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,2,5,19,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize, -4, 0,0,5,19,60,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,4,5,0,50,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize, 6, 0,0,5,0,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,4,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,4,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,4,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,60,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,4,5,0,60,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,3,5,19,400,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,0,5,19,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,2,5,19,20,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,0,5,19,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,4,5,19,50,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,0,5,19,50,10,4);
                        walkers.addElement(lastSprite);
                    }
                }
                
                break;
            }
            // Level 5 keeps the layout with 70 in every eighth argument. Each member with 3 in the
            // fifth argument carries 10 and 10 in the last two, as the level 4 boss did.
            case 5:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 8 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -8, 0,4,5,19,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 6, -4, 0,0,5,19,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 16, -6, 0,0,5,19,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,2,5,19,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize, -4, 0,3,5,19,70,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,4,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,3,5,0,70,10,10);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,2,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,3,5,0,70,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize, 6, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,4,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,3,5,0,70,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,4,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,3,5,0,70,10,10);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,70,10,10);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,4,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,2,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,3,5,0,70,10,10);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,4,5,0,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,3,5,0,70,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,3,5,19,70,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,0,5,19,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,2,5,19,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,0,5,19,70,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,4,5,19,70,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,0,5,19,70,10,4);
                        walkers.addElement(lastSprite);
                    }
                }
                
                break;
            }
            // Level 6 keeps the layout with 80 in most eighth arguments. Its boss has 1 in the
            // fifth argument and 600 in the eighth.
            case 6:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 8 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -8, 0,4,5,19,80,80,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 6, -4, 0,0,5,19,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 16, -6, 0,2,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,2,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize, -4, 0,3,5,19,80,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,0,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize, 6, 0,0,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,3,5,0,10,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,0,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,0,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,1,5,19,600,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,0,5,19,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,2,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,0,5,19,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,4,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,3,5,19,80,10,10);
                        walkers.addElement(lastSprite);
                    }
                }
                
                break;
            }
            // Level 7 keeps the wave layout and puts 1 in the fifth argument of several members;
            // its boss stage also adds a Drum. This is the outer switch's last case, so it needs
            // no break.
            case 7:{
                switch(stageIndex){
                    case 0:{
                        //Monster1
                        int y = 3 * MapLoader.tileSize;
                        int x = 8 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -8, 0,1,5,19,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 6, -4, 0,2,5,19,2,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 16, -6, 0,2,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize - 8, -4, 0,4,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y + 2* MapLoader.tileSize, -4, 0,3,5,19,80,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 1:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 40 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize , 6, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(10 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 32, 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 2:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 60 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y, -6, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 2 * MapLoader.tileSize, 6, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(30 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 3:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 80 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(50 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 4:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 100 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x, y, -4, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,0,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(80 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 3, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 5:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int x = 130 * MapLoader.tileSize + GameCanvas.screenWidth;
                        lastSprite = new Monster(x , y, -4, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y - 32, -6, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 2 * MapLoader.tileSize - 16, 6, 0,1,5,0,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize , 4, 0,4,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, 5, 0,2,5,0,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(100 * MapLoader.tileSize, y + 1 * MapLoader.tileSize - 32, 3, 0,3,5,0,80,10,10);
                        walkers.addElement(lastSprite);
                        break;
                    }
                    case 6:{
                        //Monster1
                        int y = 4 * MapLoader.tileSize;
                        int y2 = 3 * MapLoader.tileSize;
                        int x = 158 * MapLoader.tileSize + GameCanvas.screenWidth;
                        //boss
                        lastSprite = new Monster(158 * MapLoader.tileSize, y + 1* MapLoader.tileSize - 32, -8, 0,1,5,19,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster2
                        lastSprite = new Monster(x, y2, -4, 0,1,5,19,50,10,4);
                        walkers.addElement(lastSprite);
                        //Monster3
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 4, -4, 0,2,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster4
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 16, -3, 0,1,5,19,80,10,4);
                        walkers.addElement(lastSprite);
                        //Monster5
                        lastSprite = new Monster(x, y2 + 2 * MapLoader.tileSize - 8, -4, 0,4,5,19,80,100,8);
                        walkers.addElement(lastSprite);
                        //Monster6
                        lastSprite = new Monster(x, y2 + 2* MapLoader.tileSize, -4, 0,1,5,19,50,10,4);
                        walkers.addElement(lastSprite);
                        
                        
                        //Boss2
                        
                        int x2 = 136 * MapLoader.tileSize + GameCanvas.screenWidth;
                        // The Drum goes to drums, not walkers. It keeps the camera still, is
                        // damaged through the drums branch of the weapon checks, and holds off the
                        // level 7 final dialog until it is removed.
                        lastSprite = new Drum(x2, y2, 3, 17,5,1500);
                        // The drum's x is column 136 plus a screen width. With 16-pixel tiles and
                        // a 240-pixel screen that is 2416, between the stage 6 threshold at 2400
                        // and the first boss-stage monster at 2528.
                        drums.addElement(lastSprite);
                    }
                }
            }
        }
    }

    /**
     * Absolute value for the random-index code. Integer.MIN_VALUE negates to itself and stays
     * negative, but callers here pass remainders of small moduli, so their results stay within
     * range.
     */
    public static int abs(int value) {
        if (value < 0) {
            return -value;
        }
        return value;
    }

    /**
     * Per-frame logic. The camera eases before its target is recomputed, so a new target takes
     * effect next frame. The player updates before the item, tree and box checks, so their
     * pushes correct the position it just moved to. Thresholds are checked before walkers update,
     * so a new wave moves in the frame it spawns. Any exception ends the frame early and is
     * printed.
     */
    public final void update() {
        try {
            // While paused nothing advances, not even frameCounter. Only the pause screen's
            // pending work runs, and pressed keys are cleared.
            if (Screen.paused) {
                Screen.processPending();
                GameCanvas.clearPressed();
                return;
            }
            // Wraps from 99 back to 0.
            GameLevel.frameCounter = (GameLevel.frameCounter + 1) % 100;
            // An open dialog takes this frame's keys, which are cleared so the gameplay code
            // below does not see them.
            if (dialog != null) {
                processDialog();
                GameCanvas.clearPressed();
            }
            // Runs every unpaused frame, but returns at once while the skill wheel is open, in
            // player states 18 and 19, and on the boss stage.
            handleKeys();
            // The four spell flash timers count down to 0 and stop there; paint reads their parity
            // to blink the overlays.
            if (iceFlashTimer > 0) {
                iceFlashTimer--;
            }
            if (fireFlashTimer > 0) {
                fireFlashTimer--;
            }
            if (thunderFlashTimer > 0) {
                thunderFlashTimer--;
            }
            if (earthFlashTimer > 0) {
                earthFlashTimer--;
            }
            // ease the camera toward its target in 1/16 fixed-point steps
            if (cameraX != targetCameraX || cameraY != 0) {
                // Shift binds more loosely than minus, so this is (target - camera) * 4. For a
                // target of 100 from camera 0, the velocity 400 moves 25 pixels with nothing
                // carried. Next frame the 75-pixel gap gives 300, a move of 18 with 12 carried.
                // Each frame closes about a quarter of the remaining gap.
                GameLevel.cameraVelX = targetCameraX - cameraX << 2;
                // The vertical target is fixed at 0, so any cameraY eases back to the top.
                GameLevel.cameraVelY = 0 - cameraY << 2;
                GameLevel.cameraFracX += GameLevel.cameraVelX;
                // Arithmetic shift floors negative sums. A sum of -300 moves 19 pixels left, and
                // the mask below keeps 4, because -19 * 16 + 4 is -300.
                cameraX += GameLevel.cameraFracX >> 4;
                GameLevel.cameraFracX &= 0xf;
                GameLevel.cameraFracY += GameLevel.cameraVelY;
                cameraY += GameLevel.cameraFracY >> 4;
                GameLevel.cameraFracY &= 0xf;
                // Clamped after easing, so a target beyond either edge leaves the camera resting
                // at that edge.
                if (cameraX < 0) {
                    cameraX = 0;
                }
                if (cameraX > maxCameraX) {
                    cameraX = maxCameraX;
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
                if (cameraY > maxCameraY) {
                    cameraY = maxCameraY;
                }
                // The tile window is recomputed only on frames when the camera moves. The end
                // indices are cut so they never exceed the map size.
                tileColStart = cameraX / MapLoader.tileSize;
                tileRowStart = cameraY / MapLoader.tileSize;
                if (tileRowStart < 0) {
                    tileRowStart = 0;
                }
                tileColEnd = tileColStart + GameLevel.tilesAcross;
                tileRowEnd = tileRowStart + GameLevel.tilesDown;
                if (tileRowEnd > MapLoader.mapHeight) {
                    tileRowEnd = MapLoader.mapHeight;
                }
                if (tileColEnd > MapLoader.mapWidth) {
                    tileColEnd = MapLoader.mapWidth;
                }
            }
            // While any walker or drum is alive, the target is pinned to the current camera, so
            // the screen holds still until the group is gone. Otherwise the camera follows the
            // player and keeps the player scrollStep pixels from the left edge.
            if (walkers.size() > 0 || drums.size() > 0) {
                targetCameraX = cameraX;
            } else {
                targetCameraX = player.x - GameLevel.scrollStep;
            }
            GameLevel.pendingMove = 0;
            // Checked once per tick, so a shake ends at the next tick divisible by 16. That is at
            // most 16 ticks, and only 4 when set just after the check at tick 96, because the
            // counter wraps to 0.
            if (shakeActive && GameLevel.frameCounter % 16 == 0) {
                shakeActive = false;
            }
            // While the skill wheel is open it takes the keys. Icons step, 6 and 4 rotate
            // selectedIndex, and 5 sets SkillWheel.closing. Only the first of those three keys
            // found pressed counts each frame, and all keys are then cleared so player.update
            // below sees none.
            if (Actor.locked) {
                for (int x = 0; x < wheelIcons.size(); x++) {
                    final SkillWheel skillEffect = (SkillWheel) wheelIcons.elementAt(x);
                    skillEffect.update();
                }
                if (GameCanvas.keyPressedState[6]) {
                    selectedIndex--;
                    if (selectedIndex < 0) {
                        selectedIndex = 3;
                    }
                } else if (GameCanvas.keyPressedState[4]) {
                    selectedIndex++;
                    if (selectedIndex > 3) {
                        selectedIndex = 0;
                    }
                } else if (GameCanvas.keyPressedState[5]) {
                    SkillWheel.closing = true;
                }
                GameCanvas.clearPressed();
            }
            // The player moves after the camera target is set, so the camera follows last frame's
            // position and trails by one frame.
            player.update();
            // frameCounter wraps at 100, so frameCounter % 200 == 0 holds only at 0, once every
            // 100 frames. In the last stage of level 7, once drums is empty, this reopens the
            // dialog on that beat unless the skill wheel is open or the player is in state 9, 13,
            // 14 or 7. Each time, the player is forced to state 0 and dialogCount is bumped.
            if (this.stageIndex == 6 && GameLevel.levelIndex == 7 && drums.size()==0 && !Actor.locked && player.state != 9 && player.state != 13 && player.state != 14 && player.state!=7 && GameLevel.frameCounter % 200 == 0) {
                if (player.state != 0) {
					player.state = 0;

                }

                dialogCount++;
                dialogOpen = true;
            }
            // Once stage 5 has no walkers, items or hazards left, the player is put
            // back in state 18. That is the state set at the start, and handleKeys and the soft-key
            // labels treat it as not interruptible. The states excluded here are the same ones
            // that block hazard damage below.
            if (this.stageIndex == 5 && walkers.size() ==0 && items.size()==0 && !Actor.locked && player.state != 9 && player.state != 13 && player.state != 14 && player.state!=7 && hazards.size() == 0) {
                player.state = 18;


            }
            // After a boss stage is cleared, on every level except 7, slidingIn waits 30 frames of
            // fadeDelay before it is cleared. The timer is then reloaded with 30.
            if (levelIndex != 7 && this.stageIndex == 6 && walkers.size() == 0 && items.size() == 0 && slidingIn) {
               
                if (fadeDelay == 0) {
                    slidingIn = false;
                    fadeDelay = 30;
                } else {
                    fadeDelay--;
                }
            }
            if (!slidingIn) {
                // Grows the bars 6 pixels per frame. On a 240-pixel screen, going from 0 to 120
                // takes 20 frames, and the 21st passes the test. The offset is then reset to the
                // cap, so this test passes again every frame while slidingIn stays false.
                if ((fadeOffset += 6) > GameCanvas.screenWidth / 2) {
                    fadeOffset = GameCanvas.screenWidth / 2;
                    // If the wave is gone and every threshold has been used, levelIndex advances
                    // (only below 7) and the between-level scene is shown with stageIndex back at
                    // -1. If walkers or thresholds remain when the fade completes, the game returns
                    // to the menu instead.
                    if (walkers.size() == 0 && stageQueue.size() == 0) {
                        if(GameLevel.levelIndex<7){
                            levelIndex++;
                            stageIndex = -1;
                            // Switches to the intro scene and clears its closing flag. The next
                            // level's map and waves are not loaded here.
                            GameCanvas.introScene.activate();
                            IntroScene.closing = false;
                        }
                        
                    } else {
                        // Goes to the menu with continuing allowed.
                        GameCanvas.menuScene.activate();
                        MenuScreen.closing = false;
                        MenuScreen.canContinue = true;
                        
                    }
                }
            } else if (fadeOffset > 0) {
                // Shrinks the bars while slidingIn is set. When half the width is not a multiple
                // of 6, the last step goes below 0: 88 ends at -2. MIDP fillRect draws nothing for
                // a non-positive width.
                fadeOffset -= 6;
            }
            // hudFrame cycles 0..3 on ticks divisible by 6. Those ticks are 0, 6, ..., 96, so
            // across the wrap from 96 to 0 the step comes after 4 frames instead of 6.
            if (GameLevel.frameCounter % 6 == 0) {
                hudFrame++;
                if (hudFrame > 3) {
                    hudFrame = 0;
                }
            }

            // Climbs to 3 and stays there.
            if (GameLevel.frameCounter % 6 == 0) {
                animFrame++;
                if (animFrame > 3) {
                    animFrame = 3;
                }
            }
            // Thresholds are checked only while no walker is alive, so waves never overlap. A
            // player already past several thresholds gets the next wave only once the current one
            // is gone.
            if (stageQueue.size() > 0 && walkers.size() == 0 && 0 < GameLevel.stageQueue.size()) {
                // With 16-pixel tiles the head values come in order 160, 480, 800, 1120, 1440,
                // 1760 and 2400.
                nextStage = Integer.parseInt((String) GameLevel.stageQueue.elementAt(0));
                if (player.x >= nextStage) {
                    // The threshold dialog opens only in player state 18 and only while dialogCount
                    // is even. Opening it makes dialogCount odd, so a later threshold does not
                    // reopen it until something makes dialogCount even again.
                    if (player.state == 18 && dialogCount % 2 == 0) {
                        dialogCount++;
                        dialogOpen = true;
                        MenuScreen.canContinue = true;

                    }
                    // The head is removed before spawning, so each threshold fires once.
                    stageQueue.removeElementAt(0);
                    if (stageIndex < 6) {
                        stageIndex++;
                    }
                    // Runs after stageIndex is raised, so the spawn table sees the new stage.
                    spawnObjects();
                }
            }
            if (dialogOpen) {
                // The panel opens 8 pixels per frame up to 72, which takes nine frames. The Dialog
                // is created only once the panel is fully open and only while no dialog
                // exists, so it is not rebuilt every frame.
                if (panelHeight < 72) {
                    panelHeight += 8;
                } else if (panelHeight >= 72) {
                    panelHeight = 72;
                    if(dialog == null)
                    {
                        dialog = new Dialog();
                        // The text is dialogues[dialogSet][dialogLine]. The three buttons run
                        // PrevItemAction, NextItemAction and ClearFlagAction2, each given this
                        // level.
                        dialog.show(GameLevel.dialogues[dialogSet][GameLevel.dialogLine], new Button("Quai lại", new PrevItemAction(this)), new Button("Tiếp theo", new NextItemAction(this)), new Button("Đóng", new ClearFlagAction2(this)), 0);
                    }
                }
            } else if (!dialogOpen) {

                if (panelHeight > 0) {
                    panelHeight -= 8;
                } else if (panelHeight <= 0) {
                    // dialogLine returns to 0 only once the panel is fully shut, so the next
                    // dialog starts at its first line.
                    dialogLine = 0;
                    panelHeight = 0;
                }
            }
            // Foreground trees are stepped here but not pruned.
            for (int x = 0; x < GameLevel.foregroundTrees.size(); x++) {
                final GameObject foregroundTree;
                (foregroundTree = (GameObject) GameLevel.foregroundTrees.elementAt(x)).update();
            }
            for (int x = 0; x < GameLevel.texts.size(); x++) {
                final GameObject floatingText;
                (floatingText = (GameObject) GameLevel.texts.elementAt(x)).update();
                if (floatingText.removed) {
                    // Removing at x and then decrementing x makes the loop revisit the element
                    // that slid into slot x. Otherwise that entry would be skipped for a frame.
                    GameLevel.texts.removeElementAt(x--);
                }
            }
            for (int x = 0; x < GameLevel.items.size(); x++) {
                final GameObject item;
                (item = (GameObject) GameLevel.items.elementAt(x)).update();
                // The player's box is narrowed 12 pixels on each side and starts 20 pixels lower,
                // while the item's box is untrimmed. Boxes use the same test further down.
                if (overlaps(player.getX() + 12, player.getRight() - 12, item.getX(), item.getRight(), player.getY() + 20, player.getBottom(), item.getY(), item.getBottom())) {
                    item.removed = true;
                    // Every item also adds 7 to 10 points. In Java, nextInt() % 4 can be negative,
                    // and abs maps it to an index in 0..3.
                    final int[] itemPoints = {
                        7, 8, 9, 10};
                    // The item's type is its kind. Kind 1 restores health, and kinds 2 to
                    // 5 add one ice, thunder, earth or fire spell. Any other kind only adds points.
                    if (item.type == 1) {
                        // Kind 1 restores health through resetHealth. Like kinds 2 to 5, its label
                        // says +1 and is raised by the item's frame height.
                        player.resetHealth();
                        Actor.addScore(itemPoints[abs(GameLevel.random.nextInt() % itemPoints.length)]);
                        addText(item.x, item.y - GifSprite.frameHeights[item.type], 0, "+1");
                    } else if (item.type == 2) {

                        Actor.iceSpellCount++;
                        Actor.addScore(itemPoints[abs(GameLevel.random.nextInt() % itemPoints.length)]);
                        addText(item.x, item.y - GifSprite.frameHeights[item.type], 0, "+1");
                    } else if (item.type == 3) {

                        Actor.thunderSpellCount++;
                        Actor.addScore(itemPoints[abs(GameLevel.random.nextInt() % itemPoints.length)]);
                        addText(item.x, item.y - GifSprite.frameHeights[item.type], 0, "+1");
                    } else if (item.type == 4) {
                        Actor.earthSpellCount++;
                        Actor.addScore(itemPoints[abs(GameLevel.random.nextInt() % itemPoints.length)]);
                        addText(item.x, item.y - GifSprite.frameHeights[item.type], 0, "+1");
                    } else if (item.type == 5) {
                        Actor.fireSpellCount++;
                        Actor.addScore(itemPoints[abs(GameLevel.random.nextInt() % itemPoints.length)]);
                        addText(item.x, item.y - GifSprite.frameHeights[item.type], 0, "+1");
                    } else {
                        final int points = itemPoints[abs(GameLevel.random.nextInt() % itemPoints.length)];
                        Actor.addScore(points);
                        // Only this branch shows the rolled points; the other kinds show
                        // "+1".
                        addText(item.x, item.y - GifSprite.frameHeights[item.type], 0, "+" + points);
                    }
                }
                // Also prunes items that flagged themselves removed in their own update, not only
                // collected ones.
                if (item.removed) {
                    GameLevel.items.removeElementAt(x--);
                }
            }
            for (int x = 0; x < GameLevel.trees.size(); x++) {
                final GameObject tree;
                (tree = (GameObject) GameLevel.trees.elementAt(x)).update();
                // Trees of type 4 and 5 are solid. Each branch stops the player at the edge that
                // matches its state: the left edge in state 4, the bottom in state 1 and the right
                // edge in state 3.
                if (tree.type == 4 || tree.type == 5) {
                    if (player.x + player.speedX > tree.getX() && player.y < tree.getBottom() && player.x < tree.getRight() && player.state == 4) {

                        // Setting x one step short of the left edge and zeroing speedX stops the
                        // player at the edge. A tree at x 100 with speedX 4 leaves the player at
                        // 96.
                        player.x = tree.getX() - player.speedX;


                        player.speedX = 0;
                    } else if (player.y + player.speedY < tree.getBottom() && player.x > tree.getX() && player.x < tree.getRight() && player.state == 1) {

                        // Same idea vertically: the player is put one speedY step from the tree's
                        // bottom and its vertical speed is zeroed.
                        player.y = tree.getBottom() - player.speedY;


                        player.speedY = 0;
                    } else if (player.x + player.speedX < tree.getRight() && player.x > tree.getX() && player.y < tree.getBottom() && player.state == 3) {

                        // Right-edge stop, placing the player one speedX step from the tree's
                        // right side.
                        player.x = tree.getRight() - player.speedX;

                        player.speedX = 0;
                    }
                }
            }
            for (int x = 0; x < GameLevel.walkers.size(); x++) {
                final GameObject walker;
                (walker = (GameObject) GameLevel.walkers.elementAt(x)).update();
                // When the last walker goes, the next frame's camera target follows the player
                // again and the next threshold can fire.
                if (walker.removed) {
                    GameLevel.walkers.removeElementAt(x--);
                }
            }
            for (int x = 0; x < GameLevel.extraSprites.size(); x++) {
                final GameObject extraSprite;
                (extraSprite = (GameObject) GameLevel.extraSprites.elementAt(x)).update();
                if (extraSprite.removed) {
                    GameLevel.extraSprites.removeElementAt(x--);
                }
            }
            for (int x = 0; x < GameLevel.drums.size(); x++) {
                final GameObject drum;
                (drum = (GameObject) GameLevel.drums.elementAt(x)).update();
                // Removing the last drum also frees the camera to follow the player.
                if (drum.removed) {
                    GameLevel.drums.removeElementAt(x--);
                }
            }
            for (int x = 0; x < GameLevel.effects.size(); x++) {
                final GameObject effect;
                (effect = (GameObject) GameLevel.effects.elementAt(x)).update();
                if (effect.removed) {
                    GameLevel.effects.removeElementAt(x--);
                }
            }
            for (int x = 0; x < GameLevel.boxes.size(); x++) {
                final GameObject box;
                (box = (GameObject) GameLevel.boxes.elementAt(x)).update();
                if (overlaps(player.getX() + 12, player.getRight() - 12, box.getX(), box.getRight(), player.getY() + 20, player.getBottom(), box.getY(), box.getBottom())) {
                    // Touching a box sets its state to 17. The player is then blocked at the edge
                    // matching the current state: left in 4, right in 3, top in 2 and bottom in 1.
                    box.state = 17;
                    // Each branch first requires the player to lie within the box's span on the
                    // other axis. It then moves the player one step short of the touched edge and
                    // zeroes that speed.
                    if (player.state == 4 && player.x + player.speedX > box.getX() && player.x < box.getRight() && player.y < box.getBottom() && player.y > box.getY()) {

                        player.x = box.getX() - player.speedX;

                        player.speedX = 0;
                    } else if (player.state == 3 && player.x + player.speedX < box.getRight() && player.x > box.getX() && player.x < box.getRight() && player.y < box.getBottom() && player.y > box.getY()) {

                        player.x = box.getRight() - player.speedX;

                        player.speedX = 0;
                    } else if (player.state == 2 && player.y + player.speedY > box.getY() && player.y < box.getBottom()) {

                        // Top-edge stop: with the box's top at 200 and speedY 5, the player is put
                        // at 195.
                        player.y = box.getY() - player.speedY;

                        player.speedY = 0;
                    } else if (player.state == 1 && player.y + player.speedY < box.getBottom() - 2 && player.y > box.getY()) {

                        // The bottom stop keeps a 2-pixel gap below the box, matching the -2 in
                        // the test above.
                        player.y = box.getBottom() - player.speedY - 2;

                        player.speedY = 0;
                    }
                }
            }
            if (GameLevel.boxes.size() > 0) {
                for (int x = 0; x < GameLevel.boxes.size(); x++) {
                    final GameObject box;
                    if ((box = (GameObject) GameLevel.boxes.elementAt(x)).removed) {
                        // The x-- keeps the next box from being skipped. The drop uses the removed
                        // box's own x and y.
                        GameLevel.boxes.removeElementAt(x--);
                        // Element 0 keeps its default 0, so the dropped item kind is 0..5 with
                        // equal odds. Kind 0 takes the plain points branch of the collection code.
                        final int[] dropKinds = new int[6];
                        dropKinds[1] = 1;
                        dropKinds[2] = 2;
                        dropKinds[3] = 3;
                        dropKinds[4] = 4;
                        dropKinds[5] = 5;
                        final int kind = dropKinds[abs(GameLevel.random.nextInt() % dropKinds.length)];
                        // The drop appears where the removed box was and is collected through the
                        // items list.
                        addItem(box.x, box.y, kind, 0, 100);
                    }
                }
            }
            for (int x = 0; x < GameLevel.hazards.size(); x++) {
                final GameObject bubble;
                (bubble = (GameObject) GameLevel.hazards.elementAt(x)).update();
                // Hazards cannot hurt the player while the skill wheel is open, in states 6, 12,
                // 9, 13, 14, 7 or 5, or while hitTimer or blinkTimer is non-zero. A hazard with
                // ownerTag 54 never hurts. Both boxes are inset 10 pixels at the sides, the
                // hazard's top by 10 and the player's top by 5.
                if (!Actor.locked && player.state != 6) {
                    if (bubble.ownerTag != 54 && player.state != 12 && player.state != 9 && player.state != 13 && player.state != 14 && player.state != 7 && player.state != 5 && overlaps(bubble.getX() + 10, bubble.getRight() - 10, player.getX() + 10, player.getRight() - 10, bubble.getY() + 10, bubble.getBottom(), player.getY() + 5, player.getBottom()) && player.hp > 0 && player.hitTimer == 0 && Actor.blinkTimer == 0) {

                        // State 12 and the two 8-tick timers block the next hit, because this test
                        // and the projectile tests all require a state other than 12 and both
                        // timers at 0.
                        addFlash(player.x, player.y - 6, 0);
                        player.state = 12;

                        player.animStep = 0;
                        player.hitTimer = 8;
                        Actor.blinkTimer = 8;
                        player.takeDamage(4);
                        // The hazard is moved to state 10 but is not flagged removed here.
                        bubble.state = 10;
                    }
                }
            }
            if (GameLevel.hazards.size() > 0) {
                for (int x = 0; x < GameLevel.hazards.size(); x++) {
                    final GameObject bubble;
                    if ((bubble = (GameObject) GameLevel.hazards.elementAt(x)).removed) {
                        // Pruned in a second pass, so a hazard flagged removed this frame still
                        // took part in the contact test above.
                        GameLevel.hazards.removeElementAt(x--);
                    }
                }
            }
            for (int x = 0; x < GameLevel.weapons.size(); x++) {
                final GameObject weapon;
                (weapon = (GameObject) GameLevel.weapons.elementAt(x)).update();
                if (!weapon.removed) {
                    // Weapons with ownerTag 55 are projectiles aimed at the player and are handled
                    // by the type branches further down. Every other weapon is tested against
                    // walkers and drums.
                    if (weapon.ownerTag != 55) {
                        for (int walkerIndex = 0; walkerIndex < walkers.size(); walkerIndex++) {
                            final GameObject walker = (GameObject) walkers.elementAt(walkerIndex);
                            // Only walkers at least partly on screen can be hit. With cameraX 400
                            // on a 240-pixel screen, a walker starting at x 620 counts and one
                            // starting at 641 does not.
                            if (inView(cameraX, cameraX + GameCanvas.screenWidth, cameraY, cameraY + GameCanvas.screenHeight, walker.getX(), walker.getRight(), walker.getY(), walker.getBottom())) {
                                // A walker of type 3 can be hit only in state 10 (next branch)
                                // or by a type-2 weapon (last branch).
                                if (walker.type != 3) {
                                    // A walker with a non-zero hitTimer, or in state 16 or 5,
                                    // cannot be hit. A hit sets state 16, so a walker is not hit
                                    // again while it stays in that state.
                                    if (walker.hitTimer == 0 && overlaps(weapon.getX(), weapon.getRight(), walker.getX(), walker.getRight(), weapon.getY(), weapon.getBottom(), walker.getY(), walker.getBottom()) && walker.state != 16 && walker.state != 5) {
                                        // A type-2 weapon is not consumed by a hit, so it can
                                        // pass through several walkers.
                                        if (weapon.type != 2) {
                                            weapon.removed = true;
                                        }
                                        // The flash kind follows the weapon type: 0 gives flash
                                        // 2, 1 gives flash 1 raised by half a frame height, and 3
                                        // gives flash 3.
                                        if (weapon.type == 0) {
                                            addFlash(walker.x, walker.y, 2);
                                        } else if (weapon.type == 1) {
                                            // The flash is raised by half of Monster.spriteHeights
                                            // at the weapon's type, which is 1 on this branch.
                                            addFlash(walker.x, walker.y - Monster.spriteHeights[weapon.type] / 2, 1);
                                            // A type-1 weapon hit also removes every effect of
                                            // type 4.
                                            for (int i = 0; i < GameLevel.effects.size(); i++) {
                                                final GameObject effect;
                                                if ((effect = (GameObject) GameLevel.effects.elementAt(i)).type == 4) {
                                                    effect.removed = true;
                                                }
                                            }
                                        } else if (weapon.type == 3) {
                                            addFlash(walker.x, walker.y, 3);
                                        }
                                        // A hit holds the walker in state 16 with its animation
                                        // restarted, its speeds zeroed and hitTimer at 30, then
                                        // calls onHit.
                                        walker.state = 16;

                                        walker.animStep = 0;
                                        walker.speedX = 0;
                                        walker.speedY = 0;
                                        walker.hitTimer = 30;
                                        walker.onHit();

                                    }
                                } else if (walker.state == 10 && walker.hitTimer == 0 && overlaps(weapon.getX(), weapon.getRight(), walker.getX(), walker.getRight(), weapon.getY(), weapon.getBottom(), walker.getY(), walker.getBottom()) && walker.state != 16 && walker.state != 5) {
                                    
                                    if (weapon.type != 2) {
                                        weapon.removed = true;
                                    }
                                    if (weapon.type == 0) {
                                        addFlash(walker.x, walker.y, 2);
                                    } else if (weapon.type == 1) {
                                        addFlash(walker.x, walker.y - Monster.spriteHeights[weapon.type] / 2, 1);
                                        for (int i = 0; i < GameLevel.effects.size(); i++) {
                                            final GameObject effect;
                                            if ((effect = (GameObject) GameLevel.effects.elementAt(i)).type == 4) {
                                                effect.removed = true;
                                            }
                                        }
                                    } else if (weapon.type == 3) {
                                        addFlash(walker.x, walker.y, 3);
                                    }
                                    walker.state = 16;

                                    walker.animStep = 0;
                                    walker.speedX = 0;
                                    walker.speedY = 0;
                                    walker.hitTimer = 30;
                                    walker.onHit();
                                    // On this branch, type-4 effects are removed whatever the
                                    // weapon type, not only for type 1.
                                    for (int i = 0; i < GameLevel.effects.size(); i++) {
                                        final GameObject effect;
                                        if ((effect = (GameObject) GameLevel.effects.elementAt(i)).type == 4) {
                                            effect.removed = true;
                                        }
                                    }
                                } else if (walker.hitTimer == 0 && overlaps(weapon.getX(), weapon.getRight(), walker.getX(), walker.getRight(), weapon.getY(), weapon.getBottom(), walker.getY(), walker.getBottom()) && walker.state != 16 && walker.state != 5 && weapon.type ==2) {
                                    
                                    // This branch runs only for type-2 weapons against type-3
                                    // walkers that are not in state 10. Unlike the other two
                                    // branches, it leaves animStep unchanged.
                                    walker.state = 16;

                                    walker.speedX = 0;
                                    walker.speedY = 0;
                                    walker.hitTimer = 30;
                                    walker.onHit();
                                }
                            }
                        }
                        // Drums use the same in-view test as walkers.
                        for (int drumIndex = 0; drumIndex < drums.size(); drumIndex++) {
                            final GameObject drum = (GameObject) drums.elementAt(drumIndex);
                            if (inView(cameraX, cameraX + GameCanvas.screenWidth, cameraY, cameraY + GameCanvas.screenHeight, drum.getX(), drum.getRight(), drum.getY(), drum.getBottom())) {
                                // Drums take damage only with hp left, no hitTimer and state other
                                // than 12. Their box is trimmed 20 pixels per side, and each hit
                                // deals 20.
                                if (drum.hp > 0 && drum.hitTimer == 0 && drum.state != 12) {
                                    // The drum's hit box is narrowed 20 pixels per side, so on a
                                    // drum 100 pixels wide only the middle 60 can be hit.
                                    if (overlaps(weapon.getX(), weapon.getRight(), drum.getX() + 20, drum.getRight() - 20, weapon.getY(), weapon.getBottom(), drum.getY(), drum.getBottom())) {
                                        // Each hit takes 20 from the drum. This code changes
                                        // neither the drum's state nor its hitTimer.
                                        drum.takeDamage(20);
                                        if (weapon.type != 2) {
                                            weapon.removed = true;
                                        }
                                        if (weapon.type == 0) {
                                            // A type-0 hit flashes at the weapon and a type-1 hit
                                            // at the drum; other types make no flash on drums.
                                            addFlash(weapon.x, weapon.y, 2);
                                        } else if (weapon.type == 1) {
                                            // The type-1 flash on a drum sits half of Drum's
                                            // first image height above its y.
                                            addFlash(drum.x, drum.y - Drum.imageHeights[0] / 2, 1);
                                            for (int j = 0; j < GameLevel.effects.size(); j++) {
                                                final GameObject effect;
                                                if ((effect = (GameObject) GameLevel.effects.elementAt(j)).type == 4) {
                                                    effect.removed = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (weapon.type == 5) {
                        // Types 5, 6 and 7 hurt the player only while the skill wheel is closed,
                        // hp is above 0, both hit timers are 0, and the state is not 6, 9, 13, 14,
                        // 7, 5 or 12. Type 5 uses the same 10-pixel and 5-pixel insets as hazards
                        // and deals 6.
                        if (!Actor.locked && player.state != 6 && player.state != 9 && player.state != 13 && player.state != 14 && player.state !=7 && player.state!=5 && player.state != 12 && player.hp > 0 && player.hitTimer == 0 && Actor.blinkTimer == 0) {

                            if (overlaps(weapon.getX() + 10, weapon.getRight() - 10, player.getX() + 10, player.getRight() - 10, weapon.getY() + 10, weapon.getBottom(), player.getY() + 5, player.getBottom())) {
                                addFlash(weapon.x, weapon.y - 6, 0);
                                player.state = 12;

                                player.animStep = 0;
                                player.hitTimer = 8;
                                Actor.blinkTimer = 8;
                                player.takeDamage(6);
                                weapon.removed = true;
                            }
                        }
                    } else if (weapon.type == 6) {
                        // Type 6 reshapes its own box: 2 pixels in at each side, 12 pixels higher
                        // at the top and 2 lower at the bottom. It tests the player's untrimmed
                        // box and deals 20.
                        if (!Actor.locked && player.state != 6 && player.state != 9 && player.state != 13 && player.state != 14 && player.state !=7 && player.state!=5 && player.state != 12 && player.hp > 0 && player.hitTimer == 0 && Actor.blinkTimer == 0) {

                            if (overlaps(weapon.getX() + 2, weapon.getRight() - 2, player.getX(), player.getRight(), weapon.getY() - 12, weapon.getBottom() + 2, player.getY(), player.getBottom())) {
                                addFlash(weapon.x, weapon.y - 6, 0);
                                player.state = 12;

                                player.animStep = 0;
                                player.hitTimer = 8;
                                Actor.blinkTimer = 8;
                                player.takeDamage(20);
                                weapon.removed = true;
                            }
                        }
                    } else if (weapon.type == 7) {
                        // Type 7 trims only the player's box and calls takeDamage twice, with 20
                        // and then 6.
                        if (!Actor.locked && player.state != 6 && player.state != 9 && player.state != 13 && player.state != 14 && player.state !=7 && player.state!=5 && player.state != 12 && player.hp > 0 && player.hitTimer == 0 && Actor.blinkTimer == 0) {

                            if (overlaps(weapon.getX(), weapon.getRight(), player.getX() + 10, player.getRight() - 10, weapon.getY(), weapon.getBottom(), player.getY() + 5, player.getBottom())) {
                                addFlash(weapon.x, weapon.y - 6, 0);
                                player.state = 12;

                                player.animStep = 0;
                                player.hitTimer = 8;
                                Actor.blinkTimer = 8;
                                player.takeDamage(20);
                                player.takeDamage(6);
                                weapon.removed = true;
                            }
                        }
                    } else if (weapon.type == 4 && !Actor.locked) {
                        // Type 4 stretches the player's box 10 pixels upward and stays in the list
                        // after a hit. It sets hitTimer to 20 instead of 8 and deals 8. While the
                        // skill wheel is open, no branch handles it.
                        if (overlaps(weapon.getX(), weapon.getRight(), player.getX(), player.getRight(), weapon.getY(), weapon.getBottom(), player.getY() - 10, player.getBottom()) && player.state != 6 && player.state != 9 && player.state != 13 && player.state != 14 && player.state !=7 && player.state!=5 && player.state != 12 && player.hp > 0 && player.hitTimer == 0 && Actor.blinkTimer == 0) {

                            addFlash(player.x, player.y - 10, 0);
                            player.state = 12;

                            player.animStep = 0;
                            player.hitTimer = 20;
                            Actor.blinkTimer = 8;
                            player.takeDamage(8);

                        }
                    }
                }
            }
            if (GameLevel.weapons.size() > 0) {
                for (int x = 0; x < GameLevel.weapons.size(); x++) {
                    final GameObject weapon;
                    if ((weapon = (GameObject) GameLevel.weapons.elementAt(x)).removed) {
                        // A second pass after all hit tests, so removals never shift the list
                        // while the test loop is walking it.
                        GameLevel.weapons.removeElementAt(x--);
                    }
                }
            }
            for (int x = 0; x < GameLevel.sparks.size(); x++) {
                final GameObject spark;
                (spark = (GameObject) GameLevel.sparks.elementAt(x)).update();
                if (spark.removed) {
                    // One removed spark empties the whole list, and the loop then ends because the
                    // size is 0.
                    GameLevel.sparks.removeAllElements();
                }
            }
            for (int x = 0; x < GameLevel.flashes.size(); x++) {
                final GameObject flash;
                (flash = (GameObject) GameLevel.flashes.elementAt(x)).update();
                if (flash.removed) {
                    GameLevel.flashes.removeElementAt(x--);
                }
            }
        } catch (Exception ex) {
            System.out.println("loi ham updat gameeee");
            ex.printStackTrace();

        }
    }

    /**
     * Starts a new thread running SmsSender3 and returns at once, passing the second parameter
     * first. The thread is not kept, so the caller cannot wait for it or stop it.
     */
    public static void startTask(final String s, final String s2) {
        new Thread(new SmsSender3(s2, s)).start();
    }

    /**
     * Sorts in place by ascending y using pairwise swaps, O(n²) comparisons. The sort is not
     * stable: A at y 5, B at y 5 and C at y 1 come out as C, B, A.
     */
    private static void sortSprites(final GameObject[] sprites) {
        final int length = sprites.length;
        for (int i = 0; i < length - 1; i++) {
            for (int j = i + 1; j < length; j++) {
                if (sprites[i].y > sprites[j].y) {
                    final GameObject swapped = sprites[j];
                    sprites[j] = sprites[i];
                    sprites[i] = swapped;
                }
            }
        }
    }

    /**
     * Draws in three layers of coordinates. First come world space, shifted by the camera
     * (backgrounds, scenery, sprites, effects and the end board), then screen space (HUD, soft-key
     * labels and the dialog panel), then the fade bars. The drawing order alone decides what
     * covers what.
     */
    public final void paint(final Graphics graphics) {
        // Only levels 1 and 2 clear the screen to a solid colour before their layers.
        if (GameLevel.levelIndex == 1 || GameLevel.levelIndex == 2) {
            graphics.setColor(9673282);
            graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
        // Removes any translation already on the Graphics, so the camera offset below is measured
        // from the screen origin.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        final int[] shakeOffsets = {
            2, -2, 2, -2, 2};
        if (shakeActive) {
            // The same offset of 2 or -2 goes to both axes, so a shake moves the scene diagonally.
            final int shake = shakeOffsets[abs(GameLevel.random.nextInt() % shakeOffsets.length)];
            graphics.translate(-GameLevel.cameraX + shake, -GameLevel.cameraY + shake);
        } else {
            graphics.translate(-GameLevel.cameraX, -GameLevel.cameraY);
        }
        if (GameLevel.levelIndex == 0) {
            // The start offset scrolls at a quarter of camera speed. Each tile is drawn at screen
            // x screenWidth - i with a bottom-left anchor. Example: width 240
            // and cameraX 800 give 800 / 4 % 192 = 8, so i is 8, 200 and 392, and the tiles sit at
            // 232, 40 and -152, covering the view. The step must equal the image width;
            // backgroundWidths is not read here, so a resized image needs this constant changed.
            for (int i = GameLevel.cameraX / 4 % 192; i < GameCanvas.screenWidth + 192; i += 192) {
                graphics.drawImage(GameLevel.backgrounds[0], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] - GameLevel.backgroundHeights[1] + 40, Graphics.BOTTOM | Graphics.LEFT);
            }
            // The middle layer moves at half the camera speed in 216-pixel tiles and sits above
            // the ground layer by that layer's height less 10.
            for (int i = GameLevel.cameraX / 2 % 216; i < GameCanvas.screenWidth + 216; i += 216) {
                graphics.drawImage(GameLevel.backgrounds[1], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] + 10, Graphics.BOTTOM | Graphics.LEFT);
            }
            // The front layer moves with the camera in 96-pixel tiles along the bottom of the
            // view.
            for (int i = GameLevel.cameraX % 96; i < GameCanvas.screenWidth + 96; i += 96) {
                graphics.drawImage(GameLevel.backgrounds[2], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            }

        } else if (GameLevel.levelIndex == 1 || GameLevel.levelIndex == 2) {
            // Levels 1 and 2 draw the ground first, then a half-speed layer 6 over it.
            for (int i = GameLevel.cameraX % 96; i < GameCanvas.screenWidth + 96; i += 96) {
                graphics.drawImage(GameLevel.backgrounds[2], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            }
            for (int i = GameLevel.cameraX / 2 % 209; i < GameCanvas.screenWidth + 209; i += 209) {
                graphics.drawImage(GameLevel.backgrounds[6], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] + 10, Graphics.BOTTOM | Graphics.LEFT);
            }
        } else if (GameLevel.levelIndex == 3 || GameLevel.levelIndex == 4) {
            // Levels 3 and 4 reuse level 0's back and middle layers and use layer 3, in 193-pixel
            // tiles, as the ground.
            for (int i = GameLevel.cameraX / 4 % 192; i < GameCanvas.screenWidth + 192; i += 192) {
                graphics.drawImage(GameLevel.backgrounds[0], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] - GameLevel.backgroundHeights[1] + 40, Graphics.BOTTOM | Graphics.LEFT);
            }
            for (int i = GameLevel.cameraX / 2 % 216; i < GameCanvas.screenWidth + 216; i += 216) {
                graphics.drawImage(GameLevel.backgrounds[1], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] + 10, Graphics.BOTTOM | Graphics.LEFT);
            }
            for (int i = GameLevel.cameraX % 193; i < GameCanvas.screenWidth + 193; i += 193) {
                graphics.drawImage(GameLevel.backgrounds[3], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            }
        } else if (GameLevel.levelIndex == 5 || GameLevel.levelIndex == 6) {
            // Levels 5 and 6 scroll more slowly, at a sixth and a quarter of the camera speed,
            // using layers 5 and 4 where level 0 uses 1 and 2.
            for (int i = GameLevel.cameraX / 6 % 192; i < GameCanvas.screenWidth + 192; i += 192) {
                graphics.drawImage(GameLevel.backgrounds[0], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[4] - GameLevel.backgroundHeights[5] + 40, Graphics.BOTTOM | Graphics.LEFT);
            }
            for (int i = GameLevel.cameraX / 4 % 216; i < GameCanvas.screenWidth + 216; i += 216) {
                graphics.drawImage(GameLevel.backgrounds[5], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[4] + 10, Graphics.BOTTOM | Graphics.LEFT);
            }
            for (int i = GameLevel.cameraX % 193; i < GameCanvas.screenWidth + 193; i += 193) {
                graphics.drawImage(GameLevel.backgrounds[4], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            }
        } else if (GameLevel.levelIndex == 7) {
            // Level 7 draws four layers. Layers 10 and 8 both move at a quarter speed and sit 40
            // pixels apart vertically.
            for (int i = GameLevel.cameraX / 4 % 192; i < GameCanvas.screenWidth + 192; i += 192) {
                graphics.drawImage(GameLevel.backgrounds[10], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[9] - GameLevel.backgroundHeights[7]- 20, Graphics.BOTTOM | Graphics.LEFT);
            }
            for (int i = GameLevel.cameraX / 4 % 176; i < GameCanvas.screenWidth + 176; i += 176) {
                graphics.drawImage(GameLevel.backgrounds[8], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[9] - GameLevel.backgroundHeights[7]+ 20, Graphics.BOTTOM | Graphics.LEFT);
            }
            for (int i = GameLevel.cameraX / 2 % 216; i < GameCanvas.screenWidth + 216; i += 216) {
                graphics.drawImage(GameLevel.backgrounds[9], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[7] + 10, Graphics.BOTTOM | Graphics.LEFT);
            }
            // With an 80-pixel step and cameraX 100, i takes 20, 100, 180 and 260. On a 240-pixel
            // screen that puts tiles at screen x 220, 140, 60 and -20.
            for (int i = GameLevel.cameraX % 80; i < GameCanvas.screenWidth + 80; i += 80) {
                graphics.drawImage(GameLevel.backgrounds[7], GameLevel.cameraX + GameCanvas.screenWidth - i, GameLevel.cameraY + GameCanvas.screenHeight + 2, Graphics.BOTTOM | Graphics.LEFT);
            }
            
        }
        // These trees are drawn before everything that follows, so they sit behind all of it.
        for (int x = 0; x < GameLevel.trees.size(); x++) {
            final GameObject tree;
            // Trees of type 13 and 14 are skipped here and are depth-sorted with the sprites
            // further down.
            if ((tree = (GameObject) GameLevel.trees.elementAt(x)).type != 13 && tree.type != 14) {
                tree.render(graphics);
            }
        }
        if (player.state == 14) {
            // Even timer values show the overlay, so it blinks on alternate frames while the timer
            // counts down and stays on once it reaches 0.
            if (GameLevel.fireFlashTimer % 2 == 0) {
                // Starting at screenWidth % 38 and drawing at screenWidth - column fills the view
                // from the right with whole tiles, plus one spare past the left edge.
                for (int column = GameCanvas.screenWidth % 38; column < GameCanvas.screenWidth + 38; column += 38) {
                    // On a 240-by-320 screen, columns start at 12 and rows at 14. That gives tiles
                    // from x 228 down to 0 and y 306 down to 0, covering the view.
                    for (int row = GameCanvas.screenHeight % 34; row < GameCanvas.screenHeight + 34; row += 34) {
                        graphics.drawImage(GameLevel.overlayImages[0], GameLevel.cameraX + GameCanvas.screenWidth - column, GameLevel.cameraY + GameCanvas.screenHeight - row, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        } else if (player.state == 9) {
            if (GameLevel.iceFlashTimer % 2 == 0) {
                for (int column = GameCanvas.screenWidth % 38; column < GameCanvas.screenWidth + 38; column += 38) {
                    for (int row = GameCanvas.screenHeight % 34; row < GameCanvas.screenHeight + 34; row += 34) {
                        graphics.drawImage(GameLevel.overlayImages[1], GameLevel.cameraX + GameCanvas.screenWidth - column, GameLevel.cameraY + GameCanvas.screenHeight - row, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        } else if (player.state == 7) {
            if (GameLevel.thunderFlashTimer % 2 == 0) {
                for (int column = GameCanvas.screenWidth % 38; column < GameCanvas.screenWidth + 38; column += 38) {
                    for (int row = GameCanvas.screenHeight % 34; row < GameCanvas.screenHeight + 34; row += 34) {
                        graphics.drawImage(GameLevel.overlayImages[2], GameLevel.cameraX + GameCanvas.screenWidth - column, GameLevel.cameraY + GameCanvas.screenHeight - row, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        } else if (player.state == 13) {
            // State 13 draws overlay image 2, the same image state 7 uses.
            if (GameLevel.earthFlashTimer % 2 == 0) {
                for (int column = GameCanvas.screenWidth % 38; column < GameCanvas.screenWidth + 38; column += 38) {
                    for (int row = GameCanvas.screenHeight % 34; row < GameCanvas.screenHeight + 34; row += 34) {
                        graphics.drawImage(GameLevel.overlayImages[2], GameLevel.cameraX + GameCanvas.screenWidth - column, GameLevel.cameraY + GameCanvas.screenHeight - row, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }
        // Drums are drawn before the sorted group, so every sprite appears in front of them.
        for (int x = 0; x < GameLevel.drums.size(); x++) {
            final GameObject drum;
            (drum = (GameObject) GameLevel.drums.elementAt(x)).render(graphics);
        }
        // Gathers everything that should overlap by depth into one list, rebuilt each frame. The
        // player is always in it, so the list is never empty.
        final Vector vector;
        (vector = new Vector()).addElement(player);
        for (int x = 0; x < GameLevel.walkers.size(); x++) {
            vector.addElement(GameLevel.walkers.elementAt(x));
        }
        for (int x = 0; x < GameLevel.boxes.size(); x++) {
            vector.addElement(GameLevel.boxes.elementAt(x));
        }
        for (int x = 0; x < GameLevel.extraSprites.size(); x++) {
            vector.addElement(GameLevel.extraSprites.elementAt(x));
        }
        for (int x = 0; x < GameLevel.sparks.size(); x++) {
            vector.addElement(GameLevel.sparks.elementAt(x));
        }
        for (int x = 0; x < GameLevel.texts.size(); x++) {
            vector.addElement(GameLevel.texts.elementAt(x));
        }
        for (int x = 0; x < GameLevel.items.size(); x++) {
            vector.addElement(GameLevel.items.elementAt(x));
        }
        for (int x = 0; x < GameLevel.hazards.size(); x++) {
            vector.addElement(GameLevel.hazards.elementAt(x));
        }
        // Only effects of type 0 and 4 join the depth sort. The others are drawn later, on top
        // of all sprites.
        for (int x = 0; x < GameLevel.effects.size(); x++) {
            final GameObject effect;
            if ((effect = (GameObject) GameLevel.effects.elementAt(x)).type == 0 || effect.type == 4) {
                vector.addElement(effect);
            }
        }
        for (int x = 0; x < GameLevel.trees.size(); x++) {
            final GameObject tree;
            if ((tree = (GameObject) GameLevel.trees.elementAt(x)).type == 13 || tree.type == 14) {
                vector.addElement(tree);
            }
        }
        if (vector.size() > 0) {
            // Copies the list to an array, sorts it by y and draws in that order, so an object
            // lower on screen is painted over one higher up.
            final GameObject[] sorted = new GameObject[vector.size()];
            for (int i = 0; i < sorted.length; i++) {
                sorted[i] = (GameObject) vector.elementAt(i);
            }
            sortSprites(sorted);
            for (int i = 0; i < sorted.length; i++) {
                sorted[i].render(graphics);
            }
        }
        // Foreground trees come after the sorted sprites so they cover them; off-screen ones are
        // skipped.
        for (int x = 0; x < GameLevel.foregroundTrees.size(); x++) {
            final GameObject foregroundTree;
            if (inView(GameLevel.cameraX, GameLevel.cameraX + GameCanvas.screenWidth, GameLevel.cameraY, GameLevel.cameraY + GameCanvas.screenHeight, (foregroundTree = (GameObject) GameLevel.foregroundTrees.elementAt(x)).getX(), foregroundTree.getRight(), foregroundTree.getY(), foregroundTree.getBottom())) {
                foregroundTree.render(graphics);
            }
        }
        // Wheel icons draw over scenery and sprites but under weapons, top effects, extras and
        // flashes.
        if (Actor.locked) {
            for (int x = 0; x < wheelIcons.size(); x++) {
                final SkillWheel icon;
                (icon = (SkillWheel) wheelIcons.elementAt(x)).paint(graphics);

            }
        }
        // Weapons and projectiles are drawn after the sorted sprites and foreground trees, so they
        // always appear on top of them.
        for (int x = 0; x < GameLevel.weapons.size(); x++) {
            final GameObject weapon;
            (weapon = (GameObject) GameLevel.weapons.elementAt(x)).render(graphics);
        }
        // Effects other than types 0 and 4 go on top here, and only when in view.
        for (int x = 0; x < GameLevel.effects.size(); x++) {
            final GameObject effect;
            if (inView(GameLevel.cameraX, GameLevel.cameraX + GameCanvas.screenWidth, GameLevel.cameraY, GameLevel.cameraY + GameCanvas.screenHeight, (effect = (GameObject) GameLevel.effects.elementAt(x)).getX(), effect.getRight(), effect.getY(), effect.getBottom()) && effect.type != 0 && effect.type != 4) {
                effect.render(graphics);
            }
        }
        for (int x = 0; x < GameLevel.extras.size(); x++) {
            final GameObject extraSprite;
            if (inView(GameLevel.cameraX, GameLevel.cameraX + GameCanvas.screenWidth, GameLevel.cameraY, GameLevel.cameraY + GameCanvas.screenHeight, (extraSprite = (GameObject) GameLevel.extras.elementAt(x)).getX(), extraSprite.getRight(), extraSprite.getY(), extraSprite.getBottom())) {
                extraSprite.render(graphics);
            }
        }
        for (int x = 0; x < GameLevel.flashes.size(); x++) {
            final GameObject flash;
            if (inView(GameLevel.cameraX, GameLevel.cameraX + GameCanvas.screenWidth, GameLevel.cameraY, GameLevel.cameraY + GameCanvas.screenHeight, (flash = (GameObject) GameLevel.flashes.elementAt(x)).getX(), flash.getRight(), flash.getY(), flash.getBottom())) {
                flash.render(graphics);

            }
        }

        // Layout of the end-of-level board, 40 and 50 pixels below the top of the view in world
        // space.
        final int boardY = GameLevel.cameraY + 40;
        // Spell counts in the order ice, thunder, earth, fire. This matches item kinds 2 to 5 and
        // the icons GifSprite.images 2 to 5 drawn below.
        final int[] spellCounts = {
            Actor.iceSpellCount, Actor.thunderSpellCount, Actor.earthSpellCount, Actor.fireSpellCount};
        final int portraitY = GameLevel.cameraY + 50;
        int portraitCount = 0;
        // One row per level, 0 to 6. Each row has exactly as many entries as portraitCount gives
        // that level (2, 2, 3, 3, 4, 4, 5), which keeps the loop below in range.
        final String[][] portraitNumbers = {
            {
                "37", "1"
            }, {
                "20", "17"
            }, {
                "20", "17", "1"
            }, {
                "18", "14", "7"
            }, {
                "18", "14", "6", "1"
            }, {
                "14", "7", "7", "8"
            }, {
                "14", "7", "7", "1", "1"
            }
        };
        // The board appears after the boss wave of levels 0 to 6 is cleared and no thresholds
        // remain.
        if (this.stageIndex == 6 && GameLevel.stageQueue.size() <= 0 && walkers.size() <= 0 && GameLevel.levelIndex != 7) {
            if (GameLevel.levelIndex == 0 || GameLevel.levelIndex == 1) {
                portraitCount = 2;
            } else if (GameLevel.levelIndex == 2 || GameLevel.levelIndex == 3) {
                portraitCount = 3;
            } else if (GameLevel.levelIndex == 4 || GameLevel.levelIndex == 5) {
                portraitCount = 4;
            } else if (GameLevel.levelIndex == 6) {
                portraitCount = 5;
            }
            graphics.drawImage(GameLevel.mapImage, GameLevel.cameraX + GameCanvas.screenWidth / 2, boardY, Graphics.TOP | Graphics.HCENTER);
            for (int portrait = 0; portrait < portraitCount; portrait++) {
                // Portraits start 90 pixels left of the centre, 38 pixels apart. On a 240-pixel
                // screen they sit at 30, 68, 106 and so on, relative to cameraX. storyImages are
                // used from index 2 on, one per portrait.
                graphics.drawImage(StoryScene.storyImages[portrait + 2], GameLevel.cameraX + GameCanvas.screenWidth / 2 - 90 + portrait * 38, portraitY, Graphics.TOP | Graphics.LEFT);
                // Each number is drawn 8 pixels in from its portrait's left and 30 pixels below
                // its top.
                TextRenderer.font.draw(graphics, portraitNumbers[levelIndex][portrait], GameLevel.cameraX + GameCanvas.screenWidth / 2 - 90 + 8 + portrait * 38, portraitY + 30, 0);
            }
            for (int spell = 0; spell < 4; spell++) {
                // The four spell icons sit 50 pixels below the portraits with the same spacing.
                // Their counts go 30 pixels lower, 10 pixels in.
                graphics.drawImage(GifSprite.images[spell + 2], GameLevel.cameraX + GameCanvas.screenWidth / 2 - 90 + spell * 38, portraitY + 50, Graphics.TOP | Graphics.LEFT);
                TextRenderer.font.draw(graphics, String.valueOf(spellCounts[spell]), GameLevel.cameraX + GameCanvas.screenWidth / 2 - 90 + 10 + spell * 38, portraitY + 80, 20);
            }
        }

        // Back to screen coordinates; everything from here is fixed on the screen.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // Screens wider than 208 pixels use the larger HUD and show the score at the top.
        // Narrower screens show it at the bottom left with its own icon.
        if (GameCanvas.screenWidth > 208) {
            graphics.drawImage(GameLevel.detailImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawImage(GameLevel.hudBackImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // Copies one 15-pixel square from the strip, starting at row hudFrame * 15, to screen
        // point (121, 9).
        graphics.drawRegion(GameLevel.hudImage, 0, hudFrame * 15, 15, 15, 0, 121, 9, Graphics.TOP | Graphics.LEFT);

        // Negative lives are shown as x0.
        if (Actor.lives >= 0) {
            TextRenderer.font.draw(graphics, "x" + Actor.lives, 137,22 - TextRenderer.font.height() + 2, 0);

        } else {
            TextRenderer.font.draw(graphics, "x0", 137, 22 - TextRenderer.font.height() + 2, 0);
        }
        // Narrow screens move the score to the bottom left, 19 pixels above the soft-key labels,
        // next to its own coin image.
        if (GameCanvas.screenWidth > 208) {
            TextRenderer.font.draw(graphics, String.valueOf(Actor.score), 176, 22 - TextRenderer.font.height() + 2, 0);

        } else {
            graphics.drawImage(GameLevel.hudCoinImage, 0,GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2 - 22, Graphics.TOP | Graphics.LEFT);
            TextRenderer.font.draw(graphics, String.valueOf(Actor.score), 17,GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2 - 19, 0);

        }

        graphics.setColor(15844608);
        // Multiplying before dividing keeps small hp values from truncating to zero. The bar is 65
        // pixels at the hp captured in the constructor or clearLevel; 50 of 100 gives 3250 / 100 =
        // 32 pixels. fullHealth must be non-zero.
        graphics.fillRect(45, 11, player.hp * healthBarWidth / fullHealth, 3);
        graphics.setColor(16777215);
        graphics.fillRect(45, 19, 65, 3);
        // The lower bar shows level progress: 13, 26, 39, 42 and 65 of its 65 pixels, with levels
        // paired as 1 and 2, 3 and 4, and 5 and 6.
        graphics.setColor(1611470);
        if (GameLevel.levelIndex == 0) {
            graphics.fillRect(45, 19, 13, 3);
        } else if (GameLevel.levelIndex == 1 || GameLevel.levelIndex == 2) {
            graphics.fillRect(45, 19, 26, 3);
        } else if (GameLevel.levelIndex == 3 || GameLevel.levelIndex == 4) {
            graphics.fillRect(45, 19, 39, 3);
        } else if (GameLevel.levelIndex == 5 || GameLevel.levelIndex == 6) {
            graphics.fillRect(45, 19, 42, 3);
        } else if (GameLevel.levelIndex == 7) {
            graphics.fillRect(45, 19, 65, 3);
        }

        if (dialog == null) {
            // Exit and help labels are hidden in states 18 and 19, on the boss stage and while
            // paused. handleKeys ignores those keys in the same states and stage, and update does not
            // call it while paused.
            if (player.state != 18 && player.state != 19 && this.stageIndex != 6 && !Screen.paused) {
            TextRenderer.font.draw(graphics, "Thoát", GameCanvas.screenWidth - 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 1);
            TextRenderer.font.draw(graphics, "Trợ giúp", 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 0);
}
        } else {
            // Set 23 shows only the close label.
            if (dialogSet != 23) {
                TextRenderer.font.draw(graphics, "Tiếp theo", GameCanvas.screenWidth - 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 1);
                TextRenderer.font.draw(graphics, "Quay lại", 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 0);
            }
            TextRenderer.font.draw(graphics, "Đóng", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 2);

        }

        if (GameLevel.dialogOpen) {
            // The clip is as wide as the top piece and 16 + panelHeight tall, so the panel is
            // revealed as panelHeight grows from 0 to 72.
            graphics.setClip(panelX - RunScene.images[0].getWidth() / 2, panelY, RunScene.images[0].getWidth(), 16 + panelHeight);

            graphics.drawImage(RunScene.images[2], panelX, panelY, Graphics.TOP | Graphics.HCENTER);

            graphics.drawImage(RunScene.images[0], panelX, panelY, Graphics.TOP | Graphics.HCENTER);
            // The bottom piece sits below the top piece by panelHeight, so it slides down as the
            // panel opens.
            graphics.drawImage(RunScene.images[1], panelX, panelY + RunScene.images[0].getHeight() + panelHeight, Graphics.TOP | Graphics.HCENTER);
            if (dialog != null) {

                // Wide screens pull each portrait 1 pixel inside the panel's edge; narrow screens
                // pull it 16 pixels further in.
                if (GameCanvas.screenWidth > 208) {
                    // Even lines draw the level's speaker at the panel's right, bottom-center
                    // anchored. Odd lines draw storyImages[0] mirrored
                    // (transform 2) at the left. For the portraits to match, the lines in each set
                    // must alternate between these two speakers in that order.
                    if (dialogLine % 2 == 0) {
                        // Right portrait by level and stage. Level 0 uses image 2 on stage 0 and 3
                        // on stage 6. Levels 1 and 3 use 3 and 4 on any stage, and level 5 uses 5.
                        // Level 2 uses 3 then 4, level 4 uses 4 then 5, level 6 uses 4 then 6, and
                        // level 7 uses 6 on stage 0. Any other combination draws no right
                        // portrait.
                        if (GameLevel.levelIndex == 0) {

                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[2], 0, 0, StoryScene.storyImageWidths[2], StoryScene.storyImageHeights[2], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[2] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[3], 0, 0, StoryScene.storyImageWidths[3], StoryScene.storyImageHeights[3], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[3] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        } else if (GameLevel.levelIndex == 1) {
                            graphics.drawRegion(StoryScene.storyImages[3], 0, 0, StoryScene.storyImageWidths[3], StoryScene.storyImageHeights[3], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[3] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                        } else if (GameLevel.levelIndex == 2) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[3], 0, 0, StoryScene.storyImageWidths[3], StoryScene.storyImageHeights[3], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[3] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        } else if (GameLevel.levelIndex == 3) {
                            graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                        } else if (GameLevel.levelIndex == 4) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[5], 0, 0, StoryScene.storyImageWidths[5], StoryScene.storyImageHeights[5], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[5] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        } else if (GameLevel.levelIndex == 5) {
                            graphics.drawRegion(StoryScene.storyImages[5], 0, 0, StoryScene.storyImageWidths[5], StoryScene.storyImageHeights[5], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[5] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                        } else if (GameLevel.levelIndex == 6) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[6], 0, 0, StoryScene.storyImageWidths[6], StoryScene.storyImageHeights[6], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[6] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        } else if (GameLevel.levelIndex == 7) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[6], 0, 0, StoryScene.storyImageWidths[6], StoryScene.storyImageHeights[6], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[6] + 1, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        }
                    } else {
                        // The left speaker is always storyImages[0], flipped by transform 2 and
                        // placed 2 pixels higher than the right portrait.
                        graphics.drawRegion(StoryScene.storyImages[0], 0, 0, StoryScene.storyImageWidths[0], StoryScene.storyImageHeights[0], 2, panelX - RunScene.images[0].getWidth() / 2 + StoryScene.storyImageWidths[0] - 1, panelY + 78, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                } else {
                    if (dialogLine % 2 == 0) {
                        if (GameLevel.levelIndex == 0) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[2], 0, 0, StoryScene.storyImageWidths[2], StoryScene.storyImageHeights[2], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[2] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[3], 0, 0, StoryScene.storyImageWidths[3], StoryScene.storyImageHeights[3], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[3] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                            }
                        } else if (GameLevel.levelIndex == 1) {
                            graphics.drawRegion(StoryScene.storyImages[3], 0, 0, StoryScene.storyImageWidths[3], StoryScene.storyImageHeights[3], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[3] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                        } else if (GameLevel.levelIndex == 2) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[3], 0, 0, StoryScene.storyImageWidths[3], StoryScene.storyImageHeights[3], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[3] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                            }
                        } else if (GameLevel.levelIndex == 3) {
                            graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                        } else if (GameLevel.levelIndex == 4) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[5], 0, 0, StoryScene.storyImageWidths[5], StoryScene.storyImageHeights[5], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[5] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                            }
                        } else if (GameLevel.levelIndex == 5) {
                            graphics.drawRegion(StoryScene.storyImages[5], 0, 0, StoryScene.storyImageWidths[5], StoryScene.storyImageHeights[5], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[5] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                        } else if (GameLevel.levelIndex == 6) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[4], 0, 0, StoryScene.storyImageWidths[4], StoryScene.storyImageHeights[4], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[4] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            } else if (this.stageIndex == 6) {
                                graphics.drawRegion(StoryScene.storyImages[6], 0, 0, StoryScene.storyImageWidths[6], StoryScene.storyImageHeights[6], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[6] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);

                            }
                        } else if (GameLevel.levelIndex == 7) {
                            if (this.stageIndex == 0) {
                                graphics.drawRegion(StoryScene.storyImages[6], 0, 0, StoryScene.storyImageWidths[6], StoryScene.storyImageHeights[6], 0, panelX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[6] - 16, panelY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        }
                    } else {
                        graphics.drawRegion(StoryScene.storyImages[0], 0, 0, StoryScene.storyImageWidths[0], StoryScene.storyImageHeights[0], 2, panelX - RunScene.images[0].getWidth() / 2 + StoryScene.storyImageWidths[0] + 16, panelY + 78, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                }
                
                // The dialog is drawn after the portraits, so its text lies over them.
                dialog.paint(graphics);
            }
        } else if (panelHeight > 0) {

            // While closing, the empty frame keeps drawing as it shrinks.
            graphics.setClip(panelX - RunScene.images[0].getWidth() / 2, panelY, RunScene.images[0].getWidth(), 16 + panelHeight);

            graphics.drawImage(RunScene.images[2], panelX, panelY, Graphics.TOP | Graphics.HCENTER);

            graphics.drawImage(RunScene.images[0], panelX, panelY, Graphics.TOP | Graphics.HCENTER);
            graphics.drawImage(RunScene.images[1], panelX, panelY + RunScene.images[0].getHeight() + panelHeight, Graphics.TOP | Graphics.HCENTER);
        }
        // The clip is reset to the whole screen so the pause dialog and fade bars are not cut to
        // the panel.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (Screen.paused) {
            Dialog2.paint(graphics);

        }
        // The bars are drawn last, over everything. The left bar is fadeOffset wide. The right bar
        // starts fadeOffset from the right edge and is half the screen wide, running past the
        // edge. On a 240-pixel screen an offset of 120 makes them meet at the centre.
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameLevel.fadeOffset, GameCanvas.screenHeight);
        graphics.fillRect(GameCanvas.screenWidth - GameLevel.fadeOffset, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight);
    }
    

    /**
     * Opens the exit or help prompt from soft keys 13 and 12. Keys are ignored while the skill
     * wheel is open, in player states 18 and 19, on the boss stage, and when lives are negative.
     */
    public final void handleKeys() {
        if (Actor.locked) {
            return;
        }
        if (this.player.state == 18 || this.player.state == 19) {
            return;
        }
        if (this.stageIndex == 6) {
            return;
        }

        if (Actor.lives >= 0) {
            if (GameCanvas.keyPressedState[13]) {
                // Exit confirmation with SaveGameAction and ClearAction as its two choices;
                // pressed keys are cleared after it opens.
                Dialog2.show("Bạn có muốn thoát không ?", new SaveGameAction(this), new ClearAction(this), null, 0);
                GameCanvas.clearPressed();
            } else if (GameCanvas.keyPressedState[12]) {
                // Help shows a single close button. Unlike the exit branch, this branch leaves the
                // pressed keys as they are.
                Dialog2.show("Nhấn phím 7 để mở menu kỹ năng, phím 5: đóng menu, phím 9: sử dụng kỹ năng", null, null, new CloseAction3(this), 0);
            }
        }
    }

    /**
     * Wheel icons are updated and drawn only while Actor.locked is set.
     */
    public static void addWheelIcon(final int angle, final int x, final int y, final int skillIndex) {
        wheelIcons.addElement(new SkillWheel(angle, x, y, skillIndex));
    }

    
    /**
     * Each key is its own record store holding one record: the decimal text of the value, encoded
     * as UTF-8. Readers must parse it back from text. Record 1 is overwritten when the store has
     * records; otherwise one is added, and the first record of a new store gets ID 1. Failures are
     * printed and otherwise ignored; the store is closed either way.
     */
    public static void saveRecord(String key, int value) {
    RecordStore rs = null;
    try {
        // The UTF-8 form of a decimal number is its ASCII digits, so -5 becomes the two bytes of
        // -5.
        byte[] bytes = String.valueOf(value).getBytes("UTF-8");
        // The true argument creates the store on first use.
        rs = RecordStore.openRecordStore(key, true);
 
        if (rs.getNumRecords() > 0) {
            rs.setRecord(1, bytes, 0, bytes.length);
        } else {
            rs.addRecord(bytes, 0, bytes.length);
        }
    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

    /**
     * Items added here are collected through the items list in update. Every item stands still
     * and lasts 100 ticks, whatever speedX and timer say.
     */
    public static void addItem(final int x, final int y, final int kind, final int speedX, final int timer) {
        GameLevel.items.addElement(new GifSprite(x, y, kind, 0, 100));
    }

    /**
     * Every effect starts with horizontal speed 0; speedY, row and burstY are passed through.
     */
    public static void addEffect(final int x, final int y, final int speedX, final int speedY, final int row, final int burstY) {
        effects.addElement(new EffectSprite(x, y, 0, speedY, row, burstY));
    }

    /**
     * Every spark is built with 0 as its last argument.
     */
    public static void addSpark(final int x, final int y, final int type) {
        GameLevel.sparks.addElement(new ChemEffectSprite(x, y, 0));
    }

    /**
     * Every hazard gets 100, 55 and 5 in its last three arguments, whatever life, ownerTag and
     * state are passed. Since 55 is not 54, each one can hurt the player in update.
     */
    public static void addHazard(final int x, final int y, final int speedX, final int speedY, final int life, final int ownerTag, final int state) {
        GameLevel.hazards.addElement(new Bubble(x, y, speedX, speedY, 100, 55, 5));
    }

    /**
     * Flash kind 0 is used for player hits, and 1 to 3 for weapon hits on walkers and drums.
     */
    public static void addFlash(final int x, final int y, final int type) {
        GameLevel.flashes.addElement(new FlyEffect(x, y, type));
    }

    /**
     * Every box is built with 0 and 1 as its last two arguments, whatever state and transform are
     * passed.
     */
    public static void addBox(final int x, final int y, final int state, final int transform) {
        GameLevel.boxes.addElement(new BulletSprite(x, y, 0, 1));
    }

    /**
     * All arguments pass through. ownerTag 55 marks a projectile aimed at the player, which update
     * then handles by its type.
     */
    public static void addWeapon(final int x, final int y, final int speedX, final int speedY, final int type, final int ownerTag, final int direction, final int groundY) {
        GameLevel.weapons.addElement(new WeaponSprite(x, y, speedX, speedY, type, ownerTag, direction, groundY));
    }

    /**
     * In update and paint, types 4 and 5 block the player, and types 13 and 14 are depth-sorted
     * with sprites.
     */
    public static void addTree(final int x, final int y, final int type) {
        GameLevel.trees.addElement(new TreeSprite(x, y, type));
    }

    /**
     * Every label starts with speed 0.
     */
    public static void addText(final int x, final int y, final int speedY, final String text) {
        GameLevel.texts.addElement(new FloatingText(x, y, 0, text));
    }

    /**
     * Foreground scenery is drawn over every sprite, and only when in view.
     */
    public static void addForegroundTree(final int x, final int y, final int type) {
        GameLevel.foregroundTrees.addElement(new TreeSprite2(x, y, type));
    }

    /**
     * True when the object's box touches the view rectangle. Edges count, so an object whose left
     * edge equals the view's right edge is still in view.
     */
    private static boolean inView(final int viewLeft, final int viewRight, final int viewTop, final int viewBottom, final int left, final int right, final int top, final int bottom) {
        return left <= viewRight && right >= viewLeft && top <= viewBottom && bottom >= viewTop;
    }

    /**
     * Edge-inclusive box test. It takes both x ranges first, then both y ranges: aLeft, aRight,
     * bLeft, bRight, then aTop, aBottom, bTop, bBottom. Boxes spanning 0..10 and 10..20 overlap,
     * because touching edges count.
     */
    public static boolean overlaps(final int aLeft, final int aRight, final int bLeft, final int bRight, final int aTop, final int aBottom, final int bTop, final int bBottom) {
        return aLeft <= bRight && aRight >= bLeft && aTop <= bBottom && aBottom >= bTop;
    }

    static {
        // Runs once when the class loads, after the stageThresholds and dialogues initialisers
        // above it, so every list exists before any GameLevel is built.
        GameLevel.viewWidth = 0;
        GameLevel.tilesAcross = 0;
        GameLevel.tilesDown = 0;
        GameLevel.frameCounter = 0;
        // Seeded from the clock, so drops, points and shake offsets differ from run to run.
        GameLevel.random = new Random(System.currentTimeMillis());
        GameLevel.drums = new Vector();
        GameLevel.weapons = new Vector();
        GameLevel.walkers = new Vector();
        GameLevel.effects = new Vector();
        GameLevel.flashes = new Vector();
        GameLevel.sparks = new Vector();
        GameLevel.extras = new Vector();
        GameLevel.items = new Vector();
        GameLevel.boxes = new Vector();
        GameLevel.hazards = new Vector();
        GameLevel.extraSprites = new Vector();
        GameLevel.wheelIcons = new Vector();
        GameLevel.trees = new Vector();
        GameLevel.foregroundTrees = new Vector();
        GameLevel.texts = new Vector();
        GameLevel.stageQueue = new Vector();
        GameLevel.levelIndex = 0;
    }
    
}
