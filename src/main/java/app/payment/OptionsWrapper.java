/*
 * Read-only view over a configuration. It answers every option query by delegating to the wrapped
 * config, either directly through a() or through shared helper functions that receive this
 * wrapper. Builder starts from an empty mutable config and can be seeded from an existing config.
 * Its a() turns the mutable config into a new wrapper.
 */
package app.payment;

import app.tasks2.a0_2;

import g0.n1_2;
import g0.o0_2;
import g0.o1_2;
import g0.s1_2;
import g0.x1_2;

import java.util.Set;

public class OptionsWrapper implements x1_2 {
    public final o0_2 config;

    public static final class Builder implements a0_2<OptionsWrapper> {
        public final o1_2 mutableConfig = o1_2.L();

        public static Builder createFrom(o0_2 config) {
            Builder builder = new Builder();
            // Passes an InvokeAdapter holding this builder and the source config to the source
            // config's J method.
            config.J(new InvokeAdapter(builder, config));
            return builder;
        }

        public final OptionsWrapper a() {
            return new OptionsWrapper(s1_2.K(this.mutableConfig));
        }

        @Override
        public final n1_2 b() {
            throw null;
        }
    }

    public OptionsWrapper(o0_2 config) {
        this.config = config;
    }

    @Override
    public final boolean B(o0_2.a_2 option) {
        // a() returns the wrapped config, so B and J are answered by that config directly.
        return a().B(option);
    }

    @Override
    public final Object D(o0_2.a_2 option, Object value) {
        return unnamed.j_2.i(this, option, value);
    }

    @Override
    public final o0_2.b_2 G(o0_2.a_2 option) {
        return unnamed.j_2.e(this, option);
    }

    @Override
    public final void J(InvokeAdapter listener) {
        a().J(listener);
    }

    @Override
    public final o0_2 a() {
        return this.config;
    }

    @Override
    public final Object d(o0_2.a_2 option, o0_2.b_2 priority) {
        return unnamed.j_2.j(this, option, priority);
    }

    @Override
    public final Object i(o0_2.a_2 option) {
        return unnamed.j_2.h(this, option);
    }

    @Override
    public final Set k() {
        return unnamed.j_2.g(this);
    }

    @Override
    public final Set l(o0_2.a_2 option) {
        return unnamed.j_2.f(this, option);
    }
}
