/*
 * Unregisters a receiver and catches the IllegalArgumentException that Android throws for a
 * receiver that is not registered, so callers can call it unconditionally.
 */
package cinema.cn.vcfilm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * 广播
 */
public class BroadcastUtil {

	/**
	 * 取消注册；未注册的接收者忽略
	 */
	public static void mUnregisterReceiver(Context context, BroadcastReceiver receiver) {
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
