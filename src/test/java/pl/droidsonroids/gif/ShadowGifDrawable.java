/*
 * Robolectric shadows for GifDrawable and its handle. While a test uses these shadows, each method
 * here annotated with @Implementation runs in place of the real method with the same signature.
 * Creating a GifDrawable from a resource id therefore runs none of the real constructor. Drawing,
 * animation and state calls then have no decoder state to depend on.
 */
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * GifDrawable decodes in native code that a plain JVM can't load: in tests it is an empty drawable
 * whose animation calls do nothing. (In GifDrawable's package: its handle class is package-private.)
 */
@Implements(GifDrawable.class)
public class ShadowGifDrawable {

    /**
     * An empty body, so nothing is read from the resources for this id.
     */
    @Implementation
    protected void __constructor__(android.content.res.Resources res, int id) {
    }

    @Implementation
    protected void __constructor__(GifInfoHandle handle, GifDrawable old, ScheduledThreadPoolExecutor executor, boolean rendering) {
    }

    @Implementation
    protected void start() {
    }

    @Implementation
    protected void stop() {
    }

    @Implementation
    protected void reset() {
    }

    @Implementation
    protected boolean isRunning() {
        // Always false, which matches start() doing nothing.
        return false;
    }

    @Implementation
    protected boolean setVisible(boolean visible, boolean restart) {
        // Drawable.setVisible returns whether visibility changed; this always answers no, whatever
        // the arguments.
        return false;
    }

    @Implementation
    protected void draw(Canvas canvas) {
    }

    @Implementation
    protected void onBoundsChange(Rect bounds) {
    }

    @Implementation
    protected boolean onStateChange(int[] state) {
        return false;
    }

    @Implementation
    protected void setAlpha(int alpha) {
    }

    @Implementation
    protected int getAlpha() {
        // Always fully opaque, because setAlpha above stores nothing.
        return 255;
    }

    @Implementation
    protected void setColorFilter(ColorFilter filter) {
    }

    @Implementation
    protected int getOpacity() {
        // TRANSPARENT suits a drawable whose draw paints nothing.
        return PixelFormat.TRANSPARENT;
    }

    /** the decoder's handle, which loads the native library */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
    public static class ShadowGifInfoHandle {

        /**
         * The empty body replaces the class's static setup, so loading GifInfoHandle in the JVM
         * does no real work.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * Nothing is read from the asset descriptor.
         */
        @Implementation
        protected void __constructor__(android.content.res.AssetFileDescriptor afd) {
        }
    }
}
