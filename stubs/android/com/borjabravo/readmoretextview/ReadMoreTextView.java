// Stand-in for the ReadMoreTextView library com.borjabravo.readmoretextview.ReadMoreTextView (not served): a TextView that cuts long text behind "Read more".
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text longer than TRIM_LENGTH characters shows its start and "... Read more"; a tap shows it
 * whole with "Read less", and another tap trims it again. Shorter text is shown as it is and the
 * view takes no taps, so they reach its parent.
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;
    private static final String READ_MORE = "... Read more";
    private static final String READ_LESS = " Read less";

    // Not initialised here: TextView's constructor already calls setText, before field initialisers run.
    private CharSequence fullText;
    private BufferType bufferType;
    private boolean expanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showText();
            }
        });
        showText();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        expanded = false;
        showText();
    }

    private void showText() {
        CharSequence text = fullText == null ? "" : fullText;
        boolean trimmed = text.length() > TRIM_LENGTH;
        if (trimmed) {
            text = expanded ? text + READ_LESS : text.subSequence(0, TRIM_LENGTH) + READ_MORE;
        }
        super.setText(text, bufferType == null ? BufferType.NORMAL : bufferType);
        setClickable(trimmed);
    }
}
