/*
 * Binds each audition course to a list row: a cover cropped with rounded corners, the course name,
 * the teacher with a label, and the viewer count.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.HomeAuditionBean;

import java.util.List;

/**
 * 课程列表：封面、课程名、主讲老师和观看人数
 */
public class CourseAdapter extends BaseQuickAdapter<HomeAuditionBean, BaseViewHolder> {

    public CourseAdapter(List<HomeAuditionBean> data, Activity activity) {
        super(R.layout.item_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAuditionBean item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        // The radius goes to Glide's RoundedCorners, which works in pixels, so the corner size
        // does not scale with screen density.
        ImageLoaderUtil.getInstance().loadRounded(item.defaultMediaImage, cover, 15);
        helper.setText(R.id.tv_title, item.vedioName);
        helper.setText(R.id.tv_teacher, "主讲老师：" + item.teacherName);
        helper.setText(R.id.tv_name, item.viewers + "已看");
    }
}
