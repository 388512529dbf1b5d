/*
 * Stand-in for the maker's more-apps screen, which is not served. Its list of other apps comes
 * from a server that is not here: the screen shows its layout alone.
 */
package library.core.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseAppsFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }
}
