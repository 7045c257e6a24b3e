/*
 * Binder contract for the two player notifications, player started and player stopped. Stub runs
 * on the receiving side and routes incoming transaction codes to the two abstract methods. Proxy
 * runs on the sending side and turns each call into a one-way transaction tagged with the shared
 * descriptor. asInterface picks between the local Stub and a new Proxy.
 */
package com.renmezo.podcast.spursshow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface through which the service notifies clients
 * about player state changes.
 */
public interface IRemoteServiceCallback extends IInterface {
	
    public static abstract class Stub extends Binder implements IRemoteServiceCallback {
    	
        /**
         * Proxy writes this string as the interface token and onTransact checks it, so both sides
         * must use the same value.
         */
        private static final String DESCRIPTOR = "com.renmezo.podcast.spursshow.IRemoteServiceCallback";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION: playerStarted is +0 and playerStopped is +1.
         * Proxy and onTransact must use the same numbers.
         */
        static final int TRANSACTION_playerStarted = (IBinder.FIRST_CALL_TRANSACTION + 0);
        
        static final int TRANSACTION_playerStopped = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the Stub itself, so calls skip parceling. Across
            // processes it returns null and the binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            
            if (iin != null && iin instanceof IRemoteServiceCallback) {
                return (IRemoteServiceCallback) iin;
            }
            return new IRemoteServiceCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Reports the descriptor to callers asking which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_playerStarted: {
                    // Checks the token Proxy wrote with writeInterfaceToken before dispatching.
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing is written to reply, because the proxy sends these calls one-way.
                    this.playerStarted();
                    return true;
                }
                case TRANSACTION_playerStopped: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playerStopped();
                    return true;
                }
            }
            
            // Codes this interface does not define fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteServiceCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void playerStarted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply makes transact return without waiting for the
                    // receiver. Failures on the receiving side therefore never reach this caller.
                    mRemote.transact(Stub.TRANSACTION_playerStarted, _data, null, IBinder.FLAG_ONEWAY);
                }
                finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            public void playerStopped() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_playerStopped, _data, null, IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * The method in this interface which the client will define in client side.
     * @throws RemoteException
     */
    public void playerStarted() throws RemoteException;
    
    /**
     * The method in this interface which the client will define in client side.
     * @throws RemoteException
     */
    public void playerStopped() throws RemoteException;
}
