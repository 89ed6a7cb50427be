/*
 * Models every kind of row a pass list can show as a closed set, so a when over PassListItem must
 * cover each subtype.
 */
package app.pass.holder

import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.Ticket

/**
 * An item of the pass list.
 */
sealed class PassListItem {
  /**
   * The only row that carries data, pairing a ticket with its pass.
   */
  data class TicketItem(val ticket: Ticket, val pass: Pass) : PassListItem()
  object AddPassItem : PassListItem()
  object BannerItem : PassListItem()
  object ButtonItem : PassListItem()
  object DividerItem : PassListItem()
  object HeaderItem : PassListItem()
  object FooterItem : PassListItem()
  object SpacerItem : PassListItem()
  object EmptyItem : PassListItem()
  object ErrorItem : PassListItem()
  object LoadingItem : PassListItem()
}
