package solrarix

import a4.c

class LoadFinishListener internal constructor(private val googleMap: c) : c.a_2 {
  /**
   * Cancel and finish make the same call, so both outcomes end identically.
   */
  override fun onCancel() {
    googleMap.l().a(true)
  }

  override fun onFinish() {
    googleMap.l().a(true)
  }
}
