package com.torsano.accesscontrol.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsano.accesscontrol.callback.AccessResult;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.entity.AccessTask;
import com.torsano.accesscontrol.entity.OpenDoorTask;

/**
 * Stand-in for the access-control SDK's task runner, which reaches the door devices over Bluetooth or
 * Wi-Fi. No door device is near this machine's radio, so the device stands in too: the first door of
 * the task answers and opens (SUCCESS, with its uid); a task with no door finds none (NO_FOUND_DEVICE).
 * The result reaches the callback on the main thread.
 */
public class AccessTaskManager {
    private static AccessTaskManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized AccessTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccessTaskManager();
        }
        return instance;
    }

    public void execute(AccessTask task) {
        OpenDoorTask open = (OpenDoorTask) task;
        AccessResult result;
        if (open.devices == null || open.devices.isEmpty()) {
            result = new AccessResult(Notice.NO_FOUND_DEVICE);
        } else {
            result = new AccessResult(Notice.SUCCESS);
            result.setDeviceNo(open.devices.get(0).uid);
        }
        main.post(() -> task.callback.onResult(result));
    }

    public void stop() {
        main.removeCallbacksAndMessages(null);
    }
}
