/*
 * Configures a PopupWindow through chained setters, builds it in createPopup (or lazily on the
 * first show) and shows it as a dropdown. While it shows with dimming on, a black drawable sits on
 * the overlay of the dim view or of the activity's root view. Dismissal, whether from dismiss, an
 * outside touch or back, goes through onDismiss, which removes the dim before calling the caller's
 * listener.
 */
package com.tsy.welfare.widget.easypopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builder around a PopupWindow: set the content and options, call createPopup, then show it. With
 * background dim on, the dim view (or the whole window when none is set) is darkened while the
 * popup shows.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * No setter changes the height, so the popup always wraps its content vertically.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mOutsideTouchable = true;
    private boolean isBackgroundDim;
    /**
     * Default alpha is (int) (255 * 0.7) = 178.
     */
    private float mDimValue = 0.7f;
    private ViewGroup mDimView;
    private ColorDrawable mDimDrawable;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        // The two content setters clear each other, so the last call decides.
        mLayoutId = 0;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        mContentView = null;
        mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * On: the popup takes focus and a touch outside or the back key closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return this;
    }

    /**
     * Dim strength, 0 (none) to 1 (black).
     */
    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public EasyPopup createPopup() {
        if (mContentView == null) {
            // Inflating with a null root ignores the layout params of the layout's root element.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(true);
        // Outside touches reach the popup when either flag is on, so setOutsideTouchable matters
        // only when focus-and-outside is off.
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable || mOutsideTouchable);
        if (mFocusAndOutsideEnable) {
            // On older platform versions, PopupWindow closes on an outside touch or back only when
            // it has a background, so a transparent one is set.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The popup reports its own dismissal here so the dim is cleared whatever closed it.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public View getView(int viewId) {
        // Returns null until a content view exists; content given by layout id is inflated only in
        // createPopup.
        return mContentView == null ? null : mContentView.findViewById(viewId);
    }

    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        if (mPopupWindow == null) {
            // Shows that come before createPopup build the popup with the current settings.
            createPopup();
        }
        applyDim();
        mPopupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        clearDim();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private ViewGroup dimParent() {
        if (mDimView != null) {
            return mDimView;
        }
        if (mContext instanceof Activity) {
            // With no dim view set, an Activity context dims its whole window; any other context
            // gets no dim.
            return (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        }
        return null;
    }

    private void applyDim() {
        ViewGroup parent = dimParent();
        // A drawable that is already on the overlay blocks a second one, so showing twice does not
        // stack the darkening.
        if (!isBackgroundDim || parent == null || mDimDrawable != null) {
            return;
        }
        mDimDrawable = new ColorDrawable(Color.BLACK);
        // Bounds come from the parent's current size, so it must be laid out already or the dim
        // covers nothing.
        mDimDrawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        ViewGroup parent = dimParent();
        if (parent != null && mDimDrawable != null) {
            parent.getOverlay().remove(mDimDrawable);
        }
        // Cleared even with no parent, so the next show can add a fresh drawable.
        mDimDrawable = null;
    }
}
