// Stand-in for the over-scroll decor library (me.everything.android.ui.overscroll): the served
// 1.1.1 takes AndroidX views, not the android.support ones this app uses. It turns on the
// platform's own over-scroll effect for the view.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverScrollDecoratorHelper {
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        setUpOverScroll(recyclerView);
    }

    public static void setUpOverScroll(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
