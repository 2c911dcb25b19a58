/*
 * Shows the user's saved goods in a paged, pull-to-refresh list, where each row can open its
 * detail screen, be deleted after a confirm dialog, or start an invite share. onResume installs
 * the refresh and load-more listener and triggers a refresh; httpCouponList then fetches page
 * index, empties the list on page 1, appends, and creates the adapter lazily. delect_http removes
 * one row by its position after the server confirms, and http_feixiang fetches invite data and
 * shares it through WeChat. The list field is shared by the adapter and every callback.
 */
package com.next.orange.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.GetCollectListBean;
import com.next.orange.bean.YaoqingBean;
import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxr.wechat.manager.WXShareManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionActivity extends BaseActivity {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.zanwushuju)
	LinearLayout zanwushuju;
	/**
	 * Stays null until the first page that carries a list arrives.
	 */
	private CommonAdapter adapter;
	private List<GetCollectListBean.DataBean.ListBean> list = new ArrayList<>();
	/**
	 * Next page to request, where 1 means the reply replaces the list; it grows by one after each
	 * reply with code "200".
	 */
	private int index = 1;
	private EasyProgressDialog easyProgressDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.collection_activity;
	}

	@Override
	protected void initEventAndData() {
		easyProgressDialog = new EasyProgressDialog(this);
		((TextView) findViewById(R.id.title)).setText("我的收藏");

	}

	@Override
	protected void onViewCreated() {

	}

	@OnClick({R.id.black})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.black:
				finish();
				break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so coming back from a detail screen reloads the list from
		// page 1.
		setSmartRefresh();
	}

	/**
	 * convert fills each row's texts, price (prefixed with ￥) and image, and wires four click
	 * targets; the position it captures is the row's position when it was bound.
	 */
	private void adapter() {
		// Built once, over the shared list; later pages notify it.
		adapter = new CommonAdapter<GetCollectListBean.DataBean.ListBean>(this, R.layout.item_collection, list) {
			@Override
			protected void convert(ViewHolder holder, GetCollectListBean.DataBean.ListBean item, int position) {
				ImageView delect = holder.getConvertView().findViewById(R.id.delect);
				holder.setText(R.id.name, item.name + "");
				holder.setText(R.id.advword, item.advword + "");
				holder.setText(R.id.price, "￥" + item.price);
				ImageView image = holder.getConvertView().findViewById(R.id.image);
				ImageLoader.defaultWith(CollectionActivity.this, item.image + "", image);
				delect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The bound position goes through the dialog to delect_http, which removes
						// the list entry at that index.
						dialog(item.goods_id + "", position);
					}
				});
				// The row body and the image (below) both open the detail screen, passing goods_id
				// as the "goodsId" extra.
				holder.getConvertView().findViewById(R.id.linear).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(CollectionActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", item.goods_id + ""));
					}
				});

				holder.getConvertView().findViewById(R.id.share_img).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Sharing ignores the row; it fetches invite data for the signed-in user.
						http_feixiang();
					}
				});
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(CollectionActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", item.goods_id + ""));
					}
				});
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * goodsId is the row's goods_id and i its adapter position.
	 */
	private void dialog(String goodsId, int i) {
		View view = View.inflate(this, R.layout.dialog_delect_collection, null);
		MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
		((TextView) view.findViewById(R.id.title)).setText("确认要删除该收藏吗？");
		view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming starts the deletion and closes the dialog at once, without waiting
				// for the reply; diss only closes it.
				delect_http(goodsId, i);
				builder.dismiss();
			}
		});
		view.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		builder.show();
	}

	private void setSmartRefresh() {
		// Load-more stays possible when a short first page doesn't fill the screen.
		refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				httpCouponList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Refresh resets to page 1 so the reply clears the list; load-more keeps index,
				// which already points past the last page loaded.
				index = 1;
				httpCouponList();
			}
		});
		refreshLayout.autoRefresh();
	}

	private void httpCouponList() {
		Http.getHttpService().getCollectList(ApplicationValues.token, index + "").enqueue(new Callback<GetCollectListBean>() {
			@Override
			public void onResponse(Call<GetCollectListBean> call, Response<GetCollectListBean> response) {
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
				}
				refreshLayout.finishLoadMore();
				GetCollectListBean bean = response.body();
				if (bean == null) {
					return;
				}
				// The clear happens before the code check, so a page-1 reply with a non-"200" code
				// still empties the list.
				if (index == 1) {
					list.clear();
					if (adapter != null) adapter.notifyDataSetChanged();
				}
				Logger.json(Instance.gson.toJson(bean));
				if (bean.code.equals("200")) {
					// Example: a refresh requests page 1 and a "200" reply moves index to 2, so
					// the next load-more asks for page 2; a failed page is requested again.
					index++;
					if (bean.data != null && bean.data.list != null) {
						list.addAll(bean.data.list);
						// The adapter is built on the first list it gets and wraps this same list
						// object, so later pages need only a notify.
						if (adapter == null) adapter();
						else adapter.notifyDataSetChanged();
					}
					// The empty-state placeholder follows the list size after the append.
					if (list.size() < 1) {
						zanwushuju.setVisibility(View.VISIBLE);
					} else {
						zanwushuju.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(Call<GetCollectListBean> call, Throwable t) {
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
				}
				refreshLayout.finishLoadMore();
			}
		});
	}
	/**
	 * On "200" the entry at posion is removed. Example: removing position 2 of 5 leaves 4 items,
	 * so the range change covers positions 2 and 3 (4 - 2 = 2 items), and those rows rebind with
	 * their new positions.
	 */
	private void delect_http(String s, int posion) {
		easyProgressDialog.showProgressDlg(R.string.common_loading);
		Http.getHttpService().deleteCollect(ApplicationValues.token, s).enqueue(new Callback<Bean2>() {
			@Override
			public void onResponse(Call<Bean2> call, Response<Bean2> response) {
				easyProgressDialog.dismissProgressDlg();
				// The refresh indicators are closed here as well, even though this call is a
				// deletion.
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
				}
				refreshLayout.finishLoadMore();
				Bean2 bean = response.body();
				if (bean == null) {
					return;
				}
				Logger.json(Instance.gson.toJson(bean));
				if (bean.code.equals("200")) {
					ToastUtil.show(bean.msg + "");
					list.remove(posion);
					adapter.notifyItemRemoved(posion);
					adapter.notifyItemRangeChanged(posion, list.size() - posion);
				} else {
					ToastUtil.show(bean.msg + "");
				}
			}

			@Override
			public void onFailure(Call<Bean2> call, Throwable t) {
				easyProgressDialog.dismissProgressDlg();
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
				}
				refreshLayout.finishLoadMore();
			}
		});

	}
	private void http_feixiang() {
		Http.getHttpService().invent(ApplicationValues.token).enqueue(new Callback<YaoqingBean>() {
			@Override
			public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
				}
				refreshLayout.finishLoadMore();
				YaoqingBean bean = response.body();
				if (bean == null) {
					return;
				}
				if (index == 1) {
					list.clear();
					adapter.notifyDataSetChanged();
				}
				Logger.json(Instance.gson.toJson(bean));
				if (bean.code.equals("200")) {
					if (bean.data != null) {
						// The app icon is decoded as the share thumbnail, and data is passed as a
						// string along with the fixed title and description.
						Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.app);
						WXShareManager.instance().shareWebPage(true, "【橘子】生鲜APP邀请您注册下载，前来体验！",
								"注册就能领优惠券，分享得积分，还有其他惊喜等着你！", b,bean.data + "","分享");
					}
				} else {
					ToastUtil.show(bean.msg + "");
				}
			}

			@Override
			public void onFailure(Call<YaoqingBean> call, Throwable t) {
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
				}
				refreshLayout.finishLoadMore();
			}
		});
	}
}
