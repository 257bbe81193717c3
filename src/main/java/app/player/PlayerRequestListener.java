/*
 * Forwards every transfer callback unchanged to the shared bandwidth meter. Each of the four
 * methods maps to the meter method of the same name, so the meter sees the same initializing,
 * start, bytes and end sequence that the data source reports, with the same source, spec and
 * network flag.
 */
package app.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.briridex.video.Player;

/**
 * Reports the transfers of the player's HTTP data sources to the app-wide bandwidth meter, so its
 * estimate follows the speed of the video loads. The player's own meter, Player.bandwidthMeter, is
 * fed by the player itself.
 *
 * @see TransferListener
 */
public class PlayerRequestListener implements TransferListener {
    public final Player player;

    public PlayerRequestListener(Player player) {
        this.player = player;
    }

    /**
     * Looked up on every callback instead of being cached; getSingletonInstance returns the same
     * app-wide meter each time, creating it from the context on first use.
     */
    public DefaultBandwidthMeter meter() {
        return DefaultBandwidthMeter.getSingletonInstance(Player.getActivityOf(player));
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter().onTransferInitializing(source, dataSpec, isNetwork);
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter().onTransferStart(source, dataSpec, isNetwork);
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        // bytesTransferred counts only the bytes since the previous call for this transfer, and
        // the meter adds them to its current sample.
        meter().onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter().onTransferEnd(source, dataSpec, isNetwork);
    }
}
