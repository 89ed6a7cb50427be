package com.solbevia.fespli.my_page

import java.util.Locale

enum class MyPageSection {
  TICKET,
  PARTY,
  RESERVATION_ORDER;

  /**
   * Lowercases using the root locale, so the result doesn't depend on the device's setting.
   */
  val lowercaseName: String get() = name.lowercase(Locale.ROOT)
}
