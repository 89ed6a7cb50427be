/*
 * Wraps a ModifierState as an InspectableElement, built on OrderableListItem with
 * ListenerContract.inspectorInfo.
 */
package app.ui4

import inspection.ListenerContract
import inspection.OrderableListItem

class InspectableModifier(
    override val state: ModifierState,
) : OrderableListItem(ListenerContract.inspectorInfo),
    InspectableElement
