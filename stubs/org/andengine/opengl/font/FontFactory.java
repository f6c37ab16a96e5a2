package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: the font factory. It opens the font asset through the
 * AssetManager (a missing asset fails as it does on a device) and returns a font of the given size;
 * the stroke is not drawn.
 */
public class FontFactory {

    public static Font createStrokeFromAsset(FontManager fontManager, BitmapTextureAtlas texture, AssetManager assets, String path, float size,
            boolean antiAlias, int color, float strokeWidth, int strokeColor) {
        try (InputStream in = assets.open(path)) {
            // Opened only to check that the asset is there.
        } catch (IOException e) {
            throw new RuntimeException("Font asset not found " + path, e);
        }
        // This is a plain Font rather than AndEngine's StrokeFont: the stroke arguments are
        // ignored and no typeface is read from the asset.
        return new Font(fontManager, texture, null, size, antiAlias, color);
    }
}
