package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for the game's engine: the factory that makes texture regions from assets. It opens the
 * asset through the context's AssetManager and reads the image size from its PNG or JPEG header; no
 * pixels are decoded and nothing is drawn. A missing or unreadable asset, or an image that does not
 * fit in the atlas at the given place, fails here, as loading it would fail on a device.
 */
public class BitmapTextureAtlasTextureRegionFactory {

    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    /**
     * Only the image size is read here, whereas AndEngine decodes the asset's pixels into the
     * atlas.
     */
    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x, int y) {
        int[] size = readSize(context.getAssets(), assetBasePath + path);
        checkFits(atlas, assetBasePath + path, x, y, size[0], size[1]);
        return new TextureRegion(atlas, x, y, size[0], size[1]);
    }

    public static TextureRegion createFromSource(BitmapTextureAtlas atlas, EmptyBitmapTextureAtlasSource source, int x, int y) {
        checkFits(atlas, "empty source", x, y, source.getWidth(), source.getHeight());
        return new TextureRegion(atlas, x, y, source.getWidth(), source.getHeight());
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x, int y, int cols, int rows) {
        int[] size = readSize(context.getAssets(), assetBasePath + path);
        checkFits(atlas, assetBasePath + path, x, y, size[0], size[1]);
        return new TiledTextureRegion(atlas, x, y, size[0], size[1], cols, rows);
    }

    private static void checkFits(BitmapTextureAtlas atlas, String what, int x, int y, int width, int height) {
        if (x < 0 || y < 0 || x + width > atlas.getWidth() || y + height > atlas.getHeight()) {
            throw new IllegalArgumentException(what + " (" + width + "x" + height + " at " + x + "," + y
                    + ") does not fit in its " + atlas.getWidth() + "x" + atlas.getHeight() + " texture");
        }
    }

    /** Width and height from a PNG (IHDR) or JPEG (SOFn) header. */
    private static int[] readSize(AssetManager assets, String path) {
        try (DataInputStream in = new DataInputStream(assets.open(path))) {
            return readSize(in, path);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading bitmap from asset: " + path, e);
        }
    }

    /**
     * Only PNG and JPEG are recognised, so other formats the platform's bitmap decoder accepts
     * fail here.
     */
    private static int[] readSize(DataInputStream in, String path) throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        if (b0 == 0x89 && b1 == 'P') {
            // The 14 bytes are the rest of the signature plus the IHDR chunk's length and type, so
            // the width and height come next.
            skipFully(in, 14);
            int width = in.readInt();
            int height = in.readInt();
            return new int[] {width, height};
        }
        if (b0 == 0xFF && b1 == 0xD8) {
            while (true) {
                int marker = in.readUnsignedByte();
                if (marker != 0xFF) {
                    continue;
                }
                int type = in.readUnsignedByte();
                while (type == 0xFF) {
                    type = in.readUnsignedByte();
                }
                if (type == 0x01 || (type >= 0xD0 && type <= 0xD8)) {
                    continue;
                }
                int length = in.readUnsignedShort();
                if (type >= 0xC0 && type <= 0xCF && type != 0xC4 && type != 0xC8 && type != 0xCC) {
                    in.readUnsignedByte();
                    int height = in.readUnsignedShort();
                    int width = in.readUnsignedShort();
                    return new int[] {width, height};
                }
                skipFully(in, length - 2);
            }
        }
        throw new IllegalArgumentException("Failed loading bitmap, not a PNG or JPEG: " + path);
    }

    private static void skipFully(InputStream in, int count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new IOException("truncated image header");
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
