/*
 * Refreshes the current-time text and seek bar, then reposts itself on the player's progress
 * handler every 300 ms. While seeking, or when the inner player is null, it does not repost, so
 * the loop ends until something posts it again.
 */
package app.player;

import android.annotation.SuppressLint;

import com.briridex.video.Player;

/**
 * A task that updates media progress UI as video runs.
 *
 * @see Runnable
 */
public class ProgressUpdater implements Runnable {

    @Override
    @SuppressLint("DefaultLocale")
    public void run() {
        if (!Player.isSeeking(player)) {
            if (Player.getPlayer(player) != null) {
                long currentPosition = Player.getPlayer(player).getCurrentPosition();
                int seconds = (int) (currentPosition / 1000) % 60;
                int minutes = (int) ((currentPosition / (1000 * 60)) % 60);
                int hours = (int) ((currentPosition / (1000 * 60 * 60)) % 24);
                try {
                    // Hours appear only when nonzero. For example, 125,000 ms shows as 02:05.
                    if (hours > 0) {
                        Player.getCurrentTimeText(player).setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    } else {
                        Player.getCurrentTimeText(player).setText(String.format("%02d:%02d", minutes, seconds));
                    }
                } catch (Exception ignore) {
                }
                try {
                    // Multiplying by 100 before dividing keeps integer precision. For example,
                    // 45,000 of 180,000 ms gives 25. A zero duration throws ArithmeticException,
                    // which the catch prints, leaving the seek bar unchanged.
                    int progress = (int) ((Player.getPlayer(player).getCurrentPosition() * 100) / Player.getPlayer(player).getDuration());
                    Player.getSeekBar(player).setProgress(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Player.getProgressHandler(player).postDelayed(this, 300);
            }
        }
    }

    public final Player player;

    public ProgressUpdater(Player player) {
        this.player = player;
    }
}
