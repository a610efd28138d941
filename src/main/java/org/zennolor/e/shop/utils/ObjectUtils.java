package org.zennolor.e.shop.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.zennolor.e.shop.mvp.di.annotation.BeanFieldAnnotation;

/**
 * Reads the values of annotated fields by reflection, in the order set by their annotation.
 */
public class ObjectUtils {

    /**
     * @return 带 BeanFieldAnnotation 的字段值，按 order 排序
     */
    public static Object[] getListValues(Object bean) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields covers only the runtime class itself, so annotated fields in
        // superclasses are skipped.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(BeanFieldAnnotation.class)) {
                fields.add(field);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                // Sorts in ascending order. Example: fields with order 2, 0 and 1 come out as the
                // values of 0, 1, 2. The sort is stable, so equal orders keep the reflection
                // order.
                return a.getAnnotation(BeanFieldAnnotation.class).order() - b.getAnnotation(BeanFieldAnnotation.class).order();
            }
        });
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                // Needed so that private fields can be read.
                fields.get(i).setAccessible(true);
                values[i] = fields.get(i).get(bean);
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked, so callers need no checked exception.
            throw new IllegalStateException(e);
        }
        return values;
    }
}
