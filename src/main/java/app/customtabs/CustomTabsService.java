/*
 * Declares a binder interface for a custom tabs service with session, visual-update and warmup
 * calls, along with the client-side code that reaches it. Stub.asInterface turns an IBinder into a
 * CustomTabsService. The result is either the object already in this process or a Proxy that
 * writes each call into a Parcel, runs a transaction and reads back a boolean. Each proxied call
 * writes the same interface descriptor first and uses a fixed transaction code that the service
 * side must match. When a transaction reports it was not handled and a default implementation is
 * set, the call goes to that implementation instead.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface
{
    boolean newSession(final CustomTabsCallback p0) throws RemoteException;
    
    boolean updateVisuals(final CustomTabsCallback p0, final Bundle p1) throws RemoteException;
    
    boolean warmup(final long p0) throws RemoteException;
    
    public abstract static class Stub extends Binder implements CustomTabsService
    {
        /**
         * A null binder gives null, and a same-process object that already implements this
         * interface is returned without marshalling. Any other binder is wrapped in a Proxy.
         */
        public static CustomTabsService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (queryLocalInterface != null && queryLocalInterface instanceof CustomTabsService) {
                return (CustomTabsService)queryLocalInterface;
            }
            return new Proxy(binder);
        }
        
        /**
         * Fallback the proxy uses when a transaction is not handled; it is null until
         * Proxy.sDefaultImpl is assigned.
         */
        public static CustomTabsService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        
        // Client-side proxy that marshals calls over the binder
        private static class Proxy implements CustomTabsService
        {
            private IBinder mRemote;
            public static CustomTabsService sDefaultImpl;
            
            Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            @Override
            public boolean newSession(final CustomTabsCallback customTabsCallback) throws RemoteException {
                // Request and reply parcels come from the shared pool and are recycled in finally
                // whatever the outcome, including a thrown RemoteException.
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder asBinder;
                    // A null callback is sent as a null binder.
                    if (customTabsCallback != null) {
                        asBinder = customTabsCallback.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    obtain.writeStrongBinder(asBinder);
                    // transact returns false when the remote did not handle code 3; only then, and
                    // only if a default implementation is set, is the call passed to it.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && CustomTabsService.Stub.getDefaultImpl() != null) {
                        return CustomTabsService.Stub.getDefaultImpl().newSession(customTabsCallback);
                    }
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    obtain2.readException();
                    boolean b = false;
                    // The reply's int is the boolean result: any nonzero value means true.
                    if (obtain2.readInt() != 0) {
                        b = true;
                    }
                    return b;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean updateVisuals(final CustomTabsCallback customTabsCallback, Bundle bundle) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder asBinder;
                    if (customTabsCallback != null) {
                        asBinder = customTabsCallback.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    obtain.writeStrongBinder(asBinder);
                    // Writes a presence flag, 1 followed by the bundle's contents or 0 alone for
                    // null, so the receiver knows whether a bundle follows.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    if (!this.mRemote.transact(10, obtain, obtain2, 0) && CustomTabsService.Stub.getDefaultImpl() != null) {
                        return CustomTabsService.Stub.getDefaultImpl().updateVisuals(customTabsCallback, bundle);
                    }
                    obtain2.readException();
                    boolean b = true;
                    // Same result encoding as newSession, starting from true and turning false
                    // only on zero.
                    if (obtain2.readInt() == 0) {
                        b = false;
                    }
                    return b;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean warmup(final long n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The long is the only argument and goes right after the interface token for
                    // transaction code 2.
                    obtain.writeLong(n);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && CustomTabsService.Stub.getDefaultImpl() != null) {
                        return CustomTabsService.Stub.getDefaultImpl().warmup(n);
                    }
                    obtain2.readException();
                    boolean b = false;
                    if (obtain2.readInt() != 0) {
                        b = true;
                    }
                    return b;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
