/*
 * Builds the HTTP stack for one tenant and hands out a Retrofit proxy for each server API
 * interface. buildRetrofit wires an OkHttp client with FespliApiInterceptor and a disk cache under
 * the app cache directory. It also adds a JSON converter from buildJson and an RxJava2 call
 * adapter. apiSerialModule names the concrete classes allowed behind each polymorphic base type,
 * so included-data lists and home items decode to real subclasses. buildJson is shared with the
 * interceptor and accepts an extra module for callers that need more registrations.
 */
package com.solbevia.fespli.api

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.Tenant
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The constructor builds one Retrofit and OkHttp client, and every service property below is
 * created from it. All of them share the tenant's base URL, the interceptor and the cache.
 */
class FespliApi constructor(tenant: Tenant, context: Context) {
    /**
     * This must stay above the service properties. Kotlin initializes properties in declaration
     * order, so moving it down would make their create calls see an uninitialized value.
     */
    private val retrofit: Retrofit = buildRetrofit(tenant.baseURL, context)

    /**
     * Credentials.basic yields "Basic " plus base64 of "username:password". The interceptor sets a
     * Bearer token only when no Authorization header is present, so a call that passes this value
     * explicitly keeps it.
     */
    val basicAuthToken: String = Credentials.basic(tenant.basicAuthUsername, tenant.basicAuthPassword)
    /**
     * create returns a proxy whose methods turn interface annotations into requests. Every proxy
     * is made eagerly when the object is constructed.
     */
    val tenantApi: TenantAPI = retrofit.create(TenantAPI::class.java)
    val appApi: AppAPI = retrofit.create(AppAPI::class.java)
    val userApi: UserAPI = retrofit.create(UserAPI::class.java)
    val publicUserApi: PublicUserAPI = retrofit.create(PublicUserAPI::class.java)
    val userAddressApi: UserAddressAPI = retrofit.create(UserAddressAPI::class.java)
    val userVerificationApi: UserVerificationAPI = retrofit.create(UserVerificationAPI::class.java)
    val timetablesApi: TimetableAPI = retrofit.create(TimetableAPI::class.java)
    val myTimetablesApi: MyTimetablesAPI = retrofit.create(MyTimetablesAPI::class.java)
    val mySpotApi: MySpotAPI = retrofit.create(MySpotAPI::class.java)
    val userSpotApi: UserSpotAPI = retrofit.create(UserSpotAPI::class.java)
    val artistApi: ArtistAPI = retrofit.create(ArtistAPI::class.java)
    val mapApi: MapAPI = retrofit.create(MapAPI::class.java)
    val merchApi: MerchAPI = retrofit.create(MerchAPI::class.java)
    val merchOrderApi: MerchOrderAPI = retrofit.create(MerchOrderAPI::class.java)
    val cartApi: CartAPI = retrofit.create(CartAPI::class.java)
    val pickupDateApi: PickupDateAPI = retrofit.create(PickupDateAPI::class.java)
    val shopApi: ShopAPI = retrofit.create(ShopAPI::class.java)
    val shopOrderApi: ShopOrderAPI = retrofit.create(ShopOrderAPI::class.java)
    val shopCartApi: ShopCartAPI = retrofit.create(ShopCartAPI::class.java)
    val coinApi: CoinAPI = retrofit.create(CoinAPI::class.java)
    val coinOrderApi: CoinOrderAPI = retrofit.create(CoinOrderAPI::class.java)
    val checkoutApi: CheckoutAPI = retrofit.create(CheckoutAPI::class.java)
    val noticeApi: NoticeAPI = retrofit.create(NoticeAPI::class.java)
    val congestionApi: CongestionAPI = retrofit.create(CongestionAPI::class.java)
    val homeApi: HomeAPI = retrofit.create(HomeAPI::class.java)
    val mediaApi: MediaAPI = retrofit.create(MediaAPI::class.java)
    val newsApi: NewsAPI = retrofit.create(NewsAPI::class.java)
    val informationApi: InformationAPI = retrofit.create(InformationAPI::class.java)
    val helpApi: HelpAPI = retrofit.create(HelpAPI::class.java)
    val notificationApi: NotificationAPI = retrofit.create(NotificationAPI::class.java)
    val reservationApi: ReservationAPI = retrofit.create(ReservationAPI::class.java)
    val reservationOrderApi: ReservationOrderAPI = retrofit.create(ReservationOrderAPI::class.java)
    val ticketOrderApi: TicketOrderAPI = retrofit.create(TicketOrderAPI::class.java)
    val ticketOrderableApi: TicketOrderableAPI = retrofit.create(TicketOrderableAPI::class.java)
    val ticketApi: TicketAPI = retrofit.create(TicketAPI::class.java)
    val partyApi: PartyAPI = retrofit.create(PartyAPI::class.java)
    val drareLioApi: DrareLioAPI = retrofit.create(DrareLioAPI::class.java)
    val ticketTransferApi: TicketTransferAPI = retrofit.create(TicketTransferAPI::class.java)
    val passApi: PassAPI = retrofit.create(PassAPI::class.java)
    val storageApi: StorageAPI = retrofit.create(StorageAPI::class.java)
    val twitterTokenApi: TwitterTokenAPI = retrofit.create(TwitterTokenAPI::class.java)
    val appleMusicTokenApi: AppleMusicTokenAPI = retrofit.create(AppleMusicTokenAPI::class.java)
    val spotifyTokenApi: SpotifyTokenAPI = retrofit.create(SpotifyTokenAPI::class.java)
    val questionnaireApi: QuestionnaireAPI = retrofit.create(QuestionnaireAPI::class.java)
    val stripeApi: StripeAPI = retrofit.create(StripeAPI::class.java)
    val tvAsahiAPI: TVAsahiAPI = retrofit.create(TVAsahiAPI::class.java)
    val tixplusAPI: TixplusAPI = retrofit.create(TixplusAPI::class.java)
    val googlePlayAPI: GooglePlayAPI = retrofit.create(GooglePlayAPI::class.java)
    val photoApi: PhotoAPI = retrofit.create(PhotoAPI::class.java)
    val productApi: ProductAPI = retrofit.create(ProductAPI::class.java)

    companion object {
        // 10 × 1024 × 1024 = 10,485,760 bytes, the size limit given to the OkHttp disk cache in
        // buildRetrofit.
        const val MAX_CACHE_SIZE = 10L * 1024L * 1024L // 10MB

        // Delegates straight to the constructor. Each call therefore builds a new Retrofit and
        // OkHttp client.
        fun build(tenant: Tenant, context: Context): FespliApi {
            return FespliApi(tenant, context)
        }
    }
}

/**
 * Each polymorphic block lists the subclasses accepted where a property is typed as the base. No
 * default deserializer is registered, so a JSON type discriminator naming an unlisted class makes
 * decoding throw, even with ignoreUnknownKeys.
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
        subclass(HomeShopData::class)
        subclass(MediaData::class)
        subclass(PhotoData::class)
    }
    polymorphic(ReservationIncludedData::class) {
        subclass(ReservationData::class)
        subclass(ReservationCategoryData::class)
        subclass(ReservationOrderableData::class)
        subclass(ReservationOrderableCategoryData::class)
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
    // The discriminator in each home payload entry selects which HomeItem variant is built. A new
    // variant must be added here before it can be decoded.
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
    // Registration also governs encoding. Serializing a value typed as CartItemParam writes its
    // discriminator and fails for an unregistered subclass.
    polymorphic(CartItemParam::class) {
        subclass(CartItemCreateParam::class)
        subclass(CartItemUpdateParam::class)
        subclass(CartItemDeleteParam::class)
    }
}

/**
 * addInterceptor places FespliApiInterceptor before the cache, so the Cache-Control it sets
 * decides whether the cache or the network answers. Retrofit rejects a baseUrl whose path does not
 * end in "/". mkdir returning false for an existing directory is harmless here.
 */
internal fun buildRetrofit(baseUrl: String, context: Context): Retrofit {
    val okHttpClient = OkHttpClient().newBuilder()
        .addInterceptor(FespliApiInterceptor(context))
        .cache(Cache(File(context.cacheDir, "httpCache").also { it.mkdir() }, FespliApi.MAX_CACHE_SIZE))
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(buildJson().asConverterFactory(MediaType.get("application/json")))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

/**
 * encodeDefaults writes properties even when they equal their defaults. ignoreUnknownKeys lets the
 * server add fields without breaking decoding. isLenient accepts loosely quoted JSON, and
 * allowSpecialFloatingPointValues accepts NaN and Infinity. prettyPrint indents encoded request
 * bodies.
 */
fun buildJson(extraSerialModule: SerializersModule = SerializersModule {}): Json = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
    prettyPrint = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    // Combining with + throws if extraSerialModule registers a serializer for a class that
    // apiSerialModule already covers.
    serializersModule = apiSerialModule + extraSerialModule
}
