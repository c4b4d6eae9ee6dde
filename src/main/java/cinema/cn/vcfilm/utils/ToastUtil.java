/*
 * Shows msg as a short toast; call it on a thread with a Looper, normally the main thread.
 */
package cinema.cn.vcfilm.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil {

	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
