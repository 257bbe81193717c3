/*
 * Listens to the splash scale animation. A cancel posts HideLayoutTask, which hides only the
 * splash layout. An end posts AnimationEndHideTask, which also hides the splash images and may
 * bring back the floating button. Start and repeat are ignored. Animator also calls onAnimationEnd
 * after a cancel, so a cancelled run receives both tasks.
 */
package app.player.actions;

import android.animation.Animator;

public class ScaleAnimationEndListener implements Animator.AnimatorListener {

    public final ScaleAnimationStartTask owner;

    public ScaleAnimationEndListener(ScaleAnimationStartTask scaleAnimationStartTask) {
        this.owner = scaleAnimationStartTask;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.owner.owner.owner.activity.runOnUiThread(new HideLayoutTask(this));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.owner.owner.activity.runOnUiThread(new AnimationEndHideTask(this));
    }
}
