package unnamed

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiClient(context: Context) {

  val api: PostcodeApi

  init {
      val builder = Retrofit.Builder()
      // Retrofit requires the base URL to end in "/"; PostcodeApi paths resolve against it.
      builder.baseUrl("https://postcode.teraren.com/")
      val client = OkHttpClient()
      // newBuilder shares the connection pool and dispatcher of client.
      builder.client(client.newBuilder().build())
      builder.addConverterFactory(JsonFactory.createProvider().asConverterFactory("application/json".toMediaType()))
      builder.addCallAdapterFactory(lr.h_2())
      val created = builder.build().create(PostcodeApi::class.java)
    api = created
  }

  companion object {
      @JvmField
      var instance: ApiClient? = null
  }
}
