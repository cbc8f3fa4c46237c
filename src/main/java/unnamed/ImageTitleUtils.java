/*
 * parse scans for img tags. It emits the text before each tag as a title piece, the tag's src as
 * an img piece, and then the tail. Null or empty text gives an empty list.
 */
package unnamed;

import android.text.TextUtils;

import com.renraria.zcpromotion.bean.ImageTitleBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a question text into its pieces: plain text, and pictures written as
 * <img src="path"> with the path relative to the question's imageDomain.
 */
public class ImageTitleUtils {
    public static final String IMAGE_TAG = "<img";
    /**
     * The src may be double-quoted, single-quoted or bare, and it ends at a quote, whitespace or
     * >.
     */
    private static final Pattern IMAGE = Pattern.compile("<img[^>]*?src=[\"']?([^\"'\\s>]+)[\"']?[^>]*>");

    public static ArrayList<ImageTitleBean> parse(String text) {
        ArrayList<ImageTitleBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        Matcher matcher = IMAGE.matcher(text);
        int start = 0;
        while (matcher.find()) {
            // For a<img src='p.png'>b the list is a, p.png, b. Two adjacent tags give no empty
            // text piece, because add drops it.
            add(list, text.substring(start, matcher.start()), "");
            add(list, "", matcher.group(1));
            start = matcher.end();
        }
        add(list, text.substring(start), "");
        return list;
    }

    private static void add(ArrayList<ImageTitleBean> list, String title, String img) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(img)) {
            return;
        }
        ImageTitleBean bean = new ImageTitleBean();
        bean.title = title;
        bean.img = img;
        list.add(bean);
    }
}
