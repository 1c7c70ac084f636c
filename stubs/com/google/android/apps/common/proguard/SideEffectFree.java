// Stand-in for the annotation com.google.android.apps.common.proguard.SideEffectFree (shipped
// inside Google's SDKs, not served by any registry): marks a method as free of side effects.
package com.google.android.apps.common.proguard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface SideEffectFree {
}
