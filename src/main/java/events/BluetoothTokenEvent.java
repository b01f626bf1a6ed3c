package events;

import com.dorretor.xhj.bean.BluetoothToken;
import event.ModelEvent;

/**
 * 蓝牙开门 token
 */
public class BluetoothTokenEvent extends ModelEvent<BluetoothToken> {
}
