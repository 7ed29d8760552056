/*
 * Centered loading dialog whose image runs a frame animation. createDialog builds it with the
 * CustomProgressDialog style and the progress_dialog layout and keeps it in a static field. On
 * each focus change, onWindowFocusChanged starts the AnimationDrawable of that most recently
 * created dialog, or returns if createDialog has never run.
 */
package com.garravex.haiwaiu.myui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.garravex.haiwaiu.R;

/**
 * 
 * 加载窗
 *
 */
public class LoadProgressDialog extends Dialog {

	private static LoadProgressDialog loadProgressDialog;
	private Context mContext;

	public LoadProgressDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public LoadProgressDialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(true);
	}

	public static LoadProgressDialog createDialog(Context context) {
		loadProgressDialog = new LoadProgressDialog(context,
				R.style.CustomProgressDialog);
		loadProgressDialog.setContentView(R.layout.progress_dialog);
		loadProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		return loadProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (loadProgressDialog == null) {
			return;
		}

		ImageView imageView = (ImageView) loadProgressDialog.findViewById(R.id.loadingIv);
		// The cast needs loadingIv's background to be an AnimationDrawable; any other background
		// throws ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}
	
	public void stopLoadDidlog(){
		dismiss();
	}

}
