/*
 * Probes a URL and returns the HTTP status code of its response, or -1 on any IOException,
 * including a malformed URL or a 10-second connect or read timeout. Only the status line is read,
 * and an opened connection is disconnected in finally.
 */
package cinema.cn.vcfilm.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网址检测
 */
public class UrlUtil {

	/**
	 * 请求网址，返回 HTTP 状态码；连不上返回 -1。须在子线程调用
	 */
	public static int getRespStatus(String url) {
		int status = -1;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			status = conn.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return status;
	}
}
