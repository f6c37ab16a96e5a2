package com.sydarex.bombercat;

import java.util.ArrayList;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Editor screen with a two-row bar along the bottom (tool buttons above a scrolling palette of
 * objects) and a row of level actions along the top right. The palette list and cell size are
 * static so that scrollLevels can run without an instance.
 */
class EditorMenuScene extends w5.a_2 {
   /**
    * Replaced by a new list on every build, so it only ever holds the palette of the most recently
    * built scene. scrollLevels and the palette handlers index into it directly.
    */
   static ArrayList<o6.e_2> paletteButtons;
   static final Pair<Integer> cellSize;

   EditorMenuScene(GameActivity activity) {
      this.buildUi(activity);
   }

   /**
    * Builds every button and stores most of them on the shared GameContext. Their handlers read
    * context fields when touched rather than at build time, so a field may be assigned after the
    * handler that uses it is created.
    */
   private void buildUi(GameActivity activity) {
      GameContext context = GameContext.getInstance();
      Pair size = cellSize;
      // The bar covers the two bottom rows, starting two cell heights above the screen bottom.
      context.bottomBar = new j6.a_2(0.0F, (float)(GameGlobals.screenHeight - (Integer)size.getSecond() * 2), (float)GameGlobals.screenWidth, (float)((Integer)size.getSecond() * 2), activity.i0());
      context.bottomBar.N0(1.0F, 1.0F, 1.0F);
      this.m0(context.bottomBar);
      // Top-row buttons are placed at whole cells from the right edge: loop 1, up 2, down 3, solve
      // 4, star 5, save 6, mix 7, move 8.
      context.mixButton = new o6.e_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 7), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.buttonTiles, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            // Each action runs only when event.h() arrives while lastTouchTag still equals this
            // button's D0() string, recorded at event.f(). Any press on another button in between
            // cancels it, so tags must differ between buttons.
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               context.editorGame.mixLevel();
            }

            return true;
         }
      };
      context.mixButton.D1(5);
      context.mixButton.W0("MIXBUTTON");
      this.m0(context.mixButton);
      this.h1(context.mixButton);
      o6.e_2 starsButton = new o6.e_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 5), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.starTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.showBonus ^= true;
               if (GameGlobals.debugMode) {
                  GameGlobals.logTiming("onAreaTouched SOLVING STAR BUTTON");
               }

               if (GameGlobals.showBonus) {
                  context.solveWithStarsButton.D1(6);
               } else {
                  context.solveWithStarsButton.D1(1);
               }
            }

            return true;
         }
      };
      // The star handler refers to this field, not to its own instance, so the field must be set
      // before any touch reaches it.
      context.solveWithStarsButton = starsButton;
      // The initial frame follows the current flag: 6 while showBonus is set and 1 while it is
      // clear, just as the handler sets it.
      if (GameGlobals.showBonus) {
         starsButton.D1(6);
      } else {
         starsButton.D1(1);
      }

      context.solveWithStarsButton.W0("SOLVEWITHSTARSBUTTON");
      this.m0(context.solveWithStarsButton);
      this.h1(context.solveWithStarsButton);
      context.solveButton = new o6.e_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 4), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.buttonTiles, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               // When the flag is set, D1(10) and N0(1,0,0) are applied and solveLevel runs. When
               // it is cleared, the button returns to D1(9) and N0(1,1,1) and nothing else runs.
               GameGlobals.showTutorial ^= true;
               // One value with the solvers' generatorRunning, which they clear when they finish.
               GameGlobals.generatorRunning = GameGlobals.showTutorial;
               if (GameGlobals.debugMode) {
                  GameGlobals.logTiming("onAreaTouched SOLVING BUTTON");
               }

               if (GameGlobals.showTutorial) {
                  context.solveButton.D1(10);
                  context.solveButton.N0(1.0F, 0.0F, 0.0F);
                  context.editorGame.solveLevel();
               } else {
                  context.solveButton.D1(9);
                  context.solveButton.N0(1.0F, 1.0F, 1.0F);
               }
            }

            return true;
         }
      };
      context.solveButton.D1(9);
      context.solveButton.W0("SOLVEBUTTON");
      this.m0(context.solveButton);
      this.h1(context.solveButton);
      context.loopSolveButton = new o6.e_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst()), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.buttonTiles, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               // This toggles the same showTutorial flag as the solve button. A press on either
               // one changes which branch the next press on the other takes, but each button only
               // updates its own N0 and D1.
               GameGlobals.showTutorial ^= true;
               // One value with the solvers' generatorRunning, which they clear when they finish.
               GameGlobals.generatorRunning = GameGlobals.showTutorial;
               if (GameGlobals.debugMode) {
                  GameGlobals.logTiming("onAreaTouched SOLVING BUTTON");
               }

               if (GameGlobals.showTutorial) {
                  context.loopSolveButton.D1(10);
                  context.loopSolveButton.N0(1.0F, 0.0F, 0.0F);
                  context.editorGame.loopGenerateSolve(GameGlobals.starLimit);
               } else {
                  context.loopSolveButton.D1(13);
                  context.loopSolveButton.N0(1.0F, 1.0F, 1.0F);
               }
            }

            return true;
         }
      };
      context.loopSolveButton.D1(13);
      context.loopSolveButton.W0("LOOPGENSOLVEBUTTON");
      this.m0(context.loopSolveButton);
      this.h1(context.loopSolveButton);
      o6.d_2 upButton = new o6.d_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 2), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.buttonTiles.getTextureRegion(3), activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.starLimit++;
               GameContext.getInstance().starLimitLabel.C1(String.valueOf(GameGlobals.starLimit));
            }

            return true;
         }
      };
      upButton.M(-90.0F);
      upButton.W0("UPMINSTEPSBUTTON");
      this.m0(upButton);
      this.h1(upButton);
      o6.d_2 downButton = new o6.d_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 3), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.buttonTiles.getTextureRegion(3), activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               // starLimit has a floor of 0, but the up button has no ceiling.
               if (GameGlobals.starLimit > 0) {
                  --GameGlobals.starLimit;
               }

               context.starLimitLabel.C1(String.valueOf(GameGlobals.starLimit));
            }

            return true;
         }
      };
      downButton.M(90.0F);
      downButton.W0("DOWNMINSTEPSBUTTON");
      this.m0(downButton);
      this.h1(downButton);
      // The up and down handlers were created above but read starLimitLabel only when touched, so
      // assigning it here is enough.
      context.starLimitLabel = context.editorGame.createLabel();
      context.starLimitLabel.R(ScreenUtils.getBaseTextScale());
      // For example, with 56-pixel cells this is x = width - 126 (56*9/4) and y = 56/6 = 9.
      context.starLimitLabel.q((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 9 / 4), (float)((Integer)size.getSecond() / 6));
      context.starLimitLabel.C1(String.valueOf(GameGlobals.starLimit));
      this.m0(context.starLimitLabel);
      o6.d_2 saveButton = new o6.d_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 6), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.buttonTiles.getTextureRegion(12), activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               // worldIndex goes up before saveAndAdvance runs, so that call sees the new index.
               ++GameGlobals.worldIndex;
               context.editorGame.saveAndAdvance(true);
            }

            return true;
         }
      };
      saveButton.W0("SAVELEVELTONEXTBUTTON");
      this.m0(saveButton);
      this.h1(saveButton);
      o6.d_2 moveButton = new o6.d_2((float)(GameGlobals.screenWidth - (Integer)size.getFirst() * 8), 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.buttonTiles.getTextureRegion(14), activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               // While showHint is set, a press always clears it. While it is clear, a press sets
               // it only if both checks pass, and otherwise it stays clear.
               if (GameGlobals.isAdShown() && ProfileManager.getInstance().isStorageSingle() && !GameGlobals.showHint) {
                  this.N0(1.0F, 0.0F, 0.0F);
                  GameGlobals.showHint = true;
               } else {
                  this.N0(1.0F, 1.0F, 1.0F);
                  GameGlobals.showHint = false;
               }
            }

            return true;
         }
      };
      // The starting N0 follows showHint in the same way the handler sets it.
      if (GameGlobals.showHint) {
         moveButton.N0(1.0F, 0.0F, 0.0F);
      } else {
         moveButton.N0(1.0F, 1.0F, 1.0F);
      }

      moveButton.W0("MOVELEVELBUTTON");
      this.m0(moveButton);
      this.h1(moveButton);
      Pair position = new Pair<>(0, GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.brushButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(1);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.brushButton.D1(0);
      context.brushButton.W0("BRUSHBUTTON");
      this.m0(context.brushButton);
      this.h1(context.brushButton);
      // Tool buttons occupy cells 0 to 7 of the upper bottom row. Their selectTool codes are 1, 2,
      // 3, 4, 5, 6, 9 and 10.
      position.set((Integer)size.getFirst(), GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.eraserButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(2);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.eraserButton.D1(1);
      context.eraserButton.W0("ERASERBUTTON");
      this.m0(context.eraserButton);
      this.h1(context.eraserButton);
      position.set((Integer)size.getFirst() * 2, GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.sizeButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(3);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.sizeButton.D1(2);
      context.sizeButton.W0("SIZEBUTTON");
      this.m0(context.sizeButton);
      this.h1(context.sizeButton);
      position.set((Integer)size.getFirst() * 3, GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.rotationButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(4);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.rotationButton.D1(3);
      context.rotationButton.W0("ROTATIONBUTTON");
      this.m0(context.rotationButton);
      this.h1(context.rotationButton);
      position.set((Integer)size.getFirst() * 4, GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.objectNumberButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(5);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.objectNumberButton.D1(8);
      context.objectNumberButton.W0("ObjectNumberButton");
      this.m0(context.objectNumberButton);
      this.h1(context.objectNumberButton);
      position.set((Integer)size.getFirst() * 5, GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.starObjectButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(6);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.starObjectButton.D1(9);
      context.starObjectButton.W0("STARBUTTON");
      this.m0(context.starObjectButton);
      this.h1(context.starObjectButton);
      position.set((Integer)size.getFirst() * 6, GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.elementNumberButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(9);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.elementNumberButton.D1(11);
      context.elementNumberButton.W0("ElementNumberButtonSprite");
      this.m0(context.elementNumberButton);
      this.h1(context.elementNumberButton);
      position.set((Integer)size.getFirst() * 7, GameGlobals.screenHeight - (Integer)size.getSecond() * 2);
      context.onOffButton = new o6.e_2((Integer)position.getFirst(), (Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            if (event.f()) {
               GameGlobals.lastTouchTag = this.D0().toString();
            } else if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
               GameGlobals.selectTool(10);
               context.toolIndicator.Y(this.Z());
            }

            return true;
         }
      };
      context.onOffButton.D1(12);
      context.onOffButton.W0("OnOffButtonSprite");
      this.m0(context.onOffButton);
      this.h1(context.onOffButton);
      // Swallows touches on the strip right of the tool buttons
      this.m0(context.touchBlocker = new j6.a_2((float)((Integer)size.getFirst() * 8), (float)(GameGlobals.screenHeight - (Integer)size.getSecond() * 2), (float)(GameGlobals.screenWidth / 2), (float)(Integer)size.getSecond(), activity.i0()) {
         @Override
         public boolean v(x6.a_2 event, float touchX, float touchY) {
            return true;
         }
      });
      this.h1(context.touchBlocker);
      // Reads the y left by the last position.set, which is the tool row, so this must stay before
      // position is moved to the palette row below. x is the selected tool's button: tools 1 to 6 at
      // cells 0 to 5, tools 9 and 10 at cells 6 and 7.
      context.toolIndicator = new o6.e_2((float)((Integer)size.getFirst() * (GameGlobals.getSelectedTool() - (GameGlobals.getSelectedTool() > 8 ? 3 : 1))), (float)(Integer)position.getSecond(), (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0());
      context.toolIndicator.D1(5);
      this.m0(context.toolIndicator);
      position.set(0, GameGlobals.screenHeight - (Integer)size.getSecond());
      context.selectedMarker = new o6.e_2(0.0F, 0.0F, (float)(Integer)size.getFirst(), (float)(Integer)size.getSecond(), context.toolTexture, activity.i0());
      context.selectedMarker.D1(5);
      paletteButtons = new ArrayList<>();

      // Palette of placeable objects along the bottom row
      for(int index = 0; index < ObjectTypes.tileTypeCodes.length; ++index) {
         TiledTextureRegion texture = context.defaultTexture;
         int tileIndex;
         // Entries 0 to 9 take their frame from objectTexture. Later entries keep defaultTexture
         // and use a hazard frame or a directional frame.
         if (index <= 9) {
            texture = context.objectTexture;
            tileIndex = ObjectSprites.mapTypeToIndex(ObjectTypes.tileTypeCodes[index]);
         } else if (ObjectTypes.isHazardType(ObjectTypes.tileTypeCodes[index])) {
            tileIndex = ObjectSprites.getFrameIndex(ObjectTypes.tileTypeCodes[index], 0);
         } else {
            tileIndex = ObjectSprites.getDirectionFrame(ObjectTypes.tileTypeCodes[index], 1, 1, true);
         }

         o6.e_2 button = new o6.e_2((float)((Integer)position.getFirst() + 0 + (Integer)size.getFirst() * index), (float)((Integer)position.getSecond() + 0), (float)((Integer)size.getFirst() - 0), (float)((Integer)size.getSecond() - 0), texture, activity.i0()) {
            @Override
            public boolean v(x6.a_2 event, float touchX, float touchY) {
               if (event.f()) {
                  GameGlobals.lastTouchTag = this.D0().toString();
                  ScrollState.touchStart = new Pair<>(event.d(), event.e());
                  ScrollState.touchCurrent = null;
                  // The scroll base is taken from the first palette button at press time, and
                  // scrollLevels adds the drag delta to it. This needs at least one palette entry.
                  ScrollState.pressDuration = EditorMenuScene.paletteButtons.get(0).Z();
                  return true;
               }

               if (event.h() && GameGlobals.lastTouchTag.equals(this.D0().toString())) {
                  // The tag string set by W0 is parsed back into the palette index. It must stay a
                  // decimal index into paletteButtons, or parseInt or get() will throw.
                  GameGlobals.scoreC = Integer.parseInt(this.D0().toString());
                  GameContext.getInstance().selectedMarker.t0();
                  EditorMenuScene.paletteButtons.get(GameGlobals.scoreC).m0(GameContext.getInstance().selectedMarker);
                  // Same threshold as the texture choice in the build loop: entries 0 to 9 select
                  // group 1, and the rest select group 2.
                  if (GameGlobals.scoreC <= 9) {
                     GameGlobals.setPaletteGroup(1);
                  } else {
                     GameGlobals.setPaletteGroup(2);
                  }

                  return true;
               }

               // Palette buttons report other events as unhandled, unlike every other button here,
               // which always returns true.
               return false;
            }
         };
         button.W0(String.valueOf(index));
         this.h1(button);
         button.D1(tileIndex);
         this.m0(button);
         paletteButtons.add(button);
      }

      // A delta of zero lays out the palette from the current scroll base, still inside the clamp.
      scrollLevels(0.0F);
      GameContext.getInstance().selectedMarker.t0();
      // scoreC must already be a valid palette index here. An empty palette or a larger value
      // throws.
      paletteButtons.get(GameGlobals.scoreC).m0(GameContext.getInstance().selectedMarker);
      // The label sits below the top row. For example, with a tileUnit of 64 it is at y = 56 + 16
      // = 72. The text is built once from levelCount and worldIndex, for example "3-5".
      context.levelLabel = new s6.b_2(0.0F, (float)(cellSize.getSecond() + GameGlobals.tileUnit / 4), context.font, GameGlobals.levelCount + "-" + GameGlobals.worldIndex, 70, new s6.c_2(s6.a_2.WORDS, GameGlobals.screenWidth, q7.b_2.CENTER), context.engine.v());
      context.levelLabel.R(ScreenUtils.getBaseTextScale());
      this.m0(context.levelLabel);
      context.levelCodeLabel = context.levelLabel;
      context.generateButton = context.loopSolveButton;
      context.statusIndicator = context.solveButton;
   }

   static void scrollLevels(float delta) {
      // Keep the palette offset between the screen's right edge and zero
      float offset = ScrollState.pressDuration + delta;
      if (offset >= 0.0F) {
         offset = 0.0F;
      }

      int screenWidth = GameGlobals.screenWidth;
      int count = paletteButtons.size();
      Pair<Integer> size = cellSize;
      // When the whole palette is narrower than the screen, this bound is positive and overrides
      // the clamp to zero above. For example, with a width of 800, 10 buttons and 56-pixel cells
      // the bound is 800-560 = 240, so the palette sits flush against the right edge. With 20
      // buttons the bound is 800-1120 = -320, and that is the furthest left the palette can go.
      if (offset <= (float)(screenWidth - count * size.getFirst())) {
         offset = (float)(GameGlobals.screenWidth - paletteButtons.size() * size.getFirst());
      }

      // This replaces the x given to each button at construction, so palette positions come only
      // from the offset worked out here.
      for(int index = 0; index < paletteButtons.size(); ++index) {
         paletteButtons.get(index).Y(cellSize.getFirst() * index + offset);
      }
   }

   static {
      // Square cells at seven eighths of a tile, using integer division. For example, a tileUnit
      // of 64 gives 64*7/8 = 56 and a tileUnit of 100 gives 87.
      cellSize = new Pair<>(GameGlobals.tileUnit * 7 / 8, GameGlobals.tileUnit * 7 / 8);
   }
}
