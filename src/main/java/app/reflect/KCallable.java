/*
 * Callable described reflectively: invoke it with positional arguments or an argument map, and
 * query its return type, parameters, type parameters, visibility and modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface KCallable<R> extends KAnnotated {
    R callBy(Map<Object, ? extends Object> args);
    R call(Object... args);
    KType getReturnType();
    List<Object> getParameters();
    List<Object> getTypeParameters();
    KVisibility getVisibility();
    boolean isAbstract();
    boolean isFinal();
    boolean isOpen();
    boolean isSuspend();
}
