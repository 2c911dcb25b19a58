/*
 * Shows an article fetched from the server in a WebView, under a title set at start-up.
 * initEventAndData sets the title and starts the request. When the reply code is 200 and the
 * article has content, the HTML fragment is wrapped in a page with a fixed mobile viewport and CSS
 * that limits images to the screen width, then loaded. The back view closes the screen.
 */
package com.next.orange.my;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.ArticleBean;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutOursActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void initEventAndData() {
        ((TextView)findViewById(R.id.title)).setText("关于我们");
            http();
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }




    /**
     * A failed request leaves the page blank and says so in a toast.
     */
    private void http() {
        Http.getHttpService().article("3").enqueue(new Callback<ArticleBean>() {
            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {

                ArticleBean body = response.body();
                // A null body returns before logging, so the page stays blank and no toast
                // appears.
                if (body == null) {
                    return;
                }


                // A reply other than 200 shows nothing; it only reaches the log line below.
                if (body.code.equals("200")) {
                        if (body.data.info!=null) {
                                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                                        "<style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style></head><body>" +  body.data.info + "</body></html>";
                                // With a null base URL, relative paths resolve against
                                // about:blank, so only images with absolute URLs load.
                                webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                                // This runs after loading; the content itself was already declared
                                // utf-8 in the call above.
                                WebSettings settings = webview.getSettings();
                                settings.setDefaultTextEncodingName("UTF-8");
                        }

                }
                Logger.json(Instance.gson.toJson(body));
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.about_ours_activity;
    }
}
