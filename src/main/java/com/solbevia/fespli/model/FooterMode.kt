package com.solbevia.fespli.model

/**
 * Whether the order batch screen places new orders or changes existing ones.
 */
enum class FooterMode {
    CREATE, UPDATE
}
