/*
 * Shows the Episodes and News tabs, each built lazily by createTabContent through the
 * TabContentFactory. Each tab is a ListView over a provider cursor that the activity manages.
 * FLAG_AUTO_REQUERY refreshes the list whenever the provider notifies the URI. Choosing an episode
 * fetches its row by id and starts the configured player class with that row as extras. Choosing a
 * news item opens its url.
 */
package com.renmezo.podcast;

import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TabHost;

import com.renmezo.podcast.configuration.PodcastConfig;

/**
 * The Episodes and News tabs, each a list over the content provider that follows its changes.
 */
public class TabLayout extends TabActivity implements TabHost.TabContentFactory
{
	/**
	 * createTabContent compares tags against this constant, and any other tag, here "news", gets
	 * the news list.
	 */
	private static final String EPISODES = "episodes";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(EPISODES).setIndicator(getText(R.string.episodes)).setContent(this));
		tabHost.addTab(tabHost.newTabSpec("news").setIndicator("News").setContent(this));
	}

	@Override
	public View createTabContent(String tag)
	{
		final boolean episodes = EPISODES.equals(tag);
		Cursor cursor = getContentResolver().query(episodes ? PodcastApp.PODCASTS_URI : PodcastApp.NEWS_URI,
				null, null, null, null);
		// The activity deactivates, requeries and closes the cursor along with its own lifecycle.
		startManagingCursor(cursor);
		ListView list = new ListView(this);
		String[] columns = episodes ? new String[] {"title"} : new String[] {"title", "description"};
		int[] views = episodes ? new int[] {R.id.title_text} : new int[] {R.id.title_text, R.id.description_text};
		list.setAdapter(new SimpleCursorAdapter(this, episodes ? R.layout.episodes_item : R.layout.news_item,
				cursor, columns, views, SimpleCursorAdapter.FLAG_AUTO_REQUERY));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (episodes) {
					Intent player = new Intent(TabLayout.this, PodcastConfig.CONFIG.getPodcastMediaControllerClass());
					// The adapter's id is the row's _id column, cut to int for getPodcastById.
					player.putExtras(PodcastConfig.getInstance().podcastApp.getPodcastById((int) id));
					startActivity(player);
				}
				else {
					// The adapter's item is its cursor, moved to this row.
					Cursor item = (Cursor) parent.getItemAtPosition(position);
					String url = item.getString(item.getColumnIndexOrThrow("url"));
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});
		return list;
	}
}
