/*
 * Shows the user's saved search history under the search box and starts a search. On start,
 * initEventAndData wires the views, inflates the history panel into its container, loads every
 * stored record through RecordsDaijinjuanDao, binds the grid adapter and attaches the listeners.
 * That order matters because later steps use the dao, adapter and views that earlier steps set.
 * Three lists are shared: tempList holds records in table order, searchRecordsList holds them
 * reversed, and searchRecordsList2 is the capped copy the grid shows, so reversedList must follow
 * each change to tempList. The search button stores the trimmed query, opens SearchDetailsActivity
 * with it and closes this screen.
 */
package com.next.orange.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.home.search.CleanableEditView;
import com.next.orange.home.search.RecordsDaijinjuanDao;
import com.next.orange.home.search.SearchDetailsActivity;
import com.next.orange.home.search.SearchRecordsDaijinjuanAdapter;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private CleanableEditView searchContentEt;
    
    private LinearLayout searchRecordsLl;
    private View recordsHistoryView;
    private ImageView clearAllRecordsTv;
    private GridView recordsListLv;
    
    //历史记录列表
    private List<String> searchRecordsList;
    /**
     * Created here and afterwards only cleared and refilled, because bindAdapter hands this same
     * list object to the adapter; replacing it would leave the grid showing a stale list.
     */
    private List<String> searchRecordsList2 = new ArrayList<>();
    private RecordsDaijinjuanDao recordsDao;
    /**
     * Records as read from the table, before reversal; it is the only list edited directly, and
     * the other two are rebuilt from it.
     */
    private List<String> tempList;
    private SearchRecordsDaijinjuanAdapter recordsAdapter;
    private TextView tv_search;
    
    @Override
    protected void onViewCreated() {
    
    }
    
    @Override
    protected void initEventAndData() {
        initView();
        initRecordsView();
        searchRecordsLl.addView(recordsHistoryView);
        initData();
        bindAdapter();
        initListener();
    }
    
    private void initView() {
        searchContentEt = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        searchRecordsLl = findViewById(R.id.search_content_show_ll);
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void afterTextChanged(Editable theContent) {
                String content = theContent.toString().trim();
                if ("".equals(content) || TextUtils.isEmpty(content)) {
                }
            }
        });
        
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or all-space query is not stored, since isHasRecord treats an empty
                // string as already present, but it still opens the details screen with an empty
                // extra.
                String content = searchContentEt.getText().toString().trim();
                recordsDao.addRecords(content);
                startActivity(new Intent(SearchActivity.this, SearchDetailsActivity.class)
                        .putExtra("search",
                                content));
                // Finishing here means that going back from the details screen does not return to
                // this one.
                finish();
            }
        });
    }
    
    /**
     * Filters the history to records containing the current text: the dao matches with LIKE and
     * sorts by name, and reversal then shows them in descending name order. For example, records
     * cab, abc and x with text ab come back as abc, cab and are shown as cab, abc. An empty box
     * matches every record. The panel is made visible first, but checkRecordsSize hides it again
     * when nothing matches.
     */
    private void queryData() {
        searchRecordsLl.setVisibility(View.VISIBLE);
        String tempName = searchContentEt.getText().toString();
        tempList.clear();
        tempList.addAll(recordsDao.querySimlarRecord(tempName));
        reversedList();
        checkRecordsSize();
        recordsAdapter.notifyDataSetChanged();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }
    
    @OnClick(R.id.back)
    @Override
    public void onClick(View v) {
        // back reaches this method through the click binding, and clear_all_records_tv reaches it
        // because initListener registers this activity as its listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear_all_records_tv:
                dialog();
                break;
        }
    }
    
    private void dialog() {//清空搜索记录弹窗
        View dialog = View.inflate(this, R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(this, 0, 0, dialog, R.style.DialogTheme);
        TextView conTv = dialog.findViewById(R.id.title);
        conTv.setText("是否清空历史记录？");
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm empties the in-memory lists and then the table, so the grid and the
                // database agree; cancel only closes the dialog.
                tempList.clear();
                reversedList();
                recordsDao.deleteAllRecords();
                recordsAdapter.notifyDataSetChanged();
                searchRecordsLl.setVisibility(View.GONE);
                builder.dismiss();
            }
        });
        dialog.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        builder.show();
    }
    
    private void initListener() {
        clearAllRecordsTv.setOnClickListener(this);
        
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with a non-empty box counts; the text is not
                // trimmed here, unlike with the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchContentEt.getText().toString().length() > 0) {
                    String key = searchContentEt.getText().toString();
                    // A new key is appended to the end of tempList so that reversal puts it first
                    // in the grid; a known key is not added again, and addRecords skips duplicates
                    // as well.
                    if (!recordsDao.isHasRecord(key)) {
                        tempList.add(key);
                    }
                    recordsDao.addRecords(key);
                    reversedList();
                    checkRecordsSize();
                    recordsAdapter.notifyDataSetChanged();
                    searchRecordsLl.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
        
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including setText from a history tap, filters the shown history
                // again.
                queryData();
            }
        });
        
        recordsListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the capped list the adapter shows, so position i matches the tapped cell;
                // setting the text fires the watcher above and narrows the grid to records
                // containing that text.
                searchContentEt.setText("" + searchRecordsList2.get(i));
            }
        });
    }
    
    private void bindAdapter() {
        recordsAdapter = new SearchRecordsDaijinjuanAdapter(this, searchRecordsList2);
        recordsListLv.setAdapter(recordsAdapter);
    }
    
    private void initRecordsView() {
        recordsHistoryView = LayoutInflater.from(this).inflate(R.layout.sc_item_search_history, null);
        recordsListLv = recordsHistoryView.findViewById(R.id.search_records_lv);
        clearAllRecordsTv = recordsHistoryView.findViewById(R.id.clear_all_records_tv);
    }
    
    private void initData() {
        recordsDao = new RecordsDaijinjuanDao(this);
        searchRecordsList = new ArrayList<>();
        tempList = new ArrayList<>();
        tempList.addAll(recordsDao.getRecordsList());//tempList源数据未倒序
        reversedList();
        checkRecordsSize();
    }
    
    /**
     * Rebuilds searchRecordsList as tempList backwards, e.g. [a, b, c] gives [c, b, a], and the
     * grid's searchRecordsList2 as its first 10. It must run after every change to tempList.
     */
    private void reversedList() {
        searchRecordsList.clear();
        for (int i = tempList.size() - 1; i >= 0; i--) {//逆向遍历
            searchRecordsList.add(tempList.get(i));
        }
        searchRecordsList2.clear();
        // 只显示最近的 10 条记录
        for (int i = 0; i <= 9; i++) {
            // Stops short of ten when there are fewer records, e.g. 4 records give 4 cells.
            if (i <= searchRecordsList.size() - 1) {
                searchRecordsList2.add("" + searchRecordsList.get(i));
            }
        }
    }
    
    //记录为空，搜索历史界面隐藏
    private void checkRecordsSize() {
        // Checks the full reversed list rather than the capped grid list; both are empty at the
        // same time, so the result is the same.
        if (searchRecordsList.size() == 0) {
            searchRecordsLl.setVisibility(View.GONE);
        } else {
            searchRecordsLl.setVisibility(View.VISIBLE);
        }
    }
    
    
}
