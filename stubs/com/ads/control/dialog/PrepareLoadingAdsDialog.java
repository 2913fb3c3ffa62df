// Stand-in for com.ads.control.dialog.PrepareLoadingAdsDialog of the ads/billing wrapper library
// (not served). Written from this project's callers: a small dialog shown while an ad loads
// (show / isShowing / dismiss come from android.app.Dialog).
package com.ads.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PrepareLoadingAdsDialog extends Dialog {

    public PrepareLoadingAdsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int padding = Math.round(24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(getContext()));
        TextView message = new TextView(getContext());
        message.setText("Loading ad\u2026");
        message.setTextSize(16);
        message.setPadding(padding, 0, 0, 0);
        content.addView(message);
        setContentView(content);
    }
}
