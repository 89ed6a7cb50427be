package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

import com.solbevia.fespli.api.CreateReservationOrderBatchParams
import com.solbevia.fespli.api.ReservationOrderParam

import app.binding.FooterMode

data class ReservationOrderBatch(
  val mode: FooterMode,
  val detail: ReservationDetail,
  val festivalDate: FestivalDate?,
  val area: Area?,
  val orderables: HashMap<OrderPriority, ArrayList<ReservationOrderable?>>,
  val canAdd: Boolean
) : Parcelable {

  fun toBatchParams(
    quantity: Int,
    paymentMethodType: PaymentMethodType?,
    paymentMethodId: String?,
    customer: TicketOwner,
    party: Party?,
  ): CreateReservationOrderBatchParams {
    return CreateReservationOrderBatchParams(
      userId = customer.ticketId,
      partyId = party?.id,
      festivalDateId = festivalDate?.id,
      areaId = area?.id,
      orders = orderables.flatMap { (priority, orderables) ->
        orderables.filterNotNull().map { orderable ->
          ReservationOrderParam(
            reservationOrderableId = orderable.id,
            quantity = quantity,
            priority = priority.value(),
            paymentMethodType = paymentMethodType,
            paymentMethodId = paymentMethodId
          )
        }
      }
    )
  }

  val listPriorities: ArrayList<OrderPriority> get() {
    // The Medical method always gets 3 priorities. Otherwise the reservation's maxOrders is used,
    // falling back to 3 when it is null.
    val maxOrders =
      if (detail.reservation.distributionMethod == DistributionMethod.Medical) 3
      else detail.reservation.maxOrders ?: 3

    return ArrayList<OrderPriority>().apply {
      repeat(maxOrders) {
        val priority = OrderPriority.fromIndex(it + 1)
        // Indices that map to NONE are dropped, so the list can be shorter than maxOrders.
        if (priority != OrderPriority.NONE) {
          add(priority)
        }
      }
    }
  }

  /**
   * Any other slot holding the same id is cleared first, so an orderable occupies at most one
   * slot. A missing priority key is ignored, but an index outside that list throws.
   */
  fun placeOrderable(orderable: ReservationOrderable?, priority: OrderPriority, index: Int) {
    // Clear every slot that already holds an orderable with the same id
    orderables.keys.forEach { key ->
      orderables[key]?.withIndex()?.forEach {
        // With a null orderable, empty slots also match here, and they are simply set to null
        // again.
        if (it.value?.id == orderable?.id) {
          orderables[key]?.set(it.index, null)
        }
      }
    }

    orderables[priority]?.set(index, orderable)
  }

  /**
   * Fields are read in exactly the order writeToParcel writes them, so any change to one side must
   * be mirrored in the other.
   */
  private constructor(parcel: Parcel) : this(
    FooterMode.valueOf(parcel.readString()!!),
    ReservationDetail.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else FestivalDate.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(parcel),
    parcel.readInt().let { count ->
      HashMap<OrderPriority, ArrayList<ReservationOrderable?>>(count).apply {
        repeat(count) {
          val key = OrderPriority.CREATOR.createFromParcel(parcel)
          val valueCount = parcel.readInt()
          val value = ArrayList<ReservationOrderable?>(valueCount).apply {
            repeat(valueCount) {
              // A 0/1 marker comes before each slot so that empty slots survive the round trip and
              // keep their positions.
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
    // The 0/1 marker tells the reader whether a nullable object follows.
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

    fun create(mode: FooterMode, detail: ReservationDetail, area: Area, orders: List<ReservationOrder>) : ReservationOrderBatch {
      val o = ArrayList<ReservationOrderable?>(1).apply {
        this.add(null)
      }

      // Each priority gets its own copy of the one-null list, so filling a slot in one list never
      // changes another.
      val orderables = hashMapOf(
        OrderPriority.PRIMARY to ArrayList(o),
        OrderPriority.SECONDARY to ArrayList(o),
        OrderPriority.TERTIARY to ArrayList(o),
        OrderPriority.QUATERNARY to ArrayList(o),
        OrderPriority.QUINARY to ArrayList(o),
        OrderPriority.SENARY to ArrayList(o),
        OrderPriority.SEPTENARY to ArrayList(o),
        OrderPriority.OCTONARY to ArrayList(o),
        OrderPriority.NONARY to ArrayList(o),
        OrderPriority.DENARY to ArrayList(o),
      )

      orders.forEach {
        // Only enabled orders are placed. Each one fills the first empty slot of its priority, and
        // if none is empty it is appended. For example, two PRIMARY orders give a two-slot list.
        if (it.flags.isEnabled()) {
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
