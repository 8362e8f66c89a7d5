package com.Syrator.TwinPhotoFrames.model;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

/**
 * An editable text on a frame: text is the template's own, hint what the user typed over it.
 */
public class TextElement implements Serializable {
    public String text;
    public String hint;
    public transient TextView view;

    /**
     * Shows the element in textView (the typed text when there is one) and makes it tappable.
     */
    public void render(TextView textView, Resources resources, float scale, View.OnClickListener listener) {
        view = textView;
        textView.setText(hint != null ? hint : text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        textView.setOnClickListener(listener);
    }
}
