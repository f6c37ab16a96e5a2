package z6;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game's engine: the font factory. It opens the font asset through the
 * AssetManager (a missing asset fails as it does on a device) and returns a font of the given size;
 * the stroke is not drawn.
 */
public class b_2 {

    /** createStrokeFromAsset */
    public static a_2 a(FontManager fontManager, g7.a_2 texture, AssetManager assets, String path, float size,
            boolean antiAlias, int color, float strokeWidth, int strokeColor) {
        try (InputStream in = assets.open(path)) {
            // Opened only to check that the asset is there.
        } catch (IOException e) {
            throw new RuntimeException("Font asset not found " + path, e);
        }
        return new a_2(fontManager, texture, null, size, antiAlias, color);
    }
}
