package com.solbevia.fespli.my_page

import java.util.Locale

enum class MyPageSection {
  TICKET,
  PARTY,
  RESERVATION_ORDER;

  /**
   * Lowercases using the device's default locale, so the result depends on that setting.
   */
  val n: String get() = name.lowercase(Locale.getDefault())
}
