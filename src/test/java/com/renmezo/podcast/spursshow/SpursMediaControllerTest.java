/*
 * Tests the player screen and SpursService together. The service's binder is registered with the
 * shadow application, so the screen's bindService receives the same object that the test holds,
 * and one service state is seen by both. The episode's url is given a 600000 ms duration and no
 * preparation delay. Tests read the play/pause button, notifications and positions after advancing
 * the main-looper clock.
 */
package com.renmezo.podcast.spursshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.renmezo.podcast.Feeds;
import com.renmezo.podcast.PodcastApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpursMediaControllerTest extends Feeds {

	private Application app;
	private Bundle podcast;
	private IPodcastService service;
	private SpursMediaController screen;

	/** Opens the first episode's player screen, with the service bound as Android would bind it. */
	@Before
	public void open() throws Exception {
		await();
		app = RuntimeEnvironment.getApplication();
		// _id 1, loaded by await.
		podcast = ((PodcastApp) app).getPodcastById(1);
		// Only this episode's url is described, so the player plays only when given that url.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(podcast.getString("url"))),
				new ShadowMediaPlayer.MediaInfo(600000, 0));
		// The same action the screen sets, which the service requires for a binder.
		IBinder binder = Robolectric.setupService(SpursService.class).onBind(new Intent(IPodcastService.class.getName()));
		// Robolectric's bindService for this component now hands out this binder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpursService.class), binder);
		service = IPodcastService.Stub.asInterface(binder);
		screen = Robolectric.buildActivity(SpursMediaController.class,
				new Intent(app, SpursMediaController.class).putExtras(podcast)).setup().get();
		// Runs the posted onServiceConnected, which registers the callback and shows the controls.
		idle(Duration.ZERO);
	}

	private static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** What the controls' play/pause button offers: "Play" or "Pause". */
	private static String playPauseButton() {
		// The framework id of MediaController's play/pause button, whose content description
		// switches between "Play" and "Pause".
		int id = Resources.getSystem().getIdentifier("pause", "id", "android");
		// The controls sit in their own window, so every window's views are searched, not just the
		// activity's.
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			View button = root.findViewById(id);
			if (button != null && button.isShown()) {
				return button.getContentDescription().toString();
			}
		}
		return null;
	}

	@Test
	public void playPlaysTheEpisodeNotifiesAndUpdatesTheScreen() {
		assertEquals("Play", playPauseButton());
		screen.start();
		// Lets preparation finish and the callback re-show the controls, which updates the button.
		idle(Duration.ZERO);
		assertTrue(service.isMusicPlaying(1));
		assertEquals("Pause", playPauseButton());

		Notification notification = notifications().get(0);
		// The notification's text is the episode title, and its content intent reopens this screen
		// with the same extras.
		assertEquals(podcast.getString("title"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SpursMediaController.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("_id", 0));
		assertEquals(podcast.getString("url"), opened.getStringExtra("url"));
	}

	@Test
	public void pauseThenPlayResumesTheSamePlayer() {
		screen.start();
		// Five seconds of playback move the position above 0.
		idle(Duration.ofSeconds(5));
		screen.pause();
		int position = screen.getCurrentPosition();
		assertTrue(position > 0);
		assertFalse(screen.isPlaying());
		// Pausing removes the notification.
		assertTrue(notifications().isEmpty());

		screen.start();
		// A new player would only play once prepared; the paused one goes on at once.
		assertTrue(screen.isPlaying());
		assertTrue(screen.getCurrentPosition() >= position);
		// Resuming posts the notification again.
		assertEquals(1, notifications().size());
	}

	@Test
	public void pausedPlayerStopsAfterAnHour() {
		screen.start();
		idle(Duration.ofSeconds(5));
		screen.pause();
		// After 59 paused minutes the player still holds its position. At 60 minutes it is
		// stopped, the position reads 0 and the button offers Play again.
		idle(Duration.ofMinutes(59));
		assertTrue(service.getPosition() > 0);
		idle(Duration.ofMinutes(1));
		assertEquals(0, service.getPosition());
		assertEquals("Play", playPauseButton());
	}

	@Test
	public void bindWithAnotherActionGetsNoBinder() {
		// A bind whose action is not the interface name gets null.
		assertNull(Robolectric.setupService(SpursService.class).onBind(new Intent("other")));
	}
}
