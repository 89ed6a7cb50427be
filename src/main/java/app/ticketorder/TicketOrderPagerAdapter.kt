/*
 * Builds the pages of a fragment pager. Each position gets a TicketOrderablesFragment or a
 * MyTicketsFragment, depending on its TicketOrderContent, with the position and its SegmentFilter
 * passed as arguments. contents, titles and segmentTypes are read with the same position, so they
 * must be equally long, and the page count follows contents. Every page built is kept in
 * fragmentRefs under its position.
 */
package app.ticketorder

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.f0_2
import com.solbevia.fespli.ticket_order.TicketOrderContent
import app.binding.SegmentFilter
import java.lang.ref.WeakReference

class TicketOrderPagerAdapter(
        fm: FragmentManager,
        val contents: ArrayList<TicketOrderContent>,
        val titles: ArrayList<String>,
        val segmentTypes: List<SegmentFilter>) : f0_2(fm) {
    // Weak references to the created pages, keyed by position
    val fragmentRefs = hashMapOf<Int, WeakReference<Fragment>>()

    /**
     * Both branches store the index under "TICKET_ORDER_INDEX" and the segment under "segment";
     * building p again replaces its fragmentRefs entry.
     */
    override fun a(p: Int): Fragment {
        val args = Bundle()
        args.putInt("TICKET_ORDER_INDEX", p)
        val fragment = when (contents[p]) {
            TicketOrderContent.Registration -> {
                val fragment = TicketOrderablesFragment()
                val type = segmentTypes[p]
                args.putParcelable("segment", type)
                fragment.arguments = args
                fragment
            }
            TicketOrderContent.Finished -> {
                val fragment = MyTicketsFragment()
                val type = segmentTypes[p]
                args.putParcelable("segment", type)
                fragment.arguments = args
                fragment
            }
        }
        fragmentRefs[p] = WeakReference<Fragment>(fragment)
        return fragment
    }

    companion object

    override fun getCount(): Int {
        return contents.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
