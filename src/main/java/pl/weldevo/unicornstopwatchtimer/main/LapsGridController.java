/*
 * Shows a stopwatch's laps in two ways: a fixed list of text views holding the most recent laps,
 * and a grid view whose adapter lists the laps from getLaps(). The constructor, addLap and
 * setLapTimer all end by refilling the text views from the current timer. setGridVisible builds a
 * new adapter over the current timer's laps each time the grid is shown. All lap text goes through
 * setHtmlText, so lap strings are shown as HTML rather than plain text.
 */
package pl.weldevo.unicornstopwatchtimer.main;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import pl.weldevo.unicornstopwatchtimer.R;
import pl.weldevo.unicornstopwatchtimer.timer.Lap;
import pl.weldevo.unicornstopwatchtimer.timer.Stopwatch;
import pl.weldevo.unicornstopwatchtimer.timer.TimeFormatter;

public class LapsGridController {

    private Stopwatch lapTimer;

    private List<TextView> textViews;
    private GridView gridView;

    public LapsGridController(final List<TextView> textViews, final Stopwatch lapTimer, final GridView gridView) {
        this.textViews = textViews;
        this.lapTimer = lapTimer;
        this.gridView = gridView;
        fillTextViews(lapTimer);
    }

    private void setHtmlText(final String text, final TextView textView) {
        // From API 24 (N) the overload with the legacy mode flag is used; older devices only have
        // the single-argument form.
        final Spanned html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
        textView.setText(html, TextView.BufferType.SPANNABLE);
    }

    private void fillTextViews(final Stopwatch lapTimer) {
        int laps = lapTimer.getLaps().size();
        int textViewsSize = textViews.size();
        for(int i = 0; i < textViewsSize; ++i) {
            final String text;
            // Text views beyond the number of laps are cleared, so stale laps from a previous
            // timer do not stay on screen.
            if (i >= laps) {
                text = "";
            } else {
                // When there are more laps than views, the window slides to the newest ones: with
                // 5 views and 8 laps, i = 0..4 maps to laps 3..7 in order. With 8 views and 5
                // laps, index equals i and views 5..7 get empty text.
                final int lapIndex = laps <= textViewsSize ? i : i + laps - textViewsSize;
                text = TimeFormatter.formatLap(lapTimer.getLaps().get(lapIndex));
            }
            setHtmlText(text, textViews.get(i));
        }
    }

    public void addLap() {
        // A lap is recorded only while the timer runs; on an inactive timer the call does nothing.
        if(lapTimer.isActive()) {
            lapTimer.addLap();
            fillTextViews(lapTimer);
        }
    }

    public void setLapTimer(final Stopwatch lapTimer) {
        this.lapTimer = lapTimer;
        fillTextViews(lapTimer);
    }

    public void setGridVisible(final boolean visible) {
        if (visible) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new ArrayAdapter<Lap>(gridView.getContext(),
                    R.layout.laps_grid_item, lapTimer.getLaps()) {
                @Override
                public View getView(int pos, View convertView, ViewGroup parent) {
                    // The base adapter inflates or reuses the item layout and sets plain toString
                    // text; that text is then replaced with its HTML-rendered form.
                    final View view = super.getView(pos, convertView, parent);
                    final TextView textView = view.findViewById(R.id.gridTextView);
                    final Lap lap = getItem(pos);
                    if(lap != null) {
                        setHtmlText(lap.toString(), textView);
                    }
                    return view;
                }
            });
        } else {
            // INVISIBLE hides the grid but keeps its layout space; the adapter is left in place.
            gridView.setVisibility(View.INVISIBLE);
        }
    }
}
