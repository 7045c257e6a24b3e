package com.renmezo.podcast;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import feedhost.FeedServer;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;

/** Base of the tests that run the app on the feed stand-in's sample feeds. */
public abstract class Feeds {

	private static HttpServer server;

	/** Starts the stand-in once, before any app of the class starts, and points the JVM's http proxy at it. */
	@BeforeClass
	public static void serve() throws IOException {
		if (server == null) {
			server = FeedServer.start(Paths.get("stubs/feeds"), 0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
	}

	/** Waits up to 10 s for the sample feeds' 3 episodes and 2 news items. */
	public static void await() throws InterruptedException {
		for (int i = 0; i < 100 && (count(PodcastApp.PODCASTS_URI) != 3 || count(PodcastApp.NEWS_URI) != 2); i++) {
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static int count(Uri uri) {
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
			return c.getCount();
		}
	}
}
