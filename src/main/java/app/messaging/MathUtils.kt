/*
 * Holds an integer gcd, an lcm helper and float linear interpolation; the instance method `c`
 * returns an already completed task holding true.
 */
package app.messaging

class MathUtils() : za.i_2<Void?, Boolean> {
  override fun c(o: Void?): za.j_2<Boolean> {
    return za.m_2.e(true)
  }

  companion object {
    @JvmStatic
    fun gcd(i : Int, i2 : Int) : Int {
      if (i2 == 0) {
        return i
      } else if (i < i2) {
        return gcd(i2, i)
      } else {
        return gcd(i2, i % i2)
      }
    }

    @JvmStatic
    fun lcm(values : Array<Int>) : Int {
      var ans = 1
      for (k in values) {
        // For example, [4, 6] gives 1*4/1=4, then 4*6/gcd(4,6)=24/2=12.
        ans = ans * k / gcd(ans, k)
      }
      return ans
    }

    @JvmStatic
    fun lerp(v0: Float, v1: Float, x: Float): Float {
      return v1 * x + v0 * (1 - x)
    }
  }
}
