package com.pelnotor.westwarddystopiafree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A dialog of worded buttons. Each button's tag is the "result" extra that
 * MainActivity.onActivityResult reads; a button without one closes the dialog with
 * RESULT_CANCELED.
 */
public class ResultDialog extends Activity {

	public void choose(View v) {
		if (v.getTag() != null) {
			Intent data = new Intent();
			data.putExtra("result", (String) v.getTag());
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
