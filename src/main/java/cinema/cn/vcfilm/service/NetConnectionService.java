/*
 * Service that, while running, receives connectivity-change broadcasts and shows a no-network
 * message through ToastUtil when no network is connected. The receiver is registered in onCreate
 * and removed in onDestroy. isNetConnected is static and works without the service.
 */
package cinema.cn.vcfilm.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.utils.ToastUtil;

/**
 * 网络监听：应用运行时网络断开就提示；isNetConnected 供各页面请求前判断
 */
public class NetConnectionService extends Service {

	private BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isNetConnected(context)) {
				ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
			}
		}
	};

	/**
	 * 当前是否有可用网络
	 */
	public static boolean isNetConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result, meaning no default network, counts as disconnected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(netReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
