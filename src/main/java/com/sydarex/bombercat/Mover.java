/*
 * Moves an object in a straight line across the level grid for a set number of steps, and animates
 * its sprite unless silent. Each update first checks the current cell for a visible tile of object
 * type 17 and, if that tile has a pair, jumps to the paired cell. It then advances one cell by
 * offset while steps remain. Callers repeat update until isFinished is true.
 */
package com.sydarex.bombercat;

import modifier.Effect;
import sprite.RotatableButtonSprite;

public class Mover {
    RotatableButtonSprite view;
    private int tileX = -1;
    private int tileY = -1;
    private int maxSteps = 0;
    private int steps = 0;
    private boolean stopped = false;
    /**
     * The first value is the row change per step and the second is the column change.
     */
    private Pair<Integer> offset;
    int spriteType;

    /**
     * The row comes before the column. A range above 2 uses sprite type 22 (the larger sprite)
     * instead of 20.
     */
    Mover(int y, int x, Pair<Integer> direction, int range) {
        setTileY(y);
        setTileX(x);
        offset = direction;
        maxSteps = range;
        steps = 0;
        spriteType = 20;
        if (range > 2)
            spriteType = 22;
    }

    /**
     * When silent is true, or no view is set, all sprite work is skipped and only the grid
     * position and counters change.
     */
    void update(Level level, boolean silent) {
        if (level.isInBounds(tileY, tileX)) {    // jump to the paired tile
            if (level.grid[tileY][tileX] != null && level.grid[tileY][tileX].getObjectType() == 17
                    && level.grid[tileY][tileX].isVisible()) {
                Tile portal = level.findPairedTile(level.grid[tileY][tileX]);
                if (portal != null) {
                    // The paired tile's getX becomes tileY (the row) and its getY becomes tileX
                    // (the column).
                    setTileX(portal.getY());
                    setTileY(portal.getX());
                    // After a jump it travels only the steps it has left.
                    maxSteps -= steps;
                    // Steps restart at 0, so a mover of range 4 that reaches a portal after 1 step
                    // can still move 3 more cells.
                    setSteps(0);
                    if (!silent && view != null) {
                        // The sprite is centred on the portal's screen position: the sprite offset
                        // is added and half the scaled size subtracted, with the second values
                        // feeding x and the first values feeding y.
                        Pair<Integer> position = ObjectSprites.toScreenPosition(new Pair<>(portal.getX(), portal.getY()));
                        Pair<Integer> scaledSize = ObjectSprites.getScaledSize(spriteType);
                        Pair<Float> spriteOffset = ObjectSprites.getSpriteOffset(spriteType);
                        view.setPosition(position.getSecond() + spriteOffset.getSecond() - scaledSize.getSecond() / 2,
                                position.getFirst() + spriteOffset.getFirst() - scaledSize.getFirst() / 2);
                    }
                }
            }
        }
        // The mover only advances while steps < maxSteps, but steps grows on every call. With
        // range 2, calls 1 and 2 move; call 3 only raises steps to 3, which makes isFinished true.
        if (steps < maxSteps) {
            setTileX(getTileX() + offset.getSecond());
            setTileY(getTileY() + offset.getFirst());
            if (!silent && view != null) {
                // Any unfinished effect is dropped before the new move effect is added.
                view.clearEffects();
                Pair<Integer> screenDelta = ObjectSprites.toScreenPosition(new Pair<>(offset.getSecond(), offset.getFirst()));
                float x1 = view.getX();
                float x2 = view.getX() + screenDelta.getFirst();
                float y1 = view.getY();
                float y2 = view.getY() + screenDelta.getSecond();
                Effect effect = new Effect(0.25f, x1, x2, y1, y2);
                view.addEffect(effect);
            }
        }
        setSteps(getSteps() + 1);
    }

    int getSteps() {
        return steps;
    }

    int getSpriteType() {
        return spriteType;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    boolean isStopped() {
        return stopped;
    }

    boolean isFinished() {
        // Becomes true one call after the last move, when steps reaches maxSteps + 1.
        return steps > maxSteps;
    }

    void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    void setSteps(int steps) {
        this.steps = steps;
    }

    void setView(RotatableButtonSprite view) {
        this.view = view;
    }

    public void setTileX(int tileX) {
        this.tileX = tileX;
    }

    public void setTileY(int tileY) {
        this.tileY = tileY;
    }
}
