/*
 * Attaches a TexturesListAdapter.ViewHolder to its row. viewColor, viewColorSelector and cont are
 * looked up by id and each is required to exist, and cont gets a debounced click listener that
 * forwards to the holder's onClick. unbind nulls the three fields, detaches the listener and may
 * be called only once; calling it again throws IllegalStateException.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class TexturesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TexturesListAdapter.ViewHolder target;

    /**
     * Holds the cont view so that unbind can remove its listener after the holder's field is
     * cleared.
     */
    private View view2131296352;

    public TexturesListAdapter$ViewHolder_ViewBinding(final TexturesListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
        target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
        view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
        target.cont = view;
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TexturesListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewColor = null;
        target.viewColorSelector = null;
        target.cont = null;

        view2131296352.setOnClickListener(null);
        view2131296352 = null;
    }
}
