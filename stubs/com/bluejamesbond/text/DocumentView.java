// Stand-in for textjustify-android (com.bluejamesbond:textjustify-android), which Maven Central
// does not serve: a TextView that justifies with the platform's justification mode, with only
// the members the app calls.
package com.bluejamesbond.text;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class DocumentView extends TextView {
	private final DocumentLayoutParams documentLayoutParams = new DocumentLayoutParams();

	public DocumentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(CharSequence text, boolean refresh) {
		setText(text);
	}

	/** The size is in pixels. */
	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setColor(int color) {
		setTextColor(color);
	}

	public DocumentLayoutParams getDocumentLayoutParams() {
		return documentLayoutParams;
	}

	public class DocumentLayoutParams {
		/**
		 * JUSTIFIED, the only alignment there is, spreads each full line to the width. Named in full,
		 * as View has a TextAlignment of its own.
		 */
		public void setTextAlignment(com.bluejamesbond.text.style.TextAlignment textAlignment) {
			setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
		}
	}
}
