/*
 * Declares the one request method that RemoteStub unpacks from incoming Binder transactions.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IInterface;

/**
 * RemoteService 为跨进程调用的 Binder 接口。
 */
public interface RemoteService extends IInterface {

    void sendRequest(String msg, String rpcId, int source, Bundle reason);

}
