/*
 * Reads a named field from an object by reflection, returning null if the class is null or the
 * field cannot be found or read.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectUtil {
    public static Object getFieldValue(Object object, Class<?> c, String fieldName){
        if(c == null){
            return null;
        }
        try {
            // Only fields declared on c itself are found, not inherited ones.
            Field field = c.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
