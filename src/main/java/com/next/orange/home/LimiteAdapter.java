/*
 * Lists timed-sale items. Each row shows a name, sale price, struck-through regular price,
 * optional intro, an image and a live countdown to the item's end time. Binding parses the end
 * time and splits the time left into days, hours, minutes and seconds stored on the holder. Every
 * holder runs its own background thread that sends a message each second to a Handler created with
 * the holder, which subtracts one second and redraws the countdown text.
 */
package com.next.orange.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.orange.R;
import com.next.orange.bean.LimitedTimeBean;
import com.next.orange.utils.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LimiteAdapter extends RecyclerView.Adapter<LimiteAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Must be an Activity, since each holder's tick thread casts it to check whether the activity
     * is destroyed.
     */
    private Context mContext;

    private List<LimitedTimeBean.DataBean.ListBean> beans;

    public LimiteAdapter(Context mContext, List<LimitedTimeBean.DataBean.ListBean> beans) {

        this.mContext = mContext;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_limited_time, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        LimitedTimeBean.DataBean.ListBean bean = beans.get(position);


        // Strike-through is added to the paint's other flags.
        holder.tv_price.getPaint().setFlags(holder.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        holder.name.setText(bean.name+"");
        holder.flashPrice.setText("￥"+bean.flashPrice);
        holder.tv_price.setText(bean.goodsPrice+"");


        // A null or empty intro hides the line; the else branch matters because holders are reused
        // across rows.
        if(bean.intro!=null&&!bean.intro.equals("")){
            holder.intro.setVisibility(View.VISIBLE);
            holder.intro.setText(""+bean.intro);
        }else {
            holder.intro.setVisibility(View.GONE);
        }

        ImageLoader.cornerWith(mContext,bean.imgUrl+"",holder.imgUrl);

        holder.time.setVisibility(View.VISIBLE);


        // The end time is read in year-month-day hours:minutes:seconds form; a value that fails to
        // parse, or a null one, lands in the catch, and the holder keeps its earlier counters.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            // Example: with 90,061,000 ms left, day is 1, hour is 3,661,000 / 3,600,000 = 1, min
            // is 61,000 / 60,000 = 1 and s is 90,061 - 86,400 - 3,600 - 60 = 1, so the row shows
            // one of each unit.
            Date endDate = df.parse(bean.entime);
            Date curDate = new Date(System.currentTimeMillis());

        //求出相差的天数
            long day = (endDate.getTime() - curDate.getTime()) / (24 * 60 * 60 * 1000);

        //求出相差的小时数
            long hour = (endDate.getTime() - curDate.getTime() - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);

            long min = ((endDate.getTime() - curDate.getTime()) - day * (24 * 60 * 60 * 1000) - hour
                * (60 * 60 * 1000))
                / (60 * 1000);

        //求出相差的秒钟数
           long s =
                (endDate.getTime() - curDate.getTime()) / 1000 - day * 24 * 60 * 60  - hour* (60 * 60)
                     -  min * 60;

             // Writing these replaces whatever a reused holder was counting, so its running thread
             // carries on with this item's countdown.
             holder.days=day;
           holder.hours=hour;
           holder.minutes=min;
           holder.s=s;

       } catch (Exception e) {
       }


    }

    @Override
    public int getItemCount() {
        if(beans==null){
            return 0;
        }
        return beans.size();
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder  extends  RecyclerView.ViewHolder {


        private TextView tv_price;
        private TextView name;
        private TextView flashPrice;
        private TextView intro;
        private ImageView imgUrl;
        private TextView time;

        private boolean isRun = true;
        /**
         * Countdown parts, set on bind and then changed only by computeTime on each tick.
         */
        private long days = 0;
        private long hours = 0;
        private long minutes = 0;
        private long s = 0;

        /**
         * Created in the constructor, so its messages are handled on the thread that created the
         * holder, where the countdown fields are changed and the text is set.
         */
        private Handler timeHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        computeTime();
                       // A zero day count drops the day part: 0 days, 2 hours, 5 minutes and 9
                       // seconds becomes 2 hours, 5 minutes and 8 seconds after a tick, shown with
                       // no day field.
                       if(days==0){
                           time.setText("还剩:  " + hours + "时 " + minutes + "分 " + s + "秒");
                       }else {
                           time.setText("还剩:  "+days+"天 " + hours + "时 " + minutes + "分 " + s + "秒");
                       }

                        break;
                }
            }

            ;
        };

        public ViewHolder(View view) {
            super(view);
            tv_price=view.findViewById(R.id.tv_price);
            name=view.findViewById(R.id.name);
            flashPrice=view.findViewById(R.id.flashPrice);
            intro=view.findViewById(R.id.intro);
            imgUrl=view.findViewById(R.id.imgUrl);
            time=view.findViewById(R.id.time);


            // Each holder starts one thread at creation. It posts a tick every second while isRun
            // stays true and ends once the activity is destroyed.
            startRun();

        }

        /**
         * 开启线程每一秒钟发送一次消息
         */
        private void startRun() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isRun && !((Activity) mContext).isDestroyed()) {
                        try {
                            // Sleeps before sending, so the first redraw comes about a second
                            // after the holder is created; an exception is only logged and the
                            // loop continues.
                            Thread.sleep(1000);
                            Message message = Message.obtain();
                            message.what = 1;
                            timeHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

        /**
         * 时间计算
         */
        private void computeTime() {
            // Counts down one second with borrowing. Seconds below 0 roll to 59 and take a minute,
            // minutes below 0 roll to 59 and take an hour, and hours below 0 roll to 23 and take a
            // day. Below zero days the sale has ended, and the countdown stays at zero.
            s--;
            if (s < 0) {

                minutes--;
                s = 59;
                if (minutes < 0) {
                    hours--;
                    minutes = 59;
                    if (hours < 0) {
                        days--;
                        hours = 23;
                        // An end time 5 seconds in the past parses to s of -5 with every other
                        // part 0; the first tick takes s to -6 and borrows down to days -1, so all
                        // parts reset to 0.
                        if(days<0){
                            days=0;
                            hours=0;
                            minutes=0;
                            s=0;
                        }
                    }
                }
            }
        }




    }
}
