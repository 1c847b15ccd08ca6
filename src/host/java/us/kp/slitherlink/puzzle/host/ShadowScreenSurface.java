package us.kp.slitherlink.puzzle.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

// The host's part of a SurfaceView: a surface that draws on a bitmap, as a device's screen would show it.
// Robolectric's own holder has no canvas and never calls the surface callbacks.
@Implements(SurfaceView.class)
public class ShadowScreenSurface extends ShadowSurfaceView {

    private final BitmapHolder holder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public BitmapHolder getBitmapHolder() {
        return holder;
    }

    public static class BitmapHolder extends FakeSurfaceHolder {
        private Bitmap back;
        private Bitmap front;
        private int frames = 0;

        // what a device does when the surface appears: created, then sized
        public void create(int width, int height) {
            back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            front = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (Callback callback : getCallbacks()) {
                callback.surfaceCreated(this);
                callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
            }
        }

        public void destroy() {
            for (Callback callback : getCallbacks()) {
                callback.surfaceDestroyed(this);
            }
        }

        @Override
        public Canvas lockCanvas() {
            return back == null ? null : new Canvas(back);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            front.eraseColor(0);
            new Canvas(front).drawBitmap(back, 0, 0, null);
            frames++;
        }

        public synchronized int frames() {
            return frames;
        }

        // the last frame posted
        public synchronized Bitmap copyFrame() {
            return front.copy(Bitmap.Config.ARGB_8888, false);
        }
    }
}
