/*
 * Shows one page of a product's reviews. The fragment reads a review type and a goods id from its
 * arguments and requests the matching reviews as soon as its view is built. It lists them with
 * each review's images in a nested grid. The callback does one of three things: it fills the list
 * and hides the empty-state text, shows that text when the list comes back empty, or toasts the
 * server message or a network error. A progress dialog covers the request from start to reply.
 */
package com.next.orange.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.orange.R;
import com.next.orange.bean.EvaluateListBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentFragment extends BaseFragment {

    /**
     * Created in onCreateView before http() uses it, so the request never starts without a dialog
     * to show and dismiss.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Starts empty and is replaced, not appended to, by the list from a successful reply; the
     * adapter is built over whichever list is current.
     */
    private List<EvaluateListBean.DataBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.zanwushuju)
    TextView zanwushuju;

    /**
     * Fragments must be built here, because getType and getGoodId read these two keys back from
     * the arguments Bundle.
     */
    public static BaseFragment newInstance(String type, String goodid) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("goodid", goodid);
        CommentFragment infoItemFragment = new CommentFragment();
        infoItemFragment.setArguments(bundle);
        return infoItemFragment;
    }

    String getType() {
        return getArguments().getString("type");
    }

    String getGoodId() {
        return getArguments().getString("goodid");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.comment_fragment, null);
        ButterKnife.bind(this, view);
        easyProgressDialog = new EasyProgressDialog(getActivity());
        // Every view creation sends a fresh request, so recreating the view reloads the reviews.
        http();
        return view;
    }


    /**
     * Builds a new adapter over the current list on each call and installs it in place of any
     * earlier one.
     */
    private void adapter() {


        CommonAdapter<EvaluateListBean.DataBean.ListBean> commonAdapter = new CommonAdapter<EvaluateListBean.DataBean.ListBean>(getActivity(), R.layout.item_comment, list) {
            @Override
            protected void convert(ViewHolder holder, EvaluateListBean.DataBean.ListBean listBean, int position) {

                RoundedImageView roundedImageView = holder.getConvertView().findViewById(R.id.avatar);
                // Concatenating with an empty string turns a null field into the text null instead
                // of throwing.
                ImageLoader.bgWith(getActivity(), listBean.avatar + "", roundedImageView);
                holder.setText(R.id.username, listBean.username + "");
                holder.setText(R.id.addtime, listBean.addtime + "");
                holder.setText(R.id.content, listBean.content + "");
                holder.setText(R.id.standards, "规格：" + listBean.standards);
                RecyclerView recyclerView1 = holder.getConvertView().findViewById(R.id.recyclerView);

                // A fresh copy of this review's image URLs on every bind, shared by the inner
                // adapter and the preview; image must be non-null, since the for-each loop
                // dereferences it.
                List<String> strings = new ArrayList<>();
                strings.clear();
                for (String str : listBean.image) {
                    strings.add(str);
                }
                CommonAdapter<String> imgadapter = new CommonAdapter<String>(getActivity(), R.layout.item_comment_img, strings) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        RoundedImageView roundedImageView = holder.getConvertView().findViewById(R.id.img);
                        ImageLoader.bgWith(getActivity(), strings.get(position) + "", roundedImageView);
                        roundedImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Opens the full-screen viewer over all of this review's images,
                                // starting at the one tapped; position is its index in strings.
                                ImagePreview
                                        .getInstance()
                                        // 上下文，初始化必须
                                        .setContext(getActivity())
                                        // 设置从第几张开始看（索引从0开始）
                                        .setIndex(position)
                                        .setImageList(strings)
                                        .start();
                            }
                        });
                    }
                };
                // Three images per row, so a review with seven images fills three rows.
                recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                recyclerView1.setAdapter(imgadapter);


            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commonAdapter);
    }


    private void http() {

        Log.e("商品评价", getGoodId() + "," + getType());
        easyProgressDialog.showProgressDlg(R.string.common_loading);

        // Sends the goods id, the stored token and the type; Retrofit runs the callback on the
        // main thread, so views can be touched directly.
        Http.getHttpService().evaluate_list(getGoodId(), ApplicationValues.token, getType()).enqueue(new Callback<EvaluateListBean>() {
            @Override
            public void onResponse(Call<EvaluateListBean> call, Response<EvaluateListBean> response) {
                easyProgressDialog.dismissProgressDlg();
                EvaluateListBean bean = response.body();
                // A null body, or a reply after the fragment has left its screen, ends here with no
                // message, and the empty-state view keeps the visibility the layout gave it.
                if (bean == null || getActivity() == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Only code "200" counts as success; any other code shows the server's msg, and a
                // null msg shows as the text null.
                if (bean.code.equals("200")) {

                    if (bean.data != null) {
                        // With three reviews the empty text is hidden and a new adapter is built;
                        // with zero only the empty text is made visible, and the previous list and
                        // adapter stay.
                        if(bean.data.list.size()>0){
                            zanwushuju.setVisibility(View.GONE);
                            list = bean.data.list;
                            adapter();
                        }
                        if(bean.data.list.size()<1){
                            zanwushuju.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<EvaluateListBean> call, Throwable t) {
                // Dismissed here as well as in onResponse, so the dialog does not stay up after a
                // failed call.
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });

    }

}
