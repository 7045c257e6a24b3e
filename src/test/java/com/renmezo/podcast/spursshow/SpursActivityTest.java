/*
 * Splash-screen tests driven by Robolectric's paused main-looper clock. The first test checks the
 * title and that nothing has happened at 2.9 s. At 3 s TabLayout has been started and the splash
 * is finishing. The second test leaves and destroys the splash at 1 s, then runs past the 3 s mark
 * to show that no tabs open.
 */
package com.renmezo.podcast.spursshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.renmezo.podcast.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpursActivityTest {

	@Test
	public void splashShowsMainLayoutThenOpensTabsAfterThreeSeconds() {
		SpursActivity splash = Robolectric.buildActivity(SpursActivity.class).setup().get();
		// The splash's content view is the single title TextView.
		TextView title = (TextView) shadowOf(splash).getContentView();
		assertEquals("Matchday Talk", title.getText().toString());

		// 2900 ms and then 100 ms bracket the 3 s delay, so the start must land in the last 100
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(TabLayout.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashEarlyOpensNoTabs() {
		ActivityController<SpursActivity> controller = Robolectric.buildActivity(SpursActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Back only marks the activity finishing, and the lifecycle calls after it are run by
		// hand.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();

		// 1000 + 3000 ms goes past the original 3 s deadline.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
