/*
 * getInstance returns the same object as GameResources.getInstance, only typed as GameContext
 * through a cast.
 */
package com.sydarex.bombercat;

/**
 * The other name of GameResources. Both names reach the one shared instance, which
 * GameResources.getInstance creates as a GameContext.
 */
class GameContext extends GameResources {

    static GameContext getInstance() {
        return (GameContext) GameResources.getInstance();
    }
}
