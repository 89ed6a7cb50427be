package app.store

import kotlinx.serialization.json.JsonBuilder

/**
 * 設定を変更しない Json ビルダー設定
 */
val PlainJsonConfig: JsonBuilder.() -> Unit = {
}
