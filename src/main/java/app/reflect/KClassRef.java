/*
 * Class reference that is a declaration container, an annotated element and a classifier, with a
 * name.
 */
package app.reflect;

public interface KClassRef<T> extends KDeclarationContainer, KAnnotated, KClassifier{
    String getName();
}
