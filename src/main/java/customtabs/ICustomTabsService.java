/*
 * Defines the Binder interface for the custom tabs service, with three calls that each return a
 * boolean. Stub.Proxy is the client side. It wraps a remote IBinder and turns each method into a
 * transaction. Every call obtains data and reply parcels, writes the interface token and then the
 * arguments. It transacts with a fixed code, rethrows any exception the remote side wrote, and
 * reads an int result. Both parcels are recycled in a finally block.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public interface ICustomTabsService extends IInterface {

    public abstract class Stub extends Binder implements ICustomTabsService {
        public static final int c = 0;

        public static final class Proxy implements ICustomTabsService {
            /**
             * Remote binder; all three calls transact through it, and asBinder returns it.
             */
            public final IBinder c;

            public Proxy(IBinder remote) {
                this.c = remote;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.c;
            }

            @Override // customtabs.ICustomTabsService
            public final boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongInterface(callback);
                    // Code 3 carries newSession; the service side must read the strong binder
                    // written just above.
                    this.c.transact(3, data, reply, 0);
                    // Rethrows an exception the remote side recorded in the reply, before the
                    // result int is read.
                    reply.readException();
                    // Any nonzero int is true.
                    return reply.readInt() != 0;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws; neither may be used afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // customtabs.ICustomTabsService
            public final boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongInterface(callback);
                    // Each optional argument is written as 1 then the object, or as 0 alone, the
                    // same flag-then-object form the callback's b_2.a reads.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList with null writes a length of -1, which the reading side takes
                    // as a null list.
                    data.writeTypedList(null);
                    this.c.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // customtabs.ICustomTabsService
            public final boolean warmup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0L);
                    // Code 2 carries warmup; its one argument, the long 0, follows the token.
                    this.c.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implemented on the client by Stub.Proxy, which sends it as transaction 4.
     */
    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle bundle) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup() throws RemoteException;
}
