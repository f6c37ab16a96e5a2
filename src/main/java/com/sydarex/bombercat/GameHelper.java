/*
 * Gives the board view and the tests other names for the static helpers of ObjectSprites. Each
 * method passes its arguments, in the same order, to one ObjectSprites method and returns what
 * that method returns, with no logic of its own. getInstance creates the one GameHelper on its
 * first call and keeps it in a static field, so every caller shares that object.
 */
package com.sydarex.bombercat;

import sprite.Actor;
import sprite.Sprite;

/**
 * The other name of ObjectSprites. ObjectSprites holds no instance state; getInstance gives the
 * one GameHelper instance that the activity uses.
 */
class GameHelper extends ObjectSprites {
    private static GameHelper helper;

    static GameHelper getInstance() {
        // The instance is created on the first call only, and every later call returns the same
        // object.
        if (null == helper) {
            helper = new GameHelper();
        }
        return helper;
    }

    // Other names the board view uses for the ObjectSprites helpers.
    static int getRotation(Pair<Integer> direction) {
        return getRotationForDirection(direction);
    }

    static void applyIsoRotation(Actor sprite, int degrees) {
        applyRotation(sprite, degrees);
    }

    static void applyVariant(Actor sprite, int index) {
        applyTintForIndex(sprite, index);
    }

    static Pair<Integer> screenToGrid(Pair<Float> screenPos) {
        return toTileCoordinates(screenPos);
    }

    static void adjustCellPosition(Pair<Integer> gridPos) {
        expandBounds(gridPos);
    }

    static void prepareBoard() {
        resetBounds();
    }

    static float computeBoardScale(int gWidth, int gHeight) {
        return getCameraZoom(gWidth, gHeight);
    }

    /**
     * The four arguments go to getDirectionFrame unchanged and in the same order.
     */
    static int getItemFrame(int typeId, int style, int number, boolean marked) {
        return getDirectionFrame(typeId, style, number, marked);
    }

    /**
     * The cell frame of a tile type, as Level and the editor palette take it.
     */
    static int getCellFrame(int tileType) {
        return mapTypeToIndex(tileType);
    }

    /**
     * The frame of a map element, as Level and Step take it.
     */
    static int getEntityFrame(int elementType, int extra) {
        return getFrameIndex(elementType, extra);
    }

    static void removeEntity(Sprite sprite) {
        removeSprite(sprite);
    }
}
