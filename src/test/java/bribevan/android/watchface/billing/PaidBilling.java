package bribevan.android.watchface.billing;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test-only: swaps PlayBilling's private static instance for one that answers paid, and back.
 */
public class PaidBilling extends PlayBilling {
    private static PlayBilling sSaved;

    @Override
    public boolean isPurchased(String sku) {
        return true;
    }

    private static Field instanceField() {
        for (Field field : PlayBilling.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == PlayBilling.class) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalStateException("PlayBilling has no static instance field");
    }

    public static void install() throws Exception {
        PlayBilling.getInstance();
        Field field = instanceField();
        sSaved = (PlayBilling) field.get(null);
        field.set(null, new PaidBilling());
    }

    public static void restore() throws Exception {
        if (sSaved != null) {
            instanceField().set(null, sSaved);
            sSaved = null;
        }
    }
}
