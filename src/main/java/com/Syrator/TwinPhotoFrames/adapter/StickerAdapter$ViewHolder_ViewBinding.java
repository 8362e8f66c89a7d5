/*
 * Attaches a StickerAdapter.ViewHolder to its row. imageView and frame are looked up by id,
 * failing with an exception if the layout lacks them, and a debounced click listener on frame
 * forwards taps to the holder's onClick. unbind clears those fields and the listener and may run
 * only once; a second call throws.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StickerAdapter.ViewHolder target;

    /**
     * Kept so that unbind can detach the click listener from the frame view.
     */
    private View view2131296410;

    public StickerAdapter$ViewHolder_ViewBinding(final StickerAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
        target.frame = Utils.castView(view, R.id.frame, "field 'frame'", RelativeLayout.class);
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StickerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.frame = null;

        view2131296410.setOnClickListener(null);
        view2131296410 = null;
    }
}
