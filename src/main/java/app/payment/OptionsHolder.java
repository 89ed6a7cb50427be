/*
 * Holder that carries a single options object as one final value.
 */
package app.payment;

import w.i0_2;

public final class OptionsHolder {
    public final i0_2 options;

    public OptionsHolder(i0_2 options) {
        this.options = options;
    }
}
