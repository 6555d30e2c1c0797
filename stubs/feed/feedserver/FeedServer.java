// Stand-in for the app-feed server that Exit_Activity reads (its real address can't be reached
// here). It serves data/feed.json and the icons under data/icons on 127.0.0.1 only.
//
// Run from the repository root:  java stubs/feed/feedserver/FeedServer.java [port] [folder]
// (port defaults to 8089, folder to stubs/feed/data relative to the working directory).
// Tests can call FeedServer.start(port, dir) and stop(0) the server it returns.

package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FeedServer {

	public static final int DEFAULT_PORT = 8089;
	public static final String DEFAULT_DIR = "stubs/feed/data";

	public static HttpServer start(int port, File dir) throws IOException {
		final File root = dir.getAbsoluteFile();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, root);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	static void handle(HttpExchange exchange, File root) throws IOException {
		String raw = exchange.getRequestURI().getRawPath();
		String path = exchange.getRequestURI().getPath();
		if (raw == null || path == null || raw.contains("..") || path.contains("..")) {
			send(exchange, 403, "text/plain", "forbidden\n");
			return;
		}
		File file = new File(root, path);
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "not found\n");
			return;
		}
		send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
	}

	static String contentType(String name) {
		if (name.endsWith(".json")) {
			return "application/json";
		}
		if (name.endsWith(".png")) {
			return "image/png";
		}
		return "application/octet-stream";
	}

	static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
		send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File dir = new File(args.length > 1 ? args[1] : DEFAULT_DIR);
		if (!dir.isDirectory()) {
			System.err.println("No such folder: " + dir.getAbsolutePath());
			System.exit(1);
		}
		HttpServer server = start(port, dir);
		System.out.println("Serving " + dir.getAbsolutePath() + " on http://127.0.0.1:"
				+ server.getAddress().getPort() + "/ (feed: /feed.json)");
	}
}
