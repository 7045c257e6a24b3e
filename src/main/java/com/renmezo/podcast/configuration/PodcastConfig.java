package com.renmezo.podcast.configuration;

import com.renmezo.podcast.PodcastApp;

/**
 * Holds the show's configuration, set by the application when it starts.
 */
public class PodcastConfig {

	public static IConfig CONFIG;

	public PodcastApp podcastApp;

	public static PodcastConfig getInstance() {
		PodcastConfig config = new PodcastConfig();
		config.podcastApp = CONFIG.getApp();
		return config;
	}
}
