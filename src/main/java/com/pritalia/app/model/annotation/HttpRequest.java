/*
 * Runtime-retained annotation on interface methods that describes a request: its url, argument
 * strings, refresh method name and result class.
 */
package com.pritalia.app.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在接口方法上的请求描述
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequest {
	
	String[] arguments();
	String refreshMethod();
	String url();
	Class<?> resultClass();
	
}
