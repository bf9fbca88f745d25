/*
 * Animators are collected with addAnimator and handed to the set only when startAnimationTogether
 * runs, so every one must be added before that call. setDuration and addListener act on the set
 * itself, and an AnimatorSet's duration applies to each child it plays.
 */
package photo.video.volumebooster.Volume_Booster.boosterData;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;

/**
 * Collects animators and plays them together as one AnimatorSet.
 */
public class BaseCreative {
    private final AnimatorSet animatorSet = new AnimatorSet();
    private final ArrayList<Animator> animators = new ArrayList<>();

    public void addAnimator(Animator animator) {
        animators.add(animator);
    }

    public void startAnimationTogether() {
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public void setDuration(long duration) {
        animatorSet.setDuration(duration);
    }

    public void addListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
    }
}
