/*
 * Acts as the server-side Binder stub for RemoteService. It tags itself with the descriptor
 * "s3.b", answers descriptor queries, and unpacks the first call transaction into a sendRequest
 * call whose body subclasses supply.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RemoteStub 为 RemoteService 的 Binder 服务端桩, 负责解析事务并调用 sendRequest。
 */
public abstract class RemoteStub extends Binder implements RemoteService {

    public RemoteStub() {
        // Attaching the descriptor lets queryLocalInterface hand back this object to callers in
        // the same process.
        this.attachInterface(this, "s3.b");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            // INTERFACE_TRANSACTION 时返回接口描述符
            if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("s3.b");
                return true;
            }
        } else {
            // Arguments are read in the exact order the caller wrote them: two strings, an int,
            // then an int flag. A nonzero flag means a Bundle follows, and zero gives a null
            // reason. enforceInterface rejects data written for another descriptor.
            data.enforceInterface("s3.b");
            String msg = data.readString();
            String rpcId = data.readString();
            int source = data.readInt();
            Bundle reason;
            if (data.readInt() != 0) {
                reason = Bundle.CREATOR.createFromParcel(data);
            } else {
                reason = null;
            }

            this.sendRequest(msg, rpcId, source, reason);
            reply.writeNoException();
            return true;
        }
    }
}
