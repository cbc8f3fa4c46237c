/*
 * Binds each message's title and content to a row. The adapter starts with no data.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.NewsBean;

/**
 * 我的消息列表：标题与内容
 */
public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsAdapter() {
        super(R.layout.item_news);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
    }
}
