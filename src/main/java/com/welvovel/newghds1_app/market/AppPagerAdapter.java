/*
 * Feeds a ViewPager one page per entry of the list. instantiateItem inflates the page layout, lets
 * AppListAdapter.bind fill it, adds it to the container and returns the view itself as the page
 * key. isViewFromObject matches that key by identity, and destroyItem removes the same view.
 */
package com.welvovel.newghds1_app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.welvovel.newghds1_app.Models.InterAdsModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

/**
 * The market's pager pages: one page per app with its icon and name; a tap opens the app's link.
 */
public class AppPagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Held by reference, not copied. getCount reads its size on every call, so a change made
     * elsewhere reaches the pager only after notifyDataSetChanged.
     */
    public final ArrayList<InterAdsModel> apps;

    public AppPagerAdapter(Context context, ArrayList<InterAdsModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because a PagerAdapter must add the page itself, which the next
        // lines do.
        View page = LayoutInflater.from(context).inflate(R.layout.item_market_page, container, false);
        AppListAdapter.bind(context, page, apps.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
