/*
 * Content fragments implement this so the dialog can read their toolbar title; null clears the
 * title.
 */
package com.solbevia.fespli.party

interface PartyDetailDialogContentFragment {

    fun dialogTitle(): String?
}
