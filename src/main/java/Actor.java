/*
 * Drives the player character: update() runs once per tick and render() draws the result. update()
 * reads the GameCanvas key arrays, moves the actor with speeds that decay each tick, and runs an
 * integer state machine. Each state picks a sprite sheet row and may start spells that call
 * GameLevel to add weapons, effects and flashes, or do melee hits on GameLevel.walkers and
 * GameLevel.drums. Lives, spell counts, score, locked and the timers are static, so they persist
 * across instances and other classes can read or change them. takeDamage moves the actor into its
 * death state, and running out of spells or lives opens a Dialog2 with action objects built from
 * this actor.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The per-instance part (x, y, speedX, speedY, state, animStep, direction, transform, hp,
 * hitTimer) comes from GameObject; everything static here is shared and is reset by the
 * constructor and reset().
 */
public final class Actor extends GameObject {
   /**
    * Loaded in the static block at the bottom. frameWidth is the whole sheet width, and
    * frameHeight is one of 23 stacked rows.
    */
   public static Image spriteImage;
   public static int frameWidth;
   public static int frameHeight;
   /**
    * Counts down by one per update. render draws only on even values, so from 20 the sprite shows
    * every other tick until it reaches 0.
    */
   static int blinkTimer = 20;
   /**
    * Once this drops below 0, update() and render() both return at once, so the actor stops and
    * disappears.
    */
   static int lives;
   /**
    * Ticks spent on the last hide frame in state 6. Respawn happens when it passes 10.
    */
   static int spawnTimer;
   /**
    * While positive, the input and movement block in update() is skipped, but the state machine
    * still animates.
    */
   static int pauseTimer;
   private int frameIndex;
   /**
    * Set when the skill wheel opens. While true, the input block is skipped. Nothing in this class
    * sets it back to false.
    */
   public static boolean locked;
   /**
    * Each of the four spell counts starts at 4, drops by one per cast and is clamped at 0. On
    * respawn, a count of 0 is raised to 1.
    */
   public static int fireSpellCount;
   public static int thunderSpellCount;
   public static int iceSpellCount;
   public static int earthSpellCount;
   /**
    * Each table lists sprite sheet rows, and animStep indexes into them. The largest row used is
    * 22, which matches the 23 rows that frameHeight divides by.
    */
   private int[] walkFrames = new int[]{6, 7, 8, 7};
   private int[] attackFrames = new int[]{2, 3, 4, 4, 5, 5};
   private int[] fireFrames = new int[]{9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10};
   private int[] earthFrames = new int[]{11, 12, 13, 14, 13, 14, 13, 14, 13, 14, 13};
   /**
    * Twenty steps, with row 11 held for the first ten. The drop spawns its weapons and item at
    * step 12.
    */
   private int[] appearFrames = new int[]{11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 12, 13, 14, 13, 14, 13, 14, 13, 14, 13};
   private int[] iceFrames = new int[]{15, 16, 17, 4, 17, 4, 17, 4, 17, 4, 17, 4, 17};
   private int[] thunderFrames = new int[]{18, 19, 18, 19, 19, 18, 19, 18};
   private int[] hideFrames = new int[]{20, 21, 21, 22, 22, 22};
   private int[] hitFrames = new int[]{20, 20, 20};
   /**
    * The y that state 5 falls to and lands on. Both the constructor and the respawn set it to 60.
    */
   private int groundY;
   /**
    * score is the shown value, and it climbs by one per tick toward targetScore.
    */
   static int score;
   static int targetScore;
   /**
    * Melee damage per hit is attackLevel + 5, so level 1 does 6 and level 5 does 10.
    */
   static int attackLevel;

   /**
    * Starts in state 18 (the automatic walk to the right) and resets every shared counter.
    * attackLevel comes from GameLevel.levelIndex: for example, index 4 gives 3 and any index of 7
    * or more gives 5.
    */
   public Actor(int startX, int startY, int reserved1, int reserved2, int reserved3, int reserved4, int reserved5) {
      this.x = startX;
      this.y = startY;
      this.speedX = 0;
      this.speedY = 0;
      this.state = 18;
      this.direction = 4;
      this.groundY = 60;
      lives = 4;
      iceSpellCount = 4;
      earthSpellCount = 4;
      fireSpellCount = 4;
      thunderSpellCount = 4;
      this.hp = 100;
      if (GameLevel.levelIndex == 0) {
         attackLevel = 1;
      } else if (GameLevel.levelIndex == 1 || GameLevel.levelIndex == 2) {
         attackLevel = 2;
      } else if (GameLevel.levelIndex == 3 || GameLevel.levelIndex == 4) {
         attackLevel = 3;
      } else if (GameLevel.levelIndex == 5 || GameLevel.levelIndex == 6) {
         attackLevel = 4;
      } else {
         attackLevel = 5;
      }

   }

   /**
    * Draws nothing once lives is negative. While blinkTimer counts down, odd values skip the draw,
    * which makes the sprite flicker.
    */
   public final void render(Graphics g) {
      if (lives < 0) {
         return;
      }

      if (blinkTimer % 2 == 0) {
         // Draws row frameIndex of the sheet with (x, y) at the actor's feet. transform 0 draws the
         // sheet as is, 2 mirrors it, and 2 is used while facing right (direction 4).
         g.drawRegion(spriteImage, 0, this.frameIndex * frameHeight, frameWidth, frameHeight, this.transform, this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
      }

   }

   /**
    * One tick runs these steps in order. Timers count down. Keys are read and x/y are moved,
    * unless paused or a dialog is open. The score counts up. Speeds decay. Finally the switch on
    * state picks the frame and runs that state's actions. Any exception is caught and logged with
    * the state, and the state-18 key clear at the end still runs.
    */
   public final void update() {
      try {
         if (lives < 0) {
            return;
         }

         int index;
         // Counts down toward 0 and stays there. Once it reaches 0 it stays even, so the sprite is
         // drawn steadily.
         if (blinkTimer > 0 && --blinkTimer <= 0) {
            blinkTimer = 0;
         }

         // This countdown is only for the actor's own hitTimer. The drum check below reads each
         // target's hitTimer.
         if (this.hitTimer > 0) {
            --this.hitTimer;
            if (this.hitTimer < 0) {
               this.hitTimer = 0;
            }
         }

         if (pauseTimer > 0 && --pauseTimer <= 0) {
            pauseTimer = 0;
         }

         // Both input and position updates wait while pauseTimer runs or GameLevel has a dialog
         // up.
         if (pauseTimer == 0 && GameLevel.instance.dialog == null) {
            // Keys are read only in states other than 5, 6, 7, 9, 10, 13, 14, 18 and 19, only
            // while GameLevel.slidingIn is true, and only while the skill wheel is not open. So
            // spells, attacks, the drop, death and the automatic walk can't be interrupted.
            if (this.state != 6 && this.state != 18 && this.state != 19 && GameLevel.slidingIn && this.state != 5 && !locked && this.state != 10 && (this.state != 9 && this.state != 7 && this.state != 14 && this.state != 13)) {
               // In the hit state (12), movement, attack and spell keys are ignored, but
               // clearPressed below still runs.
               if (this.state != 12) {
                  // Keys 6/4/2/8 move right/left/up/down at 4 pixels per tick. Only the first held
                  // key in this order applies. Horizontal moves also set facing (direction 4 right, 3
                  // left), and vertical moves keep it.
                  if (GameCanvas.keyState[6]) {
                     this.transform = 2;
                     if (this.state != 6 && this.state != 10) {
                        if (this.state != 12 && this.state != 4) {
                           this.state = 4;
                           this.animStep = 0;
                        }

                        if (this.direction != 4) {
                           this.direction = 4;
                        }

                        this.speedX = 4;
                        this.speedY = 0;
                     }
                  } else if (GameCanvas.keyState[4]) {
                     this.transform = 0;
                     if (this.state != 6 && this.state != 10) {
                        if (this.state != 12 && this.state != 3) {
                           this.state = 3;
                           this.animStep = 0;
                        }

                        if (this.direction != 3) {
                           this.direction = 3;
                        }

                        this.speedX = -4;
                        this.speedY = 0;
                     }
                  } else if (GameCanvas.keyState[2]) {
                     if (this.state != 6 && this.state != 10) {
                        if (this.state != 12 && this.state != 1) {
                           this.state = 1;
                           this.animStep = 0;
                        }

                        // Vertical moves only refresh the mirror from the current facing.
                        if (this.direction == 4) {
                           this.transform = 2;
                        } else if (this.direction == 3) {
                           this.transform = 0;
                        }

                        this.speedY = -4;
                        this.speedX = 0;
                     }
                  } else if (GameCanvas.keyState[8] && this.state != 6) {
                     if (this.state != 10) {
                        if (this.state != 12 && this.state != 2) {
                           this.state = 2;
                           this.animStep = 0;
                        }

                        if (this.direction == 4) {
                           this.transform = 2;
                        } else if (this.direction == 3) {
                           this.transform = 0;
                        }
                     }

                     this.speedY = 4;
                     this.speedX = 0;
                  }

                  // Checked after the movement keys, so it zeroes any speed they just set, and the
                  // swing starts standing still. Because state 10 then fails the guard above,
                  // holding 5 can't restart a swing midway.
                  if (GameCanvas.keyState[5] && this.state != 6 && this.state != 10) {
                     this.animStep = 0;
                     this.speedX = 0;
                     this.speedY = 0;
                     this.state = 10;
                  }

                  // keyPressedState is used here instead of keyState, so the wheel opens once per
                  // press. It adds four icons at SkillWheel.rotateAngles[0..3] around the actor's
                  // mid-body (y - frameHeight / 2) and resets the selection to 0.
                  if (GameCanvas.keyPressedState[7]) {
                     if (this.state != 6) {
                        locked = true;
                        GameLevel.instance.selectedIndex = 0;

                        for(index = 0; index < 4; ++index) {
                           GameLevel.addWheelIcon(SkillWheel.rotateAngles[index], this.x, this.y - frameHeight / 2, index);
                        }
                     }

                     System.out.println("777777777777");
                  }

                  if (GameCanvas.keyState[9]) {
                     // Cleared at once, so holding 9 casts only one spell.
                     GameCanvas.keyState[9] = false;
                     // The outer guard already excludes state 5, so casting in practice starts
                     // only from idle (0).
                     if (this.state != 6 && (this.state == 0 || this.state == 5)) {
                        // selectedIndex picks the spell: 0 is ice (state 9), 1 is fire (14), 2 is
                        // earth (13) and 3 is thunder (7). Each cast zeroes speed, resets
                        // animStep, sets that spell's GameLevel flash timer to 60 and spends one
                        // count.
                        if (GameLevel.instance.selectedIndex == 0) {
                           if (this.state != 9) {
                              if (iceSpellCount > 0) {
                                 this.animStep = 0;
                                 this.speedX = 0;
                                 this.speedY = 0;
                                 this.state = 9;
                                 GameLevel.iceFlashTimer = 60;
                                 --iceSpellCount;
                                 if (iceSpellCount <= 0) {
                                    iceSpellCount = 0;
                                 }
                              } else {
                                 // With no ice spells left, a Dialog2 is shown instead. Its two
                                 // action objects are built with this actor.
                                 Dialog2.show("Bạn có muốn tăng Hàn chú băng không? Giá 5.000 vnd: 10 Hàn chú băng", new BuySmsAction(this), new ResetAction(this), null, 0);
                              }
                           }
                        } else if (GameLevel.instance.selectedIndex == 2) {
                           if (this.state != 13) {
                              if (earthSpellCount > 0) {
                                 this.animStep = 0;
                                 this.state = 13;
                                 GameLevel.earthFlashTimer = 60;
                                 this.speedX = 0;
                                 this.speedY = 0;
                                 --earthSpellCount;
                                 if (earthSpellCount <= 0) {
                                    earthSpellCount = 0;
                                 }
                              } else {
                                 Dialog2.show("Bạn có muốn tăng Thổ chấn thuật không? Giá 5.000 vnd: 10 Thổ chấn thuật", new BuySmsAltAction(this), new CloseDialogAction(this), null, 0);
                              }
                           }
                        } else if (GameLevel.instance.selectedIndex == 1) {
                           if (this.state != 14) {
                              if (fireSpellCount > 0) {
                                 this.animStep = 0;
                                 this.state = 14;
                                 GameLevel.fireFlashTimer = 60;
                                 this.speedX = 0;
                                 this.speedY = 0;
                                 --fireSpellCount;
                                 if (fireSpellCount <= 0) {
                                    fireSpellCount = 0;
                                 }
                              } else {
                                 Dialog2.show("Bạn có muốn tăng Cuồng hỏa trận không? Giá 5.000 vnd: 10 Cuồng hỏa trận", new BuySmsAction3(this), new CloseAction(this), null, 0);
                              }
                           }
                        } else if (GameLevel.instance.selectedIndex == 3 && this.state != 7) {
                           if (thunderSpellCount > 0) {
                              this.animStep = 0;
                              this.state = 7;
                              GameLevel.thunderFlashTimer = 60;
                              this.speedX = 0;
                              this.speedY = 0;
                              --thunderSpellCount;
                              if (thunderSpellCount <= 0) {
                                 thunderSpellCount = 0;
                              }
                           } else {
                              Dialog2.show("Bạn có muốn tăng Lôi điện chấn không? Giá 5.000 vnd: 10 Lôi điện chấn", new BuySmsAction2(this), new CloseDialogAction2(this), null, 0);
                           }
                        }
                     }
                  }
               }

               // Runs only when the input block runs, so pressed-edge flags are not cleared while
               // input is skipped.
               GameCanvas.clearPressed();
            }

            // Applied in every state, not just walking, so the automatic walk and the drop in
            // state 5 move through these same lines.
            this.x += this.speedX;
            this.y += this.speedY;
         }

         // The shown score counts up to the target one point a tick, with an extra life every 1500
         // points.
         if (score < targetScore && ++score % 1500 == 0) {
            // For example, with score 1499 and a higher target, the next tick makes score 1500,
            // and 1500 % 1500 == 0 gives one life.
            ++lives;
         }

         // Friction: each tick speed moves one step toward 0. For a walk left, the key sets 4, x
         // moves 4 and speed decays to 3. After release, x moves 3, then 2, then 1, for a 6-pixel
         // glide. When speedX reaches 0, states 3/4 fall back to idle.
         if (this.state != 12) {
            if (this.speedX > 0) {
               --this.speedX;
            } else if (this.speedX < 0) {
               ++this.speedX;
            }
         }

         // In the drop (state 5), speedY instead grows by one per tick, up to 20, which acts as
         // gravity until landing.
         if (this.state != 5) {
            if (this.speedY > 0) {
               --this.speedY;
            } else if (this.speedY < 0) {
               ++this.speedY;
            }
         } else if (this.speedY < 20) {
            ++this.speedY;
         }

         // States with no case here (8, 11, 15, 16, 20) keep the previous frameIndex.
         switch(this.state) {
         case 0:
            // frameIndex is reset to 0 each tick, so row 1 shows only on ticks where frameCounter
            // is a multiple of 10. That is a brief flicker, not an alternation.
            this.frameIndex = 0;
            if (GameLevel.frameCounter % 10 == 0) {
               ++this.frameIndex;
               if (this.frameIndex > 1) {
                  this.frameIndex = 0;
               }
            }

            // Idle lifts the monster pause that spells set.
            Monster.paused = false;
            break;
         case 1:
            // Walking advances one table step every 2 ticks, cycling rows 6, 7, 8, 7.
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               if (this.animStep > this.walkFrames.length - 1) {
                  this.animStep = 0;
               }
            }

            this.frameIndex = this.walkFrames[this.animStep];
            // The top of the walkable band is 24 pixels below the top of background layer 3,
            // counted from the screen bottom.
            if (this.y <= GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 24) {
               this.y = GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 24;
            }

            if (this.speedY == 0) {
               this.state = 0;
            }

            System.out.println("index di chuyen lennnnnn: " + this.animStep);
            break;
         case 2:
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               if (this.animStep > this.walkFrames.length - 1) {
                  this.animStep = 0;
               }
            }

            this.frameIndex = this.walkFrames[this.animStep];
            // The bottom edge of the screen is the lowest the feet may go.
            if (this.y >= GameLevel.cameraY + GameCanvas.screenHeight) {
               this.y = GameLevel.cameraY + GameCanvas.screenHeight;
            }

            if (this.speedY == 0) {
               this.state = 0;
            }

            System.out.println("index di chuyen xuong: " + this.animStep);
            break;
         case 3:
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               if (this.animStep > this.walkFrames.length - 1) {
                  this.animStep = 0;
               }
            }

            this.frameIndex = this.walkFrames[this.animStep];
            // Horizontal walking is kept inside the camera view, with a 5-pixel margin on the
            // right.
            if (this.x <= GameLevel.cameraX) {
               this.x = GameLevel.cameraX;
            }

            if (this.speedX == 0) {
               this.state = 0;
            }

            System.out.println("index qua traiiiiii: " + this.animStep);
            break;
         case 4:
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               if (this.animStep > this.walkFrames.length - 1) {
                  this.animStep = 0;
               }
            }

            this.frameIndex = this.walkFrames[this.animStep];
            if (this.x >= GameLevel.cameraX + GameCanvas.screenWidth - 5) {
               this.x = GameLevel.cameraX + GameCanvas.screenWidth - 5;
            }

            if (this.speedX == 0) {
               this.state = 0;
            }

            System.out.println("index qua phaiiiii: " + this.animStep);
            break;
         case 5:
            // The drop always faces right.
            this.transform = 2;
            // On landing, y and speed are pinned. blinkTimer is set back to 20 on every grounded
            // tick, so the blink countdown only starts after the drop ends.
            if (this.y >= this.groundY) {
               this.y = this.groundY;
               this.speedY = 0;
               blinkTimer = 20;
            }

            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               // At step 12 (about 24 ticks in) the drop spawns a type-2 weapon on every
               // walker and every drum, plus an item at the actor.
               if (this.animStep == 12) {
                  int listIndex;
                  GameObject target;
                  if (GameLevel.walkers.size() > 0) {
                     for(listIndex = 0; listIndex < GameLevel.walkers.size(); ++listIndex) {
                        target = (GameObject)GameLevel.walkers.elementAt(listIndex);
                        GameLevel.addWeapon(target.x, target.y, 0, 0, 2, 54, 1, 0);
                     }
                  }

                  if (GameLevel.drums.size() > 0) {
                     for(listIndex = 0; listIndex < GameLevel.drums.size(); ++listIndex) {
                        target = (GameObject)GameLevel.drums.elementAt(listIndex);
                        GameLevel.addWeapon(target.x, target.y, 0, 0, 2, 54, 1, 0);
                     }
                  }
               }

               // The end check comes before the frame lookup, so once grounded, step 20 is reset
               // to 0 before it indexes appearFrames.
               if (this.animStep > this.appearFrames.length - 1 && this.y == this.groundY) {
                  this.state = 0;
                  this.animStep = 0;
               }

               if (this.animStep == 12) {
                  GameLevel.addEffect(this.x, this.y, 0, 0, 2, 0);
               }
            }

            // If animStep was reset just above, this reads appearFrames[0].
            this.frameIndex = this.appearFrames[this.animStep];
            System.out.println("index xuat hien: " + this.animStep);
            break;
         case 6:
            // The death frames advance every 4 ticks and stay on the last one.
            if (GameLevel.frameCounter % 4 == 0) {
               ++this.animStep;
               if (this.animStep > this.hideFrames.length - 1) {
                  this.animStep = this.hideFrames.length - 1;
               }
            }

            this.frameIndex = this.hideFrames[this.animStep];
            // spawnTimer grows only while on the last frame, so respawn comes on the 11th such
            // tick.
            if (this.animStep == this.hideFrames.length - 1 && ++spawnTimer > 10) {
               if (lives >= 0) {
                  if (lives >= 0) {
                     // Respawns as a fresh drop from the camera top, at the horizontal middle of
                     // the view GameLevel.targetCameraX points to. It lands on groundY and gets
                     // full hp.
                     this.state = 5;
                     this.x = GameLevel.targetCameraX + GameCanvas.screenWidth / 2;
                     this.y = GameLevel.cameraY;
                     this.speedX = 0;
                     this.speedY = 0;
                     this.animStep = 0;
                     this.hp = 100;
                     this.groundY = 60;
                     // A spell count that hit 0 gets one free charge back. Counts above 0 are left
                     // as they are.
                     if (iceSpellCount == 0) {
                        ++iceSpellCount;
                     }

                     if (earthSpellCount == 0) {
                        ++earthSpellCount;
                     }

                     if (fireSpellCount == 0) {
                        ++fireSpellCount;
                     }

                     if (thunderSpellCount == 0) {
                        ++thunderSpellCount;
                     }
                  }
               }

               // Reset even when lives is negative. In that case the state stays 6, and the early
               // return at the top stops further updates.
               spawnTimer = 0;
            }

            System.out.println("index chettttt: " + this.animStep);
            break;
         case 7:
            try {
               // Set on every tick of the spell, and released on the tick it ends, together with
               // shakeActive.
               Monster.paused = true;
               int[] leftOffsets = new int[]{-20, -10, 20, 30, 40};
               int[] rightOffsets = new int[]{-5, -10, -15, 20, 25};
               int[] centerOffsets = new int[]{-10, -20, -30, 20, 30, 40};
               GameLevel.instance.shakeActive = true;
               // Ten heights inside the ground band, given as fractions of backgroundHeights[3]
               // above the screen bottom. The loop below reads rowY[0] to rowY[2]: half, half plus
               // a quarter, and a quarter of that layer's height up.
               int[] rowY = new int[]{GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 2, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 2 - GameLevel.backgroundHeights[3] / 4, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 4, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 2 - GameLevel.backgroundHeights[3] / 6, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 2, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 6, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 4, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 2 - GameLevel.backgroundHeights[3] / 6, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 2, GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] / 6};
               if (GameLevel.frameCounter % 2 == 0) {
                  ++this.animStep;
                  if (this.animStep == 3) {
                     // At step 3, five effects stack upward from just above the head, spaced by
                     // EffectSprite.frameHeights[3].
                     for(index = 0; index < 5; ++index) {
                        GameLevel.addEffect(this.x, this.y - frameHeight + 10 - index * EffectSprite.frameHeights[3], 0, 0, 3, 0);
                     }

                     for(index = 0; index < 3; ++index) {
                        // Each of the three rows gets three type-3 weapons, at 1/6, 1/2 and 5/6 of
                        // the view width, each nudged by a random offset from its table.
                        // random.nextInt() % length lies between -(length-1) and length-1, since
                        // Java's remainder keeps the sign, and GameLevel.abs turns it into an
                        // index.
                        GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth / 6 + leftOffsets[GameLevel.abs(GameLevel.random.nextInt() % leftOffsets.length)], rowY[index], 0, 0, 3, 54, 1, 0);
                        GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth / 2 + centerOffsets[GameLevel.abs(GameLevel.random.nextInt() % centerOffsets.length)], rowY[index], 0, 0, 3, 54, 1, 0);
                        GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth - GameCanvas.screenWidth / 6 + rightOffsets[GameLevel.abs(GameLevel.random.nextInt() % rightOffsets.length)], rowY[index], 0, 0, 3, 54, 1, 0);
                     }
                  }

                  // Checked before the lookup at the end of this block, so step 8 is reset to 0
                  // and never indexes thunderFrames. The spell lasts 8 frames at one per 2 ticks.
                  if (this.animStep > this.thunderFrames.length - 1) {
                     this.animStep = 0;
                     this.state = 0;
                     Monster.paused = false;
                     GameLevel.instance.shakeActive = false;
                  }

                  // At step 7 the whole effects list is emptied, including the pillar added at
                  // step 3.
                  if (this.animStep == 7) {
                     GameLevel.effects.removeAllElements();
                  }
               }

               this.frameIndex = this.thunderFrames[this.animStep];
            } catch (Exception ex) {
               System.out.println("sai gj dayyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy");
               ex.printStackTrace();
            }

            // Runs on every tick in state 7, even after an exception in the block above. Enemies
            // whose ownerTag is 55 are flagged removed.
            for(index = 0; index < GameLevel.weapons.size(); ++index) {
               GameObject enemy;
               if ((enemy = (GameObject)GameLevel.weapons.elementAt(index)).ownerTag == 55) {
                  enemy.removed = true;
               }
            }
            break;
         case 9:
            // The ice wave starts 20 pixels left of the view. Its rows sit around the map's
            // vertical middle: midY is half the map height in pixels and quarterY half of that.
            int startX = GameLevel.cameraX - 20;
            int midY = MapLoader.mapHeight * MapLoader.tileSize / 2;
            int quarterY = MapLoader.mapHeight * MapLoader.tileSize / 2 / 2;
            Monster.paused = true;
            GameLevel.instance.shakeActive = true;
            // The ice spell advances once every 3 ticks, so its 13 frames last 39 ticks.
            if (GameLevel.frameCounter % 3 == 0) {
               ++this.animStep;
               if (this.animStep == 2) {
                  int row;
                  if (this.direction == 4) {
                     for(row = 0; row < 3; ++row) {
                        // row is 0, 1, 2, which gives offsets (0,0), (-20,-quarterY) and
                        // (-20,+quarterY). With mapHeight 10 and tileSize 16, midY is 80, so the
                        // rows are at y 80, 40 and 120. The second weapon of each pair sits one
                        // tile lower and 60 pixels further back, with horizontal speed 1 instead
                        // of 5.
                        GameLevel.addWeapon(startX - row % 2 * 20 - row / 2 * 20, midY - row % 2 * quarterY + row / 2 * quarterY, 5, 0, 0, 54, 4, 0);
                        GameLevel.addWeapon(startX - row % 2 * 60 - row / 2 * 60, midY + MapLoader.tileSize - row % 2 * quarterY + row / 2 * quarterY, 1, 0, 0, 54, 4, 0);
                     }

                     // A seventh weapon starts at the top of the ground band.
                     GameLevel.addWeapon(GameLevel.cameraX - 20, GameCanvas.screenHeight + GameLevel.cameraY - GameLevel.backgroundHeights[3], 5, 0, 0, 54, 4, 0);
                  } else if (this.direction == 3) {
                     for(row = 0; row < 3; ++row) {
                        // When facing left, the wave mirrors in from the right edge with speed -5,
                        // and the spacing is 30 and 90 instead of 20 and 60.
                        GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth + row % 2 * 30 + row / 2 * 30, midY - row % 2 * quarterY + row / 2 * quarterY, -5, 0, 0, 54, 3, 0);
                        GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth + row % 2 * 90 + row / 2 * 90, midY + MapLoader.tileSize - row % 2 * quarterY + row / 2 * quarterY, -5, 0, 0, 54, 3, 0);
                     }

                     GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth - 20, GameCanvas.screenHeight + GameLevel.cameraY - GameLevel.backgroundHeights[3], -5, 0, 0, 54, 3, 0);
                  }
               }

               if (this.animStep > this.iceFrames.length - 1) {
                  this.state = 0;
                  this.animStep = 0;
                  Monster.paused = false;
                  GameLevel.instance.shakeActive = false;
               }
            }

            this.frameIndex = this.iceFrames[this.animStep];
            break;
         case 10:
            // Only one clamp applies per tick because of the else-if chain. A position off both
            // axes is corrected over two ticks.
            if (this.y >= GameLevel.cameraY + GameCanvas.screenHeight) {
               this.y = GameLevel.cameraY + GameCanvas.screenHeight;
            } else if (this.y <= GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 16) {
               this.y = GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + 16;
            } else if (this.x <= GameLevel.cameraX) {
               this.x = GameLevel.cameraX;
            } else if (this.x >= GameLevel.cameraX + GameCanvas.screenWidth - 5) {
               this.x = GameLevel.cameraX + GameCanvas.screenWidth - 5;
            }

            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               // At step 2 a spark appears 3 pixels out on the facing side.
               if (this.animStep == 2) {
                  if (this.direction == 3) {
                     GameLevel.addSpark(this.x - 3, this.y, 0);
                  } else if (this.direction == 4) {
                     GameLevel.addSpark(this.x + 3, this.y, 0);
                  }
               }

               if (this.animStep > this.attackFrames.length - 1) {
                  this.state = 0;
                  this.animStep = 0;
               }
            }

            // The swing spans 6 table steps at 2 ticks each, so 12 ticks.
            this.frameIndex = this.attackFrames[this.animStep];
            // The hit check runs on every tick animStep is 3, not once per swing.
            if (this.animStep == 3) {
               GameObject target;
               for(index = 0; index < GameLevel.walkers.size(); ++index) {
                  // Walkers of type 3 can be hit only while they are in state 10.
                  if ((target = (GameObject)GameLevel.walkers.elementAt(index)).type != 3) {
                     if (target.hp > 0 && target.state != 12 && this.hitsTarget(target.getX(), target.getRight(), target.getTop(), this.x, this.y, frameWidth / 2, 8)) {
                        if (attackLevel == 1) {
                           // For example, attackLevel 3 deals 8 per hit. Since step 3 lasts two
                           // ticks, one swing can land twice.
                           target.takeDamage(6);
                        } else if (attackLevel == 2) {
                           target.takeDamage(7);
                        } else if (attackLevel == 3) {
                           target.takeDamage(8);
                        } else if (attackLevel == 4) {
                           target.takeDamage(9);
                        } else if (attackLevel == 5) {
                           target.takeDamage(10);
                        }

                        // The flash goes at the target's mid-height, from Monster.spriteHeights
                        // for its type.
                        GameLevel.addFlash(target.x, target.y - Monster.spriteHeights[target.type] / 2, 0);
                     }
                  } else if (target.state == 10 && target.hp > 0 && this.hitsTarget(target.getX(), target.getRight(), target.getTop(), this.x, this.y, frameWidth / 2, 8)) {
                     if (attackLevel == 1) {
                        target.takeDamage(6);
                     } else if (attackLevel == 2) {
                        target.takeDamage(7);
                     } else if (attackLevel == 3) {
                        target.takeDamage(8);
                     } else if (attackLevel == 4) {
                        target.takeDamage(9);
                     } else if (attackLevel == 5) {
                        target.takeDamage(10);
                     }

                     GameLevel.addFlash(target.x, target.y - Monster.spriteHeights[target.type] / 2, 0);
                  }
               }

               for(index = 0; index < GameLevel.drums.size(); ++index) {
                  // Drums use a box overlap whose top is 20 pixels below getY(), skip targets
                  // in state 10 or 12 or whose hitTimer is running, and always take 10.
                  if ((target = (GameObject)GameLevel.drums.elementAt(index)).hp > 0 && (target.state != 10 && target.state != 12) && target.hitTimer == 0 && GameLevel.overlaps(this.getX(), this.getRight(), target.getX(), target.getRight(), this.getY() + 20, this.getBottom(), target.getY(), target.getBottom())) {
                     target.takeDamage(10);
                     // The flash goes on the actor's edge that faces the drum. Its height uses
                     // Monster.spriteHeights with the actor's own type.
                     if (this.x <= target.x) {
                        GameLevel.addFlash(this.x + frameWidth / 2, this.y - Monster.spriteHeights[this.type] / 2 + 5, 0);
                     } else {
                        GameLevel.addFlash(this.x - frameWidth / 2, this.y - Monster.spriteHeights[this.type] / 2 + 5, 0);
                     }
                  }
               }
            }
            break;
         case 12:
            // Being hit freezes the actor for the 3 hit frames, 6 ticks in all, and then it
            // returns to idle with animStep left at 2.
            this.speedY = 0;
            this.speedX = 0;
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               if (this.animStep > this.hitFrames.length - 1) {
                  this.animStep = this.hitFrames.length - 1;
                  this.state = 0;
               }
            }

            this.frameIndex = this.hitFrames[this.animStep];
            System.out.println("index trung donnn: " + this.animStep);
            break;
         case 13:
            // Like the other spells, this holds monsters paused and the screen shaking on every
            // tick until the last frame passes.
            Monster.paused = true;
            GameLevel.instance.shakeActive = true;
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               // At step 3 an item appears at the actor, and a type-2 object spawns on every
               // walker and drum. The spell lasts 11 frames at one per 2 ticks.
               if (this.animStep == 3) {
                  GameLevel.addEffect(this.x, this.y, 0, 0, 2, 0);
                  if (GameLevel.walkers.size() > 0) {
                     for(index = 0; index < GameLevel.walkers.size(); ++index) {
                        GameObject walker = (GameObject)GameLevel.walkers.elementAt(index);
                        GameLevel.addWeapon(walker.x, walker.y, 0, 0, 2, 54, 1, 0);
                     }
                  }

                  if (GameLevel.drums.size() > 0) {
                     for(index = 0; index < GameLevel.drums.size(); ++index) {
                        GameObject shot = (GameObject)GameLevel.drums.elementAt(index);
                        GameLevel.addWeapon(shot.x, shot.y, 0, 0, 2, 54, 1, 0);
                     }
                  }
               }

               // Step 11 ends the spell before the frame lookup, so it never indexes past
               // earthFrames.
               if (this.animStep > this.earthFrames.length - 1) {
                  this.state = 0;
                  this.animStep = 0;
                  Monster.paused = false;
                  GameLevel.instance.shakeActive = false;
               }
            }

            this.frameIndex = this.earthFrames[this.animStep];
            break;
         case 14:
            int[] spreadOffsets = new int[]{-3, -2, -1, 0, 1, 2, 3};
            // Monsters stay paused and the shake is on until all 22 fire frames finish.
            Monster.paused = true;
            GameLevel.instance.shakeActive = true;
            if (GameLevel.frameCounter % 3 == 0) {
               ++this.animStep;
               // At step 2 an item is launched upward at -15 from mid-body, with cameraY-10 as
               // its last argument. The spell lasts 22 frames at one per 3 ticks.
               if (this.animStep == 2) {
                  GameLevel.addEffect(this.x, this.y - frameHeight / 2, 0, -15, 1, GameLevel.cameraY - 10);
               }

               if (this.animStep > this.fireFrames.length - 1) {
                  this.state = 0;
                  this.animStep = 0;
                  Monster.paused = false;
                  GameLevel.instance.shakeActive = false;
               }
            }

            this.frameIndex = this.fireFrames[this.animStep];
            break;
         case 17:
            // Idle that faces right, with the same short row-1 flicker as state 0.
            this.frameIndex = 0;
            this.transform = 2;
            if (GameLevel.frameCounter % 10 == 0) {
               ++this.frameIndex;
               if (this.frameIndex > 1) {
                  this.frameIndex = 0;
               }
            }
            break;
         case 18:
            // speedX is set to 4 after the decay step, so the next tick moves a full 4 pixels. The
            // automatic walk moves steadily right.
            this.transform = 2;
            this.direction = 4;
            this.speedX = 4;
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               if (this.animStep > this.walkFrames.length - 1) {
                  this.animStep = 0;
               }
            }

            this.frameIndex = this.walkFrames[this.animStep];
            // The walk stops at GameLevel.nextStage only while GameLevel.dialogOpen is true. Then
            // x is snapped to nextStage and the actor waits in state 19.
            if (this.x >= GameLevel.nextStage && GameLevel.dialogOpen) {
               this.x = GameLevel.nextStage;
               this.speedX = 0;
               this.state = 19;
            }

            System.out.println("index auto: " + this.animStep);
            break;
         case 19:
            this.frameIndex = 0;
            if (GameLevel.frameCounter % 10 == 0) {
               ++this.frameIndex;
               if (this.frameIndex > 1) {
                  this.frameIndex = 0;
               }
            }

            // Waits until GameLevel.dialogOpen goes false, then hands control back through idle.
            if (!GameLevel.dialogOpen) {
               this.state = 0;
               this.frameIndex = 0;
            }

            System.out.println("index cho : " + this.animStep);
            break;
         case 21:
            // The automatic walk left at 4 pixels per tick. No case here moves the actor out of
            // this state.
            this.transform = 0;
            this.direction = 3;
            this.speedX = -4;
            if (GameLevel.frameCounter % 2 == 0) {
               ++this.animStep;
               if (this.animStep > this.walkFrames.length - 1) {
                  this.animStep = 0;
               }
            }

            this.frameIndex = this.walkFrames[this.animStep];
         }
      } catch (Exception ex) {
         System.out.println("loi tai ham update ac torooooooooooooooo" + this.state);
         ex.printStackTrace();
      }

      // During the automatic walk, keys are cleared every tick, so presses made then don't carry
      // over to later ticks.
      if (this.state == 18) {
         GameCanvas.clearKeys();
      }

   }

   /**
    * Each of these four starters runs its task on a new thread and passes the two strings in
    * reverse order (second, first).
    */
   public static void startSendTask(String first, String second) {
      (new Thread(new SmsSendTask(second, first))).start();
   }

   public static void startFetchTask(String first, String second) {
      (new Thread(new ItemSmsSender(second, first))).start();
   }

   public static void startPostTask(String first, String second) {
      (new Thread(new SmsSender(second, first))).start();
   }

   public static void startGetTask(String first, String second) {
      (new Thread(new SmsSender2(second, first))).start();
   }

   /**
    * hp at or below 0 puts the actor into the death state (6) and spends a life. The frames there
    * advance from the current animStep.
    */
   public final void takeDamage(int amount) {
      this.hp -= amount;
      if (this.hp <= 0) {
         this.state = 6;
         // Going from 0 lives to -1 saves -1 under "mang" and shows a Dialog2. After that,
         // update() and render() return early.
         if (--lives < 0) {
            GameLevel.saveRecord("mang", lives);
            Dialog2.show("Hết mạng rồi. Gửi tin nhắn để tiếp tục chơi. Giá 5.000 vnd: 5 mạng", new BuyAction(this), new ClearFlagAction(this), null, 0);
         }

         // Restarts the flicker on each death.
         blinkTimer = 20;
      }

   }

   /**
    * Unlike the constructor, this puts the actor at a fixed spot (16, 64), zeroes score and
    * targetScore, and sets attackLevel to 1 whatever the level.
    */
   public final void reset() {
      this.state = 18;
      this.x = 16;
      this.y = 64;
      this.groundY = 60;
      lives = 4;
      iceSpellCount = 4;
      earthSpellCount = 4;
      fireSpellCount = 4;
      thunderSpellCount = 4;
      score = 0;
      targetScore = 0;
      this.hp = 100;
      attackLevel = 1;
   }

   /**
    * Only raises the target that score counts up to. reset() sets both back to 0.
    */
   public static void addScore(int points) {
      targetScore += points;
   }

   public final void resetHealth() {
      // Only hp is restored. Lives, spells and state are left as they are.
      this.hp = 100;
   }

   /**
    * The body box is inset 4 pixels from each frame edge. For example, frameWidth 32 and x 100
    * give a box from 88 to 112.
    */
   public final int getX() {
      return this.x - frameWidth / 2 + 4;
   }

   public final int getTop() {
      return this.y;
   }

   public final int getRight() {
      return this.x + frameWidth / 2 - 4;
   }

   public final int getY() {
      // During a swing, the vertical extent shrinks to a 4-pixel band around mid-body, from y -
      // frameHeight/2 - 2 to y - frameHeight/2 + 2.
      return this.state == 10 ? this.y - frameHeight / 2 - 2 : this.y - frameHeight / 2;
   }

   public final int getBottom() {
      return this.state == 10 ? this.y - frameHeight / 2 + 2 : this.y;
   }

   // true when the strike point in the facing direction, or the actor itself, lies within the target's span and row
   private boolean hitsTarget(int left, int right, int targetY, int px, int py, int reach, int margin) {
      // Example: facing right with px 100 and reach 16, the strike point is 116. A target spanning
      // 110 to 130 whose top is within 8 of py is hit. The third clause also hits any target whose
      // span strictly contains px, whatever the facing.
      return px - reach <= right && px - reach >= left && targetY >= py - 8 && targetY <= py + 8 && this.direction == 3 || px + reach >= left && px + reach <= right && targetY >= py - 8 && targetY <= py + 8 && this.direction == 4 || px > left && px < right && targetY >= py - 8 && targetY <= py + 8;
   }

   static {
      // A failed load is only logged, which leaves spriteImage null and both frame sizes 0. For
      // example, a sheet 736 pixels tall gives frameHeight 32.
      try {
         spriteImage = Image.createImage("/nhan_vat/nhan_vat0.png");
         frameWidth = spriteImage.getWidth();
         frameHeight = spriteImage.getHeight() / 23;
      } catch (Exception ex) {
         System.out.println("loi load hinh tai class actor");
         ex.printStackTrace();
      }
   }
}
