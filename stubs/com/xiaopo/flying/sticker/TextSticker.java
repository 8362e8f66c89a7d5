// Stand-in for the sticker view library (com.xiaopo.flying.sticker), which no registry serves:
// a sticker that draws one line of text, with a colour, a shadow colour or a texture.
package com.xiaopo.flying.sticker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Draws one line of text through the sticker's matrix, sized from the paint's measurements.
 */
public class TextSticker extends Sticker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextSticker() {
        paint.setTextSize(64);
        paint.setColor(Color.BLACK);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setShader(null);
        paint.setColor(color);
    }

    public void setShadowColor(int color) {
        paint.setShadowLayer(4, 2, 2, color);
    }

    /**
     * Fills the letters with the drawable resId, repeated.
     */
    public void setTexture(Resources resources, int resId) {
        Bitmap texture = BitmapFactory.decodeResource(resources, resId);
        if (texture != null) {
            paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    @Override
    public int getWidth() {
        return Math.max(1, (int) paint.measureText(text));
    }

    @Override
    public int getHeight() {
        return (int) (paint.descent() - paint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // A newline is not broken here, unlike the library, which lays text out in lines.
        canvas.drawText(text, 0, -paint.ascent(), paint);
        canvas.restore();
    }
}
