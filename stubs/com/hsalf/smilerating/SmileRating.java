package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SmileRating view (com.hsalf.smilerating): a row of five smileys, from
 * terrible (0) to great (4). Tapping one, or setSelectedSmile, selects it and tells the listener.
 */
public class SmileRating extends LinearLayout {
    public static final int GREAT = 4;

    private static final String[] SMILEYS = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private OnSmileySelectionListener listener;
    private int selectedSmile = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SMILEYS.length; i++) {
            final int smile = i;
            // Each smiley is a TextView showing its name, whereas the library draws animated
            // faces; selecting one here only dims the others to 0.4 alpha.
            TextView smiley = new TextView(context);
            smiley.setText(SMILEYS[i]);
            smiley.setGravity(Gravity.CENTER);
            smiley.setOnClickListener(v -> setSelectedSmile(smile));
            addView(smiley, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedSmile(int smile) {
        boolean reselected = smile == selectedSmile;
        selectedSmile = smile;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == smile ? 1f : 0.4f);
        }
        if (listener != null) {
            listener.onSmileySelected(smile, reselected);
        }
    }

    public int getSelectedSmile() {
        return selectedSmile;
    }

    /** Selection listener; the code's listener keeps the default, which does nothing. */
    public interface OnSmileySelectionListener {
        default void onSmileySelected(int smile, boolean reselected) {
        }
    }
}
