/*
 * Shows a two-level list through BaseNodeAdapter, where getItemType picks ChapterProvider for
 * chapter beans and SectionProvider for everything else. Tapping a chapter row expands or
 * collapses its sections. The chapter's look button reports the chapter's index among the
 * chapters. A section tap reports the parentPos and childPos stored on the section bean. Both
 * reports go to the optional listener.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.CommonPaperBean;

import java.util.List;

/**
 * The chapter tree: a chapter row opens or closes its sections, its 查看 button reports the
 * chapter, a section row reports the section.
 */
public class ChapterAdapter extends BaseNodeAdapter {
    public OnClickChildListener listener;

    public ChapterAdapter() {
        // Starts with no data; the node list is supplied later through the adapter's data methods.
        super(null);
        addNodeProvider(new ChapterProvider());
        addNodeProvider(new SectionProvider());
    }

    public void setOnClickChildListener(OnClickChildListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Must agree with each provider's getItemViewType: 0 for chapters, 1 for sections.
        return data.get(position) instanceof CommonPaperBean.DatasBean ? 0 : 1;
    }

    private static String counts(int finishNum, int topicNum, int rightNum) {
        // For example, (3, 10, 2) gives "已做3/10题  答对2题".
        return "已做" + finishNum + "/" + topicNum + "题  答对" + rightNum + "题";
    }

    public class ChapterProvider extends BaseNodeProvider {
        public ChapterProvider() {
            // Registering the button routes its taps to onChildClick rather than to the row's
            // onClick.
            addChildClickViewIds(R.id.btn_look);
        }

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_chapter_practice;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode node) {
            CommonPaperBean.DatasBean bean = (CommonPaperBean.DatasBean) node;
            holder.setText(R.id.tv_title, bean.title);
            holder.setText(R.id.tv_num, counts(bean.finishNum, bean.topicNum, bean.rightNum));
            // The arrow follows isExpanded; because expandOrCollapse below notifies, the row is
            // rebound and the arrow flips.
            holder.setText(R.id.tv_arrow, bean.isExpanded() ? "▲" : "▼");
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, BaseNode node, int position) {
            // Toggles the chapter at this adapter position, with animation and change
            // notification.
            getAdapter().expandOrCollapse(position, true, true, null);
        }

        @Override
        public void onChildClick(BaseViewHolder holder, View view, BaseNode node, int position) {
            if (listener != null) {
                // The adapter position also counts open sections, so it is converted to a chapter
                // index first.
                listener.onParentClick(chapterIndex(node));
            }
        }
    }

    public class SectionProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_chapter_practice_child;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode node) {
            CommonPaperBean.DatasBean.ChildBean bean = (CommonPaperBean.DatasBean.ChildBean) node;
            holder.setText(R.id.tv_title, bean.title);
            holder.setText(R.id.tv_num, counts(bean.finishNum, bean.topicNum, bean.rightNum));
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, BaseNode node, int position) {
            CommonPaperBean.DatasBean.ChildBean bean = (CommonPaperBean.DatasBean.ChildBean) node;
            if (listener != null) {
                // Reports the indices stored on the bean rather than adapter positions, so open
                // chapters above do not shift them.
                listener.onChildClick(bean.parentPos, bean.childPos);
            }
        }
    }

    /**
     * The chapter's index among the chapters, whatever sections are open above it.
     */
    private int chapterIndex(BaseNode node) {
        // With chapter A open on two sections followed by chapter B, the list is A, a1, a2, B: B
        // sits at position 3 but gets index 1. Matching is by identity, and a node that is not
        // found yields the total chapter count.
        int index = 0;
        for (BaseNode item : getData()) {
            if (item == node) {
                break;
            }
            if (item instanceof CommonPaperBean.DatasBean) {
                index++;
            }
        }
        return index;
    }
}
