/*
 * fastjson property filter that lets a property through only when its name matches a field
 * declared on the bean class or on any superclass below Object.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 序列化统计数据时只保留该类及其父类声明的字段，不输出由 getter 推出的其它属性
 */
public class JsonFieldFilter implements PropertyFilter {

    private final Set<String> fieldNames = new HashSet<>();

    public JsonFieldFilter(Class<?> beanClass) {
        // Walks up the superclass chain; private and static fields count as well.
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fieldNames.add(field.getName());
            }
        }
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return fieldNames.contains(name);
    }
}
