package variance

import types.Variance

object VarianceMapper {
    /** -1 for in, 0 for invariant, 1 for out. */
    @JvmStatic fun toTypeVariance(variance: Variance) = when (variance) {
        Variance.IN_VARIANCE -> -1
        Variance.INVARIANT -> 0
        Variance.OUT_VARIANCE -> 1
    }
}
