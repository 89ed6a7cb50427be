package com.solbevia.fespli.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.HomeMenuItemBinding
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeMenuItem

/**
 * The home menu: up to two rows of four equally wide entries, each an icon over its title. A tap
 * hands the entry to the listener.
 */
class HomeMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val container: LinearLayout
    private var listener: HomeMenuViewListener? = null
    private var hiddenItemBg = false

    init {
        LayoutInflater.from(context).inflate(R.layout.home_menu, this, true)
        container = findViewById(R.id.home_menu_container)
    }

    fun setHomeMenuViewListener(listener: HomeMenuViewListener) {
        this.listener = listener
    }

    /**
     * Hides the background behind each entry's icon from the next bind on.
     */
    fun setHiddenItemBg(hidden: Boolean) {
        hiddenItemBg = hidden
    }

    /**
     * Rows are rebuilt on each bind; a second row, after a 16dp spacer, appears only with more than
     * four items, and items past the eighth are not shown.
     */
    fun bind(items: List<HomeMenuItem>, home: Home) {
        container.removeAllViews()
        if (items.isNotEmpty()) {
            addRow(items, 0, false)
        }
        if (items.size > 4) {
            container.addView(View(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(16f).toInt()))
            addRow(items, 4, true)
        }
    }

    /**
     * In the first row the present items stretch to fill the width; in the second a missing item
     * keeps its share empty, so the entries of both rows line up.
     */
    private fun addRow(items: List<HomeMenuItem>, from: Int, keepEmptySlots: Boolean) {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        container.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        for (index in from until from + 4) {
            val view = items.getOrNull(index)?.let { createMenuItemView(it, row) }
                ?: if (keepEmptySlots) View(context) else continue
            row.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f))
        }
    }

    private fun createMenuItemView(item: HomeMenuItem, parent: ViewGroup): View {
        val binding = HomeMenuItemBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.colors = context.store?.state?.colors
        binding.homeMenuText.text = item.title
        binding.homeMenuIcon.setImage(context.getImageByName("home_menu_${item.name}"))
        binding.homeMenuIconBg.visibility = if (hiddenItemBg) View.GONE else View.VISIBLE
        binding.executePendingBindings()
        binding.root.tag = item
        binding.root.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View?) {
        val item = v?.tag as? HomeMenuItem ?: return
        listener?.onHomeMenuClick(v, item)
    }
}
