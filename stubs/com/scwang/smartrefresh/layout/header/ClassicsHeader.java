// Stand-in for SmartRefreshLayout's ClassicsHeader, written from the app's calls: a line of text
// that follows the pull-down state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private final String[] texts;

    public ClassicsHeader(Context context) {
        this(context, new String[]{"下拉可以刷新", "释放立即刷新", "正在刷新..."});
    }

    /** The texts of the idle, released and running states; the footer gives its own. */
    protected ClassicsHeader(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setHeight((int) (60 * getResources().getDisplayMetrics().density));
        onStateChanged(SmartRefreshLayout.STATE_IDLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        setText(texts[state]);
    }
}
