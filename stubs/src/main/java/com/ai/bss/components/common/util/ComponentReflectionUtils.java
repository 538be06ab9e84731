package com.ai.bss.components.common.util;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the maker's framework class, which no registry serves: reaches beans of the Spring
 * context by class name and copies attributes between objects by field name.
 */
@Component
public class ComponentReflectionUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static Object getBeanByClassName(String className) throws ClassNotFoundException {
        return applicationContext.getBean(Class.forName(className));
    }

    /**
     * Calls "package.Class.method" on the bean of that class; a ComponentBusinessException thrown
     * inside comes out as is, any other failure inside as InvocationTargetException.
     */
    public static Object invokeMethodByFullMethodString(String fullMethodString, Object[] args)
            throws ReflectiveOperationException {
        int split = fullMethodString.lastIndexOf('.');
        Object bean = getBeanByClassName(fullMethodString.substring(0, split));
        String methodName = fullMethodString.substring(split + 1);
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(bean, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof ComponentBusinessException) {
                        throw (ComponentBusinessException) e.getCause();
                    }
                    throw e;
                }
            }
        }
        throw new NoSuchMethodException(fullMethodString);
    }

    /**
     * Copies every field of the parent's class and its superclasses into the child object.
     */
    public static void copyAttributeFromParent(Object parent, Object child) throws IllegalAccessException {
        for (Class<?> type = parent.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(child, field.get(parent));
                }
            }
        }
    }

    /**
     * Sets each field of the target that a key of the JSON object names, converted to the field's
     * type; other keys are ignored.
     */
    public static void setAttributesByValueCharSet(Object target, String charValueSet) throws IllegalAccessException {
        JSONObject jsonObject = JSON.parseObject(charValueSet);
        if (jsonObject == null) {
            return;
        }
        for (String key : jsonObject.keySet()) {
            setAttribute(target, key, jsonObject.get(key));
        }
    }

    /**
     * Returns the source's attribute value and sets it on the target's attribute targetKey where the
     * target has one.
     */
    public static Object copyOneAttributeFromObject(Object target, String targetKey, Object source, String sourceAttribute)
            throws IllegalAccessException {
        Field sourceField = findField(source.getClass(), sourceAttribute);
        if (sourceField == null) {
            return null;
        }
        Object value = sourceField.get(source);
        setAttribute(target, targetKey, value);
        return value;
    }

    private static void setAttribute(Object target, String name, Object value) throws IllegalAccessException {
        Field field = findField(target.getClass(), name);
        if (field != null) {
            field.set(target, TypeUtils.cast(value, field.getGenericType(), ParserConfig.getGlobalInstance()));
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
