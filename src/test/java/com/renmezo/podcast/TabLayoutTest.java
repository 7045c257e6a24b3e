/*
 * UI tests of TabLayout, built only after both feeds have loaded. Tabs are chosen by tag through
 * the TabHost. Row texts are read by asking the adapter for fresh views. Clicks go through
 * performItemClick with the adapter's ids, and the activity's shadow reports which intent the
 * click started.
 */
package com.renmezo.podcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.renmezo.podcast.spursshow.SpursMediaController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabLayoutTest extends Feeds {

	private TabLayout tabs;

	@Before
	public void open() throws Exception {
		// Waiting first means each tab's first query already sees all 3 episodes and 2 news items.
		await();
		tabs = Robolectric.buildActivity(TabLayout.class).setup().get();
	}

	private ListView tab(String tag) {
		TabHost host = tabs.getTabHost();
		host.setCurrentTabByTag(tag);
		// The current view is the ListView that createTabContent returned for this tag.
		return (ListView) host.getCurrentView();
	}

	private static String text(ListView list, int position, int id) {
		// A null convertView makes the adapter build a new row, so this works without layout.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(ListView list, int position) {
		// The id passed on is the row's _id, which the episode click uses.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	@Test
	public void tabsListTheProviderAndFollowIt() {
		ListView episodes = tab("episodes");
		assertEquals(3, episodes.getCount());
		assertEquals("Episode 3: The derby", text(episodes, 0, R.id.title_text));
		ListView news = tab("news");
		assertEquals("New signing confirmed", text(news, 1, R.id.title_text));
		assertEquals("The club has signed a new midfielder.", text(news, 1, R.id.description_text));

		ContentValues item = new ContentValues();
		item.put("title", "Late news");
		tabs.getContentResolver().insert(PodcastApp.NEWS_URI, item);
		// The requery triggered by the provider's notification runs on the main looper, so it must
		// idle before the count changes.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, news.getCount());
		// With no sort order, the new row follows the 2 loaded ones at position 2.
		assertEquals("Late news", text(news, 2, R.id.title_text));
	}

	@Test
	public void choosingAnEpisodeOpensThePlayerWithItsExtras() {
		// Position 1 holds _id 2, the same episode that PodcastAppTest reads by id.
		click(tab("episodes"), 1);
		Intent player = shadowOf(tabs).getNextStartedActivity();
		assertEquals(SpursMediaController.class.getName(), player.getComponent().getClassName());
		assertEquals(2, player.getIntExtra("_id", 0));
		assertEquals("Episode 2: Cup night", player.getStringExtra("title"));
		assertEquals("http://matchdaytalk.example/media/episode-2.mp3", player.getStringExtra("url"));
	}

	@Test
	public void choosingANewsItemViewsItsUrl() {
		click(tab("news"), 0);
		Intent view = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://matchdaytalk.example/news/team-news"), view.getData());
	}
}
