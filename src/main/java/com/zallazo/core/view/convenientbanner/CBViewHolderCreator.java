package com.zallazo.core.view.convenientbanner;

/**
 * Makes one holder per banner page.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
