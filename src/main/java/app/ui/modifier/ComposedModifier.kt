/*
 * Chain element carrying inspector info and a factory that materialize later calls to build its
 * real modifier.
 */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo

class ComposedModifier(
    inspectorInfo: InspectorInfo.() -> Unit,
    val factory: Modifier.(Composer, Int) -> Modifier
) : InspectorValueInfo(inspectorInfo), Modifier.Element
