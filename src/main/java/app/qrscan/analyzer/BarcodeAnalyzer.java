/*
 * Feeds camera frames to a barcode scanner and logs how long it takes to build each input image.
 * The constructor builds the scanner from options, a detector creator, an executor and a logger,
 * all obtained from a factory looked up by class. For each frame, b converts the media image into
 * a ye.a_2 input. A JPEG frame is decoded and rotated into a Bitmap, while a YUV frame is wrapped
 * together with its rotation. It then logs a throttled construction event through a separate
 * vision-common detector and submits the input to the scanner. A BarcodeResultPoster bound to this
 * analyzer is attached as the success listener, and an ImageProxyCloser is registered for the
 * frame.
 */
package app.qrscan.analyzer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import listeners.SuccessListenerAdapter;

import d0.e0_2;
import d0.j1_2;

import gm.l_2;

import app.vision.model.bh_2;
import app.vision.model.fg_2;
import app.vision.model.qg_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import vision.db_2;
import vision.eb_2;
import vision.fb_2;
import vision.i7_2;
import vision.mb_2;
import vision.n7_2;
import vision.o7_2;
import vision.p7_2;
import vision.u7_2;
import vision.v7_2;
import vision.wa_2;

import q9.o_2;

import se.q_2;

import ul.t_2;

import za.g0_2;

public final class BarcodeAnalyzer implements e0_2.a_2 {

    /**
     * Built once in the constructor and shared by every call to b, which submits each frame's
     * input image to it.
     */
    public final xe.a_2 scanner;
    /**
     * Holds the handler given to the constructor.
     */
    public final l_2<List<? extends ve.a_2>, t_2> resultSink;

    public BarcodeAnalyzer(BarcodeListHandler handler) {
        this.resultSink = handler;

        final ue.b_2 barcodeScannerOptions = new ue.b_2(256);

        // The factory's a field turns the options into the detector creator, and its b field
        // supplies the executor the scanner runs on.
        final xe.f_2 scannerFactory = se.h_2.c().a(xe.f_2.class);
        final xe.i_2 inDetectorCreator = (xe.i_2) scannerFactory.a.b(barcodeScannerOptions);
        final Executor executor = (Executor) scannerFactory.b.a.get();
        // The module name depends on xe.b_2.c(): when it returns false, the Play-services module
        // name is used, otherwise the bundled one.
        final String moduleName = true != xe.b_2.c()
                ? "play-services-mlkit-barcode-scanning"
                : "barcode-scanning";

        final qg_2 logger;
        synchronized (bh_2.class) {
            // Both required properties are always set here
            byte setProperties = (byte) ((byte) 1 | 2);
            if (setProperties != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setProperties & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            logger = bh_2.i(new fg_2(moduleName, true, 1));
        }

        scanner = new xe.a_2(
                barcodeScannerOptions,
                inDetectorCreator,
                executor,
                logger
        );

        final af.j_2 builder = new af.j_2();
        final af.e_2 formatOptions = af.e_2.POSSIBLE_FORMATS;
        final ArrayList formats = m2.t_2.c(new af.a_2[]{af.a_2.QR_CODE});
        builder.d(a1.h_2.k(new ul.l_2<>(formatOptions, formats)));
    }

    /**
     * Does nothing; the interface requires it.
     */
    @Override
    public final void a() {
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public final void b(final j1_2 imageProxy) {
        // When the proxy has no media image, the method ends here without scanning, logging or
        // registering the closer.
        final Image mediaImage = imageProxy.d.C0();
        if (mediaImage != null) {
            final int rotationDegrees = imageProxy.y.c();
            final long start = SystemClock.elapsedRealtime();
            // Rotation is read once and reused below to rotate the JPEG bitmap, to wrap the YUV
            // image and in the logged event.
            ye.a_2.b(rotationDegrees);
            // The accepted formats are JPEG and YUV_420_888, per the condition handed to o_2.a
            // with this message.
            o_2.a("Only JPEG and YUV_420_888 are supported now",
                    mediaImage.getFormat() == ImageFormat.JPEG
                            || mediaImage.getFormat() == ImageFormat.YUV_420_888);
            ye.a_2 inputImage;
            final long byteSize;
            final int format = mediaImage.getFormat();
            final int width = mediaImage.getWidth();
            final int height = mediaImage.getHeight();
            if (format == ImageFormat.JPEG) {
                final ByteBuffer byteBuffer = mediaImage.getPlanes()[0].getBuffer();
                // For JPEG, the logged size is the compressed buffer's limit, not the decoded
                // pixel count.
                byteSize = byteBuffer.limit();

                o_2.a("Only JPEG is supported now", format == ImageFormat.JPEG);
                final Image.Plane[] planes = mediaImage.getPlanes();
                if (planes == null || planes.length != 1) {
                    throw new IllegalArgumentException(
                            "Unexpected image format, JPEG should have exactly 1 image plane");
                }
                final ByteBuffer buffer = planes[0].getBuffer();
                // Rewinding makes remaining() span from position 0 to the limit, so the whole JPEG
                // is copied even if the buffer was read before.
                buffer.rewind();
                final int size = buffer.remaining();
                final byte[] byteArray = new byte[size];
                buffer.get(byteArray);
                Bitmap tmp = BitmapFactory.decodeByteArray(byteArray, 0, size);
                final int bitmapWidth = tmp.getWidth();
                final int bitmapHeight = tmp.getHeight();
                if (rotationDegrees == 0) {
                    inputImage = new ye.a_2(Bitmap.createBitmap(tmp, 0, 0, bitmapWidth, bitmapHeight));
                } else {
                    final Matrix m = new Matrix();
                    m.postRotate(rotationDegrees);
                    // Rotating swaps the sides for 90 or 270 degrees, so a 640x480 decode becomes
                    // 480x640. The logged width and height still come from the media image.
                    inputImage = new ye.a_2(Bitmap.createBitmap(tmp, 0, 0, bitmapWidth, bitmapHeight, m, true));
                }
            } else {
                // Every non-null plane is rewound so the scanner reads each buffer from its start.
                for (final Image.Plane plane : mediaImage.getPlanes()) {
                    if (plane.getBuffer() != null) {
                        plane.getBuffer().rewind();
                    }
                }

                // YUV frames are not rotated here; the rotation travels with the image instead.
                inputImage = new ye.a_2(
                        mediaImage,
                        mediaImage.getWidth(),
                        mediaImage.getHeight(),
                        rotationDegrees
                );

                // The Y plane's limit is scaled by 3/2 to count the two quarter-size chroma planes
                // of 4:2:0 data. For example, a limit of 307200 is logged as 460800.
                final int boundingHeight = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
                byteSize = boundingHeight;
            }
            final i7_2 inputFormat;
            // Maps the platform format code to the logging enum. Codes not listed become
            // UNKNOWN_FORMAT, and -1 maps to BITMAP.
            switch (format) {
                case ImageFormat.NV16:
                    inputFormat = i7_2.NV16;
                    break;
                case ImageFormat.NV21:
                    inputFormat = i7_2.NV21;
                    break;
                case ImageFormat.YV12:
                    inputFormat = i7_2.YV12;
                    break;
                case ImageFormat.YUV_420_888:
                    inputFormat = i7_2.YUV_420_888;
                    break;
                case -1:
                    inputFormat = i7_2.BITMAP;
                    break;
                default:
                    inputFormat = i7_2.UNKNOWN_FORMAT;
            }

            final eb_2 imageDetector;
            synchronized (mb_2.class) {
                // Both required properties are always set here
                byte setProperties = (byte) ((byte) 1 | 2);
                if (setProperties != 3) {
                    StringBuilder missing = new StringBuilder();
                    if ((setProperties & 1) == 0) {
                        missing.append(" enableFirelog");
                    }
                    if ((setProperties & 2) == 0) {
                        missing.append(" firelogEventType");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                }
                imageDetector = mb_2.h(new wa_2("vision-common", true, 1));
            }

            // Latency runs from just after the rotation read until after the detector is obtained,
            // so JPEG decoding and rotation count toward it.
            final long constructInputImageLatency = SystemClock.elapsedRealtime() - start;
            final u7_2 event = u7_2.INPUT_IMAGE_CONSTRUCTION;
            final long now = SystemClock.elapsedRealtime();
            final HashMap lastLogged = imageDetector.i;
            // The construction event is logged at most once every 30 seconds
            if (lastLogged.get(event) == null
                    || now - (Long) lastLogged.get(event) > TimeUnit.SECONDS.toMillis(30L)) {
                lastLogged.put(event, now);

                final n7_2 builder = new n7_2();
                builder.c = inputFormat;
                builder.b = o7_2.ANDROID_MEDIA_IMAGE;
                // Masking with 0x7fffffff clears the sign bit, so a negative value such as -1 is
                // recorded as 2147483647 instead of a negative number.
                builder.d = Integer.valueOf((int) byteSize).intValue() & 0x7fffffff;
                builder.f = Integer.valueOf(height).intValue() & 0x7fffffff;
                builder.e = Integer.valueOf(width).intValue() & 0x7fffffff;
                builder.a = Long.valueOf(constructInputImageLatency) & 0x7fffffffffffffffL;
                builder.g = Integer.valueOf(rotationDegrees).intValue() & 0x7fffffff;

                final p7_2 inputImageInfo = new p7_2(builder);
                final v7_2 eventBuilder = new v7_2();
                eventBuilder.c = inputImageInfo;
                final fb_2 logEvent = new fb_2(eventBuilder);
                final g0_2 versionTask = imageDetector.e;
                // When versionTask.n() returns true its j() value is the version; otherwise one is
                // computed from imageDetector.g.
                final String version = versionTask.n()
                        ? (String) versionTask.j()
                        : q9.l_2.c.a(imageDetector.g);
                final Object unused = se.g_2.b;
                // The event is sent by a db_2 runnable on q_2.INSTANCE, not built and sent on this
                // analysis thread.
                q_2.INSTANCE.execute(new db_2(imageDetector, logEvent, version));
            }

            // Scanning runs after logging, so a frame is scanned whether or not its event was
            // throttled.
            final g0_2 result = scanner.c0(inputImage);
            final BarcodeResultPoster listener = new BarcodeResultPoster(this);
            // Success is dispatched on za.l_2.a through a SuccessListenerAdapter wrapping a poster
            // bound to this analyzer.
            result.e(za.l_2.a, new SuccessListenerAdapter(3, listener));
            result.c(new ImageProxyCloser(imageProxy));
        }
    }
}
