/*
 * Collects feedback text and posts it with advice, keeping a progress dialog up while the request
 * runs. An empty field is stopped with a toast, black closes the screen, and a "200" reply closes
 * it and shows the server's message.
 */
package com.next.orange.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
	@BindView(R.id.info)
	EditText info;
	private EasyProgressDialog easyProgressDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.feedback_activity;
	}

	@Override
	protected void initEventAndData() {
		easyProgressDialog = new EasyProgressDialog(this);
		((TextView) findViewById(R.id.title)).setText("意见反馈");
	}

	@Override
	protected void onViewCreated() {

	}

	@OnClick({R.id.black, R.id.btn_commit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.black:
				finish();
				break;
			case R.id.btn_commit:
				// isEmpty only checks for zero length, so text made of spaces is still sent.
				if (TextUtils.isEmpty(info.getText().toString())) {
					ToastUtil.show("请留下您的意见");
					return;
				}
				deleteCollect_http();
				break;
		}
	}

	/**
	 * Sends the entered text and the token through advice.
	 */
	private void deleteCollect_http() {
		easyProgressDialog.showProgressDlg(R.string.common_loading);
		Http.getHttpService().advice(ApplicationValues.token, info.getText().toString()).enqueue(new Callback<Bean2>() {
			@Override
			public void onResponse(Call<Bean2> call, Response<Bean2> response) {
				easyProgressDialog.dismissProgressDlg();
				Bean2 bean = response.body();
				// A reply without data returns silently, with no toast, whatever its code.
				if (bean == null || bean.data == null) {
					return;
				}
				Logger.json(Instance.gson.toJson(bean));
				if (bean.code.equals("200")) {
					finish();
					ToastUtil.show(bean.msg + "");
				} else {
					ToastUtil.show(bean.msg + "");
				}
			}

			@Override
			public void onFailure(Call<Bean2> call, Throwable t) {
				// A failed request only closes the dialog; the text stays, so the user can send
				// again.
				easyProgressDialog.dismissProgressDlg();
			}
		});
	}
}
