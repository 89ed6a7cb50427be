/*
 * Groups one instance of each of the app's data stores so they can be passed around as a single
 * object. The secondary constructor builds them all from a key prefix and a SharedPreferences
 * instance. Most stores take only the prefix, UserStore and QuestionnaireResultStore take only the
 * preferences, and UserSpotStore and PhotoStore take both.
 */
package com.solbevia.fespli.data

import android.content.SharedPreferences

/**
 * tenant, string, color, drawable and ticketOrder are read-only. Every other store is a var and
 * can be replaced on a bag that already exists.
 */
class StoreBag(
    val tenant: TenantStore,
    val string: LocalizableStringStore,
    val color: ColorStore,
    val drawable: DrawableStore,
    var user: UserStore,
    val ticketOrder: TicketOrderStore,
    var ticket: TicketStore,
    var reservationOrder: ReservationOrderStore,
    var cart: CartStore,
    var merchOrder: MerchOrderStore,
    var pass: PassStore,
    var map: MapStore,
    var userSpot: UserSpotStore,
    var home: HomeStore,
    var information: InformationStore,
    var help: HelpStore,
    var notification: NotificationStore,
    var notice: NoticeStore,
    var congestions: CongestionsStore,
    var questionnaire: QuestionnaireStore,
    var timetable: TimetableStore,
    var merches: MerchesStore,
    var shop: ShopStore,
    var shopCart: ShopCartStore,
    var shopOrder: ShopOrderStore,
    var media: MediaStore,
    var photo: PhotoStore,
    var questionnaireResult: QuestionnaireResultStore
) {
    /**
     * Every store built here that takes a prefix gets the same keyPrefix. For ShopStore, this
     * means bags built with different prefixes read and write different files.
     */
    constructor(keyPrefix: String?, sharedPreferences: SharedPreferences) : this(
        tenant = TenantStore(keyPrefix),
        string = LocalizableStringStore(keyPrefix),
        color = ColorStore(keyPrefix),
        drawable = DrawableStore(keyPrefix),
        user = UserStore(sharedPreferences),
        ticketOrder = TicketOrderStore(keyPrefix),
        ticket = TicketStore(keyPrefix),
        reservationOrder = ReservationOrderStore(keyPrefix),
        cart = CartStore(keyPrefix),
        merchOrder = MerchOrderStore(keyPrefix),
        pass = PassStore(keyPrefix),
        map = MapStore(keyPrefix),
        userSpot = UserSpotStore(keyPrefix, sharedPreferences),
        home = HomeStore(keyPrefix),
        information = InformationStore(keyPrefix),
        help = HelpStore(keyPrefix),
        notification = NotificationStore(keyPrefix),
        notice = NoticeStore(keyPrefix),
        congestions = CongestionsStore(keyPrefix),
        questionnaire = QuestionnaireStore(keyPrefix),
        timetable = TimetableStore(keyPrefix),
        merches = MerchesStore(keyPrefix),
        shop = ShopStore(keyPrefix),
        shopCart = ShopCartStore(keyPrefix),
        shopOrder = ShopOrderStore(keyPrefix),
        media = MediaStore(keyPrefix),
        photo = PhotoStore(keyPrefix, sharedPreferences),
        questionnaireResult = QuestionnaireResultStore(sharedPreferences)
    )
}
