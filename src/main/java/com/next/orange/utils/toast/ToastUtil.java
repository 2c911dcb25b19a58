package com.next.orange.utils.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toast. MyApplication calls init once; show then puts up a text in the style of
 * ToastBlackStyle. The system toast (XToast) is used while the app may post notifications;
 * otherwise SupportToast shows it in the window of the screen in front.
 */
public class ToastUtil {
    private static Toast sToast;
    private static IToastStyle sStyle = new ToastBlackStyle();

    public static void init(Application application) {
        if (NotificationManagerCompat.from(application).areNotificationsEnabled()) {
            sToast = new XToast(application);
        } else {
            sToast = new SupportToast(application);
        }
        sToast.setView(createTextView(application));
        sToast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), dp(application, sStyle.getYOffset()));
    }

    /**
     * Shows the text. Calls made within 300 ms show once, with the latest text.
     */
    public static void show(CharSequence text) {
        sToast.setText(text);
        sToast.show();
    }

    public static void makeToast(Context context, String text) {
        show(text);
    }

    private static TextView createTextView(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(dp(context, sStyle.getCornerRadius()));

        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(sStyle.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
        textView.setMaxLines(sStyle.getMaxLines());
        textView.setPadding(dp(context, sStyle.getPaddingLeft()), dp(context, sStyle.getPaddingTop()),
                dp(context, sStyle.getPaddingRight()), dp(context, sStyle.getPaddingBottom()));
        textView.setBackground(background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setZ(sStyle.getZ());
        }
        return textView;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
