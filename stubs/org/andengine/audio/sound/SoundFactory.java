package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game's engine: the sound factory. It opens the asset through the context's
 * AssetManager, so a missing file throws IOException as it does on a device; no audio is decoded.
 */
public class SoundFactory {

    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        // Any path is taken here; AndEngine throws IllegalStateException unless the path ends with
        // '/' or is empty.
        assetBasePath = path;
    }

    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String path) throws IOException {
        String assetPath = assetBasePath + path;
        try (InputStream in = context.getAssets().open(assetPath)) {
            // Opened only to check that the asset is there.
        }
        return new Sound(assetPath);
    }
}
