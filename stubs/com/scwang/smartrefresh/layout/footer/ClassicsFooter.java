// Stand-in for SmartRefreshLayout's ClassicsFooter, written from the app's calls: a line of text
// that follows the pull-up state, as the classic header does for the pull down.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ClassicsFooter extends ClassicsHeader implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, new String[]{"上拉加载更多", "释放立即加载", "正在加载..."});
    }
}
