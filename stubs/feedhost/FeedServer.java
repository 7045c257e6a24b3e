/*
 * Stand-in for the feed host that SpursConfig's feed URLs name, which can't be reached here. A
 * small HTTP server on 127.0.0.1 that answers each feed request with the RSS file <_id>.xml from
 * the folder named on its command line (_id is the URL's query value), and 404 when there is none.
 * The app's URLs stay as they are: the JVM settings http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port> send them here.
 *
 * Usage: java stubs/feedhost/FeedServer.java <folder> <port>
 */
package feedhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {

	private static final Pattern ID = Pattern.compile("(?:^|&)_id=(\\w+)");

	public static HttpServer start(Path folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			Matcher id = ID.matcher(query == null ? "" : query);
			Path feed = id.find() ? folder.resolve(id.group(1) + ".xml") : null;
			if (feed != null && Files.isRegularFile(feed)) {
				byte[] body = Files.readAllBytes(feed);
				exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving feeds from " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
