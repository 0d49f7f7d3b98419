/*
 * Keeps a font-size preview in step with a seek bar: each progress change writes the shared static
 * SetActivity.fontSize, then resizes the sample text and relabels it.
 */
package hugh.android.app.common;

import android.widget.SeekBar;
import android.widget.TextView;

import hugh.gfddtrum.daquan.R;

final class FontSizeChangeListener implements SeekBar.OnSeekBarChangeListener
{
    private final TextView sizeView;
    private final TextView labelView;
    final SetActivity activity;

    FontSizeChangeListener(SetActivity activity1, TextView textview, TextView textview1)
    {
        activity = activity1;
        sizeView = textview;
        labelView = textview1;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Progress is an offset above AppConfig.lineSpacing; with lineSpacing 12 and progress 6,
        // size becomes 18 and the label reads the font_size string plus [18].
        SetActivity.fontSize = AppConfig.lineSpacing + i;

        sizeView.setTextSize(SetActivity.fontSize);
        labelView.setText((new StringBuilder(String.valueOf(activity.context.getString(R.string.font_size)))).append("[").append(SetActivity.fontSize).append("]").toString());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
