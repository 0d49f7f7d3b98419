/*
 * Mutable holder for two strings; both stay null until set.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class S2sStringPair {
    private String first;
    private String second;

    /**
     * The byte argument is ignored; this constructor only forwards to the private no-argument one.
     */
    S2sStringPair(byte b) {
        this();
    }

    private S2sStringPair() {
    }

    public final String getFirst() {
        return this.first;
    }

    public final void setFirst(String first2) {
        this.first = first2;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setSecond(String second2) {
        this.second = second2;
    }
}
