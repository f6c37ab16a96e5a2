/*
 * Builds the level editor's heads-up display and wires each control on it to shared static state.
 * The constructor lays out a row of level actions at the top right, a tool row and a palette row
 * at the bottom, and stores most of the created entities on the GameContext singleton so other
 * code can reach them. Each control records its tag in GameGlobals.lastTouchTag on press and acts
 * on release only if the tag still matches. It then flips flags in GameGlobals or calls methods on
 * context.editorGame. Palette positions are recomputed by the static scrollPalette from
 * ScrollState.paletteStartX plus a drag delta, clamped to the row's scroll range.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Editor screen with a two-row bar along the bottom (tool buttons above a scrolling palette of
 * objects) and a row of level actions along the top right. The palette list and cell size are
 * static so that scrollPalette can run without an instance.
 */
class EditorMenuScene extends HUD {
   /**
    * Replaced by a new list on every build, so it only ever holds the palette of the most recently
    * built scene. scrollPalette and the palette handlers index into it directly.
    */
   static ArrayList<TiledSprite> paletteButtons;
   /**
    * Cell width and height in pixels, both tileUnit * 7 / 8 with integer division; for example a
    * tileUnit of 48 gives 42 by 42. Every button, the bar height and the palette scroll range are
    * whole multiples of it.
    */
   static final Pair<Integer> cellSize;

   /**
    * Builds the whole HUD at once, so the GameContext textures, font, engine and editorGame that
    * buildUi reads must already be set when this runs.
    */
   EditorMenuScene(GameActivity activity) {
      this.buildUi(activity);
   }

   /**
    * Creates the controls in a fixed order (top row, step label, tool row, blocker and indicator,
    * palette, level label) and stores most of them in GameContext fields, replacing any references
    * left by an earlier build.
    */
   private void buildUi(GameActivity activity) {
      GameContext context = GameContext.getInstance();
      // Every x below is counted in whole cells, either from the left edge or back from
      // screenWidth.
      Pair<Integer> size = cellSize;
      // The bar covers the two bottom cell rows; with a 42 cell on a 480-high screen it spans y =
      // 396 to 480. It is attached first, so the tool and palette buttons attached later are drawn
      // over it.
      context.bottomBar = new Rectangle(0.0F, GameGlobals.screenHeight - size.getSecond() * 2, GameGlobals.screenWidth, size.getSecond() * 2, activity.getVertexBufferObjectManager());
      context.bottomBar.setColor(1.0F, 1.0F, 1.0F);
      this.attachChild(context.bottomBar);
      // Top-row buttons sit this many cells back from the right edge: loop solve 1, up 2, down 3,
      // solve 4, stars 5, save 6, mix 7, move 8. Mix shows frame 5 of buttonTiles and has no
      // toggled state.
      context.mixButton = new TiledSprite(GameGlobals.screenWidth - size.getFirst() * 7, 0.0F, size.getFirst(), size.getSecond(), context.buttonTiles, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            // Each action runs only when event.isActionUp() arrives while lastTouchTag still
            // equals this button's getUserData() string, recorded at event.isActionDown(). Any
            // press on another button in between cancels it, so tags must differ between buttons.
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               context.editorGame.mixLevel();
            }

            return true;
         }
      };
      context.mixButton.setCurrentTileIndex(5);
      context.mixButton.setUserData("MIXBUTTON");
      this.attachChild(context.mixButton);
      // Registering the touch area is what makes onAreaTouched fire; attaching alone only draws
      // the sprite.
      this.registerTouchArea(context.mixButton);
      // Uses starTexture rather than buttonTiles; its frames 6 and 1 show the two states of
      // solveWithStars.
      TiledSprite starsButton = new TiledSprite(GameGlobals.screenWidth - size.getFirst() * 5, 0.0F, size.getFirst(), size.getSecond(), context.starTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // XOR with true flips the flag, so each completed tap alternates between the two
               // states.
               GameGlobals.solveWithStars ^= true;
               if (GameGlobals.debugMode) {
                  GameGlobals.logTiming("onAreaTouched SOLVING STAR BUTTON");
               }

               if (GameGlobals.solveWithStars) {
                  // context.solveWithStarsButton is this same sprite, assigned just after
                  // construction, so the handler changes its own frame.
                  context.solveWithStarsButton.setCurrentTileIndex(6);
               } else {
                  context.solveWithStarsButton.setCurrentTileIndex(1);
               }
            }

            return true;
         }
      };
      context.solveWithStarsButton = starsButton;
      // The initial frame follows the current flag: 6 while solveWithStars is set and 1 while it
      // is clear, just as the handler sets it.
      if (GameGlobals.solveWithStars) {
         starsButton.setCurrentTileIndex(6);
      } else {
         starsButton.setCurrentTileIndex(1);
      }

      context.solveWithStarsButton.setUserData("SOLVEWITHSTARSBUTTON");
      this.attachChild(context.solveWithStarsButton);
      this.registerTouchArea(context.solveWithStarsButton);
      context.solveButton = new TiledSprite(GameGlobals.screenWidth - size.getFirst() * 4, 0.0F, size.getFirst(), size.getSecond(), context.buttonTiles, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // When the flag is set, setCurrentTileIndex(10) and setColor(1,0,0) are applied
               // and solveLevel runs. When it is cleared, the button returns to
               // setCurrentTileIndex(9) and setColor(1,1,1) and nothing else runs.
               GameGlobals.solverRunning ^= true;
               // One value with the solvers' generatorRunning, which they clear when they finish.
               GameGlobals.generatorRunning = GameGlobals.solverRunning;
               if (GameGlobals.debugMode) {
                  GameGlobals.logTiming("onAreaTouched SOLVING BUTTON");
               }

               if (GameGlobals.solverRunning) {
                  // Frame 10 with a red tint marks a run in progress; the loop button uses the
                  // same pair.
                  context.solveButton.setCurrentTileIndex(10);
                  context.solveButton.setColor(1.0F, 0.0F, 0.0F);
                  context.editorGame.solveLevel();
               } else {
                  context.solveButton.setCurrentTileIndex(9);
                  context.solveButton.setColor(1.0F, 1.0F, 1.0F);
               }
            }

            return true;
         }
      };
      // Frame 9 is the idle look, the same one the cleared branch of the handler restores.
      context.solveButton.setCurrentTileIndex(9);
      context.solveButton.setUserData("SOLVEBUTTON");
      this.attachChild(context.solveButton);
      this.registerTouchArea(context.solveButton);
      context.loopSolveButton = new TiledSprite(GameGlobals.screenWidth - size.getFirst(), 0.0F, size.getFirst(), size.getSecond(), context.buttonTiles, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // This toggles the same solverRunning flag as the solve button. A press on either
               // one changes which branch the next press on the other takes, but each button
               // only updates its own colour and tile index.
               GameGlobals.solverRunning ^= true;
               // One value with the solvers' generatorRunning, which they clear when they finish.
               GameGlobals.generatorRunning = GameGlobals.solverRunning;
               if (GameGlobals.debugMode) {
                  GameGlobals.logTiming("onAreaTouched SOLVING BUTTON");
               }

               if (GameGlobals.solverRunning) {
                  context.loopSolveButton.setCurrentTileIndex(10);
                  context.loopSolveButton.setColor(1.0F, 0.0F, 0.0F);
                  // Receives minSolutionSteps as an int value copied at the moment of the tap.
                  context.editorGame.loopGenerateSolve(GameGlobals.minSolutionSteps);
               } else {
                  // The idle frame here is 13, not the 9 of the solve button, so the two toggles
                  // look different when off.
                  context.loopSolveButton.setCurrentTileIndex(13);
                  context.loopSolveButton.setColor(1.0F, 1.0F, 1.0F);
               }
            }

            return true;
         }
      };
      context.loopSolveButton.setCurrentTileIndex(13);
      context.loopSolveButton.setUserData("LOOPGENSOLVEBUTTON");
      this.attachChild(context.loopSolveButton);
      this.registerTouchArea(context.loopSolveButton);
      // Up and down both use region 3 of buttonTiles and differ only in a -90 or 90 degree
      // rotation and in their handlers.
      Sprite upButton = new Sprite(GameGlobals.screenWidth - size.getFirst() * 2, 0.0F, size.getFirst(), size.getSecond(), context.buttonTiles.getTextureRegion(3), activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // Each tap adds one and the label is rewritten with the new value, so 4 becomes
               // "5".
               GameGlobals.minSolutionSteps++;
               // GameContext.getInstance() returns the same singleton held in context, so this is
               // the label assigned further down.
               GameContext.getInstance().starLimitLabel.setText(String.valueOf(GameGlobals.minSolutionSteps));
            }

            return true;
         }
      };
      upButton.setRotation(-90.0F);
      upButton.setUserData("UPMINSTEPSBUTTON");
      this.attachChild(upButton);
      this.registerTouchArea(upButton);
      Sprite downButton = new Sprite(GameGlobals.screenWidth - size.getFirst() * 3, 0.0F, size.getFirst(), size.getSecond(), context.buttonTiles.getTextureRegion(3), activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // minSolutionSteps has a floor of 0, but the up button has no ceiling.
               if (GameGlobals.minSolutionSteps > 0) {
                  // For example, at 1 a tap gives 0; later taps leave it at 0 but still rewrite
                  // the label.
                  --GameGlobals.minSolutionSteps;
               }

               context.starLimitLabel.setText(String.valueOf(GameGlobals.minSolutionSteps));
            }

            return true;
         }
      };
      downButton.setRotation(90.0F);
      downButton.setUserData("DOWNMINSTEPSBUTTON");
      this.attachChild(downButton);
      this.registerTouchArea(downButton);
      // The up and down handlers were created above but read starLimitLabel only when touched, so
      // assigning it here is enough.
      context.starLimitLabel = context.editorGame.createLabel();
      // Uses the shared base text scale, as levelLabel does.
      context.starLimitLabel.setScale(ScreenUtils.getBaseTextScale());
      // Integer math sets the place: with a 42 cell, x = screenWidth - 42 * 9 / 4 = screenWidth -
      // 94 and y = 42 / 6 = 7, inside the down button's cell, which spans screenWidth - 126 to
      // screenWidth - 84.
      context.starLimitLabel.setPosition(GameGlobals.screenWidth - size.getFirst() * 9 / 4, size.getSecond() / 6);
      // Shows the value at build time, so the label is correct before any tap.
      context.starLimitLabel.setText(String.valueOf(GameGlobals.minSolutionSteps));
      this.attachChild(context.starLimitLabel);
      // Save uses region 12 of buttonTiles and sits six cells back from the right edge.
      Sprite saveButton = new Sprite(GameGlobals.screenWidth - size.getFirst() * 6, 0.0F, size.getFirst(), size.getSecond(), context.buttonTiles.getTextureRegion(12), activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // levelNumber goes up before saveAndAdvance runs, so that call sees the new index.
               ++GameGlobals.levelNumber;
               context.editorGame.saveAndAdvance(true);
            }

            return true;
         }
      };
      saveButton.setUserData("SAVELEVELTONEXTBUTTON");
      this.attachChild(saveButton);
      this.registerTouchArea(saveButton);
      // Move sits eight cells back, left of mix, using region 14. Only its tint shows
      // moveLevelMode; it has no frames to switch.
      Sprite moveButton = new Sprite(GameGlobals.screenWidth - size.getFirst() * 8, 0.0F, size.getFirst(), size.getSecond(), context.buttonTiles.getTextureRegion(14), activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // While moveLevelMode is set, a press always clears it. While it is clear, a press
               // sets it only if both checks pass, and otherwise it stays clear.
               if (GameGlobals.isEditorAvailable() && ProfileManager.getInstance().isStorageSingle() && !GameGlobals.moveLevelMode) {
                  this.setColor(1.0F, 0.0F, 0.0F);
                  GameGlobals.moveLevelMode = true;
               } else {
                  this.setColor(1.0F, 1.0F, 1.0F);
                  GameGlobals.moveLevelMode = false;
               }
            }

            return true;
         }
      };
      // The starting colour follows moveLevelMode in the same way the handler sets it.
      if (GameGlobals.moveLevelMode) {
         moveButton.setColor(1.0F, 0.0F, 0.0F);
      } else {
         moveButton.setColor(1.0F, 1.0F, 1.0F);
      }

      moveButton.setUserData("MOVELEVELBUTTON");
      this.attachChild(moveButton);
      this.registerTouchArea(moveButton);
      // One mutable pair is reused for every tool button. Each set replaces x and keeps y on the
      // tool row, the upper of the two bottom rows.
      Pair<Integer> position = new Pair<>(0, GameGlobals.screenHeight - size.getSecond() * 2);
      // Tool buttons fill cells 0 to 7 of the tool row from toolTexture. Each tap passes its tool
      // id to selectTool and slides toolIndicator to this button's x. Id and frame pairs: brush
      // 1/0, eraser 2/1, size 3/2, rotation 4/3, object number 5/8, star 6/9, element number 9/11,
      // on-off 10/12.
      context.brushButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               GameGlobals.selectTool(1);
               // toolIndicator is created further down but before any tap can arrive, so the field
               // is set by the time this runs.
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.brushButton.setCurrentTileIndex(0);
      context.brushButton.setUserData("BRUSHBUTTON");
      this.attachChild(context.brushButton);
      this.registerTouchArea(context.brushButton);
      position.set(size.getFirst(), GameGlobals.screenHeight - size.getSecond() * 2);
      context.eraserButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               GameGlobals.selectTool(2);
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.eraserButton.setCurrentTileIndex(1);
      context.eraserButton.setUserData("ERASERBUTTON");
      this.attachChild(context.eraserButton);
      this.registerTouchArea(context.eraserButton);
      position.set(size.getFirst() * 2, GameGlobals.screenHeight - size.getSecond() * 2);
      context.sizeButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               GameGlobals.selectTool(3);
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.sizeButton.setCurrentTileIndex(2);
      context.sizeButton.setUserData("SIZEBUTTON");
      this.attachChild(context.sizeButton);
      this.registerTouchArea(context.sizeButton);
      position.set(size.getFirst() * 3, GameGlobals.screenHeight - size.getSecond() * 2);
      context.rotationButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               GameGlobals.selectTool(4);
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.rotationButton.setCurrentTileIndex(3);
      context.rotationButton.setUserData("ROTATIONBUTTON");
      this.attachChild(context.rotationButton);
      this.registerTouchArea(context.rotationButton);
      position.set(size.getFirst() * 4, GameGlobals.screenHeight - size.getSecond() * 2);
      context.objectNumberButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               GameGlobals.selectTool(5);
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.objectNumberButton.setCurrentTileIndex(8);
      // Tags mix upper case and camel case; lastTouchTag only needs them to be distinct.
      context.objectNumberButton.setUserData("ObjectNumberButton");
      this.attachChild(context.objectNumberButton);
      this.registerTouchArea(context.objectNumberButton);
      position.set(size.getFirst() * 5, GameGlobals.screenHeight - size.getSecond() * 2);
      context.starObjectButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               GameGlobals.selectTool(6);
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.starObjectButton.setCurrentTileIndex(9);
      context.starObjectButton.setUserData("STARBUTTON");
      this.attachChild(context.starObjectButton);
      this.registerTouchArea(context.starObjectButton);
      position.set(size.getFirst() * 6, GameGlobals.screenHeight - size.getSecond() * 2);
      context.elementNumberButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               // Tool ids jump from 6 to 9 here, which is why the indicator's x subtracts 3 for
               // ids above 8.
               GameGlobals.selectTool(9);
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.elementNumberButton.setCurrentTileIndex(11);
      context.elementNumberButton.setUserData("ElementNumberButtonSprite");
      this.attachChild(context.elementNumberButton);
      this.registerTouchArea(context.elementNumberButton);
      position.set(size.getFirst() * 7, GameGlobals.screenHeight - size.getSecond() * 2);
      context.onOffButton = new TiledSprite(position.getFirst(), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            if (event.isActionDown()) {
               GameGlobals.lastTouchTag = this.getUserData().toString();
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
               GameGlobals.selectTool(10);
               context.toolIndicator.setX(this.getX());
            }

            return true;
         }
      };
      context.onOffButton.setCurrentTileIndex(12);
      context.onOffButton.setUserData("OnOffButtonSprite");
      this.attachChild(context.onOffButton);
      this.registerTouchArea(context.onOffButton);
      // Swallows touches on the strip right of the tool buttons
      this.attachChild(context.touchBlocker = new Rectangle(size.getFirst() * 8, GameGlobals.screenHeight - size.getSecond() * 2, GameGlobals.screenWidth / 2, size.getSecond(), activity.getVertexBufferObjectManager()) {
         @Override
         public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
            return true;
         }
      });
      this.registerTouchArea(context.touchBlocker);
      // Reads the y left by the last position.set, which is the tool row, so this must stay before
      // position is moved to the palette row below. x is the selected tool's button: tools 1 to 6 at
      // cells 0 to 5, tools 9 and 10 at cells 6 and 7.
      context.toolIndicator = new TiledSprite(size.getFirst() * (GameGlobals.getSelectedTool() - (GameGlobals.getSelectedTool() > 8 ? 3 : 1)), position.getSecond(), size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager());
      // Frame 5 of toolTexture is the highlight both here and for selectedMarker.
      context.toolIndicator.setCurrentTileIndex(5);
      this.attachChild(context.toolIndicator);
      // The palette row is the bottom cell row, directly under the tool row.
      position.set(0, GameGlobals.screenHeight - size.getSecond());
      // Created at 0,0 because it is attached as a child of a palette button, so it lies over that
      // button and moves with it when the palette scrolls.
      context.selectedMarker = new TiledSprite(0.0F, 0.0F, size.getFirst(), size.getSecond(), context.toolTexture, activity.getVertexBufferObjectManager());
      context.selectedMarker.setCurrentTileIndex(5);
      paletteButtons = new ArrayList<>();

      // Palette of placeable objects along the bottom row
      for(int index = 0; index < ObjectTypes.tileTypeCodes.length; ++index) {
         TiledTextureRegion texture = context.defaultTexture;
         int tileIndex;
         // Entries 0 to 9 draw from objectTexture; the rest use defaultTexture with either a
         // hazard frame or a direction frame. The same split at 9 picks palette group 1 or 2 when
         // an entry is selected.
         if (index <= 9) {
            texture = context.objectTexture;
            tileIndex = ObjectSprites.mapTypeToIndex(ObjectTypes.tileTypeCodes[index]);
         } else if (ObjectTypes.isHazardType(ObjectTypes.tileTypeCodes[index])) {
            tileIndex = ObjectSprites.getFrameIndex(ObjectTypes.tileTypeCodes[index], 0);
         } else {
            tileIndex = ObjectSprites.getDirectionFrame(ObjectTypes.tileTypeCodes[index], 1, 1, true);
         }

         // Button index i starts i cells from the offset; with a 42 cell, index 3 starts at x =
         // 126 before scrolling.
         TiledSprite button = new TiledSprite(position.getFirst() + 0 + size.getFirst() * index, position.getSecond() + 0, size.getFirst() - 0, size.getSecond() - 0, texture, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
               if (event.isActionDown()) {
                  GameGlobals.lastTouchTag = this.getUserData().toString();
                  // Each fresh press restarts the drag: touchStart is the press point and
                  // touchCurrent is cleared.
                  ScrollState.touchStart = new Pair<>(event.getX(), event.getY());
                  ScrollState.touchCurrent = null;
                  // The scroll base is taken from the first palette button at press time, and
                  // scrollPalette adds the drag delta to it. This needs at least one palette entry.
                  ScrollState.paletteStartX = EditorMenuScene.paletteButtons.get(0).getX();
                  // Returning true claims the press for this button.
                  return true;
               }

               if (event.isActionUp() && GameGlobals.lastTouchTag.equals(this.getUserData().toString())) {
                  // The tag string set by setUserData is parsed back into the palette index. It
                  // must stay a decimal index into paletteButtons, or parseInt or get() will
                  // throw.
                  GameGlobals.paletteIndex = Integer.parseInt(this.getUserData().toString());
                  GameContext.getInstance().selectedMarker.detachSelf();
                  // paletteIndex stays set after the release, and buildUi reads it to put the
                  // marker back on the next build.
                  EditorMenuScene.paletteButtons.get(GameGlobals.paletteIndex).attachChild(GameContext.getInstance().selectedMarker);
                  if (GameGlobals.paletteIndex <= 9) {
                     GameGlobals.setPaletteGroup(1);
                  } else {
                     GameGlobals.setPaletteGroup(2);
                  }

                  return true;
               }

               // Moves and unmatched releases return false, so this button does not consume them
               // and other touch handlers can still receive them.
               return false;
            }
         };
         button.setUserData(String.valueOf(index));
         this.registerTouchArea(button);
         button.setCurrentTileIndex(tileIndex);
         this.attachChild(button);
         paletteButtons.add(button);
      }

      // A zero delta reapplies whatever ScrollState.paletteStartX holds, clamped to the new row's
      // range, so the palette keeps its scroll position as far as it still fits.
      scrollPalette(0.0F);
      // AndEngine rejects attaching an entity that still has a parent, so the marker is detached
      // first, as the release handler does when it moves the marker between buttons.
      GameContext.getInstance().selectedMarker.detachSelf();
      // paletteIndex must already be a valid palette index here. An empty palette or a larger
      // value throws.
      paletteButtons.get(GameGlobals.paletteIndex).attachChild(GameContext.getInstance().selectedMarker);
      // The label sits below the top row. For example, with a tileUnit of 64 it is at y = 56 + 16
      // = 72. The text is built once from seasonNumber and levelNumber, for example "3-5".
      context.levelLabel = new Text(0.0F, cellSize.getSecond() + GameGlobals.tileUnit / 4, context.font, GameGlobals.seasonNumber + "-" + GameGlobals.levelNumber, 70, new TextOptions(AutoWrap.WORDS, GameGlobals.screenWidth, HorizontalAlign.CENTER), context.engine.getVertexBufferObjectManager());
      context.levelLabel.setScale(ScreenUtils.getBaseTextScale());
      this.attachChild(context.levelLabel);
      // These three fields are aliases, not new entities: levelCodeLabel is the level label,
      // generateButton is the loop button and statusIndicator is the solve button, so a change
      // through either name affects the same object.
      context.levelCodeLabel = context.levelLabel;
      context.generateButton = context.loopSolveButton;
      context.statusIndicator = context.solveButton;
   }

   /**
    * Sets each palette button's x from one offset, paletteStartX plus delta, capped at 0 and
    * floored at screenWidth minus the row width. Example with screenWidth 800 and a 42 cell: 30
    * buttons span 1260, so the offset stays in -460 to 0, and a delta of -600 from 0 stops at
    * -460.
    */
   static void scrollPalette(float delta) {
      // Keep the palette offset between the screen's right edge and zero
      float offset = ScrollState.paletteStartX + delta;
      if (offset >= 0.0F) {
         offset = 0.0F;
      }

      int screenWidth = GameGlobals.screenWidth;
      // count comes from the current list, so the range follows whichever palette was built last.
      int count = paletteButtons.size();
      Pair<Integer> size = cellSize;
      // This clamp runs after the zero cap and overrides it. When the row is narrower than the
      // screen the floor is positive: 10 buttons of 42 on an 800 screen give 380, so the row is
      // pushed against the right edge.
      if (offset <= (float)(screenWidth - count * size.getFirst())) {
         offset = (float)(GameGlobals.screenWidth - paletteButtons.size() * size.getFirst());
      }

      for(int index = 0; index < paletteButtons.size(); ++index) {
         // The offset is button 0's x; each later button sits one cell further right.
         paletteButtons.get(index).setX(cellSize.getFirst() * index + offset);
      }
   }

   static {
      // Runs once, when the class is first used, so GameGlobals.tileUnit must already hold its
      // final value by then; later changes to it do not resize the cells.
      cellSize = new Pair<>(GameGlobals.tileUnit * 7 / 8, GameGlobals.tileUnit * 7 / 8);
   }
}
