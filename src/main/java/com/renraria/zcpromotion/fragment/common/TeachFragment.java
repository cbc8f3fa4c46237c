/*
 * Shows one page of a three-step tutorial, chosen by the INDEX argument. Page 0 loads its drawable
 * into the first layout. Any other index fills the second layout with a drawable and a hint, and
 * the other layout is hidden. The button reads "完成" on page 2 and "下一步" otherwise. A tap,
 * delivered by the binding class, reports index + 1 to the listener given through
 * setPosClickListener; with no listener set, the tap is only logged.
 */
package com.renraria.zcpromotion.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.logger.Logger;

import com.bumptech.glide.Glide;
import com.renraria.zcpromotion.R;
import unnamed.OnPosClickListener;

public class TeachFragment extends Fragment {

    public int index = 0;

    public ImageView ivGif0;
    public LinearLayout layoutGif0;
    public ImageView ivGif;
    public TextView tvGifHint;
    public LinearLayout layoutGif;
    public TextView btn;

    public OnPosClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated with a null parent, so no container layout params are applied to the root view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_teach, null);
        ButterKnife.bind(this, view);

        // A missing INDEX defaults to 0, and any value other than 0 or 1 is shown the same way as
        // page 2.
        index = getArguments().getInt("INDEX", 0);

        Glide.with(this)
                .load(index == 0 ? R.drawable.ic_teach_0 :
                        (index == 1 ? R.drawable.ic_teach_1 : R.drawable.ic_teach_2))
                .into(index == 0 ? ivGif0 : ivGif);

        btn.setText(index == 2 ? "完成" : "下一步");
        // Uses hint_1 for page 1 and hint_2 for every other index, including 0.
        tvGifHint.setText(getString(index == 1 ? R.string.teach_gif_hint_1 : R.string.teach_gif_hint_2));

        if (index == 0) {
            layoutGif.setVisibility(View.GONE);
            layoutGif0.setVisibility(View.VISIBLE);
        } else {
            layoutGif0.setVisibility(View.GONE);
            layoutGif.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void onViewClicked() {

        Logger.d("---------点击AAA：" + index);

        if (listener != null) {
            // The next page's index; the page keeps its own, so a second tap reports the same one.
            listener.onPosClick(index + 1);
        }
    }

    public void setPosClickListener(OnPosClickListener listener) {
        this.listener = listener;
    }


}
