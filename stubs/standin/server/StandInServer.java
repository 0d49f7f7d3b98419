/*
 * STAND-IN: the ad, count and file servers that the code calls (cfg./imp./req./blk./clk./... hosts of
 * util.AdsmogoRequestDomain, the ad networks' hosts, the file hosts) can't be reached from here. This is one
 * plain HTTP server on this machine that answers them all. stubs/hosts, handed to the JVM as
 * -Djdk.net.hosts.file, points their names at 127.0.0.1; the URLs in the code stay as they are.
 *
 * It answers a request with, first, an answer that a test or the launcher set with answer(...), else the
 * file stubs/www/<host>/<path> (the longest prefix of the path that names a file; <host> drops the TLD of
 * the *.adsmogo.* and *.himogo.* hosts, which the code picks at random), else 404. Every request is
 * recorded, so a run can show the counts and reports it received.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StandInServer {

	/** One request as the server received it. */
	public static class Request {
		public final String method;
		public final String host;
		/** Path with its query string. */
		public final String uri;
		public final Map<String, String> headers;
		public final byte[] body;

		Request(String method, String host, String uri, Map<String, String> headers, byte[] body) {
			this.method = method;
			this.host = host;
			this.uri = uri;
			this.headers = headers;
			this.body = body;
		}

		public String bodyText() {
			return new String(body, StandardCharsets.UTF_8);
		}

		@Override
		public String toString() {
			return method + " http://" + host + uri;
		}
	}

	/** An answer set for a host and path prefix. */
	public static class Answer {
		final String host;
		final String pathPrefix;
		public final int status;
		public final String contentType;
		public final byte[] body;
		public final Map<String, String> headers = new LinkedHashMap<String, String>();

		public Answer(String host, String pathPrefix, int status, String contentType, byte[] body) {
			this.host = host;
			this.pathPrefix = pathPrefix;
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public Answer header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	private static StandInServer instance;

	private final HttpServer server;
	private final File root;
	private final List<Answer> answers = new CopyOnWriteArrayList<Answer>();
	private final List<Request> requests = new CopyOnWriteArrayList<Request>();

	private StandInServer(File root, int port) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Starts the server once per process (port: -Dstandin.port, default 80; files: -Dstandin.www). */
	public static synchronized StandInServer start() {
		if (instance == null) {
			try {
				File www = new File(System.getProperty("standin.www", "stubs/www")).getAbsoluteFile();
				instance = new StandInServer(www, Integer.getInteger("standin.port", 80));
			} catch (IOException e) {
				throw new IllegalStateException("stand-in server can't listen", e);
			}
		}
		return instance;
	}

	/** The host name as answers and files key it: cfg.adsmogo.org -> cfg.adsmogo. */
	public static String hostKey(String host) {
		if (host == null) {
			return "";
		}
		int colon = host.indexOf(':');
		String h = (colon >= 0 ? host.substring(0, colon) : host).toLowerCase();
		return h.matches("[^.]+\\.(adsmogo|himogo)\\.[^.]+") ? h.substring(0, h.lastIndexOf('.')) : h;
	}

	/** Answers requests to host (as hostKey gives it; null for any) whose path starts with pathPrefix. */
	public Answer answer(String host, String pathPrefix, int status, String contentType, byte[] body) {
		Answer a = new Answer(host, pathPrefix, status, contentType, body);
		answers.add(0, a);
		return a;
	}

	public Answer answer(String host, String pathPrefix, String body) {
		return answer(host, pathPrefix, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** Forgets the answers that were set and the requests that were received. */
	public void reset() {
		answers.clear();
		requests.clear();
	}

	public List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The requests received so far to host (hostKey form; null for any) whose path starts with pathPrefix. */
	public List<Request> requests(String host, String pathPrefix) {
		List<Request> found = new ArrayList<Request>();
		for (Request r : requests) {
			if ((host == null || host.equals(hostKey(r.host))) && r.uri.startsWith(pathPrefix)) {
				found.add(r);
			}
		}
		return found;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			String uri = ex.getRequestURI().toString();
			Map<String, String> headers = new LinkedHashMap<String, String>();
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
				headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
			}
			Request request = new Request(ex.getRequestMethod(), host, uri, headers, readAll(ex.getRequestBody()));
			requests.add(request);
			String key = hostKey(host);
			String path = ex.getRequestURI().getRawPath();
			for (Answer a : answers) {
				if ((a.host == null || a.host.equals(key)) && uri.startsWith(a.pathPrefix)) {
					for (Map.Entry<String, String> h : a.headers.entrySet()) {
						ex.getResponseHeaders().set(h.getKey(), h.getValue());
					}
					send(ex, a.status, a.contentType, a.body);
					return;
				}
			}
			File file = findFile(key, path);
			if (file == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
			}
		} finally {
			ex.close();
		}
	}

	/** stubs/www/<host>/<path>, or the file that names the longest prefix of the path. */
	private File findFile(String host, String path) {
		File base = new File(root, host);
		File f = new File(base, path);
		try {
			if (!f.getCanonicalPath().startsWith(base.getCanonicalPath())) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		while (f != null && !f.equals(root)) {
			if (f.isFile()) {
				return f;
			}
			if (f.equals(base)) {
				return null;
			}
			f = f.getParentFile();
		}
		return null;
	}

	private static String contentType(String name) {
		if (name.endsWith(".json")) return "application/json; charset=utf-8";
		if (name.endsWith(".html") || name.endsWith(".htm")) return "text/html; charset=utf-8";
		if (name.endsWith(".xml")) return "text/xml; charset=utf-8";
		if (name.endsWith(".js")) return "application/javascript; charset=utf-8";
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".gif")) return "image/gif";
		if (name.endsWith(".jpg")) return "image/jpeg";
		if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
		if (name.endsWith(".mp4")) return "video/mp4";
		if (name.endsWith(".ogg")) return "audio/ogg";
		return "text/plain; charset=utf-8";
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
		if (!head && body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
