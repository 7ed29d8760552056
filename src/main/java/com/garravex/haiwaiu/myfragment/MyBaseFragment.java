package com.garravex.haiwaiu.myfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The tabs' fragments: each makes its view in creatView, and this binds the subclass's views to it.
 * mContext is the hosting activity, set when the fragment is attached.
 */
public abstract class MyBaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = creatView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    public abstract View creatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
