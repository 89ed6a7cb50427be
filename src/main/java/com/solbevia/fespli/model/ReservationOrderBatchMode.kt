package com.solbevia.fespli.model

import java.util.Locale

enum class ReservationOrderBatchMode {
    CREATE,
    UPDATE;

    /**
     * Lowercased with the root locale, e.g. CREATE gives "create".
     */
    val rawValue: String
        get() = name.lowercase(Locale.ROOT)
}
