package com.Syrator.TwinPhotoFrames.component;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur: three horizontal and vertical passes of a moving average over radius pixels.
 */
public class BitmapBlur {

    /**
     * Blurs source in place and returns it, so source must be mutable (the callers hand in a
     * mutable copy or a bitmap decoded as mutable).
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, buffer, w, h, radius, 1, w);
            boxPass(buffer, pixels, h, w, radius, w, 1);
        }
        source.setPixels(pixels, 0, w, 0, 0, w, h);
        return source;
    }

    /**
     * Averages each line of in along step (lines are lineStep apart) into out, with a running sum
     * over the window of radius pixels on each side (clipped at the edges).
     */
    private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            int n = 0;
            for (int k = 0; k < Math.min(length, radius + 1); k++) {
                int c = in[start + k * step];
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                n++;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                int leaving = i - radius;
                int entering = i + radius + 1;
                if (leaving >= 0) {
                    int c = in[start + leaving * step];
                    a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    n--;
                }
                if (entering < length) {
                    int c = in[start + entering * step];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    n++;
                }
            }
        }
    }
}
