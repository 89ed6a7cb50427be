/*
 * Runs queued input-buffer work for an AsyncCodecAdapter on the looper it was given. Message code
 * 0 queues a plain input buffer and code 1 queues a secure buffer, both using a pooled
 * MessageParams. Code 2 opens the adapter's condition, and any other code is recorded as an
 * IllegalStateException. Codec failures are stored in pendingException instead of being thrown.
 */
package app.player;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicReference;

public final class CodecHandler extends Handler {
    public final AsyncCodecAdapter adapter;

    public CodecHandler(final AsyncCodecAdapter adapter, final Looper looper) {
        super(looper);
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(final Message message) {
        final AsyncCodecAdapter adapter = this.adapter;
        // Null check on the adapter before any message is handled.
        adapter.getClass();
        final int what = message.what;
        AsyncCodecAdapter.MessageParams object = null;
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    final AtomicReference<RuntimeException> pending = adapter.pendingException;
                    final IllegalStateException exception = new IllegalStateException(String.valueOf(message.what));
                    // Keeps only the first error: the loop ends once this exception is stored or
                    // another is already present; for example, what = 7 stores an exception with
                    // message "7".
                    while (!pending.compareAndSet(null, exception) && pending.get() == null) {}
                }
                else {
                    // Opening the condition releases any thread blocked waiting on it.
                    adapter.condition.open();
                }
            }
            else {
                object = (AsyncCodecAdapter.MessageParams)message.obj;
                final int index = object.index;
                final int offset = object.offset;
                final MediaCodec.CryptoInfo cryptoInfo = object.cryptoInfo;
                final long presentationTimeUs = object.presentationTimeUs;
                final int flags = object.flags;
                try {
                    // Secure queueing is synchronized on the static LOCK, so these calls are
                    // serialized across every adapter instance.
                    synchronized (AsyncCodecAdapter.LOCK) {
                        adapter.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                    }
                }
                catch (RuntimeException ex) {
                    final AtomicReference<RuntimeException> pending = adapter.pendingException;
                    while (!pending.compareAndSet(null, ex) && pending.get() == null) {}
                }
            }
        }
        else {
            object = (AsyncCodecAdapter.MessageParams)message.obj;
            final int index = object.index;
            final int offset = object.offset;
            final int size = object.size;
            final long presentationTimeUs = object.presentationTimeUs;
            final int flags = object.flags;
            try {
                adapter.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
            }
            catch (RuntimeException ex) {
                final AtomicReference<RuntimeException> pending = adapter.pendingException;
                while (!pending.compareAndSet(null, ex) && pending.get() == null) {}
            }
        }
        // Only codes 0 and 1 set object, and the params are recycled even when queueing failed,
        // because the catch blocks do not rethrow.
        if (object != null) {
            AsyncCodecAdapter.recycleMessageParams(object);
        }
    }
}
