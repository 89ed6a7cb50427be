package com.solbevia.fespli.api

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.solbevia.fespli.model.HomeItem
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Registers the concrete classes that kotlinx.serialization may pick for each open "included"
 * type, so a list of mixed resources can be decoded by its class discriminator. A subclass left
 * out here fails at runtime with a serialization error, not at compile time.
 */
private val apiSerialModule = SerializersModule {
    polymorphic(TimetableIncludedData::class) {
        subclass(TimetableArtistData::class)
        subclass(StageData::class)
        subclass(StageCategoryData::class)
        subclass(FestivalDateData::class)
    }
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
    polymorphic(ReservationIncludedData::class) {
        subclass(ReservationData::class)
        subclass(ReservationCategoryData::class)
        subclass(ReservationOrderableData::class)
        subclass(ReservationAreaData::class)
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
    polymorphic(CoinOrderIncludedData::class) {
        subclass(CoinOrderData::class)
        subclass(CoinOrderableData::class)
        subclass(CoinOrderableCategoryData::class)
    }
    // HomeItem variants are decoded polymorphically too; every new HomeItem subclass needs a line
    // here.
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
    // Cart item params go out as a polymorphic list, so create, update and delete entries can
    // share one request body.
    polymorphic(CartItemParam::class) {
        subclass(CartItemCreateParam::class)
        subclass(CartItemUpdateParam::class)
        subclass(CartItemDeleteParam::class)
    }
}

/**
 * Every service interface built from this Retrofit shares one client, one interceptor and one disk
 * cache.
 */
internal fun buildRetrofit(baseUrl: String, context: Context): Retrofit {
    val jsonString = "application/json"
    // The interceptor is added before the cache, so it runs on every call, cached or not.
    val okHttpClient = OkHttpClient().newBuilder()
        .addInterceptor(FespliApiInterceptor(context))
        .cache(Cache(File(context.cacheDir, "httpCache").also { it.mkdir() }, 10 * 1024 * 1024))
        .build()
    // The converter uses the same Json settings as buildJson, so requests and responses match what
    // other callers of buildJson parse.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(buildJson().asConverterFactory(jsonString.toMediaType()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

/**
 * extraSerialModule lets callers add polymorphic registrations on top of the API ones; its default
 * adds nothing.
 */
fun buildJson(extraSerialModule: SerializersModule = SerializersModule {}): Json = Json {
    // Default field values are written out, so the server sees every field, not just the changed
    // ones.
    encodeDefaults = true
    // Fields the app does not model are skipped, so new server fields do not break decoding.
    ignoreUnknownKeys = true
    prettyPrint = true
    // Lenient parsing also accepts unquoted keys and strings.
    isLenient = true
    // NaN and Infinity are allowed when reading and writing.
    allowSpecialFloatingPointValues = true
    serializersModule = apiSerialModule + extraSerialModule
}
