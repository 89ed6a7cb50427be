/*
 * A holder that binds nothing; HomeAdapter gives it a zero-height view.
 */
package com.solbevia.fespli.home

import android.view.View

internal class EmptyViewHolder(view: View) : HomeRecyclerViewHolder(view)
