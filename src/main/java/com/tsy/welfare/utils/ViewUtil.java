/*
 * Static helpers for Android views. They tear down and build WebViews, build frame-by-frame
 * loading and refresh animations, and set up tab bars with fixed titles. They also paint rounded,
 * bordered and state-dependent backgrounds, show or hide the soft keyboard, and work out scroll
 * and popup positions. The methods are independent of each other, except that tabLayout calls
 * addTitleToTab to fill its tabs. The only shared state is lastClickTime, which holds the time of
 * the last click that isFastDoubleClick accepted.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallazo.core.view.tablayout.CommonTabLayout;
import com.zallazo.core.view.tablayout.listener.CustomTabEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.bean.TabItemEntity;
import com.tsy.welfare.widget.circlepoint.CirclePointView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Stateless apart from lastClickTime, so every method can be called without creating an instance.
 */
public class ViewUtil {

    /**
     * Null is ignored. The steps run in order: blank the page, drop child views, detach the
     * WebView from its parent, clear the tag and history, and call destroy last, because a WebView
     * should be out of the view hierarchy before it is destroyed.
     */
    public static void clearWebViewResource(WebView webView) {
        if (webView != null) {
            // Loading an empty HTML document replaces the current page, so its content stops
            // before the WebView is taken apart.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            Log.d("WebView", "Clear webview's resources");
            webView.removeAllViews();
            // The parent is cast to ViewGroup, since only a ViewGroup can remove a child.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
        }
    }

    /**
     * Sets both the left and right margin of every tab view to intOffset pixels, replacing any
     * existing margins rather than subtracting from them.
     */
    public static void reduceMarginsInTabs(TabLayout tabLayout, int intOffset) {
        // The tab views are looked for inside the first child of the TabLayout. If that child is
        // not a ViewGroup, nothing is changed and no layout is requested.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = intOffset;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = intOffset;
                }
            }
            // Changing a LayoutParams field in place does not trigger a new layout pass by itself,
            // so one is requested here so the margins take effect.
            tabLayout.requestLayout();
        }
    }

    /**
     * Returns a looping animation of the 34 loading_anim frames in numeric order. At 50 ms each,
     * one full cycle lasts 34 × 50 = 1700 ms. The caller must start it after attaching it to a
     * view.
     */
    public static AnimationDrawable loadAnim(Context context) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false);
        // Every frame uses the same duration, so changing this value alone speeds up or slows down
        // the whole cycle evenly.
        int intDuration = 50;
        Resources resources = context.getApplicationContext().getResources();
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_1), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_2), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_3), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_4), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_5), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_6), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_7), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_8), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_9), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_10), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_11), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_12), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_13), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_14), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_15), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_16), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_17), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_18), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_19), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_20), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_21), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_22), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_23), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_24), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_25), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_26), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_27), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_28), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_29), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_30), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_31), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_32), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_33), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.loading_anim_34), intDuration);
        return animationDrawable;
    }

    /**
     * Returns a looping 20-frame refresh animation at 50 ms per frame, so one cycle lasts 1000 ms.
     */
    public static AnimationDrawable refreshAnim(Context context) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false);
        int intDuration = 50;
        Resources resources = context.getApplicationContext().getResources();
        // The frames start at refresh7, run up to refresh20, then wrap to refresh1 through
        // refresh6. The order of these calls is the playback order, so reordering them changes
        // where the loop starts.
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh7), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh8), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh9), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh10), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh11), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh12), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh13), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh14), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh15), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh16), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh17), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh18), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh19), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh20), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh1), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh2), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh3), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh4), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh5), intDuration);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.refresh6), intDuration);
        return animationDrawable;
    }

    /**
     * 添加标题到tab
     *
     * @param height 顶部边距
     */
    public static CommonTabLayout tabLayout(Context context, int height) {
        // Builds a full-width tab bar 40 dp tall, placed topMargin pixels below the top of a
        // FrameLayout. The height parameter is used only as that top offset.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40f));
        params.topMargin = height;
        // The pixel height from the layout params is also passed to the constructor, so the two
        // heights match.
        CommonTabLayout commonTabLayout = new CommonTabLayout(context, params.height);
        commonTabLayout.setLayoutParams(params);
        commonTabLayout.setIndicatorColor(Color.parseColor("#F40000"));
        commonTabLayout.setIndicatorHeight(2f);
        commonTabLayout.setIndicatorWidth(75f);
        commonTabLayout.setIconVisible(false);
        commonTabLayout.setTextsize(18f);
        commonTabLayout.setTextSelectColor(ResourceUtil.getColor(R.color.text_color_333333));
        commonTabLayout.setTextUnselectColor(ResourceUtil.getColor(R.color.color_999));
        commonTabLayout.setTextBold(1);
        // The background colour is read through the context passed in, while the text colours come
        // from ResourceUtil.
        commonTabLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        // 真正添加标题
        addTitleToTab(commonTabLayout);
        return commonTabLayout;
    }

    /**
     * 真正的添加标题到tab里面
     */
    public static void addTitleToTab(CommonTabLayout tabLayout) {
        // Replaces the tab data with exactly two entries, in the order the titles appear in the
        // array.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String[] titles = {"最新商品", "猜你喜欢"};
        for (String title : titles) {
            tabEntities.add(new TabItemEntity(title));
        }

        tabLayout.setTabData(tabEntities);
    }

    /**
     * 加标题tab
     */
    public static void addMineTitleToTab(CommonTabLayout tabLayout) {
        // Same approach as addTitleToTab but with a different pair of titles. Any tabs already set
        // are replaced.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String[] titles = {"我是买家", "我是卖家"};
        for (String title : titles) {
            tabEntities.add(new TabItemEntity(title));
        }

        tabLayout.setTabData(tabEntities);
    }

    /**
     * 获取状态栏高度
     *
     * @return 高度
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 0 below API 19. On API 19 and later it returns the pixel size of the platform's
        // status_bar_height dimension, or -1 when that resource id cannot be found, so callers
        // must handle a negative result.
        int result = -1;
        if (Build.VERSION.SDK_INT < 19) {
            result = 0;
        } else {
            context = context.getApplicationContext();
            int resourceId = context.getApplicationContext().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 for a missing resource, which is why only positive ids are
            // resolved.
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 按比例 viewHi / viewWi 由宽度计算高度
     *
     * @param width  原宽度
     * @param viewHi 比例的被除数
     * @param viewWi 比例的除数
     */
    public static int calculateHeightByWidth(int width, int viewHi, int viewWi) {

        // Divides the width by the viewHi / viewWi ratio, so the result equals width × viewWi /
        // viewHi, truncated toward zero. For example, width 300, viewHi 1 and viewWi 2 give a
        // ratio of 0.5 and a result of 600.
        float aspectRatio = (float) viewHi / viewWi;

        // Float division does not throw here. If viewWi is 0 and viewHi is positive, the ratio is
        // Infinity and the result is 0. If viewHi is 0, a positive width divides to Infinity, and
        // the cast yields Integer.MAX_VALUE.
        float hei = width / aspectRatio;

        return (int) hei;
    }

    /**
     * EditText 获取焦点，并显示软键盘
     */
    public static void showSoftInput(EditText editText) {
        // Does nothing if the EditText or its context is null. Otherwise it requests focus, makes
        // the field focusable and asks the input method service to show the keyboard with no
        // flags.
        if (editText == null || editText.getContext() == null) return;
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, Window window) {
        // Hides the keyboard using the token of the window's decor view, so it works whichever
        // view in that window has focus. Nothing happens unless the input method manager reports
        // that it is active.
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Same as the Window overload, but takes the token from the given view. The view must be
     * attached to a window for that token to be useful.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * setBackground exists only from API 16, so older devices fall back to setBackgroundDrawable.
     * The other background helpers below repeat this same check.
     */
    public static void setBackDrawable(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }


    /**
     * The view's background must already be a GradientDrawable, or the cast throws
     * ClassCastException. Both int arguments are colour resource ids, resolved through the
     * application resources, and the existing drawable is changed in place.
     */
    public static void changeTextBackAndColor(AppCompatTextView tv, int background, int color) {
        Resources r = tv.getContext().getApplicationContext().getResources();
        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
        myGrad.setColor(r.getColor(background));
        tv.setTextColor(r.getColor(color));
    }

    /**
     * Unlike changeTextBackAndColor, color here is a colour value, not a resource id. The
     * background must already be a GradientDrawable.
     */
    public static void changeViewBackColor(View view, int color) {
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        myGrad.setColor(color);
    }

    /**
     * Replaces the background with a new rounded rectangle. color is a colour resource id and
     * radio is the corner radius in pixels.
     */
    public static void setCornerBack(View view, int radio, int color) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(view.getContext().getApplicationContext().getResources().getColor(color));
        myGrad.setCornerRadius(radio);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Like the three-argument overload, but also applies alpha to the whole drawable. Alpha runs
     * from 0, fully transparent, to 255, opaque.
     */
    public static void setCornerBack(View view, int radio, int color, int alpha) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(view.getContext().getApplicationContext().getResources().getColor(color));
        myGrad.setCornerRadius(radio);
        myGrad.setAlpha(alpha);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Sets each corner separately. GradientDrawable.setCornerRadii reads the array as four x/y
     * pairs, starting at the top-left corner and going clockwise, so it needs eight values.
     */
    public static void setCornerBack(View view, float[] radio, int color) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(view.getContext().getApplicationContext().getResources().getColor(color));
        myGrad.setCornerRadii(radio);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Draws a filled rounded rectangle with a border. Here color and strikeColor are colour
     * values, not resource ids, and strikeWid is the border width in pixels.
     */
    public static void setCornerBackStrike(View view, int radio, int color, int strikeWid, int strikeColor) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(color);
        myGrad.setCornerRadius(radio);
        myGrad.setStroke(strikeWid, strikeColor);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Draws a rounded border with no fill colour set, so the area inside the border stays
     * unfilled.
     */
    public static void setCornerAndStrike(View view, int radio, int strikeWid, int strikeColor) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setStroke(strikeWid, strikeColor);
        myGrad.setCornerRadius(radio);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Changes the existing GradientDrawable background so its border and the text share the same
     * colour value.
     */
    public static void changeStrikeColor(AppCompatTextView view, int width, int color) {
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        myGrad.setStroke(width, color);
        view.setTextColor(color);
    }

    /**
     * Builds a two-state background from colour values: selectColor while the view is pressed,
     * defColor otherwise, with the same corner radius for both.
     */
    public static void setViewSelector(View view, int radio, int selectColor, int defColor) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(selectColor);
        pressed.setCornerRadius(radio);
        GradientDrawable focused = new GradientDrawable();
        focused.setColor(defColor);
        focused.setCornerRadius(radio);
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first entry that matches the view's state. The pressed entry
        // is added first and the not-pressed entry second, so every state is covered by exactly
        // one entry.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{-android.R.attr.state_pressed}, focused);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    /**
     * Colours are resource ids resolved through ResourceUtil. The selected state draws a filled
     * rounded rectangle with no border, and the unselected state adds a 1 px border in
     * defStrikeColor. The view must be put in the selected state by the caller for the first
     * drawable to show.
     */
    public static void setViewStrikeSelector(View view, int radio, int selectColor, int selectStrikeColor, int defColor, int defStrikeColor) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(ResourceUtil.getColor(selectColor));
        pressed.setCornerRadius(radio);

        GradientDrawable defDrawable = new GradientDrawable();
        defDrawable.setColor(ResourceUtil.getColor(defColor));
        defDrawable.setCornerRadius(radio);
        defDrawable.setStroke(1, ResourceUtil.getColor(defStrikeColor));

        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, pressed);
        bg.addState(new int[]{-android.R.attr.state_selected}, defDrawable);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    /**
     * Works like setViewStrikeSelector, but switches on the pressed state, and both states get a 1
     * px border in their own colour.
     */
    public static void setViewStrikePressState(View view, int radio, int selectColor, int selectStrikeColor, int defColor, int defStrikeColor) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(ResourceUtil.getColor(selectColor));
        pressed.setCornerRadius(radio);
        pressed.setStroke(1, ResourceUtil.getColor(selectStrikeColor));

        GradientDrawable defDrawable = new GradientDrawable();
        defDrawable.setColor(ResourceUtil.getColor(defColor));
        defDrawable.setCornerRadius(radio);
        defDrawable.setStroke(1, ResourceUtil.getColor(defStrikeColor));

        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{-android.R.attr.state_pressed}, defDrawable);
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    public static WebView createWebView(Context context) {
        // The WebView is built on the application context, not the one passed in. It is 250 dp
        // tall, fills the width with 12 dp side margins, and expects a LinearLayout parent.
        WebView webView = new WebView(context.getApplicationContext());
        webView.setHorizontalScrollBarEnabled(false); // 水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(250f));
        params.leftMargin = params.rightMargin = DensityUtil.dp2px(12f);
        webView.setLayoutParams(params);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // setMixedContentMode exists only from API 21, so older devices keep their platform
        // default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return webView;
    }

    /**
     * Builds a right-aligned, vertically centred row of count CirclePointView dots in the colour
     * color_999. A count of zero or less gives an empty row.
     */
    public static LinearLayout addMoreLayout(Context context, int count) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int strikeWid = DensityUtil.dp2px(4f);
        // The unsigned shift halves the dot size for the gap to the right of each dot. For
        // example, if dp2px(4f) returns 12, each dot is 12 × 12 px with a 6 px right margin.
        int margin = strikeWid >>> 1;
        int defColor = context.getApplicationContext().getResources().getColor(R.color.color_999);
        for (int k = 0; k < count; k++) {
            CirclePointView pointView = new CirclePointView(context);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(strikeWid, strikeWid);
            pointParams.rightMargin = margin;
            pointView.setDefaultColor(defColor);
            linearLayout.addView(pointView, pointParams);
        }
        linearLayout.setLayoutParams(lp);
        return linearLayout;
    }

    /**
     * Time in milliseconds of the last click that isFastDoubleClick accepted. It starts at 0, so
     * the first call is always accepted.
     */
    private static long lastClickTime = 0;

    /**
     * Returns true when less than 800 ms have passed since the last accepted click. Rejected
     * clicks do not update lastClickTime, so the window is measured from the last accepted click.
     * For example, with clicks at t, t+500 and t+900, the second returns true and the third
     * returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A difference of zero or below is treated as a new click. This covers a second call in
        // the same millisecond and a system clock that moved backwards.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Uses reflection to point TextView's private mCursorDrawableRes field at the app's cursor
     * drawable. If the field is missing or cannot be accessed, the exception is printed and the
     * default cursor stays.
     */
    public static void changeEditTextStatus(EditText editText){
        try {

            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");

            // The field is private, so access checks must be turned off before it can be written.
            f.setAccessible(true);

            ShapeDrawable shapeDrawable = new ShapeDrawable();

            f.set(editText, R.drawable.edittext_cursor_drawable);

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        }
    }

    /**
     * 给输入框填上内容
     */
    public static void fillEditText(EditText editText, String content) {
        // Leaves the field untouched when the EditText is null or StringTool.isEmpty reports the
        // content as empty. Otherwise it sets the text and moves the cursor to the end.
        if (editText != null && !com.tsy.welfarelib.utils.StringTool.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());//设置光标
        }
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE. Null is ignored, and showView
     * mirrors this method.
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动到某个控件位置
     *
     * @param scrollView    被控制的scrollview
     * @param view          要滚动到的控件
     * @param distanceTopPx 距离顶部距离
     * @param delayPx       延迟时间
     */
    public static void scrollToView(final NestedScrollView scrollView, final View view, final int distanceTopPx, final int delayPx) {
        // Does nothing if either view is null. The last argument goes to postDelayed as a delay in
        // milliseconds, so the target's position is read after layout has had time to run.
        if (scrollView != null && view != null) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getLocationInWindow fills index 0 with x and index 1 with y.
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // The view's y in the window minus distanceTopPx is passed as the absolute
                    // scroll position, and the horizontal scroll is always reset to 0.
                    scrollView.smoothScrollTo(0, location[1] - distanceTopPx);
                }
            }, delayPx);

        }
    }

    /**
     * 计算弹窗位置
     *
     * @param anchorView 锚点view
     * @param contentView 显示view
     * @return [0] xPos
     *         [1] yPos
     *         [2] 0-向下显示，1-向上显示
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Returns screen coordinates for a popup next to the anchor: x, y, and a flag that is 1
        // when the popup opens upward and 0 when it opens downward.
        final int windowPos[] = new int[3];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = DeviceParams.screenHeight(anchorView.getContext());
        final int screenWidth = DeviceParams.screenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED lets the content take its natural size, which is needed to
        // read its height and width before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = anchorLoc[0];
            windowPos[1] = anchorLoc[1] - windowHeight;
            windowPos[2] = 1;
        } else {
            // When opening downward, the popup is centred horizontally on the anchor. For example,
            // an anchor at x 100 that is 200 px wide, with a popup 300 px wide, gives x = 100 −
            // (300 − 200) / 2 = 50. When opening upward, the popup lines up with the anchor's left
            // edge instead.
            windowPos[0] = anchorLoc[0] - (windowWidth - anchorView.getWidth()) / 2;
            windowPos[1] = anchorLoc[1] + anchorHeight;
            windowPos[2] = 0;
        }
        return windowPos;
    }

}
