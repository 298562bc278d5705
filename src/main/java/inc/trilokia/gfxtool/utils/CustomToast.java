/*
 * Builds the toast's view in code as a horizontal row, icon first and message after it, and shows
 * it for the long duration.
 */
package inc.trilokia.gfxtool.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast that shows an icon beside its message.
 */
public class CustomToast {

    public static void makeToast(Context context, String message, int iconRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, truncated to an int. At density 2.0 this is 24 px, used for the outer
        // padding and for the gap between icon and text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xEE323232);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        // Only the right side is padded, so the gap sits between the icon and the text.
        icon.setPadding(0, 0, padding, 0);
        layout.addView(icon);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        layout.addView(text);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
