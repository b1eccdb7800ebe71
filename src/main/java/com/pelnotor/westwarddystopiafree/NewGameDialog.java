/*
 * Shows the new-game dialog layout, and ResultDialog.choose hands the tapped button's tag back.
 */
package com.pelnotor.westwarddystopiafree;

import android.os.Bundle;

public class NewGameDialog extends ResultDialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_game_dialog);
	}
}
