/*
 * Supplies the fixed settings of one podcast app to the shared framework through the IConfig
 * getters: feed addresses, names, colours, share texts and the service and controller classes.
 * Every value lives in a static field and each getter returns its field unchanged, so all
 * instances report the same settings.
 */
package com.renmezo.podcast.spursshow.configuration;

import com.renmezo.podcast.PodcastApp;
import com.renmezo.podcast.configuration.IConfig;
import com.renmezo.podcast.spursshow.SpursMediaController;
import com.renmezo.podcast.spursshow.SpursService;

public class SpursConfig implements IConfig {

	/**
	 * Public and static, so getApp returns whatever was last assigned here, or null if nothing has
	 * been.
	 */
	public static PodcastApp app;
	
	/**
	 * Feed addresses are returned verbatim; fetching and parsing them happens outside this class.
	 */
	private static String podcastFeed = "http://pipes.yahoo.com/pipes/pipe.run?_id=5a721e766b8c35fe0f4b61454fd2bfc3&_render=rss";
	private static String newsFeed = "http://pipes.yahoo.com/pipes/pipe.run?_id=f3079422c9f57679c800ff2c53c4b31b&_render=rss";
	private static String appName = "Matchday Talk";
	private static String appVersion = "1.0.0";
	private static String screenName = "Matchday Talk";
	private static String packageName = "com.renmezo.spursshow";
	private static String authority = "com.renmezo.spursshow.Podcast";
	private static String renmezoUrl = "http://apps.example/matchday-talk/";
	private static String referenceUrl = "matchdaytalk.example";
	private static String analyticsUrl = "UA-XXXXXX-X";
	/**
	 * Colours are kept as "#RRGGBB" strings; turning them into colour values is left to the
	 * caller.
	 */
	private static String backgroundColor = "#001959";
	private static String textColor = "#FFFFFF";
	private static String borderColor = "#FFFF00";
	/**
	 * These two public static fields are what getServiceClass and getPodcastMediaControllerClass
	 * return, so reassigning one changes the class the framework uses for every instance.
	 */
	public static Class serviceClass = SpursService.class;
	public static Class podcastMediaControllerClass = SpursMediaController.class;
	private static String appId = "YOUR_APP_ID";
	private static String shareUrl = "http://matchdaytalk.example";
	/**
	 * Share texts are returned exactly as written, with no substitution of the podcast or link
	 * done here.
	 */
	private static String fbShareMessage = "I'm listening to http://xxx on the Matchday Talk Android app because I love Tottenham Hotspur and this makes me laugh. You can get the Matchday Talk apps here: http://matchdaytalk.example - COYS!";
	private static String twShareMessage = "#listening to http://xx on the Matchday Talk #THFC podcast app from http://matchdaytalk.example #COYS";
	private static String emailShareMessage = "I'm listening to http://xxx on the Matchday Talk Android app and thought of you... You can get the Matchday Talk app here: http://matchdaytalk.example COYS!";
	private static String smsShareMessage = "I'm listening to http://xxx on the Matchday Talk app and think you might like it too. You can get the app here: matchdaytalk.example COYS!";
	private static String fbShareThumbnail = "http://a1.mzstatic.com/us/r30/Podcasts/v4/4d/94/6a/4d946a8b-80e0-9c83-9e43-3fdc7f1128e1/mza_1039405258344088654.170x170-75.jpg";

	@Override
	public String getAppName() {
		return appName;
	}
	
	@Override
	public String getPackageName() {
		return packageName;
	}

	@Override
	public String getScreenName() {
		return screenName;
	}

	@Override
	public String getRenmezoUrl() {
		return renmezoUrl;
	}

	@Override
	public String getReferenceUrl() {
		return referenceUrl;
	}

	@Override
	public String getAnalyticsUrl() {
		return analyticsUrl;
	}

	@Override
	public String getPodcastFeed() {
		return podcastFeed;
	}

	@Override
	public String getNewsFeed() {
		return newsFeed;
	}

	
	@Override
	public String getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public String getTextColor() {
		return textColor;
	}

	@Override
	public String getBorderColor() {
		return borderColor;
	}

	@Override
	public String getAppVersion() {
		return appVersion;
	}

	@Override
	public String getAuthority() {
		return authority;
	}

	@Override
	public PodcastApp getApp() {
		return app;
	}

	@Override
	public Class getServiceClass() {
		return serviceClass;
	}

	@Override
	public Class getPodcastMediaControllerClass() {
		return podcastMediaControllerClass;
	}

	@Override
	public String getAppId() {
		return appId;
	}

	@Override
	public String getShareUrl() {
		return shareUrl;
	}

	@Override
	public String getFbShareMsg() {
		return fbShareMessage;
	}

	@Override
	public String getTwShareMsg() {
		return twShareMessage;
	}

	@Override
	public String getEmailShareMsg() {
		return emailShareMessage;
	}

	@Override
	public String getSmsShareMsg() {
		return smsShareMessage;
	}

	@Override
	public String getFbShareThumbnail() {
		return fbShareThumbnail;
	}
	
}
