/*
 * Keeps one shared mouse overlay. getSprite builds it hidden and animated. update does nothing
 * until getSprite has run; then it moves the mouse onto the player layer next to the player and
 * shows it.
 */
package com.sydarex.bombercat;

import sprite.Overlay;

/**
 * The cat's companion on the board: the mouse (mouse_spritesheet.png, four frames). LevelScene
 * makes it once with the player sprites and puts it beside the player at each level start.
 */
class Companion {

    private static Overlay mouse;

    static Overlay getSprite() {
        GameResources res = GameResources.getInstance();
        Pair<Integer> playerSize = GameHelper.getScaleForType(-1, 1);
        float width = playerSize.getFirst() / 2.0f;
        // Sized from the player: half its width, at 4:3 width to height. A 96 px player gives a 48
        // × 36 mouse.
        float height = width / 4.0f * 3.0f;
        mouse = new Overlay(0, 0, width, height, res.mouseRegion, res.getVertexBuffer());
        mouse.animate(200, true);
        mouse.setVisible(false);
        return mouse;
    }

    /**
     * Puts the mouse on the player layer, on the right half of the player's cell.
     */
    static void update() {
        if (null == mouse) {
            return;
        }
        GameResources res = GameResources.getInstance();
        LevelScene scene = res.levelScene;
        Pair<Integer> cell = GameHelper.toScreenPosition(res.level.playerPosition);
        mouse.detachSelf();
        scene.playerLayer.attachChild(mouse);
        // Aligned with the cell's bottom-right corner: the cell position plus the cell size minus
        // the mouse size.
        mouse.setPosition(cell.getFirst() + GameGlobals.cellWidth - mouse.getWidth(),
                cell.getSecond() + GameGlobals.cellHeight - mouse.getHeight());
        mouse.setVisible(true);
    }
}
