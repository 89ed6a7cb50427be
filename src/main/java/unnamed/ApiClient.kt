/*
 * Builds a Retrofit implementation of PostcodeApi against a fixed base URL, decoding JSON through
 * the converter from buildJson and returning calls as RxJava 2 types.
 */
package unnamed

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.solbevia.fespli.api.buildJson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ApiClient(context: Context) {

  val api: PostcodeApi

  init {
      val builder = Retrofit.Builder()
      builder.baseUrl("https://postcode.teraren.com/")
      val client = OkHttpClient()
      // newBuilder().build() gives a client with the same settings as the fresh default one.
      builder.client(client.newBuilder().build())
      builder.addConverterFactory(buildJson().asConverterFactory(MediaType.get("application/json")))
      builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      api = builder.build().create(PostcodeApi::class.java)
  }

  companion object {
      @JvmField
      var instance: ApiClient? = null
  }
}
