// Stand-in for Glide (com.bumptech.glide 4.x, not served by any registry): marks the app's
// AppGlideModule.
package com.bumptech.glide.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GlideModule {
    String glideName() default "GlideApp";
}
