/*
 * Supplies the subsampling view with a new PicassoDecoder on every make() call, each sharing this
 * factory's tag and Picasso instance.
 */
package com.solbevia.fespli.model

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.squareup.picasso.Picasso

class PicassoDecoderFactory(val tag: String, val picasso: Picasso) : DecoderFactory<ImageDecoder> {
    override fun make(): ImageDecoder {
        return PicassoDecoder(tag, picasso)
    }
}
