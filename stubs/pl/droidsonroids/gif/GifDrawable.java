// Stand-in for the android-gif-drawable library's GifDrawable: the real one needs a native library
// that the host JVM cannot load, so this one shows the GIF's first frame, without animation.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    /** Opens the asset; throws IOException when it is missing. */
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(null, firstFrame(assets, assetName));
    }

    private static Bitmap firstFrame(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
