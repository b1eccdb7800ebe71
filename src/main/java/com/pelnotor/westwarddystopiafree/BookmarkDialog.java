/*
 * Shows the story menu layout, and ResultDialog.choose hands the tapped button's tag back.
 */
package com.pelnotor.westwarddystopiafree;

import android.os.Bundle;

public class BookmarkDialog extends ResultDialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark_dialog);
	}
}
