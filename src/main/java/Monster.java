/*
 * Runs one enemy on screen. It loads each type's sprite sheet once and holds tables that map
 * animation steps to sheet rows. A per-tick state machine in update moves the monster, animates it
 * and switches between walking in (5), idle (0), roaming (8), waiting (11), attacking (10), hurt
 * (12), shot (16), dying (6) and waiting on a dialog (19). render then draws the row left in
 * frameIndex, plus a health bar while it is showing. loadImages must run before the full
 * constructor, because that constructor reads spriteWidths. onHit and takeDamage lower hp and push
 * the machine into the hurt or dying states, and update reads and writes shared GameLevel and
 * Actor statics along the way.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Position, speed, state, type, hp, reward, animStep, returnState, hitTimer, transform, direction
 * and removed are not declared here, so they come from GameObject or its supertypes.
 */
public final class Monster extends GameObject{
    /**
     * The sheets are shared by all monsters and stay null until loadImages runs, and that null
     * check is also what makes loading happen only once.
     */
    private static Image[] sprites;
    private static int[][] walkFrames;
    private static int[][] attackFrames;
    private static int[][] idleFrames;
    private static int[][] hurtFrames;
    private static int[][] deathFrames;
    /**
     * Played by state 16, one step every fourth global frame, before the monster goes back to
     * roaming.
     */
    private static int[][] shotFrames;
    /**
     * Number of frame rows in each sheet. loadImages divides the sheet height by it, so a
     * 400-pixel sheet for type 1 with 10 rows gives 40-pixel frames.
     */
    private static int[] sheetRows;
    /**
     * Row of the current sheet that render draws. update sets it every tick from whichever frame
     * table the state uses.
     */
    private int frameIndex;
    /**
     * Counts ticks spent standing still in state 11. At 11 the monster starts roaming again and
     * the count resets.
     */
    private int waitCounter = 0;
    /**
     * The state entered once the walk-in of state 5 finishes. takeDamage also leaves returnState
     * alone while the monster is in this state.
     */
    private int triggerState;
    private static int[] spriteWidths;
    public static int[] spriteHeights;
    /**
     * Speeds drawn for both axes when roaming starts. 1 and 2 each appear twice, so they come up
     * about 2 times in 5 and 3 only 1 in 5. Every entry is positive, so a fresh draw heads right
     * and down unless state 11 flips a sign.
     */
    private int[] speedChoices = new int[] { 2, 1, 2, 3 ,1};
    /**
     * Multiplying a speed by a random entry stops it, keeps it or reverses it, each with about a
     * third of the chance.
     */
    private int[] bounceFactors;
    /**
     * Horizontal reach of an attack, passed to the range checks together with the vertical
     * tolerance in attackHeight.
     */
    private int attackWidth;
    private int attackHeight;
    /**
     * Counts down each tick. While it is odd, render skips the sprite, which makes the monster
     * blink; death sets it to 20.
     */
    private int flashTimer;
    /**
     * Used only as the full-health width of the bar drawn by render.
     */
    private int hitRange;
    /**
     * The starting hp, used as the denominator of the health bar ratio, so it must be positive
     * when the bar is drawn.
     */
    private int maxHealth;
    /**
     * Shared by every monster. When true, update still runs the timers and states but does not
     * apply speed to position.
     */
    public static boolean paused;
    private boolean showHealthBar;
    /**
     * Ticks left before the health bar hides. The hurt and shot states reset it to 20 on every
     * tick they run.
     */
    private int healthBarTimer;
    /**
     * Ticks before an attack may start again. It counts down in update and is 30 after
     * construction, then 20 after each attack, or 50 for type 4.
     */
    private int attackCooldown;

    static {
        // Each frame table is indexed [type][animStep] and holds row numbers in that type's sheet.
        // Every value must be below sheetRows[type].
        walkFrames = new int[][] {
            { 4, 5, 6, 5 },
            { 5, 6, 7, 6 },
            { 3, 4, 5, 4 },
            { 0, 1 },
            { 4, 5 },
            { 3, 4 }
        };
        attackFrames = new int[][] {
            { 0, 1, 1, 1 },
            { 0, 1, 2 },
            { 0, 0, 0 },
            { 0, 0, 1, 1, 2, 2, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4, 5, 5 },
            { 0, 1, 0, 1, 0, 1, 0, 1 },
            { 0, 1 }
        };
        idleFrames = new int[][] {
            { 5 },
            { 6, 8 },
            { 3, 4 },
            { 0, 1 },
            { 4, 5 },
            { 5, 6 }
        };
        hurtFrames = new int[][] {
            { 2, 2 },
            { 3, 3 },
            { 1, 1 },
            { 6, 6, 5, 0, 0, 1, 1 },
            { 2, 2 },
            { 2, 2 }
        };
        deathFrames = new int[][] {
            { 2, 3, 2, 3, 5, 7, 7, 7 },
            { 3, 4, 3, 4, 9, 9, 9 },
            { 1, 2, 1, 2, 6, 6, 6 },
            { 6, 7, 6, 7, 8, 0, 1 },
            { 2, 3, 2, 3, 2, 3 },
            { 0, 2, 7, 7, 7 }
        };
        shotFrames = new int[][] {
            { 2, 3, 2, 3, 2 },
            { 3, 4, 3, 4, 3 },
            { 1, 2, 1, 2, 1 },
            { 6, 7, 6, 7, 6 },
            { 2, 3, 2, 3, 2 },
            { 0, 2, 0, 2 }
        };
        sheetRows = new int[] { 8, 10, 7, 9, 6, 8 };
    }

    /**
     * Builds each image path from the loop index, so the five sheets are read for types 0 to 4.
     * Because sprites is assigned before any image loads, a failure part-way leaves later entries
     * null, and later calls will not try again.
     */
    public static void loadImages() {
       try {
           if (sprites == null) {
               sprites = new Image[5];

               spriteWidths = new int[5];

               spriteHeights = new int[5];

               int idx = 0;

               for (; idx < sprites.length; idx++) {
                       sprites[idx] = Image.createImage("/quai_vat/quai_vat" +
                                                        idx + ".png");
                       // Integer division, so any leftover pixel rows at the bottom of a sheet are
                       // never drawn.
                       spriteWidths[idx] = sprites[idx].getWidth();
                       // each sheet stacks its frames vertically
                       spriteHeights[idx] = sprites[idx].getHeight() /
                                            sheetRows[idx];
                   }

           }
       } catch (Exception ex) {
           System.out.println("loi load hinh load qv");
           ex.printStackTrace();
       }
    }

    /**
     * Sets only the bounce table and the first attack cooldown, so position, type, hp and the
     * sprite-derived fields keep their default values.
     */
    public Monster() {
        bounceFactors = new int[] { 0, 1, -1, 0, 1, -1, 0, 1, -1 };
        attackCooldown = 30;
    }

    public Monster(int startX, int startY, int startSpeedX, int spareA, int type, int spareB, int trigger, int startHp, int attackW, int attackH) {
        bounceFactors = new int[] { 0, 1, -1, 0, 1, -1, 0, 1, -1 };
        attackCooldown = 30;
        x = startX;
        y = startY;
        speedX = startSpeedX;
        speedY = 0;
        // The monster type indexes sprites, the sheet sizes and every frame table, so it must stay
        // in 0..4.
        this.type = type;
        // Walk-in state: the monster moves at startSpeedX until it is fully visible, then switches
        // to trigger.
        state = 5;
        triggerState = trigger;
        hp = startHp;
        attackWidth = attackW;
        attackHeight = attackH;
        // A 60-pixel-wide sprite gives a hitRange of 40, which is the bar width at full health.
        hitRange = spriteWidths[type] / 2 + 10;
        maxHealth = startHp;
        // reward is the score paid out on death and shown as "+reward". Types 1 to 4 get a fixed
        // 200 or 400 on one particular levelIndex and a random pick from a small table otherwise.
        if (type == 0) {
            final int[] choices = { 7, 8, 9, 10 };
            // nextInt() % length can be negative, so the remainder goes through GameLevel.abs
            // before it is used as an index into the four choices.
            reward = choices[GameLevel.abs(GameLevel.random.nextInt() % choices.length)];
            return;
        }
        if (type == 1) {
            // Type 1 on levelIndex 6 always gets 400; otherwise it gets one of the five values
            // from 40 to 60.
            if (GameLevel.levelIndex != 6) {
                final int[] choices = { 40, 45, 50, 55, 60 };
                reward = choices[GameLevel.abs(GameLevel.random.nextInt() % choices.length)];
                return;
            } reward = 400; return; }

        else {
            final int[] choices;
            if (type == 2) {
                if (GameLevel.levelIndex != 0) {
                    choices = new int[] { 15, 16, 17, 18, 19, 20 };
                    reward = choices[GameLevel.abs(GameLevel.random.nextInt() % choices.length)];
                    return;
                }
                reward = 200; return;
            } else if (type == 3) {
                if (GameLevel.levelIndex != 4) {
                    choices = new int[] { 25, 30, 35, 40 };
                    reward = choices[GameLevel.abs(GameLevel.random.nextInt() % choices.length)];
                    return;
                }
                reward = 400; return;
            } else if (type == 4) {
                if (GameLevel.levelIndex != 2) {
                    choices = new int[] { 20, 25, 30, 35 };
                    reward = choices[GameLevel.abs(GameLevel.random.nextInt() % choices.length)];
                    return;
                }
                reward = 400; return;
            }
        }
    }

   /**
    * The sprite is drawn inside a try so a bad type or row only prints a message. The health bar
    * is drawn after it, outside that try.
    */
   public final void render(Graphics graphics) {
       try {
           // skip every other frame while blinking
           if (flashTimer % 2 == 0) {
               // Facing is not updated during an attack (state 10), so a swing keeps the side it
               // started on. direction 3 and 4 record left and right facing, and the attack code uses
               // them to pick the spawn side.
               if (this.x > GameLevel.player.x && this.state != 10) {
                   // In MIDP, drawRegion transform 0 draws the region unchanged and 2 mirrors it
                   // horizontally. A monster to the right of the player is drawn as the sheet
                   // stands, and one to its left is mirrored.
                   this.transform = 0;
                   this.direction = 3;
               }
                else if (this.x < GameLevel.player.x && this.state != 10) {
                   this.transform = 2;
                   this.direction = 4;
               }

               // Cuts one frame-sized band at frameIndex times the frame height and anchors it
               // bottom-centre. This makes x the horizontal middle and y the foot line of the
               // monster.
               graphics.drawRegion(sprites[this.type], 0,
                                   this.frameIndex * spriteHeights[this.type],
                                   this.spriteWidths[this.type],
                                   this.spriteHeights[this.type],
                                   this.transform, this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
           }
       } catch (Exception ex) {
           System.out.println("loi ham paint qv" + this.type);
         ex.printStackTrace();
       }
       // Bar width is hp * hitRange / maxHealth: hp 30 of 60 with hitRange 40 gives 20 pixels. It
       // is centred on x, 3 pixels tall and sits 6 pixels above the sprite top.
       if (this.showHealthBar) {
           graphics.setColor(16529464);
           graphics.fillRoundRect(this.x -
                                  this.hp * this.hitRange / this.maxHealth / 2,
                                  this.y - this.spriteHeights[this.type] - 6,
                                  this.hp * this.hitRange / this.maxHealth, 3,
                                  0, 0);
           // The outline is drawn over the same rectangle as the fill, so the two shrink together.
           graphics.setColor(16777215);
           graphics.drawRoundRect(this.x -
                                  this.hp * this.hitRange / this.maxHealth / 2,
                                  this.y - this.spriteHeights[this.type] - 6,
                                  this.hp * this.hitRange / this.maxHealth, 3,
                                  0, 0);
       }
   }

    public final void update()
    {
        // Position moves before the state logic runs. A speed set in a case below therefore takes
        // effect on the next tick, and idle monsters in state 0 never move.
        if (!paused && state != 0) {
            this.x += this.speedX;
            this.y += this.speedY;
        }
        if (flashTimer > 0) {
            flashTimer--;
            if (flashTimer <= 0) {
                flashTimer = 0;
            }
        }
        if (hitTimer > 0) {
            hitTimer--;
            if (hitTimer <= 0) {
                hitTimer = 0;
            }
        }
        // Keeps direction in step with the facing that render last chose, so projectile spawns use
        // the side the sprite shows.
        if (transform == 0) {
            direction = 3;
        } else if (transform == 2) {
            direction = 4;
        }
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        if (healthBarTimer > 0) {
            healthBarTimer--;
            if (healthBarTimer <= 0) {
                healthBarTimer = 0;
                showHealthBar = false;
            }
        }
        switch (state) {
        // Idle. The animation steps every third global frame, and on each fortieth global frame
        // the monster starts roaming with fresh random speeds. Since frameCounter is shared, every
        // idle monster leaves idle on the same tick.
        case 0: {
            speedY = 0;
            speedX = 0;
            if (GameLevel.frameCounter % 3 == 0) {
                animStep++;
                if (animStep > idleFrames[type].length - 1) {
                    animStep = 0;
                }
            }
            frameIndex = idleFrames[type][animStep];
            if (GameLevel.frameCounter % 40 == 0) {
                state = 8;
                animStep = 0;
                speedX = speedChoices[GameLevel.abs(GameLevel.random.nextInt() % speedChoices.length)];
                speedY = speedChoices[GameLevel.abs(GameLevel.random.nextInt() % speedChoices.length)];
                return;
            }
            break;
        }
        // The same walk cycle as roaming, but the speed stays as set at construction until the
        // visibility test passes.
        case 5: {
            if (GameLevel.frameCounter % 3 == 0) {
                animStep++;
                if (animStep > walkFrames[type].length - 1) {
                    animStep = 0;
                }
            }
            frameIndex = walkFrames[type][animStep];
            final int cameraX = GameLevel.cameraX;
            final int rightLimit = GameLevel.cameraX + GameCanvas.screenWidth - 30;
            final int x = this.getX();
            final int right = this.getRight();
            // switch to the assigned behaviour once fully on screen
            if (x >= cameraX && right <= rightLimit) {
                state = triggerState;
                animStep = 0;
                speedX = 0;
                speedY = 0;
                return;
            }
            break;
        }
        // Dying steps every fourth frame. Once animStep passes the last death frame it is held
        // there, every flash in GameLevel is removed, this monster is marked removed and an item
        // is added at its position.
        case 6: {
            if (GameLevel.frameCounter % 4 == 0) {
                animStep++;
                // animStep reaches 1 only once per death, so the score and the floating text are
                // added exactly once.
                if (animStep == 1) {
                    Actor.addScore(reward);
                    GameLevel.addText(this.x, this.y - spriteHeights[type], 0, "+" + reward);
                }
                if (animStep > deathFrames[type].length - 1) {
                    animStep = deathFrames[type].length - 1;
                    for (int i = 0; i < GameLevel.flashes.size(); i++) {
                        ((GameObject) GameLevel.flashes.elementAt(i)).removed = true;
                    }
                    removed = true;
                    GameLevel.addItem(this.x, this.y, 0, 0, 100);
                }
            }
            // While dying, entries tagged 55 are dropped from GameLevel.weapons every tick.
            for (int i = 0; i < GameLevel.weapons.size(); i++) {
                final GameObject weapon = (GameObject) GameLevel.weapons.elementAt(i);
                if (weapon.ownerTag == 55) {
                    // The post-decrement keeps i on the element that shifted down into the removed
                    // slot, so adjacent tagged entries are all dropped.
                    GameLevel.weapons.removeElementAt(i--);
                }
            }
            frameIndex = deathFrames[type][animStep];
            return;
        }
        // Roaming. At most one screen edge is handled per tick, because the four tests are chained
        // with else. Any clamp zeroes both speeds, and the check below then switches to the
        // waiting state 11.
        case 8: {
            final int[] steps = { 0, 2, -2 };
            if (GameLevel.frameCounter % 3 == 0) {
                animStep++;
                if (animStep > walkFrames[type].length - 1) {
                    animStep = 0;
                }
            }
            frameIndex = walkFrames[type][animStep];
            if (this.x + spriteWidths[this.type] / 2 >= GameLevel.cameraX + GameCanvas.screenWidth) {
                this.x = GameLevel.cameraX + GameCanvas.screenWidth - spriteWidths[this.type] / 2;
                speedX = 0;
                speedY = 0;
            }
             else if (this.x - spriteWidths[this.type] / 2 <= GameLevel.cameraX) {
                this.x = GameLevel.cameraX + spriteWidths[this.type] / 2;
                speedX = 0;
                speedY = 0;
            }
            else if (this.y - 16 <= GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]) {
                this.y = GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 16;
                speedX = 0;
                speedY = 0;
            }
            else if (this.y >= GameLevel.cameraY + GameCanvas.screenHeight) {
                this.y = GameLevel.cameraY + GameCanvas.screenHeight;
                speedX = 0;
                speedY = 0;
            }
            if (speedX == 0 && speedY == 0) {
                state = 11;
                animStep = 0;
            }
             else if (this.type != 2 && this.type != 4) {
                if (attackCooldown == 0) {
                    if (inAttackRange(this.x, this.y, GameLevel.player.getX(), GameLevel.player.getRight(), GameLevel.player.getTop(), attackWidth, attackHeight)) {
                        state = 10;
                        animStep = 0;
                        speedX = 0;
                        speedY = 0;
                    }
                }
            } else if (attackCooldown == 0)
             {
                final int x = this.x;
                final int y = this.y;
                final int left = GameLevel.player.getX();
                final int right = GameLevel.player.getRight();
                final int top = GameLevel.player.getTop();
                final int h = attackHeight;
                final int w = attackWidth;
                // Types 2 and 4 accept the player's span anywhere within attackWidth on either
                // side of x. With x = 100 and w = 30, a player spanning 75 to 95 passes here,
                // although inAttackRange would reject it.
                if ((x - w <= right && left <= x && top >= y - h && top <= y + h)
                        || (x + w >= left && left > x && top >= y - h && top <= y + h)) {
                    state = 10;
                    animStep = 0;
                    speedX = 0;
                    speedY = 0;
                }
            }

            // obstacles of type 4 and 5 block movement
            for (int i = 0; i < GameLevel.trees.size(); i++) {
                final GameObject tree = (GameObject) GameLevel.trees.elementAt(i);
                if (tree.type == 4 || tree.type == 5) {
                    // Each of the three tests snaps one coordinate back by the current speed
                    // against the obstacle's left, bottom or right edge, and only the first
                    // matching test acts.
                    if (this.x + speedX > tree.getX() && this.y < tree.getBottom() && this.x < tree.getRight()) {
                        this.x = tree.getX() - speedX;
                        speedX = 0;
                        speedY = 0;
                    }
                     else if (this.y + speedY < tree.getBottom() && this.x > tree.getX() && this.x < tree.getRight()) {
                        this.y = tree.getBottom() - speedY;
                        speedX = 0;
                        speedY = 0;
                    } else if (this.x + speedX < tree.getRight() && this.x > tree.getX() && this.y < tree.getBottom()) {
                        this.x = tree.getRight() - speedX;
                        speedX = 0;
                        speedY = 0;
                    }
                }
            }
            return;
        }
        // Attack steps run every third global frame. A hit needs the monster's box to overlap the
        // player's and the player to be in none of the listed states, with no running hitTimer and
        // hp above zero.
        case 10: {
            if (GameLevel.frameCounter % 3 == 0) {
                animStep++;
                if (type == 0) {
                    if (animStep == 1 && !Actor.locked && (GameLevel.player.state != 6 && GameLevel.player.state != 12)) {
                        // Type 0 also requires Actor.spawnTimer to be zero. Unlike type 1 it does
                        // not start Actor.blinkTimer when it lands.
                        if (GameLevel.overlaps(this.getX(), this.getRight(), GameLevel.player.getX(), GameLevel.player.getRight(), this.getY(), this.y, GameLevel.player.getY(), GameLevel.player.getBottom()) && Actor.blinkTimer == 0 && Actor.spawnTimer == 0 && GameLevel.player.state != 9 && GameLevel.player.state != 13 && GameLevel.player.state != 14 && GameLevel.player.state != 7 && GameLevel.player.hitTimer == 0 && GameLevel.player.hp > 0) {
                            GameLevel.addFlash(GameLevel.player.x, GameLevel.player.y - 6, 0);
                            GameLevel.player.state = 12;
                            GameLevel.player.animStep = 0;
                            GameLevel.player.hitTimer = 10;
                            // Damage depends on Actor.attackLevel: 3 at level 5 and 2 at levels 1
                            // to 4.
                            if (Actor.attackLevel == 1) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 2) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 3) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 4) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 5) {
                                GameLevel.player.takeDamage(3);
                            }
                        }
                    }
                }
                else if (type == 1) {
                    if (animStep == 1 && !Actor.locked && (GameLevel.player.state != 6 && GameLevel.player.state != 12)) {
                        if (GameLevel.overlaps(this.getX(), this.getRight(), GameLevel.player.getX(), GameLevel.player.getRight(), this.getY(), this.y, GameLevel.player.getY(), GameLevel.player.getBottom()) && Actor.blinkTimer == 0 && GameLevel.player.hitTimer == 0 && GameLevel.player.state != 9 && GameLevel.player.state != 13 && GameLevel.player.state != 14 && GameLevel.player.state != 7 && GameLevel.player.hp > 0) {
                            GameLevel.addFlash(GameLevel.player.x, GameLevel.player.y - 6, 0);
                            GameLevel.player.state = 12;
                            GameLevel.player.animStep = 0;
                            GameLevel.player.hitTimer = 10;
                            // Type 1 starts the player's blink period, which then blocks further
                            // hits from types 0, 1 and 3 until it runs out.
                            Actor.blinkTimer = 10;
                            if (Actor.attackLevel == 1) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 2) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 3) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 4) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 5) {
                                GameLevel.player.takeDamage(3);
                            }
                        }
                    }
                }
                else if (type == 3) {
                    // only every other roll lets the hit land
                    final int[] hitRolls = { 0, 1, 0, 1, 0, 1, 0, 1, 0, 1 };
                    // A fresh roll is drawn on every attack step, but it matters only at animStep
                    // 6. Five of the ten entries are zero, so the hit lands about half of the
                    // time.
                    final int roll = hitRolls[GameLevel.abs(GameLevel.random.nextInt() % hitRolls.length)];
                    // Type 3 deals its hit at animStep 6. In its 18-entry attack table this is the
                    // first frame-3 pose. Types 0 and 1 hit at animStep 1.
                    if (animStep == 6 && !Actor.locked && roll == 0 && (GameLevel.player.state != 6 && GameLevel.player.state != 12)) {
                        if (GameLevel.overlaps(this.getX(), this.getRight(), GameLevel.player.getX(), GameLevel.player.getRight(), this.getY(), this.y, GameLevel.player.getY(), GameLevel.player.getBottom()) && Actor.blinkTimer == 0 && GameLevel.player.hitTimer == 0 && GameLevel.player.state != 9 && GameLevel.player.state != 13 && GameLevel.player.state != 14 && GameLevel.player.state != 7 && GameLevel.player.hp > 0) {
                            GameLevel.addFlash(GameLevel.player.x, GameLevel.player.y - 6, 0);
                            GameLevel.player.state = 12;
                            GameLevel.player.animStep = 0;
                            GameLevel.player.hitTimer = 10;
                            // A hit from type 3 also sets Actor.pauseTimer to 10.
                            Actor.pauseTimer = 10;
                            if (Actor.attackLevel == 1) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 2) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 3) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 4) {
                                GameLevel.player.takeDamage(2);
                            } else if (Actor.attackLevel == 5) {
                                GameLevel.player.takeDamage(3);
                            }
                        }
                    }
                }
                else if (type == 2) {
                    // The result is discarded, but the call still advances the shared generator.
                    GameLevel.random.nextInt();
                    // Type 2 fires one projectile at speed ±5 toward its facing side on animStep 1.
                    // On every other animation step of the attack it scatters hazards: 5 per step
                    // on level 0 and 2 elsewhere.
                    if (animStep == 1)
                     {
                        if (direction == 3) {
                            // 55 here is the same value the dying state compares with ownerTag
                            // when it clears GameLevel.weapons.
                            GameLevel.addWeapon(this.x - spriteWidths[2] / 2, this.y - spriteHeights[2] / 2, -5, 0, 5, 55, 3, 0);
                        }
                        else if (direction == 4) {
                            GameLevel.addWeapon(this.x + spriteWidths[2] / 2, this.y - spriteHeights[2] / 2, 5, 0, 5, 55, 4, 0);
                        }
                    }
                    else if (GameLevel.levelIndex == 0) {
                        // Type 2's attack table has three entries. Step 1 fires the projectile,
                        // step 2 scatters hazards, and at step 2 the attack ends, so each attack
                        // gives exactly one shot and one burst.
                        for (int i = 0; i < 5; ++i) {
                            final int[] speeds = { 1, 2, 3 };
                            GameLevel.addHazard(this.x, this.y, speeds[GameLevel.abs(GameLevel.random.nextInt() % speeds.length)], speeds[GameLevel.abs(GameLevel.random.nextInt() % speeds.length)], 100, 55, 5);
                        }
                    }
                    else {
                        for (int i = 0; i < 2; ++i) {
                            final int[] speeds = { 1, 2, 3 };
                            GameLevel.addHazard(this.x, this.y, speeds[GameLevel.abs(GameLevel.random.nextInt() % speeds.length)], speeds[GameLevel.abs(GameLevel.random.nextInt() % speeds.length)], 100, 55, 5);
                        }
                    }
                }
                else if (type == 4 && animStep == 1) {
                    if (direction == 3) {
                        // Type 4 places a motionless weapon 10 pixels in front of itself. Its
                        // eight-step attack keeps it there for about seven steps of three frames
                        // before the cleanup below removes it.
                        GameLevel.addWeapon(this.x - 10, this.y - spriteHeights[4] / 2 - 1, 0, 0, 4, 55, 3, 0);
                    }
                    else if (direction == 4) {
                        GameLevel.addWeapon(this.x + 10, this.y - spriteHeights[4] / 2 - 1, 0, 0, 4, 55, 4, 0);
                    }
                }
                // Clamping keeps the index inside the table while a step is taken on the same tick
                // that the end is reached.
                if (animStep > attackFrames[type].length - 1) {
                    animStep = attackFrames[type].length - 1;
                }
            }
            frameIndex = attackFrames[type][animStep];
            // Reaching the last attack frame returns the monster to idle. The longer cooldown for
            // type 4 keeps it from placing weapons back to back.
            if (animStep == attackFrames[type].length - 1) {
                state = 0;
                animStep = 0;
                if (type == 4) {
                    attackCooldown = 50;
                }

                else {
                    attackCooldown = 20;
                }

                if (type == 4)
                 {
                    // Every weapon whose type is 4 is removed, not only the one this monster
                    // placed.
                    for (int j = 0; j < GameLevel.weapons.size(); ++j) {

                        final GameObject weapon = (GameObject) GameLevel.weapons.elementAt(j);
                        if (weapon.type == 4) {
                            weapon.removed = true;
                        }
                    }
                }
            }
            break;
        }
        // Waiting. It plays the idle cycle and, when stopped for more than 10 ticks, draws new
        // speeds and flips them away from any edge it touches. Each break below leaves the whole
        // switch.
        case 11: {
            if (GameLevel.frameCounter % 3 == 0) {
                animStep++;
                if (animStep > idleFrames[type].length - 1) {
                    animStep = 0;
                }
            }
            frameIndex = idleFrames[type][animStep];
            if (speedX == 0 && speedY == 0) {
                waitCounter++;
                if (waitCounter > 10) {
                    // pick a new direction, turning away from the walls it touches
                    state = 8;
                    animStep = 0;
                    waitCounter = 0;
                    speedX = speedChoices[GameLevel.abs(GameLevel.random.nextInt() % speedChoices.length)];
                    speedY = speedChoices[GameLevel.abs(GameLevel.random.nextInt() % speedChoices.length)];
                    // At the right edge speedX is negated. Vertically, at the bottom speedY is
                    // negated, between top and bottom it gets a random bounce factor, and at the
                    // top the positive pick is kept, which moves the monster down.
                    if (this.x + spriteWidths[type] / 2 >= GameLevel.cameraX + GameCanvas.screenWidth) {
                        speedX = -speedX;
                        if (this.y >= GameLevel.cameraY + GameCanvas.screenHeight) {
                            speedY = -speedY;
                            return;
                        }
                        if (this.y > GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 16) {
                            speedY *= bounceFactors[GameLevel.abs(GameLevel.random.nextInt() % bounceFactors.length)];
                            return;
                        }
                        break;
                    }
                    // At the left edge the positive speedX already points inward, so only the
                    // vertical speed is adjusted.
                    if (this.x - spriteWidths[type] / 2 <= GameLevel.cameraX) {
                        if (this.y >= GameLevel.cameraY + GameCanvas.screenHeight) {
                            speedY = -speedY;
                            return;
                        }
                        if (this.y > GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 16) {
                            speedY *= bounceFactors[GameLevel.abs(GameLevel.random.nextInt() % bounceFactors.length)];
                            return;
                        }
                        break;
                    }
                    // At the bottom speedY is flipped upward. speedX is flipped at the right edge
                    // and otherwise gets a random bounce factor.
                    if (this.y >= GameLevel.cameraY + GameCanvas.screenHeight) {
                        speedY = -speedY;
                        if (this.x + spriteWidths[type] / 2 >= GameLevel.cameraX + GameCanvas.screenWidth) {
                            speedX = -speedX;
                            return;
                        }
                        if (this.x - spriteWidths[type] / 2 > GameLevel.cameraX) {
                            speedX *= bounceFactors[GameLevel.abs(GameLevel.random.nextInt() % bounceFactors.length)];
                            return;
                        }
                        break;
                    }
                    // The test uses <= against the top of the band plus 16, the same line the
                    // roaming clamp sets, so a monster resting on the top edge lands here.
                    if (this.y <= GameCanvas.screenHeight + GameLevel.cameraY - GameLevel.backgroundHeights[3] + 16) {
                        if (this.x + spriteWidths[type] / 2 >= GameLevel.cameraX + GameCanvas.screenWidth) {
                            speedX = -speedX;
                            return;
                        }
                        if (this.x - spriteWidths[type] / 2 > GameLevel.cameraX) {
                            speedX *= bounceFactors[GameLevel.abs(GameLevel.random.nextInt() % bounceFactors.length)];
                            return;
                        }
                    }
                }
                break;
            }
            // Reached only while the monster still has speed in state 11, for example after a
            // knockback speed carried over. It can then start an attack without stopping first.
            if (attackCooldown == 0) {
                if (inAttackRange(this.x, this.y, GameLevel.player.getX(), GameLevel.player.getRight(), GameLevel.player.getTop(), attackWidth, attackHeight)) {
                    state = 10;
                    speedX = 0;
                    speedY = 0;
                    animStep = 0;
                    return;
                }
            }
            break;
        }
        // Both speeds are zeroed every tick. The knockback that takeDamage adds therefore moves
        // the monster only once, on the first update after the hit, before this case clears it.
        case 12: {
            speedY = 0;
            speedX = 0;
            showHealthBar = true;
            healthBarTimer = 20;
            // While a type 4 monster is hurt, every entry in GameLevel.weapons is marked removed,
            // whatever its type or owner.
            if (type == 4) {
                for (int k = 0; k < GameLevel.weapons.size(); ++k) {

                    ((GameObject) GameLevel.weapons.elementAt(k)).removed = true;
                }
            }
            if (GameLevel.frameCounter % 3 == 0) {
                animStep++;
                if (animStep > hurtFrames[type].length - 1) {
                    // back to the state held before the hit
                    state = returnState;
                    animStep = 0;
                }
            }
            frameIndex = hurtFrames[type][animStep];
            return;
        }
        // Shot reaction. It keeps the health bar up, steps shotFrames every fourth frame, then
        // goes to roaming with its current speed and clears all flashes. With zero speed, roaming
        // hands over to waiting on the next tick.
        case 16: {
            try {
                showHealthBar = true;
                healthBarTimer = 20;
                if (type == 4) {
                    for (int l = 0; l < GameLevel.weapons.size(); ++l) {

                        ((GameObject) GameLevel.weapons.elementAt(l)).removed = true;
                    }
                }
                if (GameLevel.frameCounter % 4 == 0) {
                    animStep++;
                    if (animStep > shotFrames[type].length - 1) {

                        state = 8;
                        animStep = 0;
                        for (int n3 = 0; n3 < GameLevel.flashes.size(); ++n3) {
                            ((GameObject) GameLevel.flashes.elementAt(n3)).removed = true;
                        }
                    }
                }
                frameIndex = shotFrames[type][animStep];
                return;
            } catch (Exception ex2) {
                System.out.println("loi tai update quai vat shot" + state +
                                   "......" + animStep + "//////: " + type);
                ex2.printStackTrace();
                return;
            }
        }
        // Plays the idle cycle while a dialog is open, then drops to plain idle, where the
        // fortieth-frame rule starts roaming again.
        case 19: {
            if (GameLevel.frameCounter % 3 == 0) {
                animStep++;
                if (animStep > idleFrames[type].length - 1) {
                    animStep = 0;
                }
            }
            frameIndex = idleFrames[type][animStep];
            if (!GameLevel.dialogOpen) {
                state = 0;
                animStep = 0;
                return;
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Damage depends only on levelIndex: 10 on level 0, 15 on 1 and 2, 20 on 3 and 4, 25 on 5 and
     * 6, 30 on 7, and none on any other index. A hit that leaves hp above zero does not change the
     * state.
     */
    public final void onHit() {
        if (GameLevel.levelIndex == 0) {
            hp -= 10;
        }
        else if (GameLevel.levelIndex == 1 || GameLevel.levelIndex == 2) {
            hp -= 15;
        }
         else if (GameLevel.levelIndex == 3 || GameLevel.levelIndex == 4) {
            hp -= 20;
        }
         else
             if (GameLevel.levelIndex == 5 || GameLevel.levelIndex == 6) {
            hp -= 25;
        }
         else if (GameLevel.levelIndex == 7) {
            hp -= 30;
        }
        // hp is clamped to zero so the health bar never gets a negative width while the monster
        // dies.
        if (hp <= 0) {
            hp = 0;
            state = 6;
            animStep = 0;

            // One flash is added for each weapon of type 0 or 1. An empty list gives no
            // flash.
            for (int i = 0; i < GameLevel.weapons.size(); ++i) {

                final GameObject weapon = (GameObject) GameLevel.weapons.elementAt(i);
                if (weapon.type == 0) {
                    GameLevel.addFlash(x, y, 2);
                }
                else if (weapon.type == 1) {
                    GameLevel.addFlash(x, y - spriteHeights[type] / 2, 1);
                }
            }
            // Starts the death blink, which render shows by skipping odd ticks.
            flashTimer = 20;
            speedX = 0;
            speedY = 0;
        }
    }

    /**
     * Lowers hp by amount. While hp stays positive the monster enters the hurt state, except type
     * 3, which keeps its current state; at zero or below it starts dying.
     */
    public final void takeDamage(final int amount)
     {
        hp -= amount;
        if (state != triggerState && state != 12) {
            // Saves the state to return to once the hurt animation ends, because case 12 restores
            // it from returnState. Neither the trigger state nor the hurt state itself is saved, so a
            // monster hit while in either returns to whatever returnState held before.
            returnState = state;
        }
        if (hp > 0 && type != 3) {
            state = 12;
            animStep = 0;

            // knock back away from the player
            if (GameLevel.player.x > x
                ) {

                // The knockback only adds -2 while speedX is above -3, so a speed of 0 becomes -2
                // and then -4, after which it stops growing. The same holds to the right with +2.
                if (speedX > -3) {

                    speedX -= 2;
                }
            }
            else if (GameLevel.player.x < x ) {

                if (speedX < 3) {
                    speedX += 2;
                }
            }
        }
        else if (hp <= 0) {
            state = 6;
            animStep = 0;
            // Stops the monster so the death animation plays in place.
            speedY = 0;
            speedX = 0;
            flashTimer = 20;
        }
    }

    /**
     * Arguments: monster x and y, player left and right, player top, reach and vertical tolerance.
     * With x = 100 and reach 30, a player spanning 60 to 80 matches, because 70 lies inside it. A
     * player spanning 75 to 95 matches neither 70 nor 130 and is rejected.
     */
    private static boolean inAttackRange(final int n, final int n2, final int n3, final int n4, final int n5, final int n6,
                                         final int n7) {
        if (n - n6 <= n4 && n - n6 >= n3) {
            // Vertical test: the player's top value must lie within n7 above or below the
            // monster's foot line.
            if (n5 >= n2 - n7 && n5 <= n2 + n7) {

                return true;
            }
        }
        if (n + n6 >= n3 && n + n6 <= n4) {
            if (n5 >= n2 - n7 && n5 <= n2 + n7) {

                return true;
            }
        }

        return false;
    }

    /**
     * Sprite box edges are derived from x as the centre, using integer halves of the frame width.
     */
    public final int getX() {
        return x - spriteWidths[type] / 2;
    }

    public final int getRight() {
        return x + spriteWidths[type] / 2;
    }

    /**
     * The top of the sprite box, one frame height above the foot line.
     */
    public final int getY() {
        return y - spriteHeights[type];
    }

    public final int getBottom() {
        return y;
    }

    /**
     * Returns the foot line, the same value as getBottom, not the sprite top that getY gives.
     */
    public final int getTop() {
        return y;
    }
}
