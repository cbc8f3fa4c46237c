/*
 * Dialog showing one message and an OK button. It supplies BaseDialog with its layout id and its
 * show and dismiss animations, and initViews binds the text and button views and routes OK clicks
 * to onOkClicked, which dismisses. setContent reads contentView, so initViews must have run first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

public  class BanchatView extends BaseDialog {

    public TextView contentView;
    public Button okButton;

    public BanchatView(Context context) {
        super(context);
    }

    public void setContent(String content){
        // Null or empty content keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(content))
            contentView.setText(content);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.banchat_layout;
    }

    @Override
    public Animation getShowAnimation() {
        return Animations.showAnimation();
    }

    @Override
    public Animation getDismissAnimation() {
        return Animations.dismissAnimation();
    }

    @Override
    public void initViews() {
        contentView = (TextView) findViewById(ViewIds.tv_banchat_content);
        okButton = (Button) findViewById(ViewIds.btn_banchat_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClicked();
            }
        });
    }

    public void onOkClicked() {
        dismiss();
    }
}
