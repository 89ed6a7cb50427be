/*
 * Each call to make returns a new PicassoRegionDecoder built on its own new OkHttpClient, so no
 * client is shared between decoders.
 */
package com.solbevia.fespli.model

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import okhttp3.OkHttpClient

class PicassoRegionDecoderFactory : DecoderFactory<ImageRegionDecoder> {
    override fun make(): ImageRegionDecoder {
        return PicassoRegionDecoder(OkHttpClient())
    }
}
