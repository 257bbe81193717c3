package app.player;

import com.briridex.video.Player;

import app.player.listeners.PlayerListener;

/**
 * A {@link PlayerListener} bound to a {@link Player}; the seek callback does nothing
 *
 * @see PlayerListener
 */
public class PlayerCallback extends PlayerListener  {

    @Override
    public void onSeekProcessed() {

    }

    public final Player player;

    public PlayerCallback(Player player) {
        super();
        this.player = player;
    }
}
