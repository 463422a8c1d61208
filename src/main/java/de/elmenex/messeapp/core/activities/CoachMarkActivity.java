/*
 * Shows the coach-mark layout and closes on a tap. onCreate sets the layout and makes the activity
 * the click listener of the content root, and onClick finishes the activity. isCoachMarkVisible
 * returns true here.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.View;

public class CoachMarkActivity extends CoachMarkActivityBase implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(de.elmenex.messeapp.core.R.layout.activity_coach_mark);
		View root = getWindow().getDecorView().findViewById(android.R.id.content);
		root.setOnClickListener(this);
	}

	@Override
	public boolean isCoachMarkVisible() { return true; }

	@Override
  public void onClick(View view) {
		finish();
  }
}
