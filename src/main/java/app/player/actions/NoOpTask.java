/*
 * A Runnable whose run does nothing; the activity given to its constructor is not kept.
 */
package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

public class NoOpTask implements Runnable {

    public NoOpTask(MainActivity activity) {
    }

    @Override
    public void run() {
    }
}
