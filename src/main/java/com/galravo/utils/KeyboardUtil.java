/*
 * Shows and hides the soft keyboard through InputMethodManager, either for an activity's whole
 * window or for the window holding a given view.
 */
package com.galravo.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static void keyboardHide(Context context) {
		try{
            // A context that is not an Activity makes this cast throw; the exception is printed
            // and the keyboard is left as it is.
            Activity activity =(Activity)context;
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }

	}
	
	/**
	 * 显示虚拟键盘
	 * @param context
	 */
	public static void keyboardShow(Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput hides the keyboard if it is already showing, so this shows it only when
		// it is hidden.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);		
	}
	
	public static void keyboardHide(Context mContext, View v){
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Uses the token of the window holding v, so v must be attached to a window.
    	imm.hideSoftInputFromWindow(v.getWindowToken(),0);
	}
}
