/*
 * Builds one intro page whose background is chosen by the integer type passed through
 * newInstance's argument bundle. For types 0, 1 and 2, onCreateView sets one of three background
 * drawables and clears the image and both texts. Any other type leaves the inflated layout
 * unchanged. onSaveInstanceState writes the content string, which stays empty because nothing
 * assigns it.
 */
package com.zentaria.iportal.welcomepager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;

public final class WelcomePageFragment extends Fragment {

    public static WelcomePageFragment newInstance(int type) {
        WelcomePageFragment f = new WelcomePageFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment re-creation, so the type is read back from this bundle rather
        // than from a field.
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    private String content = "";
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This requires the fragment to be created through newInstance, which sets the arguments
        // that are read here.
        type = getArguments().getInt("type");
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against the pager container.
        RelativeLayout viewGroup = (RelativeLayout) inflater.inflate(R.layout.sys_welcomepage_item, null);
        View pLinearLayout = viewGroup.findViewById(R.id.sys_welcomepage_item_pager_ll);
        TextView tvTitle = (TextView) viewGroup.findViewById(R.id.sys_welcomepage_title_tv);
        TextView tvDesc = (TextView) viewGroup.findViewById(R.id.sys_welcomepage_desc_tv);
        // The image view is looked up inside the inner page layout rather than from the root.
        ImageView ivImage = (ImageView) pLinearLayout.findViewById(R.id.sys_welcomepage_item_image_iv);
        switch (type) {
            case 0:
                viewGroup.setBackgroundResource(R.drawable.sys_welcomepage_one_k);
                ivImage.setImageBitmap(null);
                tvTitle.setText("");
                tvDesc.setText("");
                break;
            case 1:
                viewGroup.setBackgroundResource(R.drawable.sys_welcomepage_two_k);
                ivImage.setImageBitmap(null);
                tvTitle.setText("");
                tvDesc.setText("");
                break;
            case 2:
                viewGroup.setBackgroundResource(R.drawable.sys_welcomepage_three_k);
                ivImage.setImageBitmap(null);
                tvTitle.setText("");
                tvDesc.setText("");
                break;
        }
        return viewGroup;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is saved under a fixed key that nothing in these files reads back.
        outState.putString("TestFragment:Content", content);
    }
}
