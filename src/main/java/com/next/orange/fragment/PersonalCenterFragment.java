package com.next.orange.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.next.orange.MainActivity;
import com.next.orange.R;
import com.next.orange.bean.PerSonBean;
import com.next.orange.bean.ServicePhoneBean;
import com.next.orange.home.MessageActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.login.LoginActivity;
import com.next.orange.my.AboutOursActivity;
import com.next.orange.my.CollectionActivity;
import com.next.orange.my.FeedbackActivity;
import com.next.orange.my.MyAddressActivity;
import com.next.orange.my.MyCardActivity;
import com.next.orange.my.PersonActivity;
import com.next.orange.my.PointDescriptionActivity;
import com.next.orange.my.order.MyOrderActivity;
import com.next.orange.utils.ActivityUtil;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.SmallUtil;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalCenterFragment extends BaseFragment {

    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.avatar)
    ImageView avatar;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    private MessageReceiver messageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personalcenterfragment, container, false);
        ButterKnife.bind(this, view);
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
            SharedPreferences sp = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("token", "");
            edit.commit();
            ActivityUtil.exit();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        registerBroad();
        http();
        http_phone();
        setSmartRefresh();
        return view;
    }

    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                http();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                http_phone();
                http();
            }
        });
    }


    @OnClick({R.id.person, R.id.Collection, R.id.my_card, R.id.address, R.id.order, R.id.message, R.id.jifen_linear,R.id.kefu,
            R.id.feedback, R.id.about_ours, R.id.out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.Collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.my_card:
                startActivity(new Intent(getActivity(), MyCardActivity.class));
                break;
            case R.id.address:
                startActivity(new Intent(getActivity(), MyAddressActivity.class).putExtra("type", "0"));
                break;
            case R.id.order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about_ours:
                startActivity(new Intent(getActivity(), AboutOursActivity.class));
                break;
            case R.id.out:
                dialog();
                break;
            case R.id.kefu:
               SmallUtil.requestCallPermission(getActivity(),phone_tv.getText().toString());
                break;
            case R.id.jifen_linear:
                startActivity(new Intent(getActivity(), PointDescriptionActivity.class));

                break;
        }
    }

    private void http_phone() {
        Http.getHttpService().service_phone().enqueue(new Callback<ServicePhoneBean>() {
            @Override
            public void onResponse(Call<ServicePhoneBean> call, Response<ServicePhoneBean> response) {
                ServicePhoneBean body = response.body();
                if (body == null) {
                    return;
                }
                if (body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data != null) {
                        phone_tv.setText(body.data.phone + "");
                    }
                } else {
                    ToastUtil.show(body.msg + "");
                }
            }

            @Override
            public void onFailure(Call<ServicePhoneBean> call, Throwable t) {

            }
        });
    }

    private void dialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        MyDialog dialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
        ((TextView) view.findViewById(R.id.title)).setText("确定要退出登录吗？");
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationValues.couponPopupShown = false;
                SharedPreferences sp = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("token", "");
                edit.commit();
                ActivityUtil.exit();
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("type", 0));
                getActivity().finish();
            }
        });
        view.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        http();
    }

    private void http() {
        Http.getHttpService().userInfo(ApplicationValues.token).enqueue(new Callback<PerSonBean>() {
            @Override
            public void onResponse(Call<PerSonBean> call, Response<PerSonBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                PerSonBean body = response.body();
                // Once the user has left, the fragment is detached and getActivity is null.
                if (body == null || !isAdded()) {
                    return;
                }
                if (body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    nickname.setText(body.data.nickname + "");
                    mobile.setText("手机号：" + body.data.mobile + "");
                    jifen.setText("积分：" + body.data.score + "");
                    ImageLoader.headWith(getActivity(), body.data.avatar + "", avatar);
                }
            }

            @Override
            public void onFailure(Call<PerSonBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void registerBroad() {
        if (null == messageReceiver) {
            messageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("info_modify_head_iv");
            getActivity().registerReceiver(messageReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (messageReceiver != null) {
            getActivity().unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("info_modify_head_iv")) {
                String s = intent.getStringExtra("img");
                ImageLoader.defaultWith(getActivity(), s, avatar);
                nickname.setText(intent.getStringExtra("name"));
            }
        }
    }


}
