/*
 * Shows a message center with four rows, each summarising one message category from a single
 * server call, and opens the matching detail list when a row is tapped. Each onResume sends
 * messageList with the stored token. The callback fills a row's badge button, a preview of the
 * latest text and a time, and records the row's type string in one of type0 to type3. A tap on a
 * row's container passes that stored string as the "type" extra to MessageDetailsActivity, so the
 * extra depends on the last successful reply.
 */
package com.next.orange.home;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.MessageBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//消息中心
public class MessageActivity extends BaseActivity {
    /**
     * Each of the four rows has three bound views: a Button used as an unread-count badge, a
     * TextView for the preview and a TextView for the time. The suffixed groups _wuliu, _yaoqing
     * and _youhuiquan are filled from transferList, inventList and couponList in http().
     */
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

    /**
     * Category type strings copied from the last successful reply, one per row, in the same order
     * as the click cases. Until a reply arrives they stay empty. MessageDetailsActivity matches
     * none of "0" to "3" for an empty extra, so it then sets no title and no adapter.
     */
    private String type0 = "", type1 = "", type2 = "", type3 = "";
    @Override
    protected int getLayoutId() {
        return R.layout.message_home;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at start means the badges and previews are requested
        // again whenever the screen comes back to the front, for example after a
        // MessageDetailsActivity opened from it is closed.
        http();
    }

    @OnClick({R.id.black, R.id.containt, R.id.containt_wuliu, R.id.containt_yaoqing, R.id.containt_youhuiquan})
    public void onClick(View view) {
        // The back control finishes the screen. Each row container launches the same detail screen
        // and differs only in which stored type string it sends.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.containt:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class)
                        .putExtra("type", type0));
                break;
            case R.id.containt_wuliu:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class)
                        .putExtra("type", type1));
                break;
            case R.id.containt_yaoqing:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class)
                        .putExtra("type", type2));
                break;
            case R.id.containt_youhuiquan:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class)
                        .putExtra("type", type3));
                break;
        }
    }

    private void http(){
        // Asynchronous request. The callback below is the only place that writes the row views and
        // the type fields.
        Http.getHttpService().messageList(ApplicationValues.token)
                .enqueue(new Callback<MessageBean>() {
                    @Override
                    public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                        MessageBean body = response.body();
                        // An empty body, as Retrofit gives for an error status, ends handling and
                        // leaves the previous content on screen.
                        if (body == null) return;
                        // Logs the whole reply, re-serialised to JSON with the shared Gson
                        // instance.
                        Logger.json(Instance.gson.toJson(body));
                        // Only the string code "200" updates the screen; any other code is logged
                        // above and then ignored.
                        if (body.code.equals("200")) {
                            if (body.data != null) {
                                // The default display's width in pixels is read once and reused to
                                // size all four preview TextViews.
                                WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                Display display = manager.getDefaultDisplay();//得到屏幕宽高
                                // A missing category object leaves that row's views and its type
                                // field unchanged, while the other rows can still update.
                                if (body.data.systemList != null) {
                                    // is_read "0" shows the badge only for a non-zero count, and
                                    // "1" hides it. Any other value leaves the badge's visibility
                                    // and text as they were. The badge text is rewritten only in
                                    // the "0" case.
                                    if (body.data.systemList.is_read.equals("0")) {
                                        if (body.data.systemList.count == 0) {
                                            button.setVisibility(View.GONE);
                                        } else {
                                            button.setVisibility(View.VISIBLE);
                                        }
                                        String count = body.data.systemList.count + "";
                                        String badge = "";
                                        // Counts of three or more characters collapse to their
                                        // first character plus an ellipsis: 123 becomes "1...",
                                        // while 99 stays "99". A negative count such as -5 is two
                                        // characters long and is shown as is.
                                        if (count.length() > 2) {
                                            badge = count.substring(0, 1) + "...";
                                        } else {
                                            badge = body.data.systemList.count + "";
                                        }
                                        button.setText(badge);
                                    } else if (body.data.systemList.is_read.equals("1")) {
                                        button.setVisibility(View.GONE);
                                    }
                                    String content = body.data.systemList.info + "";
                                    String preview = "";
                                    // Previews keep at most 35 characters. A 50-character info
                                    // shows its first 35 followed by "...", while exactly 35
                                    // characters are shown whole. Concatenating with "" turns a
                                    // null info into the text "null".
                                    if (content.length() > 35) {
                                        preview = content.substring(0, 35) + "...";
                                    } else {
                                        preview = body.data.systemList.info + "";
                                    }
                                    details.setText(preview);
                                    // The preview width is the screen width less 100 pixels, for
                                    // example 980 on a 1080-pixel-wide display. It is written
                                    // straight into the view's existing layout params.
                                    details.getLayoutParams().width = display.getWidth() - 100;
                                    time.setText(body.data.systemList.time + "");
                                    // Stored for the row tap handler. The detail screen expects
                                    // "0" to "3" here to choose its title and item layout.
                                    type0 = body.data.systemList.type + "";
                                }

                                // Same steps as systemList, writing the _wuliu views and type1.
                                if (body.data.transferList != null) {
                                    if (body.data.transferList.is_read.equals("0")) {
                                        if (body.data.transferList.count == 0) {
                                            button_wuliu.setVisibility(View.GONE);
                                        } else {
                                            button_wuliu.setVisibility(View.VISIBLE);
                                        }
                                        String count = body.data.transferList.count + "";
                                        String badge = "";
                                        if (count.length() > 2) {
                                            badge = count.substring(0, 1) + "...";
                                        } else {
                                            badge = body.data.transferList.count + "";
                                        }
                                        button_wuliu.setText(badge);
                                    } else if (body.data.transferList.is_read.equals("1")) {
                                        button_wuliu.setVisibility(View.GONE);
                                    }
                                    String content = body.data.transferList.info + "";
                                    String preview = "";
                                    if (content.length() > 35) {
                                        preview = content.substring(0, 35) + "...";
                                    } else {
                                        preview = body.data.transferList.info + "";
                                    }
                                    details_wuliu.setText(preview);
                                    details_wuliu.getLayoutParams().width = display.getWidth() - 100;
                                    time_wuliu.setText(body.data.transferList.time + "");
                                    type1 = body.data.transferList.type + "";
                                }

                                // Same steps, writing the _yaoqing views and type2.
                                if (body.data.inventList != null) {
                                    if (body.data.inventList.is_read.equals("0")) {
                                        if (body.data.inventList.count == 0) {
                                            button_yaoqing.setVisibility(View.GONE);
                                        } else {
                                            button_yaoqing.setVisibility(View.VISIBLE);
                                        }
                                        String count = body.data.inventList.count + "";
                                        String badge = "";
                                        if (count.length() > 2) {
                                            badge = count.substring(0, 1) + "...";
                                        } else {
                                            badge = body.data.inventList.count + "";
                                        }
                                        button_yaoqing.setText(badge);
                                    } else if (body.data.inventList.is_read.equals("1")) {
                                        button_yaoqing.setVisibility(View.GONE);
                                    }
                                    String content = body.data.inventList.info + "";
                                    String preview = "";
                                    if (content.length() > 35) {
                                        preview = content.substring(0, 35) + "...";
                                    } else {
                                        preview = body.data.inventList.info + "";
                                    }
                                    details_yaoqing.setText(preview);
                                    details_yaoqing.getLayoutParams().width = display.getWidth() - 100;
                                    time_yaoqing.setText(body.data.inventList.time + "");
                                    type2 = body.data.inventList.type + "";
                                }

                                // Same steps, writing the _youhuiquan views and type3.
                                if (body.data.couponList != null) {
                                    if (body.data.couponList.is_read.equals("0")) {
                                        if (body.data.couponList.count == 0) {
                                            button_youhuiquan.setVisibility(View.GONE);
                                        } else {
                                            button_youhuiquan.setVisibility(View.VISIBLE);
                                        }
                                        String count = body.data.couponList.count + "";
                                        String badge = "";
                                        if (count.length() > 2) {
                                            badge = count.substring(0, 1) + "...";
                                        } else {
                                            badge = body.data.couponList.count + "";
                                        }
                                        button_youhuiquan.setText(badge);
                                    } else if (body.data.couponList.is_read.equals("1")) {
                                        button_youhuiquan.setVisibility(View.GONE);
                                    }
                                    String content = body.data.couponList.info + "";
                                    String preview = "";
                                    if (content.length() > 35) {
                                        preview = content.substring(0, 35) + "...";
                                    } else {
                                        preview = body.data.couponList.info + "";
                                    }
                                    details_youhuiquan.setText(preview);
                                    details_youhuiquan.getLayoutParams().width = display.getWidth() - 100;
                                    time_youhuiquan.setText(body.data.couponList.time + "");
                                    type3 = body.data.couponList.type + "";
                                }

                            }
                        }
                    }
                    // A network or conversion failure changes nothing on screen; the previous
                    // reply's rows and type strings stay in place.
                    @Override
                    public void onFailure(Call<MessageBean> call, Throwable t) {

                    }
                });
    }
}
