/*
 * Wraps a ViewPager and a bottom row of dot ImageViews in a RelativeLayout. setPages makes a
 * CBPageAdapter, and once setPageIndicator has given the two dot images it also makes one dot per
 * page; the page-change listener repaints the dots. startTurning posts turningTask on this view,
 * and the task reposts itself while turning is true; stopTurning clears both the flag and the
 * posted task. The click listener is kept here so a later setPages passes it to the new adapter.
 */
package com.zallazo.core.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * A ViewPager banner: pages made by a holder creator from a data list, a row of page dots, turning
 * to the next page (back to the first after the last) every turning interval, and item clicks.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /**
     * Page change effects; getClassName is the name valueOf takes.
     */
    public enum Transformer {
        /**
         * A null transformer given to the ViewPager leaves pages with no transition effect.
         */
        DefaultTransformer(null);

        private final ViewPager.PageTransformer pageTransformer;

        Transformer(ViewPager.PageTransformer pageTransformer) {
            this.pageTransformer = pageTransformer;
        }

        public String getClassName() {
            // The constant's own name, so valueOf(getClassName()) gives back the same constant.
            return name();
        }
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private CBPageAdapter<T> pageAdapter;
    private int[] indicatorRes;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            int count = pageAdapter == null ? 0 : pageAdapter.getCount();
            // Moves one page on and wraps after the last: with 3 pages, page 2 goes to (2 + 1) % 3
            // = 0. With one page or none, nothing moves.
            if (turning && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // The task reposts itself only while turning, so after stopTurning nothing more is
            // queued.
            if (turning) {
                postDelayed(turningTask, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        // The dots sit 8 dp above the bottom edge.
        indicatorParams.bottomMargin = dp2px(8);
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator<? extends CBPageAdapter.Holder<T>> holderCreator, List<T> datas) {
        pageAdapter = new CBPageAdapter<>(holderCreator, datas);
        pageAdapter.setOnItemClickListener(onItemClickListener);
        viewPager.setAdapter(pageAdapter);
        // Dots are rebuilt for the new page count when the dot images were already set.
        if (indicatorRes != null) {
            setPageIndicator(indicatorRes);
        }
        return this;
    }

    /**
     * @param pageIndicatorRes the dot of a page that is not shown, then of the page shown
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorRes) {
        indicatorRes = pageIndicatorRes;
        indicatorLayout.removeAllViews();
        int count = pageAdapter == null ? 0 : pageAdapter.getCount();
        // One 8 dp dot per page, with 3 dp on either side; with no adapter, none are made.
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(8), dp2px(8));
            params.leftMargin = params.rightMargin = dp2px(3);
            indicatorLayout.addView(dot, params);
        }
        // Paints the dots at once for the current page, since the page listener only fires on a
        // change.
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // The constructor set these as this layout's LayoutParams, so the cast holds.
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            params.addRule(CENTER_HORIZONTAL);
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, transformer.pageTransformer);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (pageAdapter != null) {
            pageAdapter.setOnItemClickListener(onItemClickListener);
        }
        return this;
    }

    /**
     * Turns to the next page every turningTime ms until stopTurning; a second call restarts the
     * wait.
     */
    public ConvenientBanner startTurning(long turningTime) {
        // Clears any queued task first so two never run at once, then waits a full interval before
        // the first turn.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turningTask, turningTime);
        return this;
    }

    public void stopTurning() {
        // Cleared as well as removed, so a task that is already running does not post itself
        // again.
        turning = false;
        removeCallbacks(turningTask);
    }

    private void updateIndicator(int position) {
        if (indicatorRes == null) {
            return;
        }
        // Index 1 of the images marks the shown page and index 0 every other, so pageIndicatorRes
        // needs both.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorRes[i == position ? 1 : 0]);
        }
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.5 is 12 + 0.5, giving 12, and 3 dp is 4.5
        // + 0.5, giving 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
