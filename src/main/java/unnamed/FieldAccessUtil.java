package unnamed;

import java.lang.reflect.Field;

/**
 * Opens private fields for reflection and closes them again; null fields are skipped.
 */
public class FieldAccessUtil {

    public static void makeAccessible(Field... fields) {
        for (Field field : fields) {
            if (field != null) {
                field.setAccessible(true);
            }
        }
    }

    public static void restoreAccessible(Field... fields) {
        for (Field field : fields) {
            if (field != null) {
                field.setAccessible(false);
            }
        }
    }
}
