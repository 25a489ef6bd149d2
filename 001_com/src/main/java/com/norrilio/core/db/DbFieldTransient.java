package com.norrilio.core.db;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Just an mark, lightweight, just like java transient modifer
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DbFieldTransient {

}
