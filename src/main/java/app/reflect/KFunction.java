/*
 * Callable that is also a function type, adding infix, inline, operator and external flags.
 */
package app.reflect;

import functions.FunctionType;

public interface KFunction<R> extends KCallable<R>, FunctionType<R> {
    @Override
    boolean isSuspend();
    boolean isInfix();
    boolean isInline();
    boolean isOperator();
    boolean isExternal();
}
