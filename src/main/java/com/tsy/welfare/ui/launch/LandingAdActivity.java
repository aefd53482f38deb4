/*
 * Shows a launch advertisement pager and then opens the home screen. This happens either three
 * seconds later through a delayed Handler message or when the user taps the enter button on the
 * last page. onCreate schedules the message, while the button and onDestroy remove it. goHome
 * launches MainActivity and finishes this activity. initViews sets up the adapter and shows
 * indicator dots only for more than one image. It also computes the image height that every page
 * uses.
 */
package com.tsy.welfare.ui.launch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zallazo.core.util.DisplayTool;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.StatusBarUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.circlepoint.PointView;
import com.tsy.welfarelib.ui.RxBaseActivity;
import com.tsy.welfarelib.utils.GlideLoader;

/**
 * @Description: 启动页广告
 */
public class LandingAdActivity extends RxBaseActivity {
    /**
     * The what code of the delayed message, which handleMessage maps to goHome; DELAY_TIME is its
     * delay in milliseconds.
     */
    private static final int WHAT_DELAY = 17;
    private static final int DELAY_TIME = 3000;
    @BindView(R.id.landingAdViewPager)
    ViewPager landingAdViewPager;
    @BindView(R.id.landingAdIndicator)
    PointView landingAdIndicator;

    /**
     * With a single drawable the indicator is hidden, and that one page is also the last page, so
     * it carries the enter button.
     */
    private int[] mResArrays = new int[]{
            R.drawable.landing_ad_page_one
    };
    private int mImageHeight = 0;

    private void goHome() {
        MainActivity.launch(this, 0);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landing_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        // Unless the enter button or onDestroy removes this message first, handleMessage calls
        // goHome three seconds after creation.
        handler.sendEmptyMessageDelayed(WHAT_DELAY, DELAY_TIME);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        AdAdapter adAdapter = new AdAdapter(mResArrays);
        landingAdViewPager.setAdapter(adAdapter);
        if (mResArrays.length > 1) {
            landingAdIndicator.addPoint(adAdapter.getCount(), ResourceUtil.getColor(R.color.color_FF0040));
            landingAdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    landingAdIndicator.checkItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            landingAdIndicator.setVisibility(View.GONE);
        }
        // Each page uses the screen height capped at 1920 pixels, so a 2340-pixel screen gives
        // 1920 and a 1280-pixel screen gives 1280.
        int height = DisplayTool.getScreenHeight();
        mImageHeight = height;
        if (height > 1920) {
            mImageHeight = 1920;
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onDestroy() {
        // Removing the pending message keeps the timer from opening the home screen after this
        // activity is destroyed.
        handler.removeMessages(WHAT_DELAY);
        super.onDestroy();
    }

    class AdAdapter extends PagerAdapter {
        private int[] resID;

        public AdAdapter(int[] resID) {
            this.resID = resID;
        }

        @Override
        public int getCount() {
            return resID.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a FrameLayout holding a centered, full-width image mImageHeight pixels
            // tall. GlideLoader loads the image with the application context.
            Context context = container.getContext();
            FrameLayout parentView = new FrameLayout(context);

            AppCompatImageView imageView = new AppCompatImageView(context);
            GlideLoader.load(getApplicationContext(), resID[position], imageView);
            FrameLayout.LayoutParams iParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mImageHeight);
            iParams.gravity = Gravity.CENTER;
            parentView.addView(imageView, iParams);
            // Only the last page gets the enter button, 100 by 30 dp, bottom-centered with a 50 dp
            // margin.
            if (position == resID.length - 1) {
                AppCompatTextView enterBtn = new AppCompatTextView(context);
                enterBtn.setText("点击进入");
                ViewUtil.setCornerAndStrike(enterBtn, DensityUtil.dp2px(4), DensityUtil.dp2px(1), ResourceUtil.getColor(R.color.color_FF0040));
                enterBtn.setTextColor(ResourceUtil.getColor(R.color.color_FF0040));
                enterBtn.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(100), DensityUtil.dp2px(30));
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.bottomMargin = DensityUtil.dp2px(50);
                enterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the message first stops the timer from launching MainActivity a
                        // second time after this tap.
                        handler.removeMessages(WHAT_DELAY);
                        MainActivity.launch(LandingAdActivity.this, 0);
                        finish();
                    }
                });
                parentView.addView(enterBtn, lp);
            }
            container.addView(parentView);
            return parentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * The default constructor ties this handler to the Looper of the thread that constructs the
     * activity, which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DELAY:
                    goHome();
                    break;
            }
        }
    };
}
