/*
 * Defines the Binder callback interface for custom tabs. Stub registers the descriptor string and
 * handles incoming transactions in onTransact. For each known code it checks the interface token
 * and reads the arguments in the order the sender wrote them. Codes 4, 5 and 7 write a reply.
 * b_2.a reads an optional Parcelable as an int flag followed by the object.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICustomTabsCallback extends IInterface {

    final class b_2 {
        // Reads an optional parcelable preceded by a presence flag
        public static Object a(Parcel parcel, Parcelable.Creator creator) {
            // A zero flag returns null and reads nothing more, so the next read starts at the
            // following argument.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }

    public abstract class Stub extends Binder implements ICustomTabsCallback {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object when the
            // caller is in the same process.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes from 1 to 16777215 are call codes; enforceInterface throws SecurityException
            // when the data does not start with this descriptor token.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
            }
            // This value equals IBinder.INTERFACE_TRANSACTION; the reply carries the descriptor so
            // callers can see which interface the binder implements.
            if (code == 1598968902) {
                reply.writeString("android.support.customtabs.ICustomTabsCallback");
                return true;
            }
            switch (code) {
                // Reads stay in the sender's order. Codes 2, 3, 6 and 8 write nothing to the
                // reply.
                case 2:
                    data.readInt();
                    Bundle bundle = (Bundle) ICustomTabsCallback.b_2.a(data, Bundle.CREATOR);
                    return true;
                case 3:
                    data.readString();
                    Bundle bundle2 = (Bundle) ICustomTabsCallback.b_2.a(data, Bundle.CREATOR);
                    return true;
                case 4:
                    Bundle bundle3 = (Bundle) ICustomTabsCallback.b_2.a(data, Bundle.CREATOR);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.readString();
                    Bundle bundle4 = (Bundle) ICustomTabsCallback.b_2.a(data, Bundle.CREATOR);
                    reply.writeNoException();
                    return true;
                case 6:
                    // The layout is an int, an optional Uri, another int, then an optional Bundle.
                    data.readInt();
                    Uri uri = (Uri) ICustomTabsCallback.b_2.a(data, Uri.CREATOR);
                    data.readInt();
                    Bundle bundle5 = (Bundle) ICustomTabsCallback.b_2.a(data, Bundle.CREATOR);
                    return true;
                case 7:
                    data.readString();
                    Bundle bundle6 = (Bundle) ICustomTabsCallback.b_2.a(data, Bundle.CREATOR);
                    reply.writeNoException();
                    // A caller that reads this int as a boolean with != 0 gets false.
                    reply.writeInt(0);
                    return true;
                case 8:
                    data.readInt();
                    data.readInt();
                    Bundle bundle7 = (Bundle) ICustomTabsCallback.b_2.a(data, Bundle.CREATOR);
                    return true;
                default:
                    // Binder's default handles codes this switch does not know and returns false
                    // for them.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
