/*
 * Moves the slider's seek bar to each value a ValueAnimator produces, and ignores frames whose
 * animated value is not an Int.
 */
package app.home

import android.animation.ValueAnimator
import com.solbevia.fespli.view.SliderView

class SliderAnimatorUpdateListener(private val slider: SliderView) :
  ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    val value = animator.animatedValue as? Int
    if (value != null) {
      slider.seekBar.setProgress(value)
    }
  }
}
