package com.renmezo.podcast.spursshow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Playback interface of the service. Clients bind within the app's own process, so asInterface
 * hands back the service's own Stub.
 */
public interface IPodcastService extends IInterface {

    public static abstract class Stub extends Binder implements IPodcastService {

        private static final String DESCRIPTOR = "com.renmezo.podcast.spursshow.IPodcastService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder or one that is not this process's service.
         */
        public static IPodcastService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IPodcastService) obj.queryLocalInterface(DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }

    public void playPodcast(int id);

    public void pauseMusic();

    public void stopMusic();

    public int getDuration();

    public int getPosition();

    public void seekTo(int pos);

    public int getBufferPercentage();

    public int getPodcastIndex();

    public boolean isMusicPlaying(int id);

    public void registerCallback(IRemoteServiceCallback cb);

    public void unregisterCallback(IRemoteServiceCallback cb);
}
