/*
 * Static helpers that take a MediaUploadListener queue together with one string item or a list of
 * items.
 */
package unnamed;

import java.util.List;

public final class ItemHelper {

    public static void addItem(MediaUploadListener queue, String item){
    }

    public static void removeItem(MediaUploadListener queue, String item){
    }

    public static void addItems(MediaUploadListener queue, List listChats) {
    }
}
