/*
 * Shows a modal loading dialog with an animated image and an optional tip text, with its views
 * built from a layout in onCreate. The message can be given at construction or through
 * setDialogMessage, and show() applies it once the views exist. show() and dismiss() act only
 * while the hosting Activity is not finishing. The back key dismisses the dialog and notifies an
 * optional listener.
 */
package com.tsy.welfarelib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tsy.welfare.R;

public class CommonLoadingDialog extends Dialog {
	
	private String message;
	private Context context;
	private TextView	msg_txt;
	private ImageView	loading_iv;
	private Animation animation;
	private TextView messageView;
	private BackPressedListener backPressedListener;
	
	public BackPressedListener getBackPressedListener() {
		return backPressedListener;
	}

	public void setBackPressedListener(BackPressedListener backPressedListener) {
		this.backPressedListener = backPressedListener;
	}

	public CommonLoadingDialog(Context context) {
		super(context, R.style.CommonLoadingDialog);
		this.context = context;
	}
	
	public CommonLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public CommonLoadingDialog(Context context, String message) {
    	this(context);
    	this.message = message;
    }

    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not close it, so only dismiss() or the back key ends it.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading, null);
		setContentView(view);

		loading_iv = view.findViewById(R.id.loading_iv);
		msg_txt = view.findViewById(R.id.textView1);
		Log.d("setDialogMessage:", (loading_iv == null) + " " + (msg_txt == null));
		animation = AnimationUtils.loadAnimation(this.context, R.anim.red_loading_anim);

		// The first super.show() triggers onCreate, so this starts the animation on first display;
		// later shows restart it in show() instead, because by then loading_iv is set.
		loading_iv.startAnimation(animation);
    }  

	@Override
	public void show() {
		try {
			// A Context that is not an Activity makes this cast throw ClassCastException, which
			// the catch below only logs, so such a dialog is never shown.
			Activity act = (Activity) context;
			if (act != null && !act.isFinishing()) {
				if (loading_iv != null) {
					loading_iv.clearAnimation();
					loading_iv.startAnimation(animation);
				}
				super.show();
			}
			// This runs after super.show() because the first show builds the views through
			// onCreate; before that msg_txt is null and the text could not be set.
			if (!TextUtils.isEmpty(message) && msg_txt != null) {
				msg_txt.setText(message);
			}
		}catch (Exception ex){
			Log.e("Dialog", "Dialog show error\n" + ex.getLocalizedMessage());
		}

	}
	
	@Override
	public void dismiss() {
		try{
			Activity act = (Activity) context;
			// While the Activity is finishing, the dialog is left open and its animation keeps
			// running.
			if (act != null && !act.isFinishing()) {
				if (loading_iv != null)
					loading_iv.clearAnimation();
				super.dismiss();
			}
		}catch (Exception e){
			Log.e("Dialog", "Dialog show error");
		}

	}

	public void setDialogMessage(String message){
		Log.d("setDialogMessage:", (msg_txt == null?"msg_txt = null,  " : "") + " message:" + message);
		// Kept for show(); before the first show the views are null and show() applies it. An empty
		// message falls back to the default tip.
		this.message = message;
		if ( msg_txt != null){
			if ( TextUtils.isEmpty(message) == false)
				msg_txt.setText(message);
			else
				msg_txt.setText("正在加载..");
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    // The back key always dismisses the dialog. With a listener set, the listener runs after
	    // the dismissal and false is returned, so Dialog's own key-up handling is not reached.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(backPressedListener != null) {
	    		this.dismiss();
		    	backPressedListener.onBackPressed();
		    	return false;
	    	} else {
	    		this.dismiss();
	    	}
	    }
	    return super.onKeyUp(keyCode, event);
	}
	
	public interface BackPressedListener {
		public void onBackPressed();
	}
   
}
