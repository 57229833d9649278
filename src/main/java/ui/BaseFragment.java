/*
 * A platform Fragment subclass that adds nothing.
 */
package ui;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
