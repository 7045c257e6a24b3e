package com.renmezo.podcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.renmezo.podcast.spursshow.SpursActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its manifest declares it, with Robolectric doing Android's part: SpursApp,
 * then the splash, then after 3 s the activity that the splash opens. Prints what each screen shows
 * and saves it as target/&lt;screen&gt;.png. Left out of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		SpursActivity splash = Robolectric.buildActivity(SpursActivity.class).setup().get();
		System.out.println("Splash: " + text(splash.getWindow().getDecorView()));
		save("splash", splash.getWindow().getDecorView());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity tabs = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		Feeds.await();
		TabHost host = ((TabLayout) tabs).getTabHost();
		View window = tabs.getWindow().getDecorView();
		for (String tag : new String[] {"episodes", "news"}) {
			host.setCurrentTabByTag(tag);
			System.out.println(next.getComponent().getShortClassName() + ", tab "
					+ shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorLabel() + ":");
			ListView list = (ListView) host.getCurrentView();
			for (int row = 0; row < list.getCount(); row++) {
				System.out.println("  " + text(list.getAdapter().getView(row, null, list)));
			}
			// Robolectric's TabHost keeps the tab's content out of the window: lay it out at the
			// window's size to draw it.
			list.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
			list.layout(0, 0, window.getWidth(), window.getHeight());
			save(tag, list);
		}
	}

	/** The texts of a view and its children, separated by " | ". */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = text(group.getChildAt(i));
				if (!text.isEmpty()) {
					texts.append(texts.length() == 0 ? "" : " | ").append(text);
				}
			}
		}
		return texts.toString();
	}

	private static void save(String name, View view) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  saved target/" + name + ".png");
	}
}
