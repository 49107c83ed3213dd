/*
 * One Runnable, posted to the view's own message queue, moves to the next page and posts itself
 * again every INTERVAL_MS. Attaching to a window starts the cycle and detaching removes the
 * pending post, so no ticks run while the view is off screen.
 */
package com.welvovel.newghds1_app.market;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every few seconds while it is on screen, and from the
 * last page back to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final long INTERVAL_MS = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps with modulo: with 4 pages, item 3 goes to (3 + 1) % 4 = 0. With zero or
                // one page nothing moves, but the timer keeps running, so pages added later start
                // scrolling.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(nextPage, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // removeCallbacks drops every pending post of nextPage, so repeated attach and detach
        // never leaves two timers running.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
