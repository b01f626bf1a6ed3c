/*
 * Turns the cached door permissions into one open-door task and hands it to the task manager,
 * which reports the outcome through the caller's AccessCallback. openTheDoor first checks that a
 * did is cached and that the permission list is non-empty, and if not it answers at once with a
 * Notice. Otherwise buildRequest maps each Permission to a DoorDevice with its signal thresholds
 * and per-machine powers. The transport is either Bluetooth or Wi-Fi: the caller can choose it, or
 * it is taken from the stored BleSetting flag. The cached identity and permissions come from
 * CacheManager, which TalleNoSDK's refresh methods fill.
 */
package com.torsano.accesscontrol;

import android.content.Context;
import android.text.TextUtils;

import com.torsano.accesscontrol.callback.AccessCallback;
import com.torsano.accesscontrol.callback.AccessResult;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.entity.AccessTask;
import com.torsano.accesscontrol.entity.DefaultDoorDevice;
import com.torsano.accesscontrol.entity.DevicePower;
import com.torsano.accesscontrol.entity.DoorDevice;
import com.torsano.accesscontrol.entity.OpenDoorTask;
import com.torsano.accesscontrol.entity.OpenDoorTaskBuilder;
import com.torsano.accesscontrol.setting.BleSetting;
import com.torsano.accesscontrol.task.AccessTaskManager;
import com.torsano.core.module.CacheManager;
import com.torsano.core.network.bean.DcPower;
import com.torsano.core.network.bean.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceProxy {
    public static final int CONNECT_DEVICE_WIFI = 1;
    public static final int CONNECT_DEVICE_BLUETOOTH = 2;
    public Context context;
    public CacheManager cacheManager;
    public BleSetting bleManager;
    public static DeviceProxy instance;



    /**
     * Builds a fresh proxy on each call and overwrites the static field, so earlier references
     * keep their own instance; the application context is stored rather than the one passed in.
     */
    public static DeviceProxy getInstance(Context context) {
        instance = new DeviceProxy(context.getApplicationContext());
        return instance;
    }

    public DeviceProxy(Context context) {
        this.context = context;
        cacheManager = CacheManager.getInstance(context);
        bleManager = BleSetting.getInstance(context);
    }

    /**
     * Ready only once a did is cached. TalleNoSDK stores it after a refresh has been queued.
     */
    public boolean isDataInit() {
        return !TextUtils.isEmpty(cacheManager.getDid());
    }

    public boolean isUseBle() {
        return bleManager.isUseBle();
    }

    public void setUseBle(boolean isUseBle) {
        bleManager.setUseBle(isUseBle);
    }

    public void openTheDoor(AccessCallback callback) {
        // Picks the transport from the stored preference: true gives CONNECT_DEVICE_BLUETOOTH (2),
        // false gives CONNECT_DEVICE_WIFI (1).
        openTheDoor(bleManager.isUseBle() ? CONNECT_DEVICE_BLUETOOTH : CONNECT_DEVICE_WIFI, callback);
    }

    public void openTheDoor(int connectWith, AccessCallback callback) {
        // Both checks answer synchronously on the calling thread and start no task; an empty
        // permission list is treated the same as a missing one.
        if (isDataInit() == false) {
            callback.onResult(new AccessResult(Notice.NO_INIT_USER));
            return;
        }
        List<Permission> permissions = cacheManager.getPermission();
        if (permissions == null || permissions.isEmpty()) {
            callback.onResult(new AccessResult(Notice.EMPTY_AUTH_CONFIG));
            return;
        }
        AccessTask request = buildRequest(connectWith, permissions);
        request.setCallback(callback);
        AccessTaskManager.getInstance(context).execute(request);
    }

    private OpenDoorTask buildRequest(int connectWith, List<Permission> permissions) {
        List<DoorDevice> devices = new ArrayList<>();
        for (Permission permission : permissions) {
            HashMap<String, String> data = new HashMap<>();
            int hardver = 1;
            // Any hardware version other than exactly r1 maps to 2, e.g. r2 or R1 gives 2.
            if (!permission.getHwver().equals("r1")) {
                hardver = 2;
            }
            // 0 means not configured: fall back to default signal thresholds
            int pwr = permission.getBluetoothPower() == 0 ? -99 : permission.getBluetoothPower();
            // For example a stored Wi-Fi power of 0 becomes -78, while -60 is kept as is.
            int wpwr = permission.getWifiPower() == 0 ? -78 : permission.getWifiPower();
            List<DcPower> dcPowers = permission.getDcPower();
            List<DevicePower> powers = new ArrayList<>();
            // A null per-machine list leaves the device with an empty power list rather than null.
            if (dcPowers != null) {
                for (DcPower tmp : dcPowers) {
                    DevicePower dcpower = new DevicePower();
                    dcpower.setMachineNo(tmp.getMachineNo());
                    dcpower.setBtPower(tmp.getAndriodBtPower());
                    dcpower.setWifiPower(tmp.getAndroidWifiPower());
                    powers.add(dcpower);
                }
            }
            DoorDevice item = new DefaultDoorDevice()
                    .setToken(permission.getToken())
                    .setExtras(data)
                    .setUid(permission.getUid())
                    .setDcPowers(powers)
                    .setBluetoothPower(pwr)
                    .setBname(permission.getBname())
                    .setWifiSsid(permission.getWssid())
                    .setWifiPassword(permission.getWpassword())
                    .setWifiPort(permission.getWport())
                    .setWifiPower(wpwr)
                    .setHardwareVersion(hardver);

            item.setBname(permission.getBname());
            devices.add(item);
        }
        // Any value other than 2 falls back to Wi-Fi, so 0 or 5 is sent as 1.
        if (connectWith != CONNECT_DEVICE_BLUETOOTH) {
            connectWith = CONNECT_DEVICE_WIFI;
        }
        OpenDoorTask result = new OpenDoorTaskBuilder()
                .setExtra(null)
                .setDid(CacheManager.getInstance(context).getDid())
                .setXid(cacheManager.getXid())
                .setConnectType(connectWith)
                .setServiceUuids(new String[]{"0000fb80-0000-1000-8000-00805f9b34fb"})
                .setDevices(devices)
                .build();
        return result;
    }

    public void stopOpenDoorTask(){
        AccessTaskManager.getInstance(context).stop();;
    }
}
