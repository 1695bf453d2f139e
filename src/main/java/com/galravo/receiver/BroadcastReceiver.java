/*
 * Tracks its own registration: registerReceiver keeps the context it registered with, and
 * unregisterReceiver uses that same context, so register must come first.
 */
package com.galravo.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

@SuppressWarnings("unused")
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {
	/*------------------公共方法-----------------*/
	private boolean registered ;
	private Context context;
	@SuppressWarnings("unused")
	@Override
	public abstract void onReceive(Context context, Intent intent);
	public BroadcastReceiver(){
		
	}
	//动态注册
	public void registerReceiver(Context ctx, IntentFilter filter) {
        // A null context, or a call while already registered, does nothing, so the receiver is
        // never registered twice.
        if (ctx != null && !registered) {
            ctx.registerReceiver(this, filter);
            this.context = ctx;
            registered = !registered;
        }
    }
	//取消注册
    public void unregisterReceiver() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = !registered;
        }
    }
    //获取是否已注册接受器
    public boolean isRegistered(){return registered;}
}
