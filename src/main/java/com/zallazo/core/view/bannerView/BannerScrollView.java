/*
 * Horizontal scroller that pages a banner one full view width at a time. Each measure pass
 * rebuilds the list of page start offsets from the children of its single child, and currentPage
 * indexes that list for every snap. On touch release it either reports a tap, moves to the next or
 * previous page with wrap-around, or snaps back to the current page. ChildClickListener pauses and
 * resumes an external timer around touches, and PageScrollListener hears about page changes.
 */
package com.zallazo.core.view.bannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 此view为Banner为水平滑动的view
 * 方法调用顺序：
 * 在onMeasure中调用 receiveChildInfo();
 */
public class BannerScrollView extends HorizontalScrollView {
  /**
   * 子元素的个数，即：banner中图片的个数
   */
  private int subChildCount = 0;

  /**
   * 当前container
   */
  private ViewGroup firstChild = null;
  /**
   * 初次按下点的x坐标
   */
  private int downX = 0;
  /**
   * 当前the page of banner
   */
  private int currentPage = 0;
  /**
   * the list which records the children's coordinates
   */
  private ArrayList<Integer> pointList = new ArrayList<Integer>();
  /**
   * the start and end time of the current touch
   */
  Date touchStartDate;
  Date touchEndDate;

  /**
   * cancelBannerTimer runs on ACTION_DOWN and refreshBannerTimer on ACTION_CANCEL and ACTION_UP;
   * childClicked gets the current page index on a tap.
   */
  public interface ChildClickListener {
    public void childClicked(int pagePosition);

    public void cancelBannerTimer();

    public void refreshBannerTimer();
  }

  /**
   * Called with the new index after next or previous moves, including wrap-around, but not by
   * gotoPage or a snap back.
   */
  public interface PageScrollListener {
    public void pageScrolled(int pagePosition);
  }

  public PageScrollListener pageScrollListener;
  public ChildClickListener childClickListener;

  public int getCurrentPage() {
    return currentPage;
  }

  /**
   * Does not scroll. The value must lie between 0 and the page count minus 1, because the next
   * snap reads pointList at this index.
   */
  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public BannerScrollView(Context context) {
    super(context);
    init();
  }

  public BannerScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BannerScrollView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * 初始化函数
   */
  private void init() {
    setHorizontalScrollBarEnabled(false);
    // 设置水平滚动条不显示
  }

  /**
   * 接受容器尺寸
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The super call comes first so getMeasuredWidth is current when the offsets are rebuilt.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    receiveChildInfo();
  }

  /**
   * 接受容器尺寸相关信息
   */
  public void receiveChildInfo() {
    // Offsets are rebuilt from scratch on every measure so they follow width changes; each page is
    // assumed to be exactly one view width wide.
    pointList.clear();
    // 最外层为HorizontalScrollView
    // 确定第一个子元素
    firstChild = (ViewGroup) this.getChildAt(0);
    if (null != firstChild) {
      subChildCount = firstChild.getChildCount();
      // With a width of 1080 and three pages, the offsets are 0, 1080 and 2160.
      for (int i = 0; i < subChildCount; ++i) {
        // banner中，宽度一致
        pointList.add(getMeasuredWidth() * i);
      }
    }
  }

  /**
   * Walks every ancestor up to the root, so no enclosing scroller or pager intercepts the rest of
   * the gesture.
   */
  private void disallowParentTouch(View view) {
    // 禁止所有父view拦截触摸事件
    if (view.getParent() != null) {
      ViewParent tempParent = view.getParent();
      while (tempParent != null) {
        tempParent.requestDisallowInterceptTouchEvent(true);
        tempParent = tempParent.getParent();
      }
    }
  }

  /**
   * 触摸事件处理
   */
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Runs on every event, not just ACTION_DOWN, so parents stay blocked for the whole gesture.
    disallowParentTouch(this);
    // 根据触摸事件进行相应处理
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The down position is the reference for both the tap test and the swipe distance on
        // release.
        downX = (int) ev.getX();
        touchStartDate = new Date();
        if (childClickListener != null) {
          childClickListener.cancelBannerTimer();
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        if (childClickListener != null) {
          childClickListener.refreshBannerTimer();
        }
        break;
      case MotionEvent.ACTION_UP:
        // A tap is under 600 ms with under 20 px of horizontal travel. It reports the current page,
        // restarts the timer and returns before any snap. Without a click listener, a tap falls
        // through to the snap logic.
        touchEndDate = new Date();
        //判断是否是点击事件
        if (touchStartDate != null && touchEndDate != null
            && touchEndDate.getTime() - touchStartDate.getTime() < 600 &&
            Math.abs(ev.getX() - downX) < 20.0f) {
          if (childClickListener != null) {
            childClickListener.childClicked(currentPage);
            childClickListener.refreshBannerTimer();
            return false;
          }
        }

        // getWidth()/4 uses integer division. At width 1080 the threshold is 270, so a 300 px drag
        // changes page and a 200 px drag snaps back.
        if (Math.abs(ev.getX() - downX) > this.getWidth() / 4) {
          // 判断是向左滑动还是向右滑动，并进行相关处理
          if ((ev.getX() - downX) > 0.0f) {
            smoothScrollToPrePage();
          } else {
            smoothScrollToNextPage();
          }
        } else {
          smoothScrollToCurrent();
        }

        if (childClickListener != null) {
          childClickListener.refreshBannerTimer();
        }
        // Returning here skips HorizontalScrollView's own up handling, so only the snap scroll
        // moves the view.
        return true;
    }
    // DOWN, CANCEL and MOVE reach the superclass, so ordinary dragging still scrolls freely
    // between snaps.
    return super.onTouchEvent(ev);
  }

  /**
   * 停留当前页
   */
  private void smoothScrollToCurrent() {
    // Skipped when there are no pages, because pointList would be empty.
    if (subChildCount != 0) {
      smoothScrollTo(pointList.get(currentPage), 0);
    }
  }

  /**
   * 滑动至下一页
   */
  private void smoothScrollToNextPage() {
    if (subChildCount != 0) {
      // Wraps from the last page to the first: with three pages, page 2 goes to 0.
      if (currentPage < subChildCount - 1) {
        ++currentPage;
      } else {
        currentPage = 0;
      }
      smoothScrollTo(pointList.get(currentPage), 0);
      if (pageScrollListener != null) {
        pageScrollListener.pageScrolled(currentPage);
      }
    }
  }

  /**
   * 滑动至上一页
   */
  private void smoothScrollToPrePage() {
    // 在第一页时回到最后一页; with no pages this does nothing.
    if (currentPage > 0) {
      --currentPage;
      smoothScrollTo(pointList.get(currentPage), 0);
      if (pageScrollListener != null) {
        pageScrollListener.pageScrolled(currentPage);
      }
    } else if (subChildCount != 0) {
      currentPage = subChildCount - 1;
      smoothScrollTo(pointList.get(currentPage), 0);
      if (pageScrollListener != null) {
        pageScrollListener.pageScrolled(currentPage);
      }
    }
  }

  /**
   * Posting defers the step to the view's message queue on the UI thread, while prePage scrolls
   * immediately on the caller's thread.
   */
  public void nextPage() {
    post(new Runnable() {
      @Override
      public void run() {
        smoothScrollToNextPage();
      }
    });
  }

  public void prePage() {
    smoothScrollToPrePage();
  }

  /**
   * goto a page
   *
   * @param pageNum destinate page number
   * @return if the pageNum is in the range
   */
  public boolean gotoPage(int pageNum) {
    // Out-of-range numbers leave the position unchanged, and a successful jump does not notify
    // pageScrollListener.
    if (pageNum >= 0 && pageNum < subChildCount) {
      smoothScrollTo(pointList.get(pageNum), 0);
      currentPage = pageNum;
      return true;
    } else {
      return false;
    }
  }
}
