package app.home3

import app.home.ConditionalDividerDecoration
import app.home2.HomeItemLayout

// Menu 領域には DividerDecoration を付与しない
class MenuViewHolder(val binding: HomeItemLayout, val listener: HomeActionListener) : HomeViewHolder(binding), ConditionalDividerDecoration.NoDividerMarker
