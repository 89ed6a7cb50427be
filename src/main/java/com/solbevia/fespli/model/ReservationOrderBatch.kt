/*
 * Holds a user's reservation choices as a map from priority to a list of slots, where a null slot
 * is open, and turns them into request parameters. selectOrderable, unselectOrderable and
 * appendEmptyItem change the slot lists in place, so every holder of the same batch sees the
 * change, and status reads the result back for one orderable. asParams flattens the filled slots
 * into one CreateReservationOrderBatchParams. The batch is written to and read from a Parcel by
 * hand, and the write order must match the read order field for field. initForSpace builds a
 * starting batch from existing orders.
 */
package com.solbevia.fespli.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.solbevia.fespli.api.CreateReservationOrderBatchParams
import com.solbevia.fespli.api.ReservationOrderParam


data class ReservationOrderBatch(
  val mode: ReservationOrderBatchMode,
  val detail: ReservationDetail,
  val festivalDate: FestivalDate?,
  val area: Area?,
  val orderables: HashMap<ReservationOrderPriority, ArrayList<ReservationOrderable?>>,
  val canAdd: Boolean
) : Parcelable {

  /**
   * Each non-null slot becomes one ReservationOrderParam with the same quantity and payment fields
   * and its priority's rawValue, and open slots are dropped. For example, PRIMARY [a, null] and
   * SECONDARY [b] give two params. Their order follows the HashMap's iteration order.
   */
  fun asParams(
    quantity: Int,
    paymentMethodType: PaymentMethodType?,
    paymentMethodId: String?,
    customer: Customer,
    party: Party?,
  ): CreateReservationOrderBatchParams {
    return CreateReservationOrderBatchParams(
      ticketId = customer.ticketId,
      partyId = party?.id,
      festivalDateId = festivalDate?.id,
      areaId = area?.id,
      reservationOrders = orderables.flatMap { (priority, orderables) ->
        orderables.filterNotNull().map { orderable ->
          ReservationOrderParam(
            orderableId = orderable.id,
            quantity = quantity,
            priority = priority.rawValue,
            paymentMethodType = paymentMethodType,
            paymentMethodId = paymentMethodId
          )
        }
      }
    )
  }

  /**
   * The values 1 to maxOrders are passed to fromInt, and any NONE result is skipped. A maxOrders
   * of zero or less gives an empty list.
   */
  val listPriorities: ArrayList<ReservationOrderPriority> get() {
    // The reservation's orders per customer is used, falling back to 3 when it is null.
    val maxOrders = detail.reservation.ordersCountPerCustomer ?: 3

    return ArrayList<ReservationOrderPriority>().apply {
      repeat(maxOrders) {
        val priority = ReservationOrderPriority.fromInt(it + 1)
        if (priority != ReservationOrderPriority.NONE) {
          add(priority)
        }
      }
    }
  }

  /**
   * Any other slot holding the same id is cleared first, so afterwards that id appears only in
   * this slot. An absent priority leaves the map unchanged, while an index outside the list makes
   * ArrayList.set throw.
   */
  fun selectOrderable(orderable: ReservationOrderable?, priority: ReservationOrderPriority, index: Int) {
    // Clear every slot that already holds an orderable with the same id
    orderables.keys.forEach { key ->
      orderables[key]?.withIndex()?.forEach {
        if (it.value?.id == orderable?.id) {
          orderables[key]?.set(it.index, null)
        }
      }
    }

    orderables[priority]?.set(index, orderable)
  }

  fun unselectOrderable(priority: ReservationOrderPriority, index: Int) {
    orderables[priority]?.set(index, null)
  }

  /** Adds an open slot at the end of the priority's list. */
  fun appendEmptyItem(priority: ReservationOrderPriority) {
    orderables[priority]?.add(null)
  }

  /** The priorities a lottery is entered with. */
  val casesForLottery: List<ReservationOrderPriority>
    get() = ReservationOrderPriority.casesForLottery

  /** Selected(priority) for the first slot holding the orderable, else Ready. */
  fun status(orderable: ReservationOrderable): ReservationOrderableStatus {
    // The first matching priority in HashMap iteration order wins, and that order need not follow
    // the priority order.
    orderables.forEach { (priority, list) ->
      if (list.any { it?.id == orderable.id }) return ReservationOrderableStatus.Selected(priority)
    }
    return ReservationOrderableStatus.Ready
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them, and an int flag of 0 before
   * festivalDate, area or a slot means null. valueOf throws if the stored name is not a constant
   * of the mode enum.
   */
  private constructor(parcel: Parcel) : this(
    ReservationOrderBatchMode.valueOf(parcel.readString()!!),
    ReservationDetail.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcelableCreator<FestivalDate>().createFromParcel(parcel),
    if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(parcel),
    parcel.readInt().let { count ->
      HashMap<ReservationOrderPriority, ArrayList<ReservationOrderable?>>(count).apply {
        repeat(count) {
          val key = ReservationOrderPriority.CREATOR.createFromParcel(parcel)
          val valueCount = parcel.readInt()
          val value = ArrayList<ReservationOrderable?>(valueCount).apply {
            repeat(valueCount) {
              val ro = if (parcel.readInt() == 0) null else ReservationOrderable.CREATOR.createFromParcel(parcel)
              add(ro)
            }
          }
          this[key] = value
        }
      }
    },
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(mode.name)
    detail.writeToParcel(parcel, flags)
    if (festivalDate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      festivalDate.writeToParcel(parcel, flags)
    }
    if (area == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      area.writeToParcel(parcel, flags)
    }
    // Each entry is written as the priority, then the slot count, then a flag and, if the flag is
    // set, the orderable for every slot.
    parcel.writeInt(orderables.size)
    orderables.forEach { (p, ro) ->
      p.writeToParcel(parcel, flags)
      parcel.writeInt(ro.size)
      ro.forEach {
        if (it == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          it.writeToParcel(parcel, flags)
        }
      }
    }
    parcel.writeInt(if (canAdd) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ReservationOrderBatch> = object : Parcelable.Creator<ReservationOrderBatch> {
      override fun createFromParcel(parcel: Parcel): ReservationOrderBatch {
        return ReservationOrderBatch(parcel)
      }

      override fun newArray(size: Int): Array<ReservationOrderBatch?> {
        return arrayOfNulls(size)
      }
    }

    fun initForSpace(mode: ReservationOrderBatchMode, detail: ReservationDetail, area: Area?, orders: List<ReservationOrder>) : ReservationOrderBatch {
      val o = ArrayList<ReservationOrderable?>(1).apply {
        this.add(null)
      }

      // ArrayList(o) copies the one-null-slot list for each priority, so the ten lists are
      // independent. Sharing o would make a fill in one priority show up in all of them.
      val orderables = hashMapOf(
        ReservationOrderPriority.PRIMARY to ArrayList(o),
        ReservationOrderPriority.SECONDARY to ArrayList(o),
        ReservationOrderPriority.TERTIARY to ArrayList(o),
        ReservationOrderPriority.QUATERNARY to ArrayList(o),
        ReservationOrderPriority.QUINARY to ArrayList(o),
        ReservationOrderPriority.SENARY to ArrayList(o),
        ReservationOrderPriority.SEPTENARY to ArrayList(o),
        ReservationOrderPriority.OCTONARY to ArrayList(o),
        ReservationOrderPriority.NONARY to ArrayList(o),
        ReservationOrderPriority.DENARY to ArrayList(o),
      )

      orders.forEach {
        // Only active orders are placed. Each one fills the first empty slot of its priority, and
        // if none is empty it is appended. For example, two PRIMARY orders give a two-slot list.
        if (it.status.active) {
          // An order whose priority is not among the ten keys is skipped by the safe call.
          orderables[it.priority]?.apply {
            val index = indexOfFirst { o -> o == null }
            if (index != -1) {
              set(index, it.orderable)
            } else {
              add(it.orderable)
            }
          }
        }
      }

      return ReservationOrderBatch(
        mode = mode,
        detail = detail,
        festivalDate = null,
        area = area,
        orderables = orderables,
        canAdd = false
      )
    }
  }
}
