package com.zallazo.core.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:屏幕类型尺寸相关的工具类<br>
 * 该工具类可以使用dp与px互相转换<br>
 * 也可以根据配置文件设定的宽度（即用户UI有个参照宽度）等比例转换为实际宽度<br>
 */
public class DisplayTool {
  /**
   * inner use
   *
   * @param dp dpi
   * @return value conversion from dpi to px
   */
  public static int dp2px(int dp) {
    // The result is truncated, not rounded: at density 1.5, 3 dp gives 4 px, because 4.5 is cut
    // down. Before CoreLibrary.InJect this returns 0.
    return CoreConstants.CONTEXT == null ? 0 :
        (int) (CoreConstants.CONTEXT.getResources().getDisplayMetrics().density * dp);
  }

  /**
   * inner use
   *
   * @param px px
   * @return value conversion from px to dpi
   */
  public static int px2dp(int px) {
    // The result is truncated toward zero: 5 px at density 2.0 gives 2 dp.
    return (int) (px / CoreConstants.CONTEXT.getResources().getDisplayMetrics().density);
  }

  /**
   * inner use
   *
   * @param context the context
   * @param sp      sp
   * @return value conversion from sp to px
   */
  public static int sp2px(Context context, float sp) {
    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
    // Adding 0.5 before the cast rounds positive values to the nearest pixel: 13.3 sp at scale 1.5
    // is 19.95, which gives 20.
    return (int) (sp * scale + 0.5f);
  }

  /**
   * inner use
   * get the width of screen
   *
   * @return actual screen width in pixels
   */
  public static int getScreenWidth() {
    return CoreConstants.CONTEXT == null ? 0 :
        CoreConstants.CONTEXT.getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * inner use
   * get the height of screen
   *
   * @return actual screen height in pixels
   */
  public static int getScreenHeight() {
    return CoreConstants.CONTEXT == null ? 0 :
        CoreConstants.CONTEXT.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * get the screen ratio
   *
   * @param basicScreenWidth based screen width
   * @param screenWidth      local screen width
   * @return Zoom ratio
   */
  public static float getScreenRatio(int basicScreenWidth,
      int screenWidth) {
    // Multiplying by 1.0f forces float division, so 1080/750 gives 1.44 instead of 1. A
    // basicScreenWidth of 0 yields Infinity or NaN.
    return (1.0f * screenWidth) / basicScreenWidth;
  }

  /**
   * get the width of the component
   *
   * @param basicViewWidth   基于参照屏幕尺寸的view的宽度
   * @param basicScreenWidth 基于参照的屏幕尺寸（宽度）（即父页面调整component的尺寸时需要基于此宽度来计算）
   * @param screenWidth      当前屏幕宽度
   * @return 当前屏幕的view的显示尺寸（宽）
   */
  public static int getDisplayWidth(int basicViewWidth,
      int basicScreenWidth, int screenWidth) {
    // The result is truncated: 101 at base 750 on a 1080-wide screen is 145.44, which gives 145.
    return (int) (basicViewWidth * getScreenRatio(basicScreenWidth, screenWidth));
  }

  /**
   * get the height of the component
   *
   * @param basicViewHeight  基于参照屏幕尺寸的view的高度
   * @param basicScreenWidth 基于参照的屏幕尺寸（宽度）（即父页面调整component的尺寸时需要基于此宽度来计算，高度也是基于宽度）
   * @param screenWidth      当前屏幕宽度
   * @return 当前屏幕view的显示尺寸（高）
   */
  public static int getDisplayHeight(int basicViewHeight,
      int basicScreenWidth, int screenWidth) {
    // Height also scales by the width ratio, so the view keeps its aspect ratio: 100 at base 750
    // on a 1080-wide screen becomes 144.
    return (int) (basicViewHeight * getScreenRatio(basicScreenWidth, screenWidth));
  }

  /**
   * 针对于View配置的“等比例”尺寸转换为当前屏幕尺寸（以参照屏幕宽度配置的尺寸，
   * 在其他分辨率机器上“等比例”的调整View显示）
   *
   * @param basicViewWidth   基于参照屏幕尺寸的view的宽度
   * @param basicViewHeight  基于参照屏幕尺寸的view的高度
   * @param basicScreenWidth 基于参照的屏幕尺寸（宽度）
   */
  public static void setViewDimension(View view, int basicViewWidth, int basicViewHeight,
      int basicScreenWidth) {
    // With no context set, nothing happens and the view keeps its current size.
    if (CoreConstants.CONTEXT != null) {
      // The view must already carry layout params, because getLayoutParams() returns null
      // otherwise.
      ViewGroup.LayoutParams _DynamicLayoutParams = view.getLayoutParams();
      _DynamicLayoutParams.width = getDisplayWidth(basicViewWidth, basicScreenWidth,
          getScreenWidth());
      _DynamicLayoutParams.height = getDisplayHeight(basicViewHeight, basicScreenWidth,
          getScreenWidth());
      // Setting the params again requests a new layout; changing the fields alone does not resize
      // the view.
      view.setLayoutParams(_DynamicLayoutParams);
    }
  }

  /**
   * 针对于View配置的“等比例”尺寸转换为指定屏幕宽度下的尺寸
   *
   * @param viewWidth        基于参照屏幕尺寸的view的宽度
   * @param viewHeight       基于参照屏幕尺寸的view的高度
   * @param basicScreenWidth 基于参照的屏幕尺寸（宽度）
   * @param screenWidth      当前屏幕宽度
   */
  public static void setViewDimension(View view, int viewWidth, int viewHeight,
      int basicScreenWidth, int screenWidth) {
    ViewGroup.LayoutParams _DynamicLayoutParams = view.getLayoutParams();
    _DynamicLayoutParams.width = getDisplayWidth(viewWidth, basicScreenWidth, screenWidth);
    _DynamicLayoutParams.height = getDisplayHeight(viewHeight, basicScreenWidth, screenWidth);
    view.setLayoutParams(_DynamicLayoutParams);
  }
}
