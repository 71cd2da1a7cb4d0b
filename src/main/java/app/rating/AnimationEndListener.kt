package app.rating

import android.view.animation.Animation

/** Runs [onEnd] when the animation it listens to ends. */
class AnimationEndListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    /**
     * A repeating animation reaches this only after its last repeat.
     */
    override fun onAnimationEnd(animation: Animation?) {
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
