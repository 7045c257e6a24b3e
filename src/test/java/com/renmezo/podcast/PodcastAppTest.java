/*
 * Robolectric tests of PodcastApp, PodcastProvider and EpisodeXMLParser against the sample feeds
 * that Feeds serves through the JVM's http proxy. Each provider test first waits in await, because
 * onCreate loads the feeds on a background thread. The parser test feeds an inline document
 * instead.
 */
package com.renmezo.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;

import com.renmezo.podcast.parsers.EpisodeXMLParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Each test gets a fresh application, so onCreate starts another feed load every time.
 */
@RunWith(RobolectricTestRunner.class)
public class PodcastAppTest extends Feeds {

	private final PodcastApp app = (PodcastApp) RuntimeEnvironment.getApplication();

	@Test
	public void startLoadsBothFeedsAndGivesAPodcastBackById() throws Exception {
		await();
		assertEquals(3, count(PodcastApp.PODCASTS_URI));
		assertEquals(2, count(PodcastApp.NEWS_URI));
		// The table is emptied before bulkInsert, so SQLite numbers the rows from 1 in feed order,
		// and _id 2 is the feed's second item.
		Bundle podcast = app.getPodcastById(2);
		assertEquals(2, podcast.getInt("_id"));
		assertEquals("Episode 2: Cup night", podcast.getString("title"));
		assertEquals("http://matchdaytalk.example/media/episode-2.mp3", podcast.getString("url"));
	}

	@Test
	public void feedThatCantBeFetchedLeavesItsRows() throws Exception {
		await();
		// This URL can't be fetched, so load returns from its catch before the delete, leaving the
		// 2 news rows.
		app.load("http://pipes.yahoo.com/pipes/pipe.run?_id=missing&_render=rss", PodcastApp.NEWS_URI);
		assertEquals(2, count(PodcastApp.NEWS_URI));
	}

	@Test
	public void itemUriTouchesOnlyThatItemAndUnknownUriIsRejected() throws Exception {
		await();
		ContentResolver resolver = app.getContentResolver();
		// The item URI gets code 2, so the delete is narrowed to _id=2 and removes exactly 1 row.
		assertEquals(1, resolver.delete(ContentUris.withAppendedId(PodcastApp.PODCASTS_URI, 2), null, null));
		assertEquals(2, count(PodcastApp.PODCASTS_URI));
		assertNull(app.getPodcastById(2));
		try {
			// "episodes" matches no pattern, so match throws, and the test expects the exception
			// to reach this caller.
			resolver.query(Uri.parse("content://" + PodcastApp.AUTHORITY + "/episodes"), null, null, null, null);
			throw new AssertionError("unknown URI accepted");
		}
		catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void itemWithoutEnclosureTakesItsLink() throws Exception {
		// The channel's own link lies outside any item and must not become a url. Item One has
		// only a link, and item Two has both a link and an enclosure.
		String feed = "<rss><channel><title>News</title><link>http://a.example/</link><item><title>One</title>"
				+ "<link>http://a.example/one</link></item><item><title>Two</title><link>http://a.example/two</link>"
				+ "<enclosure url=\"http://a.example/two.mp3\"/></item></channel></rss>";
		List<ContentValues> items = new EpisodeXMLParser().parse(new ByteArrayInputStream(feed.getBytes("UTF-8")));
		assertEquals(2, items.size());
		assertEquals("One", items.get(0).getAsString("title"));
		assertEquals("http://a.example/one", items.get(0).getAsString("url"));
		// The enclosure beats Two's link, even though the link came first.
		assertEquals("http://a.example/two.mp3", items.get(1).getAsString("url"));
	}
}
