/*
 * Shows the points-description page: sets the title, requests article "1" from Http's service,
 * wraps the returned info HTML in a page sized to the device and loads it into the WebView. The
 * back button finishes the activity. A failed request, a null body, a non-200 code or a null info
 * all leave the WebView blank.
 */
package com.next.orange.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.ArticleBean;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointDescriptionActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.pointgescription;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        // The title is set in code because the layout's title view is shared and has no fixed
        // text.
        title.setText("积分说明");
        http();

    }

    @OnClick({R.id.black})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.black:
                finish();
                break;
        }
    }

    private void http(){

       // The request is started once per initEventAndData call. The reply is only used if its code
       // is the string "200" and data.info is present.
       Http.getHttpService().article("1").enqueue(new Callback<ArticleBean>() {
           @Override
           public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
               ArticleBean body = response.body();
               if (body==null){
                   return;
               }
               if (body.code.equals("200")){
                   if (body.data.info!=null){
                       // The viewport meta fixes the scale to the device width and turns off
                       // zooming. The CSS sets every element to 15px and scales images down to the
                       // page width while keeping their aspect ratio.
                       String html =

                               "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\"" +
                                       " /><style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style>" +
                                       "</head><body>" + body.data.info + "</body></html>";

                       // With a null base URL, relative links in info do not resolve against any
                       // server. The page is handed over as UTF-8 text.
                       webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                       webview.getSettings().setDefaultTextEncodingName("UTF-8");

                   }

               }
               // Runs for any non-null body, so non-200 replies are logged as well.
               Logger.json(Instance.gson.toJson(body));
           }

           @Override
           public void onFailure(Call<ArticleBean> call, Throwable t) {

           }
       });

    }
}
