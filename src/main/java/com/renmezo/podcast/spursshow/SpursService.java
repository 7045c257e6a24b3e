/*
 * Plays one podcast at a time through a single MediaPlayer inside a bound service, driven by
 * remote calls on the IPodcastService binder. A start call looks up the podcast bundle by id, then
 * either resumes the existing player or releases it and streams a new URL. Player, index, podcast
 * bundle, buffer percentage and notification manager are shared across the start, pause and stop
 * paths and the binder getters. Start and stop events go to mHandler, which broadcasts them to
 * every registered callback. A paused player gets a delayed shutdown message that stops it after
 * an hour unless a new start cancels it first.
 */
package com.renmezo.podcast.spursshow;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.renmezo.podcast.PodcastApp;
import com.renmezo.podcast.R;
import com.renmezo.podcast.configuration.PodcastConfig;

public class SpursService extends Service {

	static String LogTag = "SpursService";
   
    private NotificationManager mNM;
    private MediaPlayer mediaPlayer;
    private Bundle      podcast;
	private PodcastApp  podcastApp;
	/**
	 * Id of the podcast last started; doStartWork compares it with the incoming id to choose
	 * between resume and restart, and it keeps its value after a stop.
	 */
	private int 	index = 0;
	/**
	 * Last percent from the buffering listener, reset to 0 by doStopWork and returned to clients
	 * unchanged.
	 */
	private int bufferPercentage = 0;
	
	/**
	 * Posted only to suicideHandler, so removeMessages on that handler cannot drop the start or
	 * stop events queued on mHandler.
	 */
	private static final int SHUTDOWN_PLAYER = 3;
	
	private static final int PLAYER_STARTED = 1;
	private static final int PLAYER_STOPPED = 2;
	
    /**
     * Clients registered through the binder; only mHandler iterates it, using the beginBroadcast
     * and finishBroadcast pair.
     */
    final RemoteCallbackList<IRemoteServiceCallback> mCallbacks
		= new RemoteCallbackList<IRemoteServiceCallback>();
    
    /**
     * Resumes only when the id matches and a player still exists: with index 5 paused,
     * playPodcast(5) continues from the paused position, while playPodcast(7) or any call after a
     * stop builds a new player.
     */
    public void doStartWork (int id) {
   		Log.i("LogTag", "Recieved start id " + id );
   		
		podcastApp = PodcastConfig.getInstance().podcastApp;
		podcast = podcastApp.getPodcastById(id);

		// Clears a pending one-hour shutdown left by a pause, so the resumed or new player is not
		// stopped later by that old timer.
		suicideHandler.removeMessages(SHUTDOWN_PLAYER);
		
		// need to restart on new podcast
		if ( this.index == id && mediaPlayer != null ) {
			Log.i("LogTag", "resuming player");

			// just need to to set play image on controller here
			mHandler.sendEmptyMessage(PLAYER_STARTED);
			// resume the player
			
			mediaPlayer.start();
			
			showNotification();
		}
		else {
			Log.i("LogTag", "staring new player");
			// play the new podcast
			this.index = id;
			startMediaPlayer(podcast.getString("title"), podcast.getString("url"));
		}
 	}
    
    /**
     * Playback does not begin here; prepareAsync returns at once and the prepared listener starts
     * the player and then sends PLAYER_STARTED.
     */
    private void startMediaPlayer(String title, String url) {
    	Log.i("LogTag", "startMediaPlayer - player " + mediaPlayer);
		// Shown before any player work, so the notification is up even when setup fails and the
		// catch block then cancels it through doStopWork.
		showNotification();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		Uri data = Uri.parse(url);
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(this, data);

			mediaPlayer
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
							mHandler.sendEmptyMessage(PLAYER_STARTED);
							Log.i("LogTag", "player started");
						}
					});

			// returning false lets the completion listener stop the player
			mediaPlayer
					.setOnErrorListener(new MediaPlayer.OnErrorListener() {

						@Override
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							Log
									.i("LogTag", "had an error "
											+ what);
							return false;
						}

					});

			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							Log.i("LogTag",
									"completed playback");
							doStopWork();
						}
					});

			mediaPlayer
					.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

						/**
						 * The percent of the current buffer filled
						 */
						@Override
						public void onBufferingUpdate(MediaPlayer mp,
								int percent) {
							// Only records the value; clients read it through getBufferPercentage.
							bufferPercentage = percent;
						}
					});

			mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				/**
				 * Just log for now
				 */
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					Log.i("LogTag", "info update - " + what);
					return false;
				}
			});

			mediaPlayer
					.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

						@Override
						public void onSeekComplete(MediaPlayer mp) {
							Log.i("LogTag", "seek complete...");
						}
					});

			mediaPlayer.prepareAsync();
		}
		catch (Exception e) {
			Toast.makeText(this, "FIXME - player error message",
					Toast.LENGTH_SHORT).show();
			// Releases the unprepared player, so playing the same podcast again builds a new one.
			doStopWork();
		}
	}

    /**
     * Show a notification while this service is running.
     */
	private void showNotification() {
        // Get a reference to the notification manager service
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent controllerIntent = new Intent(this, SpursMediaController.class);
        // The podcast bundle rides along as extras, so the controller opened from the notification
        // shows the podcast now playing.
        controllerIntent.putExtras(podcast);
        controllerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, the same pending intent is reused and its
        // extras replaced by the latest podcast.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                controllerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the icon, ticker text, timestamp and the info for the views that show in the
        // notification panel.
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.play_notify)
                .setTicker(getText(R.string.local_service_label)).setWhen(System.currentTimeMillis())
                .setContentTitle(getText(R.string.local_service_label)).setContentText(podcast.getString("title"))
                .setContentIntent(contentIntent).build();

        // Send the notification.
        // We use a string id because it is a unique number.  We use it later to cancel.
        mNM.notify(R.string.local_service_label, notification);
    }

	@Override
	public IBinder onBind(Intent intent) {
		// Only a bind whose action equals the interface class name gets the binder; any other
		// action gets null.
		if (IPodcastService.class.getName().equals(intent.getAction())) {
			return mBinder;
		}
		else {
			return null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {	
        // The start intent is ignored; playback is driven only through the binder, and
        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
	}

	@Override
	public boolean onUnbind (Intent intent){
		Log.i("LogTag", "called onUnbind");
		// Returning true makes the system call onRebind rather than onBind when clients bind again
		// after all have unbound.
		return true;
	}
	
	@Override
	public void onDestroy() {
		Log.i("LogTag", "stopping service");
		doStopWork();

		// Unregisters every callback so no client is held after the service ends.
		mCallbacks.kill();
		
		// Cancel the persistent notification.
		if (mNM != null) {
			mNM.cancel(R.string.local_service_label);
		}
	}
	
	/**
	 * Pausing keeps the player and its position but cancels the notification, and sends no
	 * PLAYER_STOPPED.
	 */
	private void doPauseWork() {
		if (mediaPlayer != null) {
			Log.i("LogTag", "pausing the media player.");

			mediaPlayer.pause();

			// Cancel the persistent notification.
			mNM.cancel(R.string.local_service_label);
			// set a timer to kill the player if it is paused for an hour 
			suicideHandler.sendMessageDelayed(suicideHandler.obtainMessage(SHUTDOWN_PLAYER),
					3600000);
		}
	}
	
	/**
	 * Works on any state: with no player it still cancels the notification, resets the buffer and
	 * sends PLAYER_STOPPED.
	 */
	private void doStopWork() {
		Log.i("LogTag", "doStopWork -->");
		if (mediaPlayer != null) {
			Log.i("LogTag", "stopped the media player");
			if (mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			// Nulling the field forces the next doStartWork, even for the same id, to build a new
			// player.
			mediaPlayer = null;
		}
		if (mNM != null) {
			mNM.cancel(R.string.local_service_label);
		}
		bufferPercentage = 0;
		Log.i("LogTag", "about to send stop message...");
		mHandler.sendEmptyMessage(PLAYER_STOPPED);

		Log.i("LogTag", "doStopWork <--");
	}
	
    private final IPodcastService.Stub mBinder = new IPodcastService.Stub() {
		@Override
		public void playPodcast(int id) {
			Log.i("LogTag", "dostartWork -->");
			doStartWork(id);
			Log.i("LogTag", "dostartWork <--");
		}

		@Override
		public void pauseMusic() {
			doPauseWork();
		}

		@Override
		public void stopMusic() {
			doStopWork();
		}

		@Override
		public int getDuration() {
			// Reports 0 while paused or preparing, even though the player knows the length.
			if ( mediaPlayer != null && mediaPlayer.isPlaying() ) {
				return mediaPlayer.getDuration();
			}
			return 0;
		}

		@Override
		public int getPosition() {
			// Unlike getDuration, this also reports the position of a paused player.
			if ( mediaPlayer != null ) {
				return mediaPlayer.getCurrentPosition();
			}
			return 0;
		}

		@Override
		public void seekTo(int pos) {
			if (mediaPlayer != null) {
				mediaPlayer.seekTo(pos);
			}
		}

		@Override
		public int getBufferPercentage () {
			return bufferPercentage;
		}
		
		@Override
		public int getPodcastIndex() {
			return index;
		}

		@Override
		public boolean isMusicPlaying(int id) {
			// only playing if we have the same index && the player exists && is playing
			if ( index == id && mediaPlayer != null && mediaPlayer.isPlaying()){
				return true;
			}
			return false;
		}

    	public void registerCallback(IRemoteServiceCallback cb) {
    		// A null callback is ignored.
    		if (cb != null) mCallbacks.register(cb);
    	}
    	public void unregisterCallback(IRemoteServiceCallback cb) {
    		if (cb != null) mCallbacks.unregister(cb);
    	}
	};
	
	/**
	 * Handler for dispatching callbacks
	 */
	private final Handler mHandler = new Handler() {
        // This Handler is built without a looper argument, so it runs on the thread that created
        // the service, and each message sent from the other methods is broadcast there.
        @Override public void handleMessage(Message msg) {
        	int n;
            switch (msg.what) {
            case PLAYER_STARTED:
        		Log.i("LogTag", "player has started..");
        		// beginBroadcast returns the number of callbacks to visit; finishBroadcast must
        		// follow before the next broadcast.
        		n = mCallbacks.beginBroadcast();
        		for (int i = 0; i < n; i++) {
        			try {
        				mCallbacks.getBroadcastItem(i).playerStarted();
        			} catch (RemoteException e) {
        				// The RemoteCallbackList will take care of removing
        				// the dead object for us.
        			}
        		}
        		mCallbacks.finishBroadcast();
            	break;
            case PLAYER_STOPPED:
        		Log.i("LogTag", "player has stopped..");
            	// Broadcast to all clients the new value.
        		n = mCallbacks.beginBroadcast();
        		for (int i = 0; i < n; i++) {
        			try {
        				mCallbacks.getBroadcastItem(i).playerStopped();
        			} catch (RemoteException e) {
        				// The RemoteCallbackList will take care of removing
        				// the dead object for us.
        			}
        		}
        		mCallbacks.finishBroadcast();
        		break;
            default:
                super.handleMessage(msg);
            }
        }
    };	
    
    
    /**
     * Kept apart from mHandler so the pause timeout can be cancelled by message code without
     * touching callback events.
     */
    private final Handler suicideHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHUTDOWN_PLAYER:
                	doStopWork();
                	break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
}
