/*
 * Animates its text from one integer to another with a ValueAnimator, setting the current value
 * plus the postfix on every frame. Duration and postfix are read when a count starts.
 */
package com.dalvarix.wifi.quick.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows a number counting from one value to another over a duration, followed by a postfix. */
public class NumberAnimTextView extends TextView {
    private long duration = 1000L;
    private String postfixString = "";

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
    }

    /** Sets the start and end numbers and runs the count. */
    public void countFromTo(String numberStart, String numberEnd) {
        // Both strings must parse as ints, so a value such as 12.5 or 50% throws
        // NumberFormatException before anything animates.
        ValueAnimator animator = ValueAnimator.ofInt(Integer.parseInt(numberStart), Integer.parseInt(numberEnd));
        animator.setDuration(duration);
        // With the postfix % and an end of 100, the last frame shows 100%.
        animator.addUpdateListener(animation -> setText(animation.getAnimatedValue() + postfixString));
        animator.start();
    }
}
