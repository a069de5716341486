// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): @Backlink marks a ToMany filled from the
// targets' ToOne named in to().
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Backlink {
    String to() default "";
}
