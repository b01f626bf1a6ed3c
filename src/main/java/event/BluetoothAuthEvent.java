package event;

/**
 * 蓝牙开门授权结果
 */
public class BluetoothAuthEvent extends ModelEvent<Object> {
}
