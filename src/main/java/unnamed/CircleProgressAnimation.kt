/*
 * Animates a CircleProgressView over 1500 ms: the constructor snapshots its two texts, maxima and
 * progress, and each frame scales the texts' numbers by the factor and moves both animated
 * progress values from the maximum down to the stored progress.
 */
package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import com.jalletec.android.my130.utils.custom_views.CircleProgressView
import java.text.DecimalFormat

class CircleProgressAnimation(val progressView: CircleProgressView, val formatPattern: String) : Animation() {
    var value1: String = ""
    var value2: String = ""
    var maxValue: Double = 0.0
    var maxValue2: Double = 0.0
    var progressDelta: Double = 0.0
    var progressDelta2: Double = 0.0

    constructor(view: CircleProgressView) : this(view, "0")

    init {
        duration = 1500
        value1 = progressView.value ?: ""
        value2 = progressView.value2 ?: ""
        maxValue = progressView.max
        maxValue2 = progressView.max2
        // For max 100 and progress 40 this is 60, so at factor 0.5 progressAnim is 100 - 30 = 70.
        progressDelta = maxValue - progressView.progress
        progressDelta2 = maxValue2 - progressView.progress2
    }

    public override fun applyTransformation(factor: Float, transformation: Transformation) {
        super.applyTransformation(factor, transformation)
        // A text that fails to parse, such as an empty one, keeps its current value for that
        // frame.
        if (factor < 1) {
            try {
                val parsed = DecimalFormat(formatPattern).parse(value1)

                val formatted = DecimalFormat(formatPattern).format(parsed.toFloat() * factor)
                progressView.value = formatted.replace(".", ",", false)
            } catch (e: Throwable) {
            }

            try {
                val parsed2 = DecimalFormat(formatPattern).parse(value2)

                val formatted2 = DecimalFormat(formatPattern).format(parsed2.toFloat() * factor)
                progressView.value2 = formatted2.replace(".", ",", false)
            } catch (e: Throwable) {
            }
        } else {
            // The end restores the exact snapshot strings, not reformatted ones.
            progressView.value = value1
            progressView.value2 = value2
        }

        progressView.progressAnim = maxValue - (progressDelta * factor)
        progressView.progressAnim2 = maxValue2 - (progressDelta2 * factor)
        progressView.invalidate()
    }

}
