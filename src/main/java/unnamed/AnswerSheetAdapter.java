/*
 * Shows one group per TopicTypeTitleBean, each holding a five-column grid driven by the nested
 * CellAdapter over that group's questions. A tapped cell reaches the listener as a group index and
 * a position within the group. analysisMode decides which set of backgrounds the cells use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.TopicBean;
import com.renraria.zcpromotion.bean.TopicTypeTitleBean;

import java.util.List;

/**
 * The answer sheet: one group per question type, a numbered cell per question. Before hand-in a
 * cell shows done or not done; in analysis mode right, wrong or not done.
 */
public class AnswerSheetAdapter extends BaseQuickAdapter<TopicTypeTitleBean, BaseViewHolder> {
    /**
     * May be null, in which case cell taps are ignored.
     */
    public Context context;
    public boolean analysisMode;
    public OnParentChildClickListener listener;

    public AnswerSheetAdapter(List<TopicTypeTitleBean> data, Context context) {
        super(R.layout.item_answer_sheet, data);
        this.context = context;
    }

    /**
     * Only rows bound after this call pick up the new mode; rows already on screen keep their look
     * until they are rebound.
     */
    public void setAnalysisMode(boolean analysisMode) {
        this.analysisMode = analysisMode;
    }

    public void setOnClickParentChildListener(OnParentChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicTypeTitleBean item) {
        // indexOf matches by equals, so if two groups are equal the first one's index is reported.
        int group = getData().indexOf(item);
        holder.setText(R.id.tv_title, item.title);
        RecyclerView cells = holder.getView(R.id.recycler_view);
        // A new grid and adapter are made on every bind; 12 questions fill three rows of 5, 5 and
        // 2.
        cells.setLayoutManager(new GridLayoutManager(context, 5));
        CellAdapter adapter = new CellAdapter(item.beans);
        // The position is within this group only, so the pair (group, position) identifies the
        // question.
        adapter.setOnItemClickListener((cellAdapter, view, position) -> {
            if (listener != null) {
                listener.onChildClick(group, position);
            }
        });
        cells.setAdapter(adapter);
    }

    public class CellAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
        public CellAdapter(List<TopicBean> data) {
            super(R.layout.item_answer_sheet_content, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TopicBean item) {
            TextView cell = holder.getView(R.id.tv_num);
            // Numbers restart at 1 in each group; like the group index, they come from
            // equals-based indexOf.
            cell.setText(String.valueOf(getData().indexOf(item) + 1));
            int background;
            if (analysisMode) {
                // result 1 picks the right background, 2 the wrong one, and any other value the
                // undone one.
                background = item.result == 1 ? R.drawable.bg_sheet_right
                        : item.result == 2 ? R.drawable.bg_sheet_wrong : R.drawable.bg_sheet_undo;
            } else {
                // TextUtils.isEmpty treats both null and "" as not answered.
                background = TextUtils.isEmpty(item.userAnswer) ? R.drawable.bg_sheet_undo : R.drawable.bg_sheet_done;
            }
            cell.setBackgroundResource(background);
            // Only the undone background gets dark grey text; all the others get white.
            cell.setTextColor(background == R.drawable.bg_sheet_undo ? Color.DKGRAY : Color.WHITE);
        }
    }
}
