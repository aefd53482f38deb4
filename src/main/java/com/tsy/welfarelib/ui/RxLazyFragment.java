/*
 * Fragment base that tracks visibility through setUserVisibleHint and loads data only when the
 * fragment becomes visible to the user. A visible hint sets isVisible and calls onVisible, which
 * calls lazyLoad; a hidden hint clears the flag and calls onInvisible. Subclasses override
 * lazyLoad, and can override umengPageName to turn on page tracking in onResume and onPause.
 * addErrorTip builds a tappable "load failed" view that retries through loadData.
 */
package com.tsy.welfarelib.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.UMengUtil;

/**
 * 带懒加载的Fragment
 */

public abstract class RxLazyFragment extends RxBaseFragment {
    protected boolean isPrepared;
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from getUserVisibleHint after super has stored it, rather than from
        // the argument.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * fragment可见时，加载数据
     */
    protected void lazyLoad() {

    }

    /**
     * fragment不可见时调用
     */
    @Override
    protected void onInvisible() {
    }

    /**
     * Returns null when there is no context, so callers must null-check. The layout params are
     * FrameLayout params, so the centered gravity only takes effect in a FrameLayout parent.
     */
    protected AppCompatTextView addErrorTip(Context context) {
        if (context == null) {
            return null;
        }
        AppCompatTextView textView = new AppCompatTextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The size is given in pixels, so dp2px(14) is needed to get a 14dp text size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(14));
        textView.setTextColor(ResourceUtil.getColor(R.color.color_999));
        textView.setText(R.string.load_failed);
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_commit_appeal_fail);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds use the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(DensityUtil.dp2px(30));
        textView.setLayoutParams(params);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    // Tapping disables the tip so a slow reload cannot be started twice. It stays
                    // unclickable until the view is rebuilt or made clickable again.
                    v.setClickable(false);
                    loadData();
                }
            }
        });
        return textView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start is also counted as a click event under the same name; onPause closes the
        // page only when the name is non-empty.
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

}
