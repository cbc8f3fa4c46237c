package unnamed;

import java.util.List;

/**
 * Declared final, so these static helpers cannot be subclassed.
 */
public final class ItemHelper {

    public static void addItem(ChatItem queue, String item){
    }

    public static void removeItem(ChatItem queue, String item){
    }

    public static void addItems(ChatItem queue, List listChats) {
    }
}
