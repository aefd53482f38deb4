/*
 * Builds each page when the ViewPager asks for it. instantiateItem makes a new holder from the
 * creator, lets it create and fill the view for datas[position], hooks clicks to the listener and
 * adds the view to the container; destroyItem removes it again. The view itself serves as the page
 * key.
 */
package com.zallazo.core.view.convenientbanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per data item, each built by its own holder from the creator.
 */
public class CBPageAdapter<T> extends PagerAdapter {

    /**
     * Builds a page view (createView) and then fills it with its item (UpdateUI).
     */
    public interface Holder<T> {

        View createView(android.content.Context context);

        void UpdateUI(android.content.Context context, int position, T data);
    }

    private final CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private final List<T> datas;
    private OnItemClickListener onItemClickListener;

    public CBPageAdapter(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Holders are not reused; each page that is built gets a fresh one.
        Holder<T> holder = holderCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), position, datas.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page was built still
                // gets the click, with that page's position.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
