package com.next.orange.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.MessageBean;
import com.next.orange.home.MessageDetailsActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.login.LoginActivity;
import com.next.orange.utils.ActivityUtil;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.button_wuliu)
    Button button_wuliu;
    @BindView(R.id.details_wuliu)
    TextView details_wuliu;
    @BindView(R.id.time_wuliu)
    TextView time_wuliu;
    @BindView(R.id.button_yaoqing)
    Button button_yaoqing;
    @BindView(R.id.details_yaoqing)
    TextView details_yaoqing;
    @BindView(R.id.time_yaoqing)
    TextView time_yaoqing;
    @BindView(R.id.button_youhuiquan)
    Button button_youhuiquan;
    @BindView(R.id.details_youhuiquan)
    TextView details_youhuiquan;
    @BindView(R.id.time_youhuiquan)
    TextView time_youhuiquan;
    private String type0 = "";
    private String type1 = "";
    private String type2 = "";
    private String type3 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messagefragment, container, false);
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.title)).setText("消息中心");
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
            SharedPreferences sp = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("token", "");
            edit.commit();
            ActivityUtil.exit();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        return view;
    }

    @OnClick({R.id.black, R.id.containt, R.id.containt_wuliu, R.id.containt_yaoqing, R.id.containt_youhuiquan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                getActivity().finish();
                break;
            case R.id.containt:
                startActivity(new Intent(getActivity(), MessageDetailsActivity.class).putExtra("type", type0));
                break;
            case R.id.containt_wuliu:
                startActivity(new Intent(getActivity(), MessageDetailsActivity.class).putExtra("type", type1));
                break;
            case R.id.containt_yaoqing:
                startActivity(new Intent(getActivity(), MessageDetailsActivity.class).putExtra("type", type2));
                break;
            case R.id.containt_youhuiquan:
                startActivity(new Intent(getActivity(), MessageDetailsActivity.class).putExtra("type", type3));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        http();
    }

    private void http() {
        Http.getHttpService().messageList(ApplicationValues.token).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                MessageBean body = response.body();
                // Once the user has left, the fragment is detached and getActivity is null.
                if (body == null || !isAdded()) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data != null) {
                        Display display = ((WindowManager) getActivity().getSystemService(getContext().WINDOW_SERVICE)).getDefaultDisplay();
                        if (body.data.systemList != null) {
                            if (body.data.systemList.is_read.equals("0")) {
                                if (body.data.systemList.count == 0) {
                                    button.setVisibility(View.GONE);
                                } else {
                                    button.setVisibility(View.VISIBLE);
                                }
                                String s = body.data.systemList.count + "";
                                if (s.length() > 2) {
                                    s = s.substring(0, 1) + "...";
                                } else {
                                    s = body.data.systemList.count + "";
                                }
                                button.setText(s);
                            } else if (body.data.systemList.is_read.equals("1")) {
                                button.setVisibility(View.GONE);
                            }
                            String s1 = body.data.systemList.info + "";
                            if (s1.length() > 35) {
                                s1 = s1.substring(0, 35) + "...";
                            } else {
                                s1 = body.data.systemList.info + "";
                            }
                            details.setText(s1);
                            details.getLayoutParams().width = display.getWidth() - 100;
                            time.setText(body.data.systemList.time + "");
                            type0 = body.data.systemList.type + "";
                        }
                        if (body.data.transferList != null) {
                            if (body.data.transferList.is_read.equals("0")) {
                                if (body.data.transferList.count == 0) {
                                    button_wuliu.setVisibility(View.GONE);
                                } else {
                                    button_wuliu.setVisibility(View.VISIBLE);
                                }
                                String s = body.data.transferList.count + "";
                                if (s.length() > 2) {
                                    s = s.substring(0, 1) + "...";
                                } else {
                                    s = body.data.transferList.count + "";
                                }
                                button_wuliu.setText(s);
                            } else if (body.data.transferList.is_read.equals("1")) {
                                button_wuliu.setVisibility(View.GONE);
                            }
                            String s1 = body.data.transferList.info + "";
                            if (s1.length() > 35) {
                                s1 = s1.substring(0, 35) + "...";
                            } else {
                                s1 = body.data.transferList.info + "";
                            }
                            details_wuliu.setText(s1);
                            details_wuliu.getLayoutParams().width = display.getWidth() - 100;
                            time_wuliu.setText(body.data.transferList.time + "");
                            type1 = body.data.transferList.type + "";
                        }
                        if (body.data.inventList != null) {
                            if (body.data.inventList.is_read.equals("0")) {
                                if (body.data.inventList.count == 0) {
                                    button_yaoqing.setVisibility(View.GONE);
                                } else {
                                    button_yaoqing.setVisibility(View.VISIBLE);
                                }
                                String s = body.data.inventList.count + "";
                                if (s.length() > 2) {
                                    s = s.substring(0, 1) + "...";
                                } else {
                                    s = body.data.inventList.count + "";
                                }
                                button_yaoqing.setText(s);
                            } else if (body.data.inventList.is_read.equals("1")) {
                                button_yaoqing.setVisibility(View.GONE);
                            }
                            String s1 = body.data.inventList.info + "";
                            if (s1.length() > 35) {
                                s1 = s1.substring(0, 35) + "...";
                            } else {
                                s1 = body.data.inventList.info + "";
                            }
                            details_yaoqing.setText(s1);
                            details_yaoqing.getLayoutParams().width = display.getWidth() - 100;
                            time_yaoqing.setText(body.data.inventList.time + "");
                            type2 = body.data.inventList.type + "";
                        }
                        if (body.data.couponList != null) {
                            if (body.data.couponList.is_read.equals("0")) {
                                if (body.data.couponList.count == 0) {
                                    button_youhuiquan.setVisibility(View.GONE);
                                } else {
                                    button_youhuiquan.setVisibility(View.VISIBLE);
                                }
                                String s = body.data.couponList.count + "";
                                if (s.length() > 2) {
                                    s = s.substring(0, 1) + "...";
                                } else {
                                    s = body.data.couponList.count + "";
                                }
                                button_youhuiquan.setText(s);
                            } else if (body.data.couponList.is_read.equals("1")) {
                                button_youhuiquan.setVisibility(View.GONE);
                            }
                            String s1 = body.data.couponList.info + "";
                            if (s1.length() > 35) {
                                s1 = s1.substring(0, 35) + "...";
                            } else {
                                s1 = body.data.couponList.info + "";
                            }
                            details_youhuiquan.setText(s1);
                            details_youhuiquan.getLayoutParams().width = display.getWidth() - 100;
                            time_youhuiquan.setText(body.data.couponList.time + "");
                            type3 = body.data.couponList.type + "";
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
