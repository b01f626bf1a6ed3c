package network;

/**
 * Told by NetWorkStatusReceiver whether the network is connected after a connectivity change.
 */
public interface NetChangeListener {
    void onNetChange(boolean connected);
}
