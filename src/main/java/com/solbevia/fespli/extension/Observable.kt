/*
 * Rx helpers that run upstream work on the io scheduler and deliver results on the Android main
 * thread, plus a combineLatest wrapper that copes with an empty source list.
 */
package com.solbevia.fespli.extension

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.forApi(): Observable<T> = this
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.forDb(): Observable<T> = this
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

fun Completable.forDb(): Completable = this
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

fun <T> combineLatestOrEmpty(sources: List<ObservableSource<out T>>): Observable<ArrayList<T>> = when {
    // combineLatest over no sources completes without emitting, so an empty list instead yields a
    // single empty ArrayList.
    sources.isEmpty() -> Observable.just(arrayListOf())
    else -> Observable.combineLatest(sources) { it.filterNotNull().toArrayList() as ArrayList<T> }
}
