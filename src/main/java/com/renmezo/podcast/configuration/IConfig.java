package com.renmezo.podcast.configuration;

import com.renmezo.podcast.PodcastApp;

/**
 * Settings of one show: names, feeds, colours, share texts and the classes that play it.
 */
public interface IConfig {

	String getAppName();

	String getPackageName();

	String getScreenName();

	String getRenmezoUrl();

	String getReferenceUrl();

	String getAnalyticsUrl();

	String getPodcastFeed();

	String getNewsFeed();

	String getBackgroundColor();

	String getTextColor();

	String getBorderColor();

	String getAppVersion();

	String getAuthority();

	PodcastApp getApp();

	Class getServiceClass();

	Class getPodcastMediaControllerClass();

	String getAppId();

	String getShareUrl();

	String getFbShareMsg();

	String getTwShareMsg();

	String getEmailShareMsg();

	String getSmsShareMsg();

	String getFbShareThumbnail();
}
