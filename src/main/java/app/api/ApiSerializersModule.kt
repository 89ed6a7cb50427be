/*
 * Registers, in one kotlinx.serialization SerializersModule, which concrete classes may stand in
 * for each of several base types, so that a Json format given this module can encode and decode
 * those values polymorphically. Each polymorphic block pairs one base type with its allowed
 * subclasses. Encoding writes a class discriminator naming the concrete class, and decoding reads
 * it back and looks it up under the declared base type. A name that is not registered under that
 * base makes decoding fail. A json() factory builds a Json instance with its own settings.
 */
package app.api

import com.solbevia.fespli.api.AreaData
import com.solbevia.fespli.api.ArtistData
import com.solbevia.fespli.api.ArtistDetailIncludedData
import com.solbevia.fespli.api.BannerData
import com.solbevia.fespli.api.CartItemCreateParam
import com.solbevia.fespli.api.CartItemData
import com.solbevia.fespli.api.CartItemDeleteParam
import com.solbevia.fespli.api.CartItemParam
import com.solbevia.fespli.api.CartItemUpdateParam
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinOrderableCategoryData
import com.solbevia.fespli.api.CoinOrderableData
import com.solbevia.fespli.api.FestivalDateData
import com.solbevia.fespli.api.GroundOverlayData
import com.solbevia.fespli.api.HeadlineData
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeMerchData
import com.solbevia.fespli.api.LaneData
import com.solbevia.fespli.api.LinkData
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.MenuData
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchOrderItemData
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.MusicVideoData
import com.solbevia.fespli.api.NewsData
import com.solbevia.fespli.api.PartyData
import com.solbevia.fespli.api.PhotoData
import com.solbevia.fespli.api.PickupDateCategoryData
import com.solbevia.fespli.api.PickupDateData
import com.solbevia.fespli.api.QuestData
import com.solbevia.fespli.api.RallyIncludedData
import com.solbevia.fespli.api.ReservationAreaData
import com.solbevia.fespli.api.ReservationCategoryData
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderableCategoryData
import com.solbevia.fespli.api.ReservationOrderableData
import com.solbevia.fespli.api.RewardTypeData
import com.solbevia.fespli.api.ShopCartItemData
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.ShopOrderItemData
import com.solbevia.fespli.api.ShopOrderableData
import com.solbevia.fespli.api.SlotData
import com.solbevia.fespli.api.SocialMediaAccountData
import com.solbevia.fespli.api.SpecialNewsData
import com.solbevia.fespli.api.SponsorData
import com.solbevia.fespli.api.SpotCategoryData
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.StageCategoryData
import com.solbevia.fespli.api.StageData
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketOrderableCategoryData
import com.solbevia.fespli.api.TicketOrderableData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData
import com.solbevia.fespli.api.TicketOrderableTicketTypeData
import com.solbevia.fespli.api.TicketOrderItemData
import com.solbevia.fespli.api.TicketTypeAreaData
import com.solbevia.fespli.api.TicketTypeCategoryData
import com.solbevia.fespli.api.TicketTypeData
import com.solbevia.fespli.api.TicketTypeFestivalDateData
import com.solbevia.fespli.api.TimetableArtistData
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.model.HomeItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Top-level value built once when the file's class is first initialized; it has no effect until it
 * is passed as serializersModule to a format. Registrations are keyed by base type, so the same
 * class may be allowed under one base and absent under another. For example, a
 * TimetableIncludedData-typed field whose discriminator names StageData decodes to a StageData.
 * One naming ArtistData fails there, because ArtistData is registered only under
 * ArtistDetailIncludedData.
 */
val module = SerializersModule {
  // subclass(KClass) is reified, so each listed class must be a subtype of the block's base and
  // have a generated serializer; otherwise the file does not compile.
  polymorphic(TimetableIncludedData::class) {
    subclass(TimetableArtistData::class)
    subclass(StageData::class)
    subclass(StageCategoryData::class)
    subclass(FestivalDateData::class)
  }
  // Three classes may appear where ArtistDetailIncludedData is expected; any other discriminator
  // value is rejected for this base.
  polymorphic(ArtistDetailIncludedData::class) {
    subclass(LinkData::class)
    subclass(MusicVideoData::class)
    subclass(ArtistData::class)
  }
  polymorphic(SpotIncludedData::class) {
    subclass(SpotCategoryData::class)
    subclass(GroundOverlayData::class)
    subclass(AreaData::class)
  }
  // Lookup is by discriminator name or runtime class, not by position, so reordering subclass
  // calls inside a block changes nothing.
  polymorphic(HomeItemIncludedData::class) {
    subclass(NewsData::class)
    subclass(SpecialNewsData::class)
    subclass(MenuData::class)
    subclass(HeadlineData::class)
    subclass(BannerData::class)
    subclass(SocialMediaAccountData::class)
    subclass(SponsorData::class)
    subclass(HomeMerchData::class)
    subclass(MediaData::class)
    subclass(PhotoData::class)
  }
  // This is the widest block, with eighteen subclasses; a ReservationIncludedData-typed list may
  // therefore mix reservation, timetable, slot, merch, shop and cart entries, each decoded to its
  // own class.
  polymorphic(ReservationIncludedData::class) {
    subclass(ReservationData::class)
    subclass(ReservationCategoryData::class)
    subclass(ReservationOrderableData::class)
    subclass(ReservationOrderableCategoryData::class)
    subclass(ReservationAreaData::class)
    // TimetableData is allowed here but is not listed under TimetableIncludedData, so it decodes
    // only where ReservationIncludedData is the declared type.
    subclass(TimetableData::class)
    subclass(SlotData::class)
    subclass(LaneData::class)
    subclass(PickupDateData::class)
    subclass(PickupDateCategoryData::class)
    subclass(MerchData::class)
    subclass(MerchOrderableData::class)
    subclass(MerchOrderItemData::class)
    subclass(CartItemData::class)
    subclass(ShopData::class)
    subclass(ShopOrderableData::class)
    subclass(ShopOrderItemData::class)
    subclass(ShopCartItemData::class)
  }
  // Adding a new subtype of TicketIncludedData needs a line here as well; without one, serializing
  // an instance of it through the base type fails at runtime.
  polymorphic(TicketIncludedData::class) {
    subclass(TicketData::class)
    subclass(TicketTypeData::class)
    subclass(TicketTypeCategoryData::class)
    subclass(TicketTypeFestivalDateData::class)
    subclass(TicketTypeAreaData::class)
    subclass(PartyData::class)
  }
  polymorphic(TicketOrderableIncludedData::class) {
    subclass(TicketOrderableData::class)
    subclass(TicketOrderableCategoryData::class)
    subclass(TicketOrderItemData::class)
    subclass(TicketOrderableTicketTypeData::class)
    subclass(TicketOrderableTicketTypeCategoryData::class)
  }
  // CoinOrderIncludedData accepts exactly three concrete classes.
  polymorphic(CoinOrderIncludedData::class) {
    subclass(CoinOrderData::class)
    subclass(CoinOrderableData::class)
    subclass(CoinOrderableCategoryData::class)
  }
  polymorphic(RallyIncludedData::class) {
    subclass(QuestData::class)
    subclass(RewardTypeData::class)
  }
  // Unlike the other bases, HomeItem's subclasses are its own nested types, so HomeItem values
  // serialize through the same discriminator mechanism as the data classes above.
  polymorphic(HomeItem::class) {
    subclass(HomeItem.Menus::class)
    subclass(HomeItem.Headlines::class)
    subclass(HomeItem.NoticeBoard::class)
    subclass(HomeItem.Congestions::class)
    subclass(HomeItem.NewsItems::class)
    subclass(HomeItem.MerchItems::class)
    subclass(HomeItem.Shops::class)
    subclass(HomeItem.MediaItems::class)
    subclass(HomeItem.Photos::class)
    subclass(HomeItem.Banners::class)
    subclass(HomeItem.BannerCarousel::class)
    subclass(HomeItem.SocialMediaAccounts::class)
    subclass(HomeItem.Sponsors::class)
    subclass(HomeItem.Custom::class)
  }
  // When a CartItemParam-typed value is encoded, the output carries a discriminator telling which
  // of the create, update or delete classes it holds, and decoding restores that class.
  polymorphic(CartItemParam::class) {
    subclass(CartItemCreateParam::class)
    subclass(CartItemUpdateParam::class)
    subclass(CartItemDeleteParam::class)
  }
  polymorphic(HomeItem::class) {
    subclass(HomeItem.Menus::class)
    subclass(HomeItem.Headlines::class)
    subclass(HomeItem.NewsItems::class)
    subclass(HomeItem.MerchItems::class)
    subclass(HomeItem.Congestions::class)
    subclass(HomeItem.NoticeBoard::class)
    subclass(HomeItem.MediaItems::class)
    subclass(HomeItem.Banners::class)
    subclass(HomeItem.BannerCarousel::class)
    subclass(HomeItem.SocialMediaAccounts::class)
    subclass(HomeItem.Sponsors::class)
    subclass(HomeItem.Photos::class)
    subclass(HomeItem.Shops::class)
    subclass(HomeItem.Custom::class)
  }
}

/**
 * Each call builds a new Json whose serializersModule is the module created on the next line,
 * which holds no polymorphic registrations; all other settings keep the kotlinx defaults.
 */
fun json(): Json {
  val emptyModule = SerializersModule { }
  return Json { serializersModule = emptyModule }
}
