/*
 * Type description: its classifier, its type arguments, and whether it is marked nullable.
 */
package app.reflect;

import java.util.List;

public interface KType extends KAnnotated {
    KClassifier getClassifier();
    List<KTypeArgument> getArguments();
    boolean isMarkedNullable();
}
