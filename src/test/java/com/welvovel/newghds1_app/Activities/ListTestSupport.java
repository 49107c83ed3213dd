/*
 * Runs pending main-thread work, then measures and lays the list out at 480 by 1600 pixels so that
 * its layout manager creates rows and a test can take row i.
 */
package com.welvovel.newghds1_app.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out at a fixed size so its rows exist, and returns row i. */
final class ListTestSupport {
    static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Returns null when row i lies beyond the 1600-pixel height or the list has fewer items.
        return list.getLayoutManager().findViewByPosition(i);
    }
}
