/*
 * Fragment bound to the fragment_progress_bar layout whose popOnBackPressed returns false instead
 * of CoreBaseFragment's default true.
 */
package de.elmenex.messeapp.core.fragments;

import org.androidannotations.annotations.EFragment;

@EFragment(resName = "fragment_progress_bar")
public class ProgressBarFragment extends HiltAboutFragmentBase {

  @Override
  public boolean popOnBackPressed() {
    return false;
  }
}
