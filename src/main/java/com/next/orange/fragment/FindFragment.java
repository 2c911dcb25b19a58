/*
 * Inflates the find page layout, binds it with ButterKnife and returns it unchanged. It makes no
 * requests and sets no listeners or state of its own.
 */
package com.next.orange.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.next.orange.R;
import com.next.orange.utils.BaseFragment;

/**
 * 发现页
 */
public class FindFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.findfragment,container,false);
        ButterKnife.bind(this,view);


        return view;
    }
}
