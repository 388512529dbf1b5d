/*
 * Shows the app menu and forwards taps on its three image views to the host activity through
 * MenuFragmentListener. onAttach requires the host to implement that interface and stores it;
 * onDetach drops it. The click handlers, wired by the generated binding, check for null first. The
 * view binding is created in onCreateView and released in onDestroyView.
 */
package pl.weldevo.unicornstopwatchtimer.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.weldevo.unicornstopwatchtimer.R;

public class MenuFragment extends Fragment {

    private MenuFragmentListener listener;
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the click listeners set up in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The view is destroyed while the fragment waits on the back stack; the listener stays
        // until the fragment leaves the activity, so the menu works again after Back.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails as soon as the fragment is attached,
        // with the host named in the message.
        if (!(context instanceof MenuFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement MenuFragmentListener");
        } else {
            listener = (MenuFragmentListener) context;
        }
    }

    public void onAboutUsImageViewClicked() {
        // Between onDetach and the next onAttach the listener is null and the tap is ignored.
        if(listener != null) {
            listener.openAboutUs();
        }
    }

    public void onMoreAppsImageViewClicked() {
        if(listener != null) {
            listener.openMoreApps();
        }
    }

    public void onRateUsImageViewClicked() {
        if(listener != null) {
            listener.openRateUs();
        }
    }

}
