package com.renmezo.podcast;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.renmezo.podcast.configuration.IConfig;
import com.renmezo.podcast.configuration.PodcastConfig;
import com.renmezo.podcast.parsers.EpisodeXMLParser;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Application that loads the show's podcast and news feeds into the content provider. Subclasses
 * set the configuration, parser, authority and URIs before calling onCreate.
 */
public class PodcastApp extends Application
{
	public static String AUTHORITY;
	public static Uri PODCASTS_URI;
	public static Uri NEWS_URI;

	protected EpisodeXMLParser parser;

	@Override
	public void onCreate()
	{
		super.onCreate();
		final IConfig config = PodcastConfig.CONFIG;
		new Thread("feeds") {
			@Override
			public void run() {
				load(config.getPodcastFeed(), PODCASTS_URI);
				load(config.getNewsFeed(), NEWS_URI);
			}
		}.start();
	}

	/**
	 * Replaces the rows under uri with the feed's items. A feed that can't be fetched or parsed
	 * leaves the rows as they were.
	 */
	void load(String feed, Uri uri)
	{
		List<ContentValues> items;
		try (InputStream in = new URL(feed).openStream()) {
			items = parser.parse(in);
		}
		catch (Exception e) {
			Log.e("PodcastApp", "could not load " + feed, e);
			return;
		}
		ContentResolver resolver = getContentResolver();
		resolver.delete(uri, null, null);
		resolver.bulkInsert(uri, items.toArray(new ContentValues[0]));
	}

	/**
	 * The podcast with this _id as a Bundle of _id, title, description and url, or null.
	 */
	public Bundle getPodcastById(int id)
	{
		Cursor c = getContentResolver().query(ContentUris.withAppendedId(PODCASTS_URI, id),
				null, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			Bundle podcast = new Bundle();
			podcast.putInt("_id", c.getInt(c.getColumnIndexOrThrow("_id")));
			for (String column : new String[] {"title", "description", "url"}) {
				podcast.putString(column, c.getString(c.getColumnIndexOrThrow(column)));
			}
			return podcast;
		}
		finally {
			c.close();
		}
	}
}
