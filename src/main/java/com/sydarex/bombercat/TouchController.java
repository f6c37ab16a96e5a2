/*
 * Turns scene touches into editor actions. A press stores the start point and time. Moves must
 * first leave a small radius, then either pan the camera or scroll the palette, depending on
 * GameGlobals.lastTouchTag. A release inside the radius with an empty tag becomes a tap or a long
 * press. Both queue work on the engine update thread, where the current edit tool chooses which
 * BoardActions or Level helper runs on the touched cell.
 */
package com.sydarex.bombercat;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Editor input. A short tap applies the current edit tool to a cell, a long press moves the
 * player, and a drag pans the camera or scrolls the editor palette.
 */
class TouchController implements IOnSceneTouchListener {

    static float paletteStartX;
    /**
     * touchCurrent stays null until the finger first leaves the tap radius, and from then on holds
     * that point as the pan origin.
     */
    static Pair<Float> touchStart, touchCurrent;
    private float cameraStartX, cameraStartY;
    /**
     * Only the first value, the press time in milliseconds, is read.
     */
    private Pair<Long> touchStartTime;

    /**
     * Paints the current palette entry at a cell, creating the Tile first if the grid slot is
     * empty.
     */
    private void placeTile(int x, int y) {
        Level level = GameResources.getInstance().level;
        int tileType = 0;
        int objectType = 0;
        // Layer 1 paints ground codes. Any other layer paints object codes. Both come from
        // tileTypeCodes indexed by paletteIndex.
        if (GameGlobals.getPaletteGroup() == 1) {
            tileType = Tile.tileTypeCodes[GameGlobals.paletteIndex];
        } else {
            objectType = Tile.tileTypeCodes[GameGlobals.paletteIndex];
        }
        if (level.grid[x][y] == null) {
            level.grid[x][y] = new Tile();
        }
        // Empty ground gets the painted ground code, or code 1 when an object is painted, so the
        // object is placed on ground.
        if (level.grid[x][y].getGroundType() == 0) {
            int code = tileType;
            if (tileType == 0) {
                code = 0x1;
            }
            BoardActions.placeTile(x, y, code);
        } else if (tileType != 0 && (level.grid[x][y].getGroundType() != tileType)) {
            BoardActions.applyTileEffect(level.grid[x][y], true);
            BoardActions.placeTile(x, y, tileType);
        }
        if (objectType != 0) {
            if (!Tile.isElementType(objectType)) {
                // A different object already on the cell is cleared before setTile places the new
                // one.
                if ((level.grid[x][y].getObjectType() !=  0 && level.grid[x][y].getObjectType() != objectType)) {
                    BoardActions.clearTile(level.grid[x][y]);
                }
                BoardActions.setTile(x, y, objectType, 1, 0, 1);
            } else {
                placeElement(x, y, objectType, 0);
            }
        }
    }      // end placeTile

    /**
     * Toggles the gate element at a cell, trying type 74 before 73; nothing happens when neither
     * exists.
     */
    private void toggleGateElement(int x, int y) {
        Level level = GameResources.getInstance().level;
        MapCell element = level.findElement(x, y, 74);
        if (element == null) {
            element = level.findElement(x, y, 73);
        }
        if (element != null) {
            BoardActions.toggleGate(element);
        }
    }  // end toggleGateElement

    /**
     * If any active element sits on the cell, an exclusive new type removes it and nothing is
     * added. Otherwise an exact match of type and extra is removed, or a missing one is added, so
     * tapping twice toggles.
     */
    private void placeElement(int x, int y, int type, int extra) {
        Level level = GameResources.getInstance().level;
        MapCell element = level.findActiveElement(x, y);
        if (element != null) {
            if (Tile.isExclusiveElement(type)) {
                BoardActions.removeElement(element.getColumn(), element.getRow(), element.getElementType(), element.getExtra());
            }
        } else {
            element = level.findExactElement(x, y, type, extra);
            if (element == null) {
                BoardActions.addElement(x, y, type, extra);
            } else {
                BoardActions.removeElement(element.getColumn(), element.getRow(), element.getElementType(), element.getExtra());
            }
        }
    }  // end placeElement

    /**
     * Group 1 explodes the ground tile, and group 2 removes the object or element chosen by
     * paletteIndexCopy; other groups do nothing.
     */
    private void applyRemoveAction(int x, int y) {
        Level level = GameResources.getInstance().level;
        if (level.grid[x][y] == null) {
            return;
        }
        if (GameGlobals.getPaletteGroup() == 1) {
            BoardActions.explodeTile(level.grid[x][y], true);
        } else if (GameGlobals.getPaletteGroup() == 2) {
            int elementType = Tile.tileTypeCodes[GameGlobals.paletteIndexCopy];
            if (!Tile.isElementType(elementType)) {
                BoardActions.clearTile(level.grid[x][y]);
            } else {
                BoardActions.removeElement(x, y, elementType, 0);
            }
        }
    }  // end applyRemoveAction

    private void cycleObjectNumber(int x, int y) {
        Tile tile = GameResources.getInstance().level.grid[x][y];
        if (tile != null) {
            BoardActions.cycleObjectNumber(tile);
        }
    }  // end cycleObjectNumber

    private void toggleTile(int x, int y) {
        Level level = GameResources.getInstance().level;
        Tile tile = level.grid[x][y];
        if (tile != null) {
            // Only object types 18 and 28 react.
            if (18 == tile.getObjectType() || 28 == level.grid[x][y].getObjectType()) {
                level.toggleGateTiles(level.grid[x][y], false);
            }
        }
    }  // end toggleTile

    private void rotateForward(int x, int y) {
        Tile tile = GameResources.getInstance().level.grid[x][y];
        if (tile != null) {
            BoardActions.rotateTile(tile);
        }
    }  // end rotateForward

    private void rotateBack(int x, int y) {
        Tile tile = GameResources.getInstance().level.grid[x][y];
        if (tile != null) {
            BoardActions.rotateTileBack(tile);
        }
    }  // end rotateBack

    @Override
    public boolean onSceneTouchEvent(Scene panel, TouchEvent touchEvent) {
        if (touchEvent.isActionDown()) {
            // An empty tag marks this gesture as a camera pan. A tag set during the gesture sends
            // moves to palette scrolling and suppresses taps.
            GameGlobals.lastTouchTag = "";
            touchStart = new Pair(touchEvent.getX(), touchEvent.getY());
            touchCurrent = null;
            touchStartTime = new Pair(System.currentTimeMillis(), 0l);
            return true;
        } else if (touchEvent.isActionMove()) {
            // A move with no recorded press is ignored.
            if (touchStart == null) return true;
            if (touchCurrent == null) {
                Pair<Float> dPos = new Pair(touchEvent.getX() - touchStart.getFirst(), touchEvent.getY() - touchStart.getSecond());
                // Jitter within the radius neither pans nor scrolls; once the finger passes it,
                // the current point and the camera center become the reference.
                if (!GameHelper.isWithinRadius(dPos)) {
                    touchCurrent = new Pair(touchEvent.getX(), touchEvent.getY());
                    cameraStartX = GameResources.getInstance().cameraController.getCenterX();
                    cameraStartY = GameResources.getInstance().cameraController.getCenterY();
                }
            } else {
                // The delta is measured from where the radius was left, so panning starts without
                // a jump.
                Pair<Float> delta = new Pair(touchEvent.getX() - touchCurrent.getFirst(), touchEvent.getY() - touchCurrent.getSecond());
                if (GameGlobals.lastTouchTag.isEmpty()) {
                    GameResources.getInstance().cameraController.setCenter(cameraStartX - delta.getFirst() / 1.0F, cameraStartY - delta.getSecond() / 1.0F);
                } else {
                    // Palette scrolling uses only the horizontal delta.
                    EditorMenuScene.scrollPalette(touchEvent.getX() - touchCurrent.getFirst());
                }
            }
            return true;
        } else if (touchEvent.isActionUp()) {
            // A gesture whose tag was set during the press never edits the board.
            if (GameGlobals.lastTouchTag.isEmpty()) {
                if (touchStart == null) {
                    return true;
                }
                Pair<Float> dPos = new Pair(touchEvent.getX() - touchStart.getFirst(), touchEvent.getY() - touchStart.getSecond());
                long t = System.currentTimeMillis() - touchStartTime.getFirst();
                // a short tap edits the cell, a long press moves the player there
                if (GameHelper.isWithinRadius(dPos)) {
                    // Under 500 ms is a tap and 1160 ms or more a long press; a release in
                    // between, or outside the radius, does nothing.
                    if (t < 0.5 * 1000) {
                        // The press point, not the release point, picks the cell.
                        handleTap(touchStart);
                    } else if (t >= 1.16f * 1000) {
                        handleLongPress(touchStart);
                    }
                }
            }
            return true;
        }
        return false;
    }   // end onSceneTouchEvent

    private void handleTap(Pair<Float> touch) {
        // Board edits run on the engine update thread rather than the touch thread.
        GameResources.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // A null result means the touch is not on a valid cell; the pair holds the row
                // first and the column second.
                Pair<Integer> tc = GameHelper.toValidTile(touch);
                if (tc != null) {
                    int x = tc.getSecond(), y = tc.getFirst();
                    if (GameGlobals.getEditTool() == 0x1) {
                        placeTile(x, y);
                    } else if (GameGlobals.getEditTool() == 0x2) {
                        applyRemoveAction(x, y);
                    } else if (GameGlobals.getEditTool() == 0x3) {
                        rotateBack(x, y);
                    } else if (GameGlobals.getEditTool() == 0x4) {
                        rotateForward(x, y);
                    } else if (GameGlobals.getEditTool() == 0x8) {
                        // Tool 8 maps the touch with screenToGrid instead of using the validated
                        // cell, and adds or removes element type 0x33.
                        Pair<Integer> cellCoords = GameHelper.screenToGrid(touch);
                        placeElement(cellCoords.getSecond(), cellCoords.getFirst(), 0x33, 0);
                    } else if (GameGlobals.getEditTool() == 5) {
                        cycleObjectNumber(x, y);
                    } else if (GameGlobals.getEditTool() == 10) {
                        toggleTile(x, y);
                    } else if (GameGlobals.getEditTool() == 9) {
                        toggleGateElement(x, y);
                    } else if (GameGlobals.getEditTool() == 6) {
                        // Tools 6 and 7 build the element from the touch with type 0x35 or 0x47,
                        // so its column, row and extra come from buildTileInfo.
                        MapCell element = GameHelper.buildTileInfo(touch, 0x35);
                        placeElement(element.getColumn(), element.getRow(), element.getElementType(), element.getExtra());
                    } else if (GameGlobals.getEditTool() == 7) {
                        MapCell element = GameHelper.buildTileInfo(touch, 0x47);
                        placeElement(element.getColumn(), element.getRow(), element.getElementType(), element.getExtra());
                    }
                }
            }
        });
    }   // end handleTap

    /**
     * Moves the player to the pressed cell; playerPos takes the row then the column, and the
     * cursor is updated afterwards.
     */
    private void handleLongPress(final Pair<Float> touch) {
        GameResources.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                Pair<Integer> tc = GameHelper.toValidTile(touch);
                if (tc != null) {
                    int x = tc.getSecond(), y = tc.getFirst();
                    GameResources.getInstance().level.playerPos.set(y, x);
                    BoardActions.updateCursor();
                }
            }
        });
    }

}
