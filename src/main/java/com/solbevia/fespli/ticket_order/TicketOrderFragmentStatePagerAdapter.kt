/*
 * Creates the ticket pager's pages, one per TicketOrderContent entry, and passes each page its
 * position in the arguments under INDEX_KEY. Each created fragment is remembered by position
 * through a weak reference, so fragmentAt can reach a live page without keeping it from being
 * collected. Only the current page is moved to resumed.
 */
package com.solbevia.fespli.ticket_order

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.lang.ref.WeakReference

class TicketOrderFragmentStatePagerAdapter(
    fm: FragmentManager,
    private val contents: ArrayList<TicketOrderContent>,
    private val titles: List<String>
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        const val INDEX_KEY = "TICKET_ORDER_INDEX"
    }

    // 各ページのFragmentリスト
    private val fragmentReferences = hashMapOf<Int, WeakReference<Fragment>>()

    // positionでFragment取得したい
    fun fragmentAt(i: Int): Fragment? {
        // Returns null when getItem has not yet built that position or the fragment has been
        // collected.
        val fragmentReference = fragmentReferences[i] ?: return null
        return fragmentReference.get()
    }

    // Fragment生成
    override fun getItem(position: Int): Fragment {
        // The page index is passed to the fragment as its arguments.
        val bundle = Bundle().apply {
            putInt(INDEX_KEY, position)
        }
        // The when covers every enum entry, so any new TicketOrderContent value must also be given
        // a page here.
        val fragment = when (contents[position]) {
            TicketOrderContent.ORDERABLES -> TicketOrderablesFragment()
            TicketOrderContent.MY_TICKETS -> MyTicketsFragment()
        }
        fragment.arguments = bundle
        // fragmentをもっておく
        fragmentReferences[position] = WeakReference(fragment)
        return fragment
    }

    override fun getCount() = contents.size

    // タイトル設定
    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are indexed like contents, so both lists must have the same order and length.
        return titles[position]
    }
}
