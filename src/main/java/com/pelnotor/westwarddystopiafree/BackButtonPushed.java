/*
 * Shows the back-button dialog layout, and ResultDialog.choose hands the tapped button's tag back.
 */
package com.pelnotor.westwarddystopiafree;

import android.os.Bundle;

public class BackButtonPushed extends ResultDialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_button_pushed);
	}
}
