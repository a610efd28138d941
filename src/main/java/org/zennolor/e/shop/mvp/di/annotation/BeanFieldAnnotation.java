package org.zennolor.e.shop.mvp.di.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets reflection read order from annotated fields; order has no default, so
 * every use must set it.
 */
@Retention(RetentionPolicy.RUNTIME)

@Target({ElementType.FIELD})

public @interface BeanFieldAnnotation {
    //关于注解中方法的定义与接口中方法定义大体一致
    //不过方法后面可以使用default关键字来设置一个默认值
    //如果定义注解时不设置默认值,那么在使用注解时必须实现其中的方法并赋值
    //否则不必实现方法,而使用该注解的默认值
    //方法值的类型必须是 八大基本类型 ,String ,Enum ,Annotation
    //以及上面这些类型的数组
    public int order();
}
