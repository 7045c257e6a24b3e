/*
 * Player screen that forwards each MediaController button to the bound IPodcastService, tagged
 * with this episode's _id. The service is started and then bound. onServiceConnected stores the
 * interface, registers the callback and shows the controls. Later service callbacks show the
 * controls again, which refreshes the play/pause button. The control methods use mService
 * directly, and it is set only in onServiceConnected.
 */
package com.renmezo.podcast.spursshow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.MediaController;
import android.widget.TextView;

import com.renmezo.podcast.R;
import com.renmezo.podcast.configuration.PodcastConfig;

/**
 * Player screen for the podcast in its extras (_id, title, description, url). Its controls drive
 * the playback service, which is started as well as bound so that playback outlives the screen.
 */
public class SpursMediaController extends Activity implements MediaController.MediaPlayerControl
{
	private IPodcastService mService;
	private MediaController mController;
	private int podcastId;

	/**
	 * show(0) keeps the controls up with no timeout and re-reads isPlaying for the button.
	 */
	private final IRemoteServiceCallback mCallback = new IRemoteServiceCallback.Stub() {
		@Override
		public void playerStarted() {
			mController.show(0);
		}

		@Override
		public void playerStopped() {
			mController.show(0);
		}
	};

	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// Returns the service's in-process Stub, or null for a binder of another kind.
			mService = IPodcastService.Stub.asInterface(binder);
			mService.registerCallback(mCallback);
			mController.show(0);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_service_controller);

		Bundle podcast = getIntent().getExtras();
		// getInt gives 0 when the extras carry no _id.
		podcastId = podcast.getInt("_id");
		((TextView) findViewById(R.id.podcastTitle)).setText(podcast.getString("title"));
		((TextView) findViewById(R.id.podcastDescription)).setText(podcast.getString("description"));

		mController = new MediaController(this);
		mController.setMediaPlayer(this);
		mController.setAnchorView(findViewById(R.id.playerControl));

		Intent service = new Intent(this, PodcastConfig.CONFIG.getServiceClass());
		// The action is the interface's name, and the service returns a binder only for a bind
		// with this action.
		service.setAction(IPodcastService.class.getName());
		// Starting as well as binding keeps the service running after unbindService in onDestroy.
		startService(service);
		bindService(service, mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy()
	{
		// The connection may not have arrived yet, in which case there is no callback to
		// unregister.
		if (mService != null) {
			mService.unregisterCallback(mCallback);
		}
		unbindService(mConnection);
		super.onDestroy();
	}

	@Override
	public void start() {
		mService.playPodcast(podcastId);
	}

	@Override
	public void pause() {
		mService.pauseMusic();
	}

	@Override
	public boolean isPlaying() {
		// Passes this screen's id, so the answer concerns this episode.
		return mService.isMusicPlaying(podcastId);
	}

	@Override
	public void seekTo(int pos) {
		mService.seekTo(pos);
	}

	@Override
	public int getCurrentPosition() {
		return mService.getPosition();
	}

	@Override
	public int getDuration() {
		return mService.getDuration();
	}

	@Override
	public int getBufferPercentage() {
		return mService.getBufferPercentage();
	}

	@Override
	public boolean canPause() {
		// All three return true, so the controller offers pause and both seek buttons.
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}
}
