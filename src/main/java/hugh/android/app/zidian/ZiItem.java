/*
 * Holds one favorite row: its id, character, pinyin and detail text, plus the owning FActivity.
 * toString gives the character, two spaces, then the pinyin in brackets, such as A  [ma].
 */
package hugh.android.app.zidian;

final class ZiItem {
    final FActivity activity;
    int id;
    String character;
    String pinyin;
    String detail;

    ZiItem(FActivity paramFActivity, int paramInt,
            String paramString1, String paramString2, String paramString3) {
        this.activity = paramFActivity;
        this.id = paramInt;
        this.character = paramString1;
        this.pinyin = paramString2;
        this.detail = paramString3;
    }

    public final String toString() {
        return new StringBuilder(String.valueOf(this.character)).append("  [")
                .append(this.pinyin).append("]").toString();
    }
}
