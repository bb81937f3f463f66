package com.demo.baselibrary.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type argument a subclass gives its generic superclass.
 */
public class GenericUtil {
    /**
     * The first type argument of the generic superclass of {@code clazz} (for
     * {@code class A extends B<Foo>}, Foo); for an argument that is itself generic, its raw class.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getGenericUtil(Class<?> clazz) {
        Type argument = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return (Class<T>) argument;
    }
}
