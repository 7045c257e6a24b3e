/*
 * Sets up process-wide static state before the parent application starts. It sets the
 * configuration, the episode parser, the provider authority, the URI matcher and projection map
 * handed to PodcastProvider, and the content URIs built from the authority.
 */
package com.renmezo.podcast.spursshow;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.renmezo.podcast.PodcastApp;
import com.renmezo.podcast.PodcastProvider;
import com.renmezo.podcast.configuration.PodcastConfig;
import com.renmezo.podcast.parsers.EpisodeXMLParser;
import com.renmezo.podcast.spursshow.configuration.SpursConfig;

import java.util.HashMap;

/**
 * Application that sets up the configuration, the episode parser and
 * the URI matching and projection used by the content provider.
 */
public class SpursApp extends PodcastApp
{
    protected PodcastConfig mConfig;
    
	public void onCreate()
	{
		Log.i("START_APP", "SpursApp");
		
		// Set before the SpursConfig instance is created, so that object can reach the
		// application.
		SpursConfig.app = this;
		
		PodcastConfig.CONFIG = new SpursConfig();
    
		parser = new EpisodeXMLParser();
		
		AUTHORITY = "com.renmezo.spursshow.Podcast";
		
		UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		
		// "#" matches only a numeric segment. The collection paths get codes 1 and 3, single rows
		// with an id get 2 and 4, and anything else yields NO_MATCH.
		sUriMatcher.addURI(AUTHORITY, "podcasts", 1);
		sUriMatcher.addURI(AUTHORITY, "podcasts/#", 2);
		sUriMatcher.addURI(AUTHORITY, "news", 3);
		sUriMatcher.addURI(AUTHORITY, "news/#", 4);

		HashMap<String, String> sProjectionMap = new HashMap<String, String>();
		
		// Each exposed column maps to itself, so only _id, title, description and url pass through
		// the projection.
		sProjectionMap.put(BaseColumns._ID, BaseColumns._ID);
		sProjectionMap.put("title", "title");
		sProjectionMap.put("description", "description");
		sProjectionMap.put("url", "url");
		
		PodcastProvider.sUriMatcher =  sUriMatcher;
		PodcastProvider.sProjectionMap = sProjectionMap;
		PODCASTS_URI = Uri.parse("content://" + AUTHORITY + "/podcasts");
		NEWS_URI = Uri.parse("content://" + AUTHORITY + "/news");

		// Called last, so all the static fields above are already set when the parent's onCreate
		// runs.
		super.onCreate();
	}
}
