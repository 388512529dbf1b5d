/*
 * Shows the about screen and opens a web link when one of three views is clicked. onCreateView
 * inflates the layout and binds it through ButterKnife, which routes those clicks to
 * onViewClicked. onDestroyView releases the binding.
 */
package pl.weldevo.unicornstopwatchtimer.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import library.core.common.LinkOpener;

import pl.weldevo.unicornstopwatchtimer.R;

public class AboutFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder comes from onCreateView, so this assumes a view was created.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked(View view) {
        final FragmentActivity activity = getActivity();
        // A click arriving after the fragment left its activity is ignored, since the link needs
        // an activity to open.
        if (activity == null) {
            return;
        }
        final String url;
        final int id = view.getId();
        if(id ==  R.id.weldevo) {
            url = "http://studio.example";
        } else if (id == R.id.facebook) {
            url = "https://www.facebook.com/samplestudio";
        } else if(id == R.id.twitter) {
            url = "https://twitter.com/samplestudio";
        } else {
            // Views other than the three linked ids open nothing.
            return;
        }
        LinkOpener.openUrl(activity, url);
    }
}
