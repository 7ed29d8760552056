/*
 * Wraps a Dialog built from a layout. builder inflates the layout and finds the title, body,
 * buttons and divider, so it must run before any setter or show, since those use the fields it
 * fills. The setters change the views in place. show picks the divider from which buttons were
 * made visible, so buttons need to be set before it.
 */
package com.garravex.haiwaiu.threelevellinkage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravex.haiwaiu.R;

/**
 * A plain dialog from R.layout.view_alert_dialog: a title, a custom view and up to two buttons.
 * Call builder() first; the setters return the dialog so they can be chained. A button runs its
 * listener, then closes the dialog. Title and buttons show only once set.
 */
public class MyAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private LinearLayout content;
    private TextView negativeButton;
    private TextView positiveButton;
    private View buttonDivider;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        // Inflated without a parent, so the root's own layout sizes are dropped and the window
        // size set below governs the width.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        title = (TextView) view.findViewById(R.id.alert_title);
        content = (LinearLayout) view.findViewById(R.id.alert_content);
        negativeButton = (TextView) view.findViewById(R.id.alert_negative);
        positiveButton = (TextView) view.findViewById(R.id.alert_positive);
        buttonDivider = view.findViewById(R.id.alert_button_divider);
        dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // The window gets 85% of the screen width; on a 1080 pixel wide screen that is 918
            // pixels, with the height wrapping the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public MyAlertDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    /** Puts the view into the dialog's body, in place of any earlier one. */
    public MyAlertDialog setView(View view) {
        content.removeAllViews();
        content.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog closes, so it can still read the dialog's
                // views.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        boolean both = negativeButton.getVisibility() == View.VISIBLE
                && positiveButton.getVisibility() == View.VISIBLE;
        // The divider between the buttons shows only when both are visible; with one button or
        // none it is gone.
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
