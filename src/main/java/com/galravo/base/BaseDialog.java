/*
 * Base for full-screen dialogs: the constructor applies the dialog style, stretches the window to
 * match the parent both ways, then runs the three subclass hooks in order.
 */
package com.galravo.base;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;

import com.galravo.R;

/**
 * 所有Dialog的基类
 * 1. 点击返回键时回调CancleDialogHelp.onCancle()
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    protected CancleDialogHelp cancleDialogHelp;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // These hooks run inside the superclass constructor, so subclass field initializers have
        // not run yet when they execute.
        initContentView();
        initListener();
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the dialog stays open unless the listener dismisses it; with
        // no listener set the key does nothing.
        if(cancleDialogHelp != null){
            cancleDialogHelp.onCancle();
        }
    }

    public void setDialogListener(CancleDialogHelp help) {
        this.cancleDialogHelp = help;
    }

    protected abstract void initContentView();
    protected abstract void initListener();
    protected abstract void initData();

    public interface CancleDialogHelp {
        void onCancle();
        void onOk(String result);
    }
}
