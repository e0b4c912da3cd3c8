/*
 * A dialog with the alert layout. setNegativeButton puts a label and a listener on its negative
 * button. The button never dismisses the dialog itself, so the listener alone decides what a press
 * does.
 */
package com.example.jsquare.selfieposecategories;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/** The dialog that tells that there is no internet connection. */
public class Alert extends Dialog {
    public Alert(Context context) {
        super(context);
        setContentView(R.layout.alert);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        Button button = findViewById(R.id.alert_negative);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
