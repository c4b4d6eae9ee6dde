// Stand-in of the cinema platform's server, which can't be had here: a small working replacement
// on the JDK's HTTP server. It answers every path the business library sends, from seed.json and
// in-memory state. Reached as an HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort, and for https://
// addresses -Dhttps.proxyHost/-Dhttps.proxyPort on the same port), so it routes on the path and
// accepts any host. A CONNECT is answered with TLS under a key made for *.prod-tickets.example at
// the first start (TRUST_STORE, for -Djavax.net.ssl.trustStore; password PASSWORD).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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

	/** The key and certificate of the TLS side, for the client's trust store too. */
	public static final File TRUST_STORE = new File("target/standin-tls.p12");
	public static final String PASSWORD = "standin";

	private final ServerSocket front;
	private final HttpServer http;
	private final HttpsServer https;
	private final ExecutorService relays = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stand-in relay");
		t.setDaemon(true);
		return t;
	});
	private final Map<String, Route> routes = new HashMap<>();
	private String pagesPath;
	private Route pages;
	final Store store = new Store();

	private StandInServer(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newFixedThreadPool(4));
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/", this::handle);
		https.setExecutor(http.getExecutor());
		new CinemaRoutes(this, store);
		new MemberRoutes(this, store);
		new PayRoutes(this, store);
		http.start();
		https.start();
		relays.execute(this::accept);
	}

	/** The TLS side's context, from TRUST_STORE; the JDK's keytool makes it when it is missing. */
	private static synchronized SSLContext tls() throws IOException {
		try {
			if (!TRUST_STORE.exists()) {
				TRUST_STORE.getAbsoluteFile().getParentFile().mkdirs();
				Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
						"-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
						"-dname", "CN=*.prod-tickets.example", "-ext", "SAN=dns:*.prod-tickets.example",
						"-storetype", "PKCS12", "-keystore", TRUST_STORE.getPath(), "-storepass", PASSWORD)
						.inheritIO().start();
				if (keytool.waitFor() != 0) throw new IOException("keytool failed");
			}
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(TRUST_STORE)) {
				keys.load(in, PASSWORD.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, PASSWORD.toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			return tls;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private void accept() {
		while (!front.isClosed()) {
			try {
				Socket client = front.accept();
				relays.execute(() -> relay(client));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One proxy connection: a CONNECT is tunnelled to the TLS server, any other request goes to the HTTP server. */
	private void relay(Socket client) {
		try (Socket c = client; Socket back = new Socket()) {
			BufferedInputStream in = new BufferedInputStream(c.getInputStream());
			in.mark(8);
			boolean connect = new String(in.readNBytes(8), StandardCharsets.ISO_8859_1).equals("CONNECT ");
			in.reset();
			if (connect) {
				while (readLine(in).length() > 0) {
					// the CONNECT line and its headers
				}
				c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			}
			back.connect(connect ? https.getAddress() : http.getAddress());
			relays.execute(() -> {
				try {
					in.transferTo(back.getOutputStream());
					back.shutdownOutput();
				} catch (IOException e) {
					// the other side closed
				}
			});
			back.getInputStream().transferTo(c.getOutputStream());
		} catch (IOException e) {
			// a side closed
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
			if (b != '\r') line.append((char) b);
		}
		return line.toString();
	}

	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() {
		return front.getLocalPort();
	}

	public void stop() {
		try {
			front.close();
		} catch (IOException e) {
			// closed already
		}
		http.stop(0);
		https.stop(0);
		((ExecutorService) http.getExecutor()).shutdownNow();
		relays.shutdownNow();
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
		System.out.println("stand-in server on port " + s.port() + ", TLS trust store " + TRUST_STORE.getAbsolutePath());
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
