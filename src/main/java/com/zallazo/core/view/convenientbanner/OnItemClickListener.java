package com.zallazo.core.view.convenientbanner;

/**
 * A tap on a banner page; position indexes the data given to setPages.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
