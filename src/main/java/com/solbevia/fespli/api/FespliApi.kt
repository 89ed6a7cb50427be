package com.solbevia.fespli.api

import android.content.Context
import com.solbevia.fespli.model.Tenant
import okhttp3.Credentials
import retrofit2.Retrofit

/**
 * One instance binds every service interface to a single tenant's base URL, so switching tenant
 * means building a new instance.
 */
class FespliApi constructor(tenant: Tenant, context: Context) {
    /**
     * Every service below is created from this one Retrofit, so they share its base URL and
     * whatever client buildRetrofit configures.
     */
    private val retrofit: Retrofit = buildRetrofit(tenant.baseURL, context)

    /**
     * This is a ready-made Basic header value from the tenant's credentials; it is only exposed
     * here, and callers choose where to send it.
     */
    val basicAuthToken: String = Credentials.basic(tenant.basicAuthUsername, tenant.basicAuthPassword)
    /**
     * Retrofit.create returns a proxy without doing any network work, so creating every service
     * eagerly only costs object allocation.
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
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        const val MAX_CACHE_SIZE = 10L * 1024L * 1024L // 10MB

        // This just calls the constructor; each call builds a new Retrofit and a new set of
        // services.
        fun build(tenant: Tenant, context: Context): FespliApi {
            return FespliApi(tenant, context)
        }
    }
}
