/*
 * Forwards a tagged debug message unchanged to android.util.Log.d.
 */
package ixravia.cn.vcfilm.base.util;

import android.util.Log;

/**
 * 日志
 */
public class HHLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
