/*
 * Shows one page of a three-page reservation walkthrough, picking its image, title and description
 * resources by a page index passed through prepare. onCreateView finds the views and reads the
 * index from the arguments, and onViewCreated then fills them, so it relies on the lateinit views
 * set earlier. Tapping next asks the parent ReservationFragment to add either the next page or,
 * after the last page, the ticket registration fragment.
 */
package com.solbevia.fespli.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentReservationWalkthroughBinding
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setDrawableOrNull
import com.solbevia.fespli.ticket_registration.DrareLioFragment
import com.solbevia.fespli.view.PageControl

class ReservationWalkthroughFragment : Fragment(), View.OnClickListener, HasActionBar {
  companion object {
    const val TAG = "reservation_walkthrough"
    const val INDEX_KEY = "INDEX"
  }

  val numberOfPages = 3

  override fun actionBarTitle() = getStringByName("reservation_title")

  override fun actionBarOptionMenuId(): Int? = R.id.menu_help

  /**
   * Puts the index in the arguments bundle so it survives fragment recreation, and returns this so
   * it can chain after the constructor, as onClick does.
   */
  fun prepare(index: Int): ReservationWalkthroughFragment {
    val bundle = Bundle()
    bundle.putInt(INDEX_KEY, index)
    this@ReservationWalkthroughFragment.arguments = bundle
    return this
  }

  private lateinit var imageView: ImageView
  private lateinit var titleTextView: TextView
  private lateinit var descriptionTextView: TextView
  private lateinit var pageControl: PageControl
  private lateinit var nextButton: MaterialButton
  /**
   * Runs from 0 to numberOfPages - 1 and stays 0 when no argument was set.
   */
  var index: Int = 0

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = DataBindingUtil.inflate<FragmentReservationWalkthroughBinding>(
        inflater,
        R.layout.fragment_reservation_walkthrough,
        container,
        false
    )
    // When store is null, the binding gets null colors and strings.
    binding.colors = store?.state?.colors
    binding.strings = store?.state?.strings
    val view = binding.root

    if (activity == null) {
      return view
    }

    imageView = view.findViewById(R.id.reservation_walkthrough_image)
    titleTextView = view.findViewById(R.id.reservation_walkthrough_title)
    descriptionTextView = view.findViewById(R.id.reservation_walkthrough_description)
    pageControl = view.findViewById(R.id.reservation_walkthrough_page_control)
    nextButton = view.findViewById(R.id.reservation_walkthrough_next_button)
    nextButton.setOnClickListener(this)

    // For example, prepare(1) gives index 1, so onViewCreated loads "reservation_walkthrough1" and
    // "reservation_walkthrough_title_1".
    index = arguments?.getInt(INDEX_KEY) ?: 0

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    imageView.setDrawableOrNull(view.context.getDrawableByName("reservation_walkthrough$index"))
    titleTextView.text = context?.getStringByName("reservation_walkthrough_title_$index")
    descriptionTextView.text = context?.getStringByName("reservation_walkthrough_description_$index")
    pageControl.set(index, numberOfPages)
  }

  override fun onClick(v: View?) {
    // Does nothing unless this fragment is a child of ReservationFragment.
    val fragment = parentFragment as? ReservationFragment ?: return
    // After the last page, continue to ticket registration
    if (index + 1 >= numberOfPages) {
      fragment.addChildFragment(DrareLioFragment(), "ticket_registration")
    } else {
      fragment.addChildFragment(ReservationWalkthroughFragment().prepare(index + 1), TAG)
    }
  }
}
