/*
 * Builds one OkHttp client and one Retrofit instance for a tenant, then creates a typed proxy for
 * every service interface from that Retrofit instance. All services therefore share the tenant's
 * base URL, the JSON converter, the call adapter, the request interceptor and a 10 MiB on-disk
 * response cache. Callers reach endpoints through these properties. authHeader is a Basic
 * credential computed from the tenant's username and password and kept alongside them.
 */
package app.api

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.solbevia.fespli.api.ApiRequestInterceptor
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.model.Tenant
import java.io.File
import java.nio.charset.StandardCharsets
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * One instance is tied to a single tenant, because the base URL and credentials are fixed at
 * construction; a different tenant needs a new ApiClient.
 */
class ApiClient(context: Context, tenant: Tenant) {
    /**
     * Each property's type, not its name, decides which endpoints it serves: productApi, for
     * example, is an AppService and orderApi is a CoinApi.
     */
    val tenantApi: TenantService
    val ticketApi: TicketService
    val userApi: UserApi
    val productApi: AppService
    val orderApi: CoinApi
    val cartApi: NoticesService
    val eventApi: AppleMusicTokenService
    val couponApi: CoinOrderApi
    val profileApi: HomeApi
    val flotoApi: HelpApi
    val checkoutApi: NowService
    val scanApi: NewsService
    val locationApi: TicketTransferService
    val paymentApi: ShopCartApi
    val shopApi: ShopApi
    val stockApi: PassService
    val inquiryApi: ArtistService
    val settingsApi: CongestionApi
    val surveyApi: ReservationApi
    val logApi: PhotoApi
    val venueApi: ReservationOrderApi
    val seatApi: TicketOrderService
    val receiptApi: ReceiptApi
    val deviceApi: AchievementService
    val billingApi: PartyService
    val invoiceApi: DrareLioService
    val walletApi: SpotifyTokenApi
    val eventDetailApi: TicketOrderableService
    val uploadApi: MerchOrderApi
    val searchApi: PickupDateApi
    val analyticsApi: AnalyticsApi
    val notificationApi: TimetableApi
    val configApi: RallyApi
    val campaignApi: TwitterAuthApi
    val commentApi: CommentApi
    val feedApi: ShopOrderApi
    val voucherApi: QuestionnaireApi
    val membershipApi: SignInService
    val cartItemApi: MediaApi
    val rankingApi: DirectUploadApi
    val addressApi: InformationApi
    val accountApi: CheckoutApi
    val categoryApi: CategoryApi
    val reservationApi: MyTimetablesService
    val ticketsApi: MySpotsService
    val healthApi: RewardApi
    val pushApi: PushApi
    val mediaApi: MediaService
    val questionnaireApi: QuestionnaireService
    val sessionApi: SessionApi
    val historyApi: NotificationService
    val statusApi: StatusApi
    val favoriteApi: FavoriteApi
    /**
     * Holds "Basic " followed by the Base64 of "username:password". No request built in this class
     * adds it; callers read it from here.
     */
    val authHeader: String

    /**
     * All properties are non-null vals without initializers, so each must be assigned exactly once
     * in this block before construction ends.
     */
    init {
        val module = app.api.module
        // The converter below is given this content type for the request bodies it writes.
        val contentType = MediaType.get("application/json")
        // The result of mkdir() is ignored. It returns false when the folder already exists, which
        // is the normal case after the first run.
        val cacheDir: File = File(context.cacheDir, "httpCache").apply {
            mkdir()
        }
        // A single client means every service shares its connection pool, interceptor and cache.
        val client: OkHttpClient = OkHttpClient().newBuilder()
            .addInterceptor(ApiRequestInterceptor(context))
            .cache(Cache(cacheDir, 10485760L))
            .build()
        // Retrofit rejects a base URL whose path does not end in "/", so tenant.baseURL must end
        // in "/". Relative endpoint paths such as "v1/storage/direct_uploads" resolve against it.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(tenant.baseURL)
            .client(client)
            .addConverterFactory(buildJson().asConverterFactory(contentType))
            .addCallAdapterFactory(lr.h_2())
            .build()
        // ISO-8859-1 decides how non-ASCII characters in the username or password become bytes
        // before Base64 encoding.
        authHeader = Credentials.basic(tenant.basicAuthUsername, tenant.basicAuthPassword, StandardCharsets.ISO_8859_1)
        // create only builds a proxy; no network call happens until a method on it is invoked, so
        // the order of the calls below has no effect.
        tenantApi = retrofit.create(TenantService::class.java)
        ticketApi = retrofit.create(TicketService::class.java)
        userApi = retrofit.create(UserApi::class.java)
        productApi = retrofit.create(AppService::class.java)
        orderApi = retrofit.create(CoinApi::class.java)
        cartApi = retrofit.create(NoticesService::class.java)
        eventApi = retrofit.create(AppleMusicTokenService::class.java)
        couponApi = retrofit.create(CoinOrderApi::class.java)
        profileApi = retrofit.create(HomeApi::class.java)
        flotoApi = retrofit.create(HelpApi::class.java)
        checkoutApi = retrofit.create(NowService::class.java)
        scanApi = retrofit.create(NewsService::class.java)
        locationApi = retrofit.create(TicketTransferService::class.java)
        paymentApi = retrofit.create(ShopCartApi::class.java)
        shopApi = retrofit.create(ShopApi::class.java)
        stockApi = retrofit.create(PassService::class.java)
        inquiryApi = retrofit.create(ArtistService::class.java)
        settingsApi = retrofit.create(CongestionApi::class.java)
        surveyApi = retrofit.create(ReservationApi::class.java)
        logApi = retrofit.create(PhotoApi::class.java)
        venueApi = retrofit.create(ReservationOrderApi::class.java)
        seatApi = retrofit.create(TicketOrderService::class.java)
        receiptApi = retrofit.create(ReceiptApi::class.java)
        deviceApi = retrofit.create(AchievementService::class.java)
        billingApi = retrofit.create(PartyService::class.java)
        invoiceApi = retrofit.create(DrareLioService::class.java)
        walletApi = retrofit.create(SpotifyTokenApi::class.java)
        eventDetailApi = retrofit.create(TicketOrderableService::class.java)
        uploadApi = retrofit.create(MerchOrderApi::class.java)
        searchApi = retrofit.create(PickupDateApi::class.java)
        analyticsApi = retrofit.create(AnalyticsApi::class.java)
        notificationApi = retrofit.create(TimetableApi::class.java)
        configApi = retrofit.create(RallyApi::class.java)
        campaignApi = retrofit.create(TwitterAuthApi::class.java)
        commentApi = retrofit.create(CommentApi::class.java)
        feedApi = retrofit.create(ShopOrderApi::class.java)
        voucherApi = retrofit.create(QuestionnaireApi::class.java)
        membershipApi = retrofit.create(SignInService::class.java)
        cartItemApi = retrofit.create(MediaApi::class.java)
        rankingApi = retrofit.create(DirectUploadApi::class.java)
        addressApi = retrofit.create(InformationApi::class.java)
        accountApi = retrofit.create(CheckoutApi::class.java)
        categoryApi = retrofit.create(CategoryApi::class.java)
        reservationApi = retrofit.create(MyTimetablesService::class.java)
        ticketsApi = retrofit.create(MySpotsService::class.java)
        healthApi = retrofit.create(RewardApi::class.java)
        pushApi = retrofit.create(PushApi::class.java)
        mediaApi = retrofit.create(MediaService::class.java)
        questionnaireApi = retrofit.create(QuestionnaireService::class.java)
        sessionApi = retrofit.create(SessionApi::class.java)
        historyApi = retrofit.create(NotificationService::class.java)
        statusApi = retrofit.create(StatusApi::class.java)
        favoriteApi = retrofit.create(FavoriteApi::class.java)
    }

    companion object
}
