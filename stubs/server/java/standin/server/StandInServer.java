// Stand-in of the cinema platform's server, which can't be had here: a small working replacement
// on the JDK's HTTP server. It answers every path the business library sends, from seed.json and
// in-memory state. Reached as an HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort), so it routes on
// the path of the absolute URI and accepts any host.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

	/** One request: the form fields (query, url-encoded body or multipart parts) and any file. */
	public static class Req {
		public final String host, path;
		public final Map<String, String> p = new HashMap<>();
		public byte[] file;

		Req(String host, String path) {
			this.host = host;
			this.path = path;
		}

		public String get(String key) {
			String v = p.get(key);
			return v == null ? "" : v;
		}
	}

	/** A reply: a JsonElement or Map (JSON), byte[] (PNG) or String (HTML). */
	public interface Route {
		Object answer(Req r) throws Exception;
	}

	static final String IMG_CODE_PATH = "/api/member/imgCode";

	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<>();
	private String pagesPath;
	private Route pages;
	final Store store = new Store();

	private StandInServer(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newFixedThreadPool(4));
		new CinemaRoutes(this, store);
		new MemberRoutes(this, store);
		new PayRoutes(this, store);
		http.start();
	}

	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
	}

	/** The last SMS code sent to a mobile, as the member's phone would show it. */
	public String smsCode(String mobile) {
		synchronized (store) {
			Store.Code c = store.sms.get(mobile);
			return c == null ? null : c.code;
		}
	}

	/** The digits drawn on the last image code made for a mobile, as the member would read them. */
	public String imageCode(String mobile) {
		synchronized (store) {
			return store.imageCodes.get(mobile);
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("stand-in server on port " + s.port());
		Thread.currentThread().join();
	}

	/** Registers a route on the path of one of the library's full URLs. */
	void on(String fullUrl, Route route) {
		try {
			routes.put(new URL(fullUrl).getPath(), route);
		} catch (IOException e) {
			throw new IllegalArgumentException(fullUrl, e);
		}
	}

	/** Registers the activity pages: GET on that path or below it, or any page of the img./wx. hosts. */
	void pages(String fullUrl, Route route) {
		try {
			pagesPath = new URL(fullUrl).getPath();
		} catch (IOException e) {
			throw new IllegalArgumentException(fullUrl, e);
		}
		pages = route;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
			Req r = new Req(host, uri.getPath() == null ? "/" : uri.getPath());
			parseForm(uri.getRawQuery(), r);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), r);
			}
			Route route = routes.get(r.path);
			if (route == null && ex.getRequestMethod().equals("GET") && !r.path.startsWith("/resource/")
					&& (r.path.startsWith(pagesPath) || host.startsWith("img.") || host.startsWith("wx."))
					&& !r.path.matches(".*\\.(png|jpe?g|gif)$")) {
				route = pages;
			}
			Object reply;
			if (route != null) {
				synchronized (store) {
					reply = route.answer(r);
				}
			} else if (r.path.equals(IMG_CODE_PATH)) {
				String digits;
				synchronized (store) {
					digits = store.newImageCode(r.get("mobile"));
				}
				reply = Pictures.png(digits);
			} else if (r.path.startsWith("/resource/") || r.path.matches(".*\\.(png|jpe?g|gif)$")) {
				byte[] upload;
				synchronized (store) {
					upload = store.uploads.get(r.path.substring(r.path.indexOf("/resource/") + 10));
				}
				reply = upload != null ? upload : Pictures.png(null);
			} else {
				send(ex, 404, "application/json;charset=UTF-8", Store.fail("no service at " + r.path).toString());
				return;
			}
			if (reply instanceof byte[]) {
				send(ex, 200, "image/png", (byte[]) reply);
			} else if (reply instanceof String) {
				send(ex, 200, "text/html;charset=UTF-8", (String) reply);
			} else {
				String json = reply instanceof JsonElement ? reply.toString() : new Gson().toJson(reply);
				send(ex, 200, "application/json;charset=UTF-8", json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json;charset=UTF-8", Store.fail("server error: " + e).toString());
		}
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void parseForm(String s, Req r) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) continue;
			r.p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** Splits a multipart body on its boundary; text parts become fields, a part with a file name the file. */
	private static void parseMultipart(byte[] body, String boundary, Req r) {
		if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String head = part.substring(0, split);
			String data = part.substring(split + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) continue;
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) {
				r.file = bytes;
			} else {
				r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}
}
