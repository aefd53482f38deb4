/*
 * Shows a "专属福利" title followed by one to six clickable ad images inside a ConstraintLayout.
 * addItems clears the view, adds the title, then stacks rows chosen by list size. A row is either
 * one full-width image (singleImageItem) or two half-width images side by side (doubleImageItem),
 * each anchored below an earlier view's id. The shared counter mSortIndex walks the list, so each
 * image takes the next entry and the items_id entry at the same position. createItem loads the
 * picture and opens the entry's link on click.
 */
package com.tsy.welfare.widget.ads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.zallazo.core.util.DisplayTool;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.bean.ADEntity;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

public class HomeAdsView extends ConstraintLayout {
    /**
     * These zero-based values serve both as switch cases on list size minus one and as indexes
     * into items_id.
     */
    private static final int ITEM_ONE = 0;
    private static final int ITEM_TWO = 1;
    private static final int ITEM_THREE = 2;
    private static final int ITEM_FOUR = 3;
    private static final int ITEM_FIVE = 4;
    private static final int ITEM_SIX = 5;

    private static final String TAG = HomeAdsView.class.getSimpleName();

    private static final int ITEM_SPACE = DensityUtil.dp2px(6.5f);
    /**
     * Computed once when the class loads, from the full screen width rather than mNormalWidth, so
     * every image row has the same height.
     */
    private static final int ITEM_HEIGHT = ViewUtil.calculateHeightByWidth(DisplayTool.getScreenWidth(), 350, 100);

    private int mNormalWidth = 0;
    private int mSmallWidth = 0;
    /**
     * The next list position to consume; it is reset to 0 for each build and advanced by one per
     * image created.
     */
    private int mSortIndex;
    /**
     * Six ids, one per possible image; rows refer to these ids through topToBottom, so their order
     * follows list order.
     */
    private int[] items_id = new int[]{R.id.home_ads_item_one, R.id.home_ads_item_two,
            R.id.home_ads_item_three, R.id.home_ads_item_four, R.id.home_ads_item_five, R.id.home_ads_item_six};

    public HomeAdsView(Context context) {
        super(context);
        initView(context);
    }

    public HomeAdsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeAdsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mNormalWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(24f);
        // Two half-width images plus ITEM_SPACE fill mNormalWidth, and the shift halves while
        // dropping any odd pixel. For example, if dp2px gives 48 and 13 on a 720-pixel screen,
        // mNormalWidth is 672 and mSmallWidth is (672 - 13) >> 1 = 329.
        mSmallWidth = (mNormalWidth- ITEM_SPACE) >> 1;
        requestContent();
    }

    public void refreshContent() {
        requestContent();
    }

    /**
     * 添加显示"专属福利"字样的文本框
     */
    private void addTipText() {
        AppCompatTextView tip = new AppCompatTextView(getContext());
        // The id lets the first image row anchor below the title with topToBottom.
        tip.setId(R.id.home_ads_item_tip);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The title sits at the parent's top left.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = DensityUtil.dp2px(2f);
        tip.setText("专属福利");
        tip.setTextColor(getResources().getColor(R.color.color_ff333));
        tip.getPaint().setFakeBoldText(true);
        // The size is given in pixels from a dp value, so it follows screen density but not the
        // user's font scale.
        tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(18f));
        addView(tip, params);
    }

    private void requestContent() {
    }

    /**
     * 根据list数量,累加展示每一个图片item
     */
    private void addItems(List<ADEntity> list) {
        if (list == null || list.isEmpty()) {
            // A null or empty list only hides the view; any earlier children stay in place, just
            // hidden.
            setVisibility(GONE);
            return;
        }
        mSortIndex = 0;
        // Clearing first stops a rebuild from duplicating the ids that later rows anchor to.
        removeAllViews();
        addTipText();
        // Layouts by count: 1 gives one wide image; 2 gives a pair; 3 gives wide then pair; 4
        // gives two pairs; 5 gives wide then two pairs; 6 gives wide, pair, wide, pair. More than
        // six falls to default, which leaves only the title showing.
        switch (list.size() - 1) {
            case ITEM_ONE:
                singleImageItem(list, R.id.home_ads_item_tip);
                break;

            case ITEM_TWO:
                doubleImageItem(list, R.id.home_ads_item_tip);
                break;

            case ITEM_THREE:
                singleImageItem(list, R.id.home_ads_item_tip);
                doubleImageItem(list, items_id[ITEM_ONE]);
                break;

            case ITEM_FOUR:
                doubleImageItem(list, R.id.home_ads_item_tip);
                doubleImageItem(list, items_id[ITEM_ONE]);
                break;

            case ITEM_FIVE:
                singleImageItem(list, R.id.home_ads_item_tip);
                doubleImageItem(list, items_id[ITEM_ONE]);
                // Each row anchors to the first image of the row above. With five items the middle
                // row holds ids 1 and 2, so the last row goes under id 1.
                doubleImageItem(list, items_id[ITEM_TWO]);
                break;

            case ITEM_SIX:
                singleImageItem(list, R.id.home_ads_item_tip);
                doubleImageItem(list, items_id[ITEM_ONE]);
                singleImageItem(list, items_id[ITEM_TWO]);
                // With six items the second wide image has id 3, so the final pair sits below
                // items_id[3].
                doubleImageItem(list, items_id[ITEM_FOUR]);
                break;
            default:
                break;
        }
        // Shows the view again if an earlier empty list had hidden it.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * 单个ImageView item
     *
     * @param list  item图片链接集合
     * @param topID 该图片item在父布局的约束上依赖ID
     */
    private void singleImageItem(List<ADEntity> list, @IdRes int topID) {
        // No horizontal constraint is set, so ConstraintLayout places the image at the left edge.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(mNormalWidth, ITEM_HEIGHT);
        params.topToBottom = topID;
        // The top margin is 12dp under the title and 6dp between image rows.
        if (topID == R.id.home_ads_item_tip) {
            params.topMargin = DensityUtil.dp2px(12f);
        } else {
            params.topMargin = DensityUtil.dp2px(6f);
        }
        final ADEntity entity = list.get(mSortIndex);
        AppCompatImageView image = createItem(entity, mSortIndex++);
        addView(image, params);
    }

    /**
     * 两个ImageView item
     *
     * @param list  item图片链接集合
     * @param topID 第一个图片在父布局的约束上依赖ID,第二个图片在父布局的约束上依赖第一个图片ID
     */
    private void doubleImageItem(List<ADEntity> list, @IdRes int topID) {
        final ADEntity oneEntity = list.get(mSortIndex);
        // The first image is built before its params so that its id, set in createItem, is ready
        // for the second image to reference.
        AppCompatImageView image = createItem(oneEntity, mSortIndex++);

        ConstraintLayout.LayoutParams oneParams = new ConstraintLayout.LayoutParams(mSmallWidth, ITEM_HEIGHT);
        oneParams.topToBottom = topID;
        oneParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        if (topID == R.id.home_ads_item_tip) {
            oneParams.topMargin = DensityUtil.dp2px(12f);
        } else {
            oneParams.topMargin = DensityUtil.dp2px(6f);
        }
        //第一个item图片
        addView(image, oneParams);

        final ADEntity secondEntity = list.get(mSortIndex);
        AppCompatImageView second = createItem(secondEntity, mSortIndex++);

        ConstraintLayout.LayoutParams secondParam = new ConstraintLayout.LayoutParams(mSmallWidth, ITEM_HEIGHT);
        // The second image hangs off the first one's id with an ITEM_SPACE gap and shares its
        // bottom edge. Because both have equal heights, their tops line up too, so no top
        // constraint is needed.
        secondParam.leftToRight = image.getId();
        secondParam.leftMargin = ITEM_SPACE;
        secondParam.bottomToBottom = image.getId();
        //第二个item图片
        addView(second, secondParam);
    }

    private void addSpaceView() {//添加分割view
        // The divider anchors under the most recently added child. With no children,
        // getChildAt(-1) returns null and the id lookup throws, so call this only after items
        // exist.
        View view = getChildAt(getChildCount() - 1);
        View space = new View(getContext());
        space.setBackgroundColor(ResourceUtil.getColor(R.color.dark_white));
        LayoutParams params = new LayoutParams(0,
                DensityUtil.dp2px(10f));
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = view.getId();
        params.topMargin = DensityUtil.dp2px(12f);
        addView(space, params);
    }

    /**
     * 创建图片,并设置点击跳转
     *
     * @param entity 设置链接地址跟访问地址之间的跳转
     */
    private AppCompatImageView createItem(final ADEntity entity, int index) {
        AppCompatImageView image = new AppCompatImageView(getContext());
        // index must be below 6, the size of items_id; the cases in addItems never go past 5.
        image.setId(items_id[index]);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideLoader.load(getContext(), image, entity.getPicurl(), true, R.drawable.default_img, R.drawable.default_img);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so the view must be created with an Activity
                // context or a click throws ClassCastException.
                IntentUtil.multiplePage((Activity) getContext(), entity.getHref(), entity.getTitle());
            }
        });
        return image;
    }

    /**
     * 判断集合是否有下标index的数据
     */
    private boolean isLegalIndex(List<ADEntity> list, int index) {
        // For example, with three entries, indexes 0 to 2 return true while 3 or -1 return false;
        // a null list returns false instead of throwing.
        return list != null && !list.isEmpty() && index >= 0 && index < list.size();
    }
}
