package hugh.android.app.zidian;

import android.view.View;

/**
 * A reading of the character page, in pinyin or in zhuyin: plays its sound.
 */
final class ReadingClickListener implements View.OnClickListener {
    final Basic activity;

    ReadingClickListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        Basic b = this.activity;
        View[] readings = { b.pinyin1, b.pinyin2, b.pinyin3, b.pinyin4, b.pinyin5, b.pinyin6, b.pinyin7, b.pinyin8,
                b.phrase1, b.phrase2, b.phrase3, b.phrase4, b.phrase5, b.phrase6, b.phrase7, b.phrase8 };
        for (int k = 0; k < readings.length; k++) {
            if (readings[k] == paramView) {
                b.playPinyin(b.pinyinData[0][k % 8]);
                return;
            }
        }
    }
}
