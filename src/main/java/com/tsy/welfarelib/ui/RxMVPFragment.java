/*
 * Fragment base that combines swipe-back support with a presenter. The presenter comes from
 * createPresenter when the view is created, and is destroyed with the view after the soft keyboard
 * is hidden. Back presses go to the presenter first, which can consume them. Navigation uses the
 * swipe-back animator with a parallax offset of zero. Page tracking runs when umengPageName is
 * non-empty. loadPicCode loads a captcha-style image with the session cookies and no caching.
 */
package com.tsy.welfarelib.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.welfare.R;
import com.tsy.welfare.network.interceptor.AddCookiesInterceptor;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.anim.SwipeBackAnimator;
import com.tsy.welfarelib.ui.mvp.IBasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 支持滑动返回
 */

public abstract class RxMVPFragment<P extends IBasePresenter> extends RxSwipeFragment implements IBaseView {

    /**
     * Null until onViewCreated and again after onDestroyView, and null throughout when
     * createPresenter is not overridden.
     */
    protected P mPresenter;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onViewCreated, so any setup that super triggers
        // can already use it.
        mPresenter = createPresenter();
        super.onViewCreated(view, savedInstanceState);
        // Offset 0 makes the previous page stay still while this one is swiped away.
        setParallaxOffset(0);
    }


    @Override
    public boolean onBackPressedSupport() {
        // The presenter gets the back press first. Only when it returns false does the default
        // handling run.
        if (mPresenter != null && mPresenter.onBackPressed()) {
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new SwipeBackAnimator();
    }

    @Override
    public void onDestroyView() {
        // getActivity() must still be attached here, since its window is used to hide the
        // keyboard.
        ViewUtil.hideSoftInput(getApplicationContext(), getActivity().getWindow());
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        mPresenter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(umengPageName())) {
            UMengUtil.onFragmentStart(umengPageName());
            UMengUtil.clickCount(getContext(), umengPageName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(umengPageName())) {
            UMengUtil.onFragmentEnd(umengPageName());
        }
    }

    protected String umengPageName() {
        return "";
    }

    @Override
    public void showDialogTip(String message) {

    }

    protected void loginButtonChange(View button, boolean isClickable) {
        // Disabled buttons are drawn at 35% opacity, while the theme background color is applied
        // in both states.
        button.setAlpha(isClickable ? 1.0f : 0.35f);
        ViewUtil.changeViewBackColor(button, ResourceUtil.getColor(R.color.color_theme));
        button.setClickable(isClickable);
    }

    public void loadPicCode(String url, ImageView imageView) {
        // Skips the load when the host activity is gone or finishing, because Glide.with would be
        // given a finishing activity.
        if (_mActivity == null || _mActivity.isFinishing()) return;
        // The request carries the current cookies from AddCookiesInterceptor. The memory and disk
        // caches are off so each load fetches the image from the server again.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Cookie", AddCookiesInterceptor.cookieString()).build());
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_img)
                .placeholder(R.drawable.default_img)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(_mActivity)
                .asBitmap()
                .apply(options)
                .load(glideUrl)
                .into(imageView);
    }
}
