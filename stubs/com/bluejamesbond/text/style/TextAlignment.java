// Stand-in for textjustify-android (com.bluejamesbond:textjustify-android), which Maven Central
// does not serve: only the member the app uses.
package com.bluejamesbond.text.style;

public enum TextAlignment {
	JUSTIFIED
}
