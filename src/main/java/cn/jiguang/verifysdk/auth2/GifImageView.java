/*
 * An ImageView that plays an animated GIF from a raw resource. It decodes the GIF into a Movie,
 * draws the current frame into an offscreen RGB_565 bitmap, and sets that bitmap as the view's
 * background on every draw. setGifImage must be called before any frame appears; until then onDraw
 * adds nothing. Each frame calls invalidate, so drawing repeats without a break while animating is
 * true.
 */
package cn.jiguang.verifysdk.auth2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {
    private Movie movie;
    private Bitmap bitmap;
    private Canvas canvas;
    private long startTime = 0;
    private boolean animating = true;

    public GifImageView(Context context) {
        super(context);
    }

    private void drawFrame(Canvas canvas) {
        if (movie != null) {
            BitmapDrawable drawable;
            this.canvas.save();
            long time = SystemClock.uptimeMillis();
            // The first frame drawn fixes the start time; the position is elapsed time modulo
            // duration, so 2500 ms after the start a 1000 ms GIF shows position 500.
            if (startTime == 0) {
                startTime = time;
            }
            int duration = movie.duration();
            // A zero duration (a single frame) always shows the first frame.
            int position = duration == 0 ? 0 : (int) ((time - startTime) % duration);
            movie.setTime(position);
            movie.draw(this.canvas, 0, 0);
            // Each frame gets a new drawable wrapping the same bitmap, so the background always
            // shows the frame just drawn.
            drawable = new BitmapDrawable(bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
            this.canvas.restore();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            drawFrame(canvas);
        }
    }

    public void setGifImage(final int resource) {
        Resources resources = getResources();
        InputStream stream = resources.openRawResource(resource);
        movie = Movie.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        // The bitmap matches the GIF's own width and height; RGB_565 has no alpha channel, so
        // transparent GIF pixels do not show through.
        bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.RGB_565);
        canvas = new Canvas(bitmap);
    }
}
