/*
 * Sizes the game to the device screen, converts between screen and grid coordinates, and supplies
 * per-type sprite frames, sizes and anchors, along with some asset, storage, network and age
 * helpers. Nearly all methods are static and read or write shared fields of GameGlobals, not
 * fields of this class. detectScreenDimensions fills displayWidth and displayHeight, and
 * computeScreenScale turns those into tileUnit, boardTileSize and the button, cell and icon sizes.
 * setupViewport, getCameraZoom, the coordinate converters and the sprite tables all read those
 * sizes, so these two methods must run first. Most conversions have one branch for the square grid
 * and one for the isometric view, chosen by isoView.
 */
package com.sydarex.bombercat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import render.Renderer;
import sprite.RotatableButtonSprite;
import sprite.Sprite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ObjectSprites {
    /**
     * Lazily created by getInstance and reused after that; no instance fields depend on it.
     */
    private static ObjectSprites inst;

    /**
     * Makes the renderer's visible area the whole display, with its origin at the top-left, and
     * centres it on the display's midpoint. It needs displayWidth and displayHeight from
     * detectScreenDimensions.
     */
    void setupViewport(Renderer rndrr) {
        GameGlobals.screenWidth = GameGlobals.displayWidth;
        GameGlobals.screenHeight = GameGlobals.displayHeight;
        rndrr.setBounds(0.0f, 0.0f, GameGlobals.screenWidth, GameGlobals.screenHeight);
        rndrr.setCenter(GameGlobals.displayWidth / 2, GameGlobals.displayHeight / 2);
    }

    /**
     * Derives all board and UI sizes from the display size. The two starting values are reset on
     * each call so that the multipliers below act on fixed bases and do not build up over repeated
     * calls.
     */
    void computeScreenScale() {
        GameGlobals.tileUnit = 64;
        GameGlobals.boardTileSize = 100;
        // longestSide holds displayWidth in portrait and displayHeight otherwise; it chooses both
        // tileUnit and the boardTileSize multiplier.
        int longestSide = GameGlobals.displayWidth;
        if (! GameGlobals.portrait) {
            longestSide = GameGlobals.displayHeight;
        }
        // The width to height ratio picks fontScale; for example 1080 by 1920 gives 0.5625, which
        // lands in the 1.0 band.
        float ratio = (float) GameGlobals.displayWidth / (float) GameGlobals.displayHeight;
        if (ratio > 0.74f) {
            GameGlobals.fontScale = 0.8f;
        } else if (ratio >= 0.625f) {
            GameGlobals.fontScale = 0.9f;
        } else if (ratio >= 0.5625f) {
            GameGlobals.fontScale = 1.0f;
        } else if (ratio >= 0.5f) {
            GameGlobals.fontScale = 1.0f;
        } else if (ratio >= 0.45f) {
            GameGlobals.fontScale = 1.0f;
        } else {
            GameGlobals.fontScale = 1.0f;
        }
        // With longestSide 1080 and fontScale 1.0 this gives 135 / 8 rounding to 135; boardMargin
        // below takes the same value.
        GameGlobals.tileUnit = (int)((longestSide / 8) * GameGlobals.fontScale);
        GameGlobals.unitSize = GameGlobals.tileUnit;
        // boardTileSize starts from 100 and is scaled by band, so a longestSide of 1080 falls in
        // the 2.4 band and gives 240.
        if (longestSide <= 320) {
            GameGlobals.boardTileSize *= 0.75;
        } else if (longestSide <= 480) {
            GameGlobals.boardTileSize *= 1;
        } else if (longestSide <= 540) {
            GameGlobals.boardTileSize *= 1.2;
        } else if (longestSide <= 720) {
            GameGlobals.boardTileSize *= 1.5;
        } else if (longestSide <= 800) {
            GameGlobals.boardTileSize *= 1.75;
        } else if (longestSide <= 1080) {
            GameGlobals.boardTileSize *= 2.4;
        } else if (longestSide <= 1200) {
            GameGlobals.boardTileSize *= 2.4;
        } else if (longestSide <= 1440) {
            GameGlobals.boardTileSize *= 2.4;
        } else if (longestSide <= 1920) {
            GameGlobals.boardTileSize *= 2.56;
        } else {
            GameGlobals.boardTileSize *= 2.56;
        }
        // The isometric board uses tiles a quarter larger, so 240 becomes 300.
        if (GameGlobals.isoView) {
            GameGlobals.boardTileSize *= 1.25;
        }
        GameGlobals.logTiming("A.GAME_SCALE = " + GameGlobals.boardTileSize);
        GameGlobals.logTiming("A.UI_SCALE = " + GameGlobals.tileUnit );
        GameGlobals.logTiming("A.tabletCoeff = " + GameGlobals.fontScale);
        // Buttons and cells are square and equal to boardTileSize; iconSize and iconPad are the
        // half-width and the scaled quarter-height that the isometric conversions use as step
        // sizes.
        GameGlobals.buttonWidth = GameGlobals.boardTileSize;
        GameGlobals.buttonHeight = GameGlobals.boardTileSize;
        GameGlobals.cellWidth = GameGlobals.buttonWidth;
        GameGlobals.cellHeight = GameGlobals.buttonHeight;
        GameGlobals.iconSize = GameGlobals.buttonWidth / 2;
        // buttonHeight / 4 is integer division before iconPadFactor is applied, and the product is
        // then truncated to an int.
        GameGlobals.iconPad = (int) ((GameGlobals.buttonHeight / 4) * GameGlobals.iconPadFactor);

        GameGlobals.anchorPad = 2.0f;
        GameGlobals.boardMargin = GameGlobals.tileUnit;
    }

    /**
     * Grows the board bounding box to include one tile whose top-left corner is gridPos and whose
     * size is one button. The box must be set to its sentinels by resetBounds beforehand so that
     * the first call replaces all four edges.
     */
    static void expandBounds(Pair<Integer> gridPos) {
        if (gridPos.getFirst() < GameGlobals.boardMinX) {
            GameGlobals.boardMinX = gridPos.getFirst();
        }
        long w = gridPos.getFirst() + GameGlobals.buttonWidth;
        if (w > GameGlobals.boardMaxX) {
            GameGlobals.boardMaxX = gridPos.getFirst() + GameGlobals.buttonWidth;
        }
        if (gridPos.getSecond() < GameGlobals.boardMinY) {
            GameGlobals.boardMinY = gridPos.getSecond();
        }
        long h = gridPos.getSecond() + GameGlobals.buttonHeight;
        if (h > GameGlobals.boardMaxY) {
            GameGlobals.boardMaxY = gridPos.getSecond() + GameGlobals.buttonHeight;
        }
    }

    /**
     * Picks a zoom so the whole grid, plus margins, fits on the display. Each axis is capped at 2
     * when the board is small and held at the floor tileUnit / boardTileSize when it is too large.
     * Each axis also records whether it fit, and the smaller of the two zooms is returned so that
     * both axes use one scale.
     */
    static float getCameraZoom(int gWidth, int gHeight) {
        // When screenId is 2 (the editor) the zoom is the fixed editorZoom, whatever the grid size.
        if (2 == GameGlobals.screenId) {
            return GameGlobals.editorZoom;
        }
        // An empty grid in either direction returns a neutral zoom of 1 and leaves the fit flags
        // unchanged.
        if (0 == gWidth || 0 == gHeight) {
            return 1;
        }
        // For example, 1080 by 1920 gives tileUnit 135 and boardTileSize 240, so the floor is
        // 0.5625.
        float min = (float)GameGlobals.tileUnit / (float)GameGlobals.boardTileSize;
        float zw = GameGlobals.displayWidth;
        float zh = GameGlobals.displayHeight;
        GameGlobals.boardWidthFits = true;
        GameGlobals.boardHeightFits = true;
        // Adds half a button of slack. For an 8-wide grid, 8 * 240 + 120 = 2040, so zw is 1080 /
        // 2040, about 0.53; that is under the floor, so zw becomes 0.5625 and boardWidthFits is
        // false.
        int rw = gWidth * GameGlobals.buttonWidth + GameGlobals.buttonWidth / 2;
        zw /= rw;
        if (zw > 1) {
            zw = Math.min(zw, 2);
        } else if (zw < min) {
            GameGlobals.boardWidthFits = false;
            zw = min;
        }
        Pair<Integer> gPos = ObjectSprites.getScaleForType(-1, 1);
        ObjectSprites.getAnchorOffset(-1);
        // The height also reserves room for the type -1 sprite (1.7 tiles high) and two boardMargin
        // margins.
        int rh = gHeight * GameGlobals.buttonHeight + gPos.getSecond() + GameGlobals.buttonHeight / 2 + GameGlobals.boardMargin * 2;
        // Continuing that example with 10 rows, rh is 2400 + about 408 + 120 + 270 = about 3198,
        // so zh is about 0.60 and the method returns min(0.5625, 0.60) = 0.5625.
        zh /= rh;
        if (zh > 1) {
            zh = Math.min(zh, 2);
        } else if (zh < min) {
            GameGlobals.boardHeightFits = false;
            zh = min;
        }
        GameGlobals.boardHeightFitsCopy = GameGlobals.boardHeightFits;
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("getCameraZoom zw = " + zw + " zh = " + zh + " min = " + Math.min(zw, zh));
        }
        return Math.min(zw, zh);
    }

    // Level files and grid helpers
    static boolean loadSeasonMap(int seasonId) {
        // Reads the asset ssn/<seasonId>.txt and rebuilds seasonMap with one (col, row) pair for
        // each usable line. It returns true only when every line was read and parsed.
        GameContext gc = GameContext.getInstance();
        // The list is replaced before reading, so after a failure it keeps whatever pairs were
        // added before the bad line.
        GameGlobals.seasonMap = new ArrayList<>();
        BufferedReader br = null;
        try {
            String filePath = "ssn/" + String.valueOf(seasonId) + ".txt";
            try {
                br = new BufferedReader(new InputStreamReader(gc.activity.getAssets().open(filePath), "UTF-8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (line.isEmpty()) {
                        continue;
                    }
                    // Fields are split on single spaces. Blank lines and lines with fewer than two
                    // fields are skipped, and fields after the second are ignored; a non-numeric
                    // first or second field makes the whole load fail.
                    String[] hintEntries = line.split(" ");
                    if (hintEntries.length < 2) {
                        continue;
                    }
                    int col = Integer.parseInt(hintEntries[0]);
                    int row = Integer.parseInt(hintEntries[1]);
                    GameGlobals.seasonMap.add(new Pair<Integer>(col, row));
                }
            } catch (NumberFormatException e) {
                if (GameGlobals.debugMode) {
                    GameGlobals.logTiming("loadSeasonMap[NumberFormatException]");
                }
                return false;
            } catch (FileNotFoundException e) {
                if (GameGlobals.debugMode) {
                    GameGlobals.logTiming("loadSeasonMap[FileNotFoundException]");
                }
                return false;
            } catch (IOException e) {
                if (GameGlobals.debugMode) {
                    GameGlobals.logTiming("loadSeasonMap[IOException]");
                }
                return false;
            }
            return true;
        } finally {
            // The reader is closed on every path, including the early false returns; a failure
            // during close is only logged and does not change the result already chosen.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    if (GameGlobals.debugMode) {
                        GameGlobals.logTiming("loadSeasonMap[IOException]");
                    }
                }
            }
        }
    }

    /**
     * Maps a type id to an index through a fixed table, for example 13 to 9 and 4 to 1. Any type
     * not listed maps to 0.
     */
    static int mapTypeToIndex(int type) {
        int result = 0;
        switch (type) {
        case 2:
            result = 3;
            break;
        case 3:
            result = 2;
            break;
        case 4:
            result = 1;
            break;
        case 5:
            result = 4;
            break;
        case 10:
            result = 11;
            break;
        case 11:
            result = 5;
            break;
        case 12:
            result = 6;
            break;
        case 13:
            result = 9;
            break;
        case 14:
            result = 10;
            break;
        }
        return result;
    }

    /**
     * Finds the grid cell under a screen point. On the square grid each coordinate is divided by
     * the button size and truncated, so (250, 490) with 240-pixel buttons gives column 1, row 2.
     * Truncation goes toward zero, so small negative coordinates also land in cell 0.
     */
    static Pair<Integer> toGridPosition(Pair<Float> screenPos) {
        float screenX = screenPos.getFirst();
        float screenY = screenPos.getSecond();
        Pair<Integer> result;
        if (!GameGlobals.isoView) {
            int col = (int) (screenX / GameGlobals.buttonWidth);
            int row = (int) (screenY / GameGlobals.buttonHeight);
            result = new Pair<Integer>(col, row);
        } else {
            // isometric layout: undo the diamond skew of toScreenPosition
            float x = screenX - GameGlobals.iconSize;
            float y = screenY;
            int startCol = (int) ((x / GameGlobals.iconSize + y / GameGlobals.iconPad) / 2);
            int startRow = (int) ((y / GameGlobals.iconPad - x / GameGlobals.iconSize) / 2);
            result = new Pair<Integer>(startCol, startRow);
        }
        return result;
    }

    /**
     * Gives the screen origin of a grid cell. Square cells are plain multiples of the button size.
     * Isometric tiles step half a tile sideways and one iconPad down for each column, and the
     * opposite sideways step for each row, so (2, 1) with iconSize 120 and iconPad 60 lands at
     * (120, 180).
     */
    static Pair<Integer> toScreenPosition(Pair<Integer> gridPos) {
        Pair<Integer> result;
        int col = gridPos.getFirst();
        int row = gridPos.getSecond();
        if (!GameGlobals.isoView) {
            result = new Pair<Integer>(col * GameGlobals.buttonWidth, row * GameGlobals.buttonHeight);
        } else {
            int x = col - row;
            x *= GameGlobals.iconSize;
            int y = col + row;
            y *= GameGlobals.iconPad;
            result = new Pair<Integer>(x, y);
        }
        return result;
    }

    /**
     * Returns the grid cell under a screen point, or null when it lies past column or row 49.
     */
    static Pair<Integer> toValidTile(Pair<Float> screenPos) {
        if (!GameGlobals.isoView) {
            float x = screenPos.getFirst();
            float y = screenPos.getSecond();
            // In the square view, negative screen coordinates are rejected before conversion,
            // because truncation would otherwise map them into column or row 0. The isometric view
            // has no such check, so negative grid values can come back from it.
            if (0f > x || 0f > y) {
                return null;
            }
        }
        Pair<Integer> gridPos = toGridPosition(screenPos);
        int col = gridPos.getFirst();
        int row = gridPos.getSecond();
        int boundaryX = 49;
        int boundaryY = 49;
        if (col > boundaryX || row > boundaryY) {
            return null;
        } else {
            return gridPos;
        }
    }

    /**
     * Treats screenPos as an offset from a centre point and tests whether it falls inside a
     * circle. With tileUnit 135 the radius is about 49.1 pixels, and about 55 in the isometric
     * view, which widens it by 12 percent.
     */
    static boolean isWithinRadius(Pair<Float> screenPos) {
        boolean result = false;
        double distance =  Math.hypot(screenPos.getFirst(), screenPos.getSecond());
        if (!GameGlobals.isoView) {
            if (distance < (GameGlobals.tileUnit / 2.75)) {
                result = true;
            }
        } else {
            if (distance < (GameGlobals.tileUnit / 2.75) * 1.12f) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Looks up a sprite frame index for a piece type and its style or number, returning 50 for any
     * type not listed. Only type 17 uses marked: shift is 0 when marked and 1 otherwise.
     */
    static int getDirectionFrame(int typeId, int style, int number, boolean marked) {
        int shift = 1;
        if (marked) {
            shift = 0;
        }
        switch (typeId) {
        case 1:
            if (1 == style) {
                return 0;
            } else if (2 == style) {
                return 6;
            } else if (3 == style) {
                return 7;
            }
        case 2:
            if (1 == style) {
                return 1;
            } else if (2 == style) {
                return 50;
            } else if (3 == style) {
                return 50;
            }
        case 3:
            if (1 == style) {
                return 2;
            }
            return 3;
        case 6:
            return 8;
        case 14:
            return 58;
        case 13:
            return 57;
        case 12:
            return 56;
        case 10:
            // Numbered pieces use consecutive frames from 32, so number 1 gives 32 and number 3
            // gives 34.
            return (number + 32) - 1;
        case 25:
            return 14;
        case 19:
            return 41;
        case 24:
            return 3;
        case 27:
            if (1 == number) {
                return 48;
            }
            return 49;
        case 20:
            return 30;
        case 21:
            if (1 == number) {
                return 29;
            }
            return 50;
        case 17:
            // For example, number 2 unmarked gives 8 + 44 + 1 = 53, and a marked tile drops the
            // +1.
            return  (number - 1) * 8 + 44 + shift;
        case 18:
            // Type 18 uses the same rows of eight as type 17 but always two frames in, so number 2
            // gives 54.
            return (number - 1) * 8 + 44 + 2;
        case 22:
            return 16;
        case 28:
            // Type 28 uses the same rows of eight, offset to 47, so number 1 gives 47 and number 2
            // gives 55.
            return (number - 1) * 8 + 46 + 1;
        }
        return 50;
    }

    /**
     * Second frame table, keyed by type id plus an extra selector; types 73 and 74 pick among
     * three frames by extra, and 58 picks one of two. Unlisted types fall back to frame 50, the
     * same fallback as getDirectionFrame.
     */
    static int getFrameIndex(int typeId, int extra) {
        switch (typeId) {
            case 73:
                if (1 == extra) {
                    return 13;
                }
                if (2 == extra) {
                    return 18;
                }
                return 20;
            case 74:
                if (1 == extra) {
                    return 12;
                }
                if (2 == extra) {
                    return 17;
                }
                return 19;
            case 53:
                return 26;
            case 54:
                return 27;
            case 55:
                return 11;
            case 58:
                if (0 == extra) {
                    return 22;
                }
                return 23;
            case 59:
                return 40;
            case 60:
                return 28;
            case 61:
                return 59;
            case 62:
                return 51;
            case 63:
                return 43;
            case 64:
                return 42;
            case 65:
                return 21;
            case 66:
                return 10;
            case 82:
                return 15;
            case 51:
                return 25;
        }
        return 50;
    }

    /**
     * Returns a vertical offset proportional to the tile size: boardTileSize / 12, or / 5 for type
     * 25. With a 240-pixel tile that is 20 or 48. x is always 0.
     */
    static Pair<Float> getHorizonOffset(int typeId, int animSpeed) {
        float x = 0f;
        float y = GameGlobals.boardTileSize / 12f;
        if (25 == typeId) {
            y = GameGlobals.boardTileSize / 5f;
        }
        return new Pair<Float>(x, y);
    }

    /**
     * Sprite size in pixels for a type, taken as boardTileSize times a per-type factor and
     * truncated. Unlike getScaleForType there is no isometric reduction, so type 20 at 240 gives
     * 96 by 96.
     */
    static Pair<Integer> getScaledSize(int typeId) {
        Pair<Double> scale = new Pair<Double>(1d, 1d);
        if (1 == typeId) {
            scale.set(1d, 1d);
        } else if (20 == typeId) {
            scale.set(0.4, 0.4);
        } else if (22 == typeId) {
            scale.set(0.8, 0.8);
        } else if (60 == typeId) {
            scale.set(1d, 1d);
        } else if (51 == typeId) {
            scale.set( 1d, 1d );
        } else if (50 == typeId) {
            scale.set( 0.75, 0.75 );
        } else if (80 == typeId) {
            scale.set( 1.5d, 1.5d );
        } else if (30 == typeId) {
            scale.set( 1d, 1d );
        }
        int w = (int)(GameGlobals.boardTileSize * scale.getFirst());
        int h = (int)(GameGlobals.boardTileSize * scale.getSecond());
        return new Pair<Integer>(w, h);
    }

    /**
     * Sprite size for a type on the board, as boardTileSize times a per-type factor times 0.88 in
     * the isometric view. Unlisted types keep factor 1.
     */
    static Pair<Integer> getScaleForType(int typeId, int extra) {
        Pair<Double> scale = new Pair<Double>(1d, 1d);
        double factorF = 1.0;
        if (GameGlobals.isoView) {
            factorF = 0.88;
        }
        switch (typeId) {
        case -1:
            // Type -1 is 1.7 tiles high; getCameraZoom adds this height when it sizes the board.
            scale.set(1.7d, 1.7d);
            break;
        case 13:
        case 12:
        case 10:
        case 1:
            scale.set(0.9, 0.9);
            break;
        case 2:
            scale.set(0.9, 0.9);
            break;
        case 11:
            scale.set(0.90, 0.90);
            break;
        case 20:
            scale.set(0.8, 0.8);
            break;
        case 5:
            scale.set(0.9, 0.9);
            break;
        case 4:
            scale.set(0.9, 0.9);
            break;
        case 3:
            scale.set(0.9, 0.9);
            break;
        case 6:
            // The same type is drawn larger once the game is over, so the size depends on when it
            // is asked for. For example, at 240 in the isometric view during play it is 240 * 0.65
            // * 0.88, truncated to 137.
            if (GameGlobals.gameOver) {
                scale.set(0.85, 0.85);
            } else {
                scale.set(0.65, 0.65);
            }
            break;
        case 7:
            scale.set(0.8, 0.8);
            break;
        case 25:
        case 24:
        case 21:
        case 27:
            scale.set(0.9, 0.9);
            break;
        case 55:
        case 58:
        case 59:
        case 60:
        case 61:
        case 62:
        case 63:
        case 64:
        case 65:
        case 66:
            scale.set(1.13, 1.13);
            break;
        case 52:
            scale.set(1.5, 1.5);
            break;
        case 51:
        case 53:
            scale.set(0.35, 0.35);
            break;
        case 9:
        case 8:
            // For types 8 and 9, extra 1 to 3 steps the size up from 0.8 to 1.0; any other extra
            // keeps the default of 1.
            if (extra == 1) {
                scale.set(0.80, 0.80);
            } else if (extra == 2) {
                scale.set(0.90, 0.90);
            } else if (extra == 3) {
                scale.set(1.00, 1.00);
            }
            break;
        case 22:
        case 23:
            scale.set(0.85, 0.85);
            break;
        case 81:
        case 16:
        case 15:
            scale.set(0.9, 0.9);
            break;
        case 82:
            scale.set(0.7, 0.7);
            break;
        case 111:
            scale.set(1d, 1d);
            break;
        }
        // Both dimensions are truncated separately; every factor in this table is square, so w and
        // h always come out equal.
        int w = (int)(GameGlobals.boardTileSize * scale.getFirst() * factorF);
        int h = (int)(GameGlobals.boardTileSize * scale.getSecond() * factorF);
        return new Pair<Integer>(w, h);
    }

    /**
     * Hides the sprite at once on the calling thread, then defers the detach and handler cleanup
     * to the engine's update thread, so the entity tree is not changed while the engine may be
     * updating it. A null sprite does nothing.
     */
    static void removeSprite(final Sprite rotatableSprite) {
        if (rotatableSprite != null) {
            rotatableSprite.setVisible(false);
            GameContext.getInstance().engine.runOnUpdateThread(new Runnable() {

                @Override
                public void run() {
                    rotatableSprite.detachSelf();
                    rotatableSprite.setIgnoreUpdate(true);
                    rotatableSprite.clearEntityModifiers();
                    rotatableSprite.clearUpdateHandlers();
                }
            });
        }
    }

    /**
     * Offset from a tile's screen origin to the point where a sprite is placed: the cell centre on
     * the square grid, and (iconSize, iconPad / 2) in the isometric view.
     */
    static Pair<Float> getSpriteOffset(int typeId) {
        float deltaX = 0f;
        float deltaY = 0f;
        if (!GameGlobals.isoView) {
            deltaX = GameGlobals.buttonWidth / 2f;
            deltaY = GameGlobals.buttonHeight / 2f;
            if (80 == typeId) {
                // Type 80 sits above its cell instead of at the centre, at -0.28 of the button
                // height, which is -67.2 for a 240-pixel button.
                deltaY = GameGlobals.buttonHeight / -1f * 0.28f;
            }
        } else {
            deltaX = GameGlobals.iconSize / 1f;
            deltaY = GameGlobals.iconPad / 2f;
        }
        return new Pair<Float>(deltaX, deltaY);
    }

    /**
     * Anchor point inside a tile for each sprite type, as pixel offsets from the tile origin. The
     * square grid defaults to the cell centre and moves some types as a percentage of the button
     * size; the isometric view keeps x at iconSize and varies only y.
     */
    static Pair<Float> getAnchorOffset(int typeId) {
        float anchorX;
        float anchorY;
        if (!GameGlobals.isoView) {
            anchorX = GameGlobals.buttonWidth / 2f;
            anchorY = GameGlobals.buttonHeight / 2f;
            // For example, with 240-pixel buttons, type 1 gets (120, 103.2) here, and the padding
            // step below moves it to (121, 104.2).
            if (1 == typeId || 2 == typeId || 10 == typeId) {
                anchorX = 50f * GameGlobals.buttonWidth / 100f;
                anchorY = 43f * GameGlobals.buttonHeight / 100f;
            } else if (3 == typeId) {
                anchorX = 50f * GameGlobals.buttonWidth / 100f;
                anchorY = 46f * GameGlobals.buttonHeight / 100f;
            } else if (111 == typeId) {
                anchorX = GameGlobals.buttonWidth / 2f;
                // A negative y places the anchor above the cell's top edge, a tenth of the button
                // height up.
                anchorY = -GameGlobals.buttonHeight / 10f;
            } else if (-1 == typeId) {
                anchorX = GameGlobals.buttonWidth / 2f;
                anchorY = -GameGlobals.buttonHeight / 10f;
            } else if (15 == typeId || 16 == typeId || 81 == typeId) {
                anchorX = 50f * GameGlobals.buttonWidth / 100f;
                anchorY = 43f * GameGlobals.buttonHeight / 100f;
            } else if (-2 == typeId) {
                anchorX = 550f * GameGlobals.buttonWidth / 1000f;
                anchorY = 10f * GameGlobals.buttonHeight / 100f;
            } else if (82 == typeId) {
                anchorX = 55f * GameGlobals.buttonWidth / 100f;
                anchorY = 65f * GameGlobals.buttonHeight / 100f;
            } else if (22 == typeId || 23 == typeId) {
                anchorX = GameGlobals.buttonWidth / 2f;
                anchorY = 45f * GameGlobals.buttonHeight / 100f;
            } else if (24 == typeId || 25 == typeId) {
                anchorX = 50f * GameGlobals.buttonWidth / 100f;
                anchorY = 43f * GameGlobals.buttonHeight / 100f;
            } else if (27 == typeId) {
                anchorX = 50f * GameGlobals.buttonWidth / 100f;
                anchorY = 43f * GameGlobals.buttonHeight / 100f;
            } else if (51 == typeId) {
                // Type 51 is anchored at the cell corner; after the padding step it becomes (1,
                // 1).
                anchorX = 0f;
                anchorY = 0f;
            }
            // Half of anchorPad, 1 pixel, is added after the per-type anchor.
            anchorX += GameGlobals.anchorPad / 2;
            anchorY += GameGlobals.anchorPad / 2;
        } else {
            anchorX = GameGlobals.iconSize / 1f;
            anchorY = GameGlobals.iconPad / 2f;
            if (6 == typeId || 7 == typeId) {
                anchorY = GameGlobals.iconPad / 1f;
            } else if (-1 == typeId) {
                anchorY = 0f;
            } else if (51 == typeId) {
                anchorY = 0f;
            } else if (2 == typeId || 3 == typeId) {
                anchorY = GameGlobals.iconPad / 1f;
            }
        }
        return new Pair<Float>(anchorX, anchorY);
    }

    /**
     * Shows rotation with flips instead of turning the sprite: 90 flips vertically, 270 flips
     * horizontally, and 180 flips both. Any other value, including 0, clears both flips.
     */
    static void applyRotation(RotatableButtonSprite button, int degrees) {
        if (90 == degrees) {
            button.setFlippedX(false);
            button.setFlippedY(true);
        } else if (270 == degrees) {
            button.setFlippedX(true);
            button.setFlippedY(false);
        } else if (180 == degrees) {
            button.setFlippedX(true);
            button.setFlippedY(true);
        } else {
            button.setFlippedX(false);
            button.setFlippedY(false);
        }
    }

    /**
     * Turns a step direction into an angle: (0, positive) gives 90, (0, zero or negative) gives
     * -90, and (positive, 0) gives 180. Every other direction, such as (-1, 0) or a diagonal,
     * gives 0.
     */
    static int getRotationForDirection(Pair<Integer> direction) {
        int rotation = 0;
        if (0 == direction.getFirst()) {
            if (direction.getSecond() > 0) {
                rotation = 90;
            } else {
                rotation = -90;
            }
        } else if (direction.getFirst() > 0 && 0 == direction.getSecond()) {
            rotation = 180;
        }
        return rotation;
    }

    /**
     * Finds the cell edge nearest a screen point by splitting each square cell along both
     * diagonals. The left and top quarters keep the cell, while the bottom and right quarters move
     * to the neighbouring cell. extra then records whether the edge is that cell's vertical edge
     * (1) or its horizontal edge (0). In the isometric view no fields of the returned object are
     * set.
     */
    static TileInfo buildTileInfo(Pair<Float> screenPos, int elementType) {
        TileInfo tileInfo;
        float sx = screenPos.getFirst();
        float sy = screenPos.getSecond();
        int corr = 0;
        tileInfo = new TileInfo();
        if (!GameGlobals.isoView) {
            // Input: x y
            // Output: row column
            int row = (int) (sx / GameGlobals.buttonWidth);
            int column = (int) (sy / GameGlobals.buttonHeight);
            int xMod = (int) (sx % GameGlobals.buttonWidth);
            int yMod = (int) (sy % GameGlobals.buttonHeight);
            int deltaSide = (GameGlobals.buttonWidth + GameGlobals.buttonHeight) / 2;
            // leftOrRight is true above the anti-diagonal and topOrBot is true below the main
            // diagonal. With 240-pixel buttons, (10, 120) in cell (0, 0) gives 130 <= 240 and 10
            // <= 120, so it stays in (0, 0) with extra 1.
            boolean leftOrRight = (xMod + yMod) <= deltaSide;
            boolean topOrBot = xMod <= yMod;
            if (leftOrRight) {
                if (topOrBot) {
                    corr = 1;
                }
            } else if (topOrBot) {
                column = column + 1;
            } else {
                // The right quarter belongs to the next cell's vertical edge; for example, (230,
                // 120) gives row 1, column 0 and extra 1.
                row = row + 1;
                corr = 1;
            }
            tileInfo.setRow(row);
            tileInfo.setColumn(column);
            tileInfo.setElementType(elementType);
            tileInfo.setExtra(corr);
        }
        return tileInfo;
    }

    // Like toGridPosition, but rounds to the nearest tile
    static Pair<Integer> toTileCoordinates(Pair<Float> screenPos) {
        // On the square grid half a button is added before truncating, so the point snaps to the
        // nearest cell corner: (130, 100) with 240-pixel buttons gives (1, 0). The isometric
        // branch shifts y down by iconPad instead of leaving it unchanged.
        float screenX = screenPos.getFirst();
        float screenY = screenPos.getSecond();
        Pair<Integer> result;
        if (!GameGlobals.isoView) {
            float x = screenX + GameGlobals.buttonWidth / 2;
            float y = screenY + GameGlobals.buttonHeight / 2;
            result = new Pair<Integer>((int) (x / GameGlobals.buttonWidth), (int) (y / GameGlobals.buttonHeight));
        } else {
            float x = screenX - GameGlobals.iconSize;
            float y = screenY + GameGlobals.iconPad;
            int startCol = (int) ((x / GameGlobals.iconSize + y / GameGlobals.iconPad) / 2);
            int startRow = (int) ((y / GameGlobals.iconPad - x / GameGlobals.iconSize) / 2);
            result = new Pair<Integer>(startCol, startRow);
        }
        return result;
    }

    /**
     * Swaps the level file for the current season and level with the one at the given offsets,
     * inside a directory on external storage. The step sizes only select the file, and the current
     * season and level numbers are not changed. It returns true only when all three renames
     * succeed.
     */
    static boolean moveLevel(int seasonStep, int levelStep) {
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("moveLevel " + seasonStep + " " + levelStep + " ["
                + new Exception().getStackTrace()[0].getLineNumber() + "]");
        }
        String initFile = LevelFiles.levelFileName(GameGlobals.seasonNumber, GameGlobals.levelNumber);
        String targetFile = LevelFiles.levelFileName(GameGlobals.seasonNumber + seasonStep, GameGlobals.levelNumber + levelStep);
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("initFile: " + initFile);
        }
        // Nothing is moved unless the profile reports single storage.
        if (!ProfileManager.getInstance().isStorageSingle()) {
            return false;
        }
        // A failure to create the directory is only logged; the renames that follow then fail and
        // return false.
        File dir0 = new File(Environment.getExternalStorageDirectory(), "Bombito");
        if (!dir0.exists()) {
            if (!dir0.mkdirs()) {
                if (GameGlobals.debugMode) {
                    GameGlobals.logTiming("moveLevel[Directory not created]");
                }
            }
        }
        File initFilePath = new File(dir0, initFile);
        File tmpFilePath = new File(dir0, "temp.txt");
        File targetFilePath = new File(dir0, targetFile);
        // swap the two level files through a temporary file
        if (targetFilePath.renameTo(tmpFilePath)) {
            if (initFilePath.renameTo(targetFilePath)) {
                if (tmpFilePath.renameTo(initFilePath)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // The level file stays where it was: the target goes back under its own name.
                tmpFilePath.renameTo(targetFilePath);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a new list of 27 fixed hexadecimal strings on each call; callers get their own copy
     * to use or change.
     */
    static List<String> getKnownHashes() {
        List<String> knownHashes = new ArrayList<>();
        knownHashes.add("B3EEABB8EE11C2BE770B684D95219ECB");
        knownHashes.add("ADED30BE062A738B4116246BBAD2F720");
        knownHashes.add("B119E819FDFE82770A1F66FE408DDF3E");
        knownHashes.add("3378EB76F18D5A47D846AFBD53843FFB");
        knownHashes.add("F608CF80FFB082933E218E55E078ABF8");
        knownHashes.add("755239088E2743AFD6680F306BE27038");
        knownHashes.add("9F34E9474D2047D51897DC77236FFA8C");
        knownHashes.add("C31B648F2686E1A011CEE5E6D5BA50B4");
        knownHashes.add("6053C9BC598477723A14D06493E3C19E");
        knownHashes.add("89B8525CF55A923DA8393480723F89F5");
        knownHashes.add("224E3DC2497BA3F52093BA9098DDCCEC");
        knownHashes.add("8BC0712F16A73C378CB61AF5045044E1");
        knownHashes.add("83FCF1950CCBA8FDD6E815DB4C489694");
        knownHashes.add("5275DF533AB9BF22BDFA0B0AD0A57E60");
        knownHashes.add("1183439FA770EA585AA16D16435CCD6E");
        knownHashes.add("54E9B0121A1B1881940300C0BA81FD3A");
        knownHashes.add("BB90B98C2FB0B23EDB6AF9A2999B5B08");
        knownHashes.add("B6C1A40453536A586DF8FFC78F73213D");
        knownHashes.add("D8CD1361D14836E0D95B6827EC7F928F");
        knownHashes.add("BA850811D4DBD077C1A5D7DB2F7D7916");
        knownHashes.add("040ADAF4DBD1394E4B1A3ABBC5A8FFFF");
        knownHashes.add("8696F1CCFC49D5DE93335243C779BBD4");
        knownHashes.add("1E478B2DD42CC686ACA2C73E3EA33546");
        knownHashes.add("BD5F702EDF8F85D2295CF2E6A88A6346");
        knownHashes.add("7ED1F525B254DC632DB2D9B5D3826BB3");
        knownHashes.add("A1612EBC4BD21599AA21336116A7BC1F");
        knownHashes.add("F561CB3553D85D264BA05AB4905CFD16");
        return knownHashes;
    }

    static void applyTintForIndex(RotatableButtonSprite button, int index) {
        // A null button is ignored, and an index outside 1 to 9 leaves the colour unchanged.
        if (button != null) {
            // Each index sets an RGB tint on a 0 to 1 scale: 1 to 8 step through red, orange,
            // yellow, yellow-green, cyan, spring green, blue and magenta, and 9 is a dark brown.
            switch (index) {
            case 1:
                button.setColor(1f, 0f, 0f);
                break;
            case 2:
                button.setColor(1f, 0.5f, 0f);
                break;
            case 3:
                button.setColor(1f, 1f, 0f);
                break;
            case 4:
                button.setColor(0.5f, 1f, 0f);
                break;
            case 5:
                button.setColor(0f, 1f, 1f);
                break;
            case 6:
                button.setColor(0f, 1f, 0.5f);
                break;
            case 7:
                button.setColor(0f, 0f, 1f);
                break;
            case 8:
                button.setColor(1f, 0f, 1f);
                break;
            case 9:
                button.setColor(0.45f, 0.15f, 0f);
                break;
            }
        }
    }

    /**
     * Sets the bounding box to impossible extremes, with min above max, so that the first
     * expandBounds call replaces every edge.
     */
    static void resetBounds() {
        GameGlobals.boardMinX = 1000000;
        GameGlobals.boardMaxX = -1000000;
        GameGlobals.boardMinY = 1000000;
        GameGlobals.boardMaxY = -1000000;
    }

    static ObjectSprites getInstance() {
        if (null == inst) {
            inst = new ObjectSprites();
        }
        return inst;
    }

    /**
     * The display metrics read here are only logged. displayWidth and displayHeight are set to the
     * render surface size first, then replaced by the display's real size from getRealSize, which
     * includes any system bars. This must run before computeScreenScale and setupViewport.
     */
    void detectScreenDimensions(GameActivity activity) {
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("detectScreenDimensions[" + new Exception().getStackTrace()[0].getLineNumber() + "]");
        }
        float xScreenSize = activity.getResources().getDisplayMetrics().widthPixels;
        float yScreenSize = activity.getResources().getDisplayMetrics().heightPixels;
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("***getDisplayMetrics().widthPixels w/h:" + xScreenSize + "/" + yScreenSize);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("***density:" + density);
        }
        float densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("***densityDpi:" + densityDpi);
        }
        GameGlobals.displayWidth = activity.getSurfaceWidth();
        GameGlobals.displayHeight = activity.getSurfaceHeight();
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("*** mRenderSurfaceView.getWidth() w/h:" + activity.getSurfaceWidth() + "/" + activity.getSurfaceHeight());
        }
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        GameGlobals.displayWidth = point.x;
        GameGlobals.displayHeight = point.y;
    }

    /**
     * Reports whether there is an active connected network. A missing connectivity service or no
     * active network gives false, and the result is logged in every build.
     */
    public static boolean isOnline() {
        GameContext gc = GameContext.getInstance();
        ConnectivityManager connMgr = (ConnectivityManager) gc.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (null != connMgr) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            GameGlobals.logTiming("isOnline=True");
            return true;
        } else {
            GameGlobals.logTiming("isOnline=False");
            return false;
        }
    }

    /**
     * From API 23 the runtime permission is checked, and a result of 0 means granted. When it is
     * not granted a request is made with code 123 and the storage flags are left unchanged here,
     * because the user's answer arrives later through the activity. When it is granted both flags
     * are set at once.
     */
    static void requestStoragePermission(GameActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (0 != permissionCheck) {
                activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 123);
            } else {
                GameGlobals.storageWritable = true;
                GameGlobals.storageAvailable = true;
                checkExternalStorePermission();
            }
        } else {
            // Before API 23 the permission is granted at install, so only the media state sets the
            // flags: storageWritable (logged as "Writeable") and storageAvailable ("Available").
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // We can read and write the media
                GameGlobals.storageWritable = true;
                GameGlobals.storageAvailable = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                // We can only read the media
                GameGlobals.storageAvailable = true;
                GameGlobals.storageWritable = false;
            } else {
                // We can neither read nor write
                GameGlobals.storageWritable = false;
                GameGlobals.storageAvailable = false;
            }
            checkExternalStorePermission();
        }
    }

    /**
     * Shows a toast only when write permission to external storage is held; nothing else changes.
     */
    static void checkWritePermission(GameActivity activity) {
        int res = activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean result = (res == PackageManager.PERMISSION_GRANTED);
        if (result) {
            Logger.showToast("FOR PRODUCTION REMOVE WRITE_EXTERNAL_STORAGE!");
        }
    }

    /**
     * Only logs the two storage flags, and only in debug mode.
     */
    static void checkExternalStorePermission() {
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("checkExternalStorePermission Available = " + GameGlobals.storageAvailable + " Writeable = " + GameGlobals.storageWritable);
        }
    }

    /**
     * Turns the profile's birth year into a maximum ad content rating; a year of 0 is treated as
     * unknown and gives "G".
     */
    public static String getMaxAdContentRating() {
        String maxAdContentRating = "G";
        if (0 != ProfileManager.getInstance().getYearOfBirth()) {
            Calendar c = Calendar.getInstance();
            // Subtracting one more year gives the youngest age the birth year allows, in case the
            // birthday has not yet come this year. Someone born 13 years before the current year
            // counts as 12 and gets "T".
            int age = c.get(Calendar.YEAR) - ProfileManager.getInstance().getYearOfBirth() - 1;
            if (age >= 16) {
                maxAdContentRating = "MA";
            } else if (age >= 12) {
                maxAdContentRating = "T";
            } else if (age >= 7) {
                maxAdContentRating = "PG";
            } else {
                maxAdContentRating = "G";
            }
        }
        GameGlobals.logTiming("maxAdContentRating = " + maxAdContentRating);
        return maxAdContentRating;
    }
}
