/*
 * Opens the dialer prefilled with phone; the user still presses call. An Activity context is
 * expected, since no new-task flag is set.
 */
package cinema.cn.vcfilm.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统功能
 */
public class SystemApplication {

	/**
	 * 打开拨号界面并填好号码
	 */
	public static void ToDial(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
